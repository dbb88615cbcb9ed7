/*
 * Checks the painter grid itself: its shape at launch, a tap toggling a cell between white and
 * red, and a drag that copies the pressed cell's new state onto each crossed cell.
 */
package xyz.lorlavio.a8x8;

import static org.junit.Assert.assertEquals;
import static xyz.lorlavio.a8x8.Screens.colour;
import static xyz.lorlavio.a8x8.Screens.touch;

import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Lays the painter out on a 411 by 891 dp screen; touches aim at cell centres measured from that
 * layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PainterTest {
    GridLayout grid;

    @Before
    public void open() throws Exception {
        grid = Screens.painterSendingTo(Screens.board("127.0.0.1", 0)).findViewById(R.id.grid);
    }

    @Test
    public void opensWithSixtyFourWhiteCellsInEightColumns() {
        assertEquals(64, grid.getChildCount());
        assertEquals(8, grid.getColumnCount());
        for (int i = 0; i < 64; i++) {
            assertEquals(Color.WHITE, colour(cell(i)));
        }
    }

    @Test
    public void aTapTogglesACellAndADragPaintsTheCrossedCellsInThePressedState() {
        touch(cell(0));
        assertEquals(Color.RED, colour(cell(0)));
        touch(cell(0));
        assertEquals(Color.WHITE, colour(cell(0)));

        touch(cell(9), cell(10), cell(18));
        assertEquals(Color.RED, colour(cell(18)));
        // Going by these asserts, the tag is false for a red cell and true for a white one.
        assertEquals(false, cell(18).getTag());
        assertEquals(Color.WHITE, colour(cell(17)));

        // Pressing 10, red by now, turns it white, so 18 is painted white too, while 9, which is
        // not crossed, stays red.
        touch(cell(10), cell(18));
        assertEquals(Color.WHITE, colour(cell(18)));
        assertEquals(true, cell(18).getTag());
        assertEquals(Color.RED, colour(cell(9)));
    }

    View cell(int index) {
        return grid.getChildAt(index);
    }
}
