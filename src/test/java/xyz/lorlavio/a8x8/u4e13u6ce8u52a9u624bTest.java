/*
 * Checks the u4e13u6ce8u52a9u624b screen. It shows a grid of the numbers 1 to the level squared,
 * and buttons 加 and 减 move the level and restart the round. A round starts on 1, blackens each
 * number touched in order and ends by showing the time in 速度.
 */
package xyz.lorlavio.a8x8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.lorlavio.a8x8.Screens.colour;
import static xyz.lorlavio.a8x8.Screens.touch;

import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class u4e13u6ce8u52a9u624bTest {
    u4e13u6ce8u52a9u624b trainer;
    GridLayout grid;

    @Before
    public void open() {
        trainer = Screens.launch(u4e13u6ce8u52a9u624b.class);
        grid = trainer.findViewById(R.id.grid);
    }

    @Test
    public void opensAtLevelFourWithEachOfTheNumbersOneToSixteen() {
        assertEquals("4", text(R.id.级));
        assertEquals("准备", text(R.id.速度));
        assertEquals(4, grid.getColumnCount());
        assertEquals(16, grid.getChildCount());
        for (int n = 1; n <= 16; n++) {
            assertEquals("" + n, ((TextView) number(n)).getText().toString());
        }
    }

    @Test
    public void theLevelStaysWithinFourToNineAndEveryClickRestartsTheRound() {
        click(R.id.加, 1);
        assertEquals("5", text(R.id.级));
        // Each level n deals n × n numbers: 5 gives 25 and 9 gives 81.
        assertEquals(25, grid.getChildCount());
        click(R.id.加, 5);
        // Five clicks from 5 would pass 9, yet the level stops there; six 减 clicks then stop at 4
        // in the same way.
        assertEquals("9", text(R.id.级));
        assertEquals(81, grid.getChildCount());
        click(R.id.减, 6);
        assertEquals("4", text(R.id.级));

        touch(number(1));
        // At level 4, 减 leaves the level unchanged, but it still wipes the round begun by touching
        // 1.
        click(R.id.减, 1);
        assertEquals("4", text(R.id.级));
        assertEquals("准备", text(R.id.速度));
        assertEquals(Color.WHITE, colour(number(1)));
    }

    @Test
    public void touchingEveryNumberInOrderShowsTheTime() {
        touch(number(1));
        assertEquals("开始", text(R.id.速度));
        for (int n = 2; n <= 16; n++) {
            touch(number(n));
            assertEquals(Color.BLACK, colour(number(n)));
        }
        assertTrue(text(R.id.速度).matches("\\d+毫秒"));
    }

    @Test
    public void anOutOfOrderTouchIsIgnoredAndADragCountsTheNextNumber() {
        touch(number(2));
        assertEquals(Color.WHITE, colour(number(2)));
        assertEquals("准备", text(R.id.速度));

        // The drag starts on 1 and crosses 3, 2, 3: the first 3 is out of order and ignored, then
        // 2 and the second 3 count.
        touch(number(1), number(3), number(2), number(3));
        assertEquals(Color.BLACK, colour(number(2)));
        assertEquals(Color.BLACK, colour(number(3)));
        assertEquals(Color.WHITE, colour(number(4)));
    }

    void click(int button, int times) {
        for (int i = 0; i < times; i++) {
            trainer.findViewById(button).performClick();
        }
    }

    String text(int view) {
        return ((TextView) trainer.findViewById(view)).getText().toString();
    }

    View number(int n) {
        // Looks a number up by its Integer tag, not its position, so it finds each number wherever
        // the grid put it.
        return grid.findViewWithTag(n);
    }
}
