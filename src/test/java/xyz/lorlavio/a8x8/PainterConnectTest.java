/*
 * Checks the lj button: it sends the painter's packets to the address typed in ip, and a name that
 * fails to resolve leaves the last good address in use.
 */
package xyz.lorlavio.a8x8;

import static org.junit.Assert.assertTrue;
import static xyz.lorlavio.a8x8.Screens.receives;
import static xyz.lorlavio.a8x8.Screens.touch;

import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;

@RunWith(RobolectricTestRunner.class)
public class PainterConnectTest {
    @Test
    public void connectSendsToTheTypedAddressAndKeepsItWhenTheNextDoesNotResolve() throws Exception {
        DatagramSocket first = Screens.board("127.0.0.2", 0);
        // This socket is bound to the first board's port, so only the address typed into ip
        // separates the two sockets.
        DatagramSocket typed = Screens.board("127.0.0.1", first.getLocalPort());
        MainActivity painter = Screens.painterSendingTo(first);
        GridLayout grid = painter.findViewById(R.id.grid);
        TextView ip = painter.findViewById(R.id.ip);

        ip.setText("127.0.0.1");
        painter.findViewById(R.id.lj).performClick();
        touch(grid.getChildAt(0));
        assertTrue(receives(typed, "[128, 0, 0, 0, 0, 0, 0, 0]"));

        ip.setText("no-such-board.invalid");
        painter.findViewById(R.id.lj).performClick();
        touch(grid.getChildAt(1));
        // 192 is cells 0 and 1 of row 0, with cell 0 still lit from before; its arrival at typed
        // shows that the failed lookup kept 127.0.0.1.
        assertTrue(receives(typed, "[192, 0, 0, 0, 0, 0, 0, 0]"));
    }
}
