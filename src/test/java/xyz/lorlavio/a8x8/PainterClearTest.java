/*
 * Checks that the painter's z button wipes the grid and that the board hears it: a drag over cells
 * 8 and 9 must arrive first, then the click must whiten cell 8 and bring a packet of eight zeros.
 */
package xyz.lorlavio.a8x8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.lorlavio.a8x8.Screens.receives;
import static xyz.lorlavio.a8x8.Screens.touch;

import android.graphics.Color;
import android.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;

@RunWith(RobolectricTestRunner.class)
public class PainterClearTest {
    @Test
    public void clearTurnsEveryCellWhiteSoTheBoardGetsZeros() throws Exception {
        DatagramSocket board = Screens.board("127.0.0.1", 0);
        MainActivity painter = Screens.painterSendingTo(board);
        GridLayout grid = painter.findViewById(R.id.grid);
        touch(grid.getChildAt(8), grid.getChildAt(9));
        // Cells 8 and 9 are the two leftmost cells of row 1, so row 1 reads 128 + 64 = 192.
        assertTrue(receives(board, "[0, 192, 0, 0, 0, 0, 0, 0]"));

        painter.findViewById(R.id.z).performClick();
        assertEquals(Color.WHITE, Screens.colour(grid.getChildAt(8)));
        assertTrue(receives(board, "[0, 0, 0, 0, 0, 0, 0, 0]"));
    }
}
