/*
 * Test helpers shared by the painter and trainer tests. launch builds a screen only if the
 * manifest lists it for the launcher. touch turns view centres into a down, move and up sequence.
 * board and receives act as the LED board's UDP end, and painterSendingTo points MainActivity at
 * that socket before launching it.
 */
package xyz.lorlavio.a8x8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

/** Starts a screen from its launcher entry, touches it as a finger would, and listens where the board would. */
final class Screens {
    static <T extends Activity> T launch(Class<T> type) {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(type.getName())) {
                // setup() takes the activity through create, start, resume and visible, so its
                // views are attached to a window and can take touches.
                return Robolectric.buildActivity(type, main.setClassName(context, type.getName())).setup().get();
            }
        }
        throw new AssertionError(type.getName() + " has no launcher entry");
    }

    static MainActivity painterSendingTo(DatagramSocket board) {
        // getLocalAddress gives the bound address, and getLocalPort gives the port the system
        // picked when board was asked for port 0.
        MainActivity.服务器ip = board.getLocalAddress().getHostAddress();
        MainActivity.服务器端口 = board.getLocalPort();
        return launch(MainActivity.class);
    }

    /** A finger put down on first and moved over each of crossed: first gets every event. A lone view is a tap. */
    static void touch(View first, View... crossed) {
        // Every event goes to first, the view the finger came down on; only the coordinates move
        // to the crossed views.
        first.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, first));
        for (View view : crossed) {
            first.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, view));
        }
        first.dispatchTouchEvent(at(MotionEvent.ACTION_UP, crossed.length > 0 ? crossed[crossed.length - 1] : first));
    }

    private static MotionEvent at(int action, View view) {
        int[] window = new int[2];
        view.getLocationInWindow(window);
        // The coordinates are the view's centre in window terms: a 50 by 40 view at (100, 200)
        // gives (125, 220).
        return MotionEvent.obtain(0, 0, action, window[0] + view.getWidth() / 2f, window[1] + view.getHeight() / 2f, 0);
    }

    static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static DatagramSocket board(String address, int port) throws Exception {
        DatagramSocket board = new DatagramSocket(port, InetAddress.getByName(address));
        // After 5000 ms without a packet, receive throws SocketTimeoutException instead of
        // blocking the test forever.
        board.setSoTimeout(5000);
        return board;
    }

    /** Whether a packet reading text reaches board before the packets stop for 5 s. */
    static boolean receives(DatagramSocket board, String text) throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[256], 256);
        try {
            for (int packets = 0; packets < 200; packets++) {
                board.receive(packet);
                if (new String(packet.getData(), 0, packet.getLength(), "UTF-8").equals(text)) {
                    return true;
                }
                // receive shrinks the packet's length to what arrived, so it is reset to 256;
                // otherwise a longer later packet would be cut short.
                packet.setLength(256);
            }
        } catch (SocketTimeoutException silence) {
            // Nothing came for 5 s.
        }
        return false;
    }
}
