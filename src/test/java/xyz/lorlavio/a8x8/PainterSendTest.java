package xyz.lorlavio.a8x8;

import static org.junit.Assert.assertTrue;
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
    public void sendsTheEightRowValuesOfThePaintedCells() throws Exception {
        DatagramSocket board = Screens.board("127.0.0.1", 0);
        GridLayout grid = Screens.painterSendingTo(board).findViewById(R.id.grid);
        touch(grid.getChildAt(0));
        touch(grid.getChildAt(7));
        touch(grid.getChildAt(63));
        assertTrue(receives(board, "[129, 0, 0, 0, 0, 0, 0, 1]"));
    }
}
