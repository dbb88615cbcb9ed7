/*
 * Checks the packet format: painted cells become eight row values, top row first, and a recreated
 * painter sends its own blank grid.
 */
package xyz.lorlavio.a8x8;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.lorlavio.a8x8.Screens.receives;
import static xyz.lorlavio.a8x8.Screens.touch;

import android.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;

@RunWith(RobolectricTestRunner.class)
public class PainterSendTest {
    @Test
    public void sendsTheEightRowValuesOfThePaintedCellsAlsoOnceRecreated() throws Exception {
        DatagramSocket board = Screens.board("127.0.0.1", 0);
        MainActivity painter = Screens.painterSendingTo(board);
        GridLayout grid = painter.findViewById(R.id.grid);
        touch(grid.getChildAt(0));
        touch(grid.getChildAt(7));
        touch(grid.getChildAt(63));
        // Cells 0 and 7 are the outer cells of row 0, so 128 + 1 = 129; cell 63 is the rightmost
        // cell of row 7, with bit value 1.
        assertTrue(receives(board, "[129, 0, 0, 0, 0, 0, 0, 1]"));
        // A recreated painter (a turned screen) starts blank and takes over the sends.
        painter.recreate();
        // Idling the main looper runs the main-thread work queued during recreation before the
        // socket is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(receives(board, "[0, 0, 0, 0, 0, 0, 0, 0]"));
    }
}
