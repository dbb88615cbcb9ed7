/*
 * Turns an 8×8 grid of cells into a drawing pad and streams its state over UDP. onCreate binds 套接字
 * to 本地端口, resolves 服务器ip, builds 64 cells whose Boolean tags hold on/off state, and starts 定时器,
 * which calls sendudp every 100 ms after one second. Touches toggle or paint cells through
 * findViewByXY, and sendudp reads the same tags to pack each row into a number.
 */
package xyz.lorlavio.a8x8;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    String TAG="zzz";
    GridLayout gridLayout;
    /**
     * Colour chosen by the last ACTION_DOWN; later move events paint each cell under the finger
     * with it.
     */
    int col=-1;
    private DatagramSocket 套接字;
    private InetAddress 服务器地址;
    public static String 服务器ip="192.168.0.138";
    public static int 服务器端口=8864;
    private int 本地端口=18864;
    private Timer 定时器;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gridLayout=findViewById(R.id.grid);
        // Failures are only printed, so 套接字 may stay null; sendudp then fails and tries to rebind
        // on its next tick.
        try {
            套接字=new DatagramSocket(本地端口);
            服务器地址= InetAddress.getByName(服务器ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.lj).setOnClickListener((v)->{
            服务器ip=((TextView)findViewById(R.id.ip)).getText().toString();
            try {
                // If the lookup fails, 服务器ip already holds the new text while 服务器地址 keeps the last
                // address that resolved.
                服务器地址=InetAddress.getByName(服务器ip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        for (int i=0;i<64;i++)
        {
            TextView textView=new TextView(this);
            textView.setText("");
            GridLayout.LayoutParams myGLP = new GridLayout.LayoutParams();
            myGLP.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f); //调用spec()指定这个子元素所处的行和列
            myGLP.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);

            myGLP.setMargins(1, 1, 1, 1);
            textView.setLayoutParams(myGLP);
            textView.setTextSize(40);
            // Tag true means off (white) and false means on (red); sendudp and clear rely on this
            // tag.
            textView.setTag(true);
            textView.setBackgroundColor(Color.WHITE);
            textView.setOnTouchListener((v,event)->{
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    // The first touch flips this cell and records its new colour, so a drag begun
                    // on white paints red and one begun on red erases.
                    if ((boolean) v.getTag())
                    {
                        textView.setBackgroundColor(Color.RED);
                        col=Color.RED;
                        v.setTag(false);
                    }
                    else
                    {
                        textView.setBackgroundColor(Color.WHITE);
                        col=Color.WHITE;
                        v.setTag(true);
                    }

                }
                // Runs for moves too: the cell under the pointer takes col and the state of the
                // cell where the gesture began.
                if (findViewByXY(gridLayout,(int)event.getRawX(),(int)event.getRawY())!=null)
                {
                    findViewByXY(gridLayout,(int)event.getRawX(),(int)event.getRawY()).setBackgroundColor(col);
                    findViewByXY(gridLayout,(int)event.getRawX(),(int)event.getRawY()).setTag(v.getTag());
                }
                return true;
            });

            gridLayout.addView(textView);
        }
        findViewById(R.id.z).setOnClickListener((v)->{
            clear();
        });

        定时器=new Timer();
        定时器.schedule(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's thread until onDestroy cancels it.
                sendudp();

            }
        },1000,100);

    }
    // The timer and the local port go with the activity, so a recreated one can bind the port again.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        定时器.cancel();
        if (套接字!=null) 套接字.close();
    }
    void sendudp()
    {
        String msg="";
        // Red gives 1 and white 0, with a newline after every eighth cell so split yields one
        // string per row.
        for (int i=0;i<gridLayout.getChildCount();i++)
        {
            if ((boolean)(gridLayout.getChildAt(i).getTag()))
            {
                msg +="0";
            }
            else
                msg +="1";
            if ((i+1)%8==0)
            {
                msg +="\n";
            }
        }
        int hs[] = new int[8];
        int s=0;
        for (String ss : msg.split("\n"))
        {
            // The leftmost cell is the high bit: a row with only its first and last cells red
            // reads 10000001, which is 129.
            hs[s]=Integer.parseInt(ss,2);
            s++;
        }
        try
        {
            // The payload is the text form of the row values, e.g. [129, 0, 0, 0, 0, 0, 0, 0],
            // sent as UTF-8.
            msg= Arrays.toString(hs);
            DatagramPacket 数据包=new DatagramPacket(msg.getBytes(StandardCharsets.UTF_8),msg.getBytes(StandardCharsets.UTF_8).length, 服务器地址,服务器端口);
            套接字.send(数据包);
        }
        catch (Exception e){
            // On a send failure this frame is dropped and the socket is rebound on the same port;
            // closing first frees the port.
            try {
                if (套接字!=null) 套接字.close();
                套接字=new DatagramSocket(本地端口);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }
    /**
     * Returns every cell to off, so the next tick sends eight zeros.
     */
    void clear()
    {
        for (int i=0;i<gridLayout.getChildCount();i++)
        {
            gridLayout.getChildAt(i).setTag(true);
            gridLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
    }
    //根据坐标查找子View
    private View findViewByXY(View view,int x,int y) {
        View targetView = null;
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for(int i = 0;i<v.getChildCount();i++) {
                targetView= v.getChildAt(i);
                if(targetView != null) {
                    int[] location = new int[2];
                    targetView.getLocationInWindow(location);
                    // The strict comparisons exclude edges, so a point on a border or in the
                    // 1-pixel margins matches no cell and null is returned.
                    if(x > location[0] && y > location[1] && x < (location[0] + targetView.getWidth()) &&(y < location[1] + targetView.getHeight())) {
                        break;
                    }else  {
                        targetView = null;
                    }
                }
            }
        }
        return targetView;
    }
}
