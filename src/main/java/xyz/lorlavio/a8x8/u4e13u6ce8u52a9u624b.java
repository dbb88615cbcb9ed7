/*
 * Runs a number-order tapping game on a grid of 等级×等级 tiles, 等级 ranging from 4 to 9. 设置等级 rebuilds
 * the grid with the numbers 1 to 等级² shuffled and resets 当前数, and the 减 and 加 buttons change 等级
 * and rebuild. A tile turns black only when its number is 当前数+1, whether tapped or dragged over;
 * tile 1 starts the clock and the last tile shows the elapsed milliseconds in 速度.
 */
package xyz.lorlavio.a8x8;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class u4e13u6ce8u52a9u624b extends AppCompatActivity {
    GridLayout gridLayout;
    TextView 级,速度;
    int 等级=4;
    int 屏幕宽;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l);
        屏幕宽=getWindowManager().getDefaultDisplay().getWidth();
        gridLayout=findViewById(R.id.grid);
        级=findViewById(R.id.级);
        速度=findViewById(R.id.速度);
        findViewById(R.id.减).setOnClickListener((v)->{
            // At 4 the level stays, but the board is still rebuilt and reset.
            if (等级>4)
            {
                等级--;
            }
            设置等级();
        });
        findViewById(R.id.加).setOnClickListener((v)->{
            // Capped at 9; as with 减, the board is rebuilt even when the level does not change.
            if (等级>=4&&等级<9)
            {
                等级++;
            }
            设置等级();

        });
        设置等级();

    }
    void 设置等级()
    {
        // Any level change abandons a run in progress.
        当前数=0;
        级.setText(""+等级);
        gridLayout.removeAllViews();
        gridLayout.setColumnCount(等级);
        gridLayout.setRowCount(等级);
        速度.setText("准备");
        //添加
        ArrayList<Integer> integerArrayList = getRandomNum(等级*等级,等级*等级);
        for (int i=0;i<等级*等级;i++)
        {
            TextView textView=new TextView(this);

            textView.setText(""+(integerArrayList.get(i)+1));
            textView.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams myGLP = new GridLayout.LayoutParams();
            myGLP.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f); //调用spec()指定这个子元素所处的行和列
            myGLP.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);

            myGLP.setMargins(1, 1, 1, 1);
            myGLP.setGravity(Gravity.CENTER);
            // On a 1080-pixel screen at level 4 this is 1080/4-5 = 265 pixels.
            myGLP.width=(屏幕宽/等级)-5;
            myGLP.height=(屏幕宽/等级)-5;
            textView.setLayoutParams(myGLP);
            textView.setTextSize(33);
            // The listener compares this Integer tag, not the displayed text.
            textView.setTag((integerArrayList.get(i))+1);
            textView.setBackgroundColor(Color.WHITE);
            textView.setOnTouchListener((v,event)->{
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    // A down on the right tile advances 当前数 here; the check below then sees this
                    // tile's number equal 当前数, not 当前数+1, so one press never counts twice.
                    if ((int)(v.getTag())==当前数+1)
                    {
                        当前数++;
                        textView.setBackgroundColor(Color.BLACK);
                        if ((int)(v.getTag())==1)
                        {
                            开始计时();
                        }
                        if ((int)(v.getTag())==等级*等级)
                        {
                            结束计时();
                        }
                    }
                }
                // For down and move events alike, the tile under the pointer advances if it is
                // next, so one drag can clear several tiles in order.
                View view= findViewByXY(gridLayout,(int)event.getRawX(),(int)event.getRawY());
                if (view!=null)
                {
                    if ((int)(view.getTag())==当前数+1)
                    {
                        当前数++;
                        view.setBackgroundColor(Color.BLACK);
                        if ((int)(view.getTag())==1)
                        {
                            开始计时();
                        }
                        if ((int)(view.getTag())==等级*等级)
                        {
                            结束计时();
                        }
                    }
                }
                return true;
            });

            gridLayout.addView(textView);
        }
        //添加完成
    }

    @SuppressLint("SetTextI18n")
    void 开始计时()
    {
        开始时间=System.currentTimeMillis();
        速度.setText("开始");
    }
    @SuppressLint("SetTextI18n")
    void 结束计时()
    {
        结束时间=System.currentTimeMillis();
        // At 开始时间 1000 and 结束时间 8500 this shows 7500毫秒.
        速度.setText((结束时间-开始时间)+"毫秒");
    }
    private View findViewByXY(View view,int x,int y) {
        View targetView = null;
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for(int i = 0;i<v.getChildCount();i++) {
                targetView= v.getChildAt(i);
                if(targetView != null) {
                    int[] location = new int[2];
                    targetView.getLocationInWindow(location);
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
    /**
     * Draws values below endNum and keeps unseen ones until count are held; count must not exceed
     * endNum or the loop never ends.
     */
    public static ArrayList<Integer> getRandomNum(int count, int endNum) {
        Random random = new Random();
        int rand=0;
        ArrayList<Integer> arrayNum = new ArrayList<>();
        while(arrayNum.size()<count) {
            rand = random.nextInt(endNum);
            if(!arrayNum.contains(rand)) {
                arrayNum.add(rand);
            }
        }
        return arrayNum;
    }
    /**
     * Tiles cleared so far; the next expected tile is 当前数+1.
     */
    int 当前数=0;
    long 开始时间,结束时间;
}
