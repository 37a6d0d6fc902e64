/*
 * Shows a loading indicator made of a text switcher and three circles. A background thread
 * recolors the circles in turn, so the highlight steps from the first circle to the third and
 * repeats. show starts a fresh thread, and dismiss stops the loop and hides the circles. The
 * shared start flag and the thread field together decide when a thread's loop ends.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * 进行加载的时候显示该view
 */
public class LoadingMarkView extends RelativeLayout {

    private Context context;
    TextSwitcher loading_mark_tv;
    CircleView loading_mark_circle1;
    CircleView loading_mark_circle2;
    CircleView loading_mark_circle3;
    LinearLayout loading_mark_circle_ll;

    /**
     * Holds the one thread allowed to keep cycling. A thread that finds it has been replaced
     * exits, so calling show twice leaves only the newer thread running.
     */
    volatile CircleThread thread;
    boolean start = true;

    public LoadingMarkView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public LoadingMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public LoadingMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    private void init(){
        // Inflating with this view as root attaches the layout here. Binding must follow before
        // the factory is installed, because the factory needs the bound fields.
        View view = View.inflate(context, R.layout.view_loading_mark, this);
        ButterKnife.bind(this, view);
        // Every TextView the switcher creates gets 14sp text in one fixed color.
        loading_mark_tv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(context);
                myText.setTextSize(14);
                myText.setTextColor(Color.parseColor("#666666"));
                return myText;
            }
        });
    }

    public void setText(String str){
        loading_mark_tv.setText(str);
    }

    public void show(){
        loading_mark_circle_ll.setVisibility(VISIBLE);

        // Reset before starting, because an earlier dismiss left the flag false, which would end
        // the new loop at once.
        start = true;
        thread = new CircleThread();
        thread.start();
    }

    public void dismiss(){
        // The running thread sees this only at its next loop check, so it may finish one more 200
        // ms step.
        start = false;
        loading_mark_circle_ll.setVisibility(GONE);
    }

    class CircleThread extends Thread{
        @Override
        public void run() {
            int index = 0;
            // Example of the cycle: index 1 highlights circle1, 2 highlights circle2, 3 (3 % 3 ==
            // 0) highlights circle3, and 4 returns to circle1. Each step sleeps 200 ms before
            // recoloring, and postInvalidate is used because this runs off the UI thread.
            while (start && thread == this){
                index ++;
                try {
                    if(index % 3 == 0){
                        Thread.sleep(200);
                        loading_mark_circle1.setColor("#d8d8d8");
                        loading_mark_circle1.postInvalidate();
                        loading_mark_circle2.setColor("#d8d8d8");
                        loading_mark_circle2.postInvalidate();
                        loading_mark_circle3.setColor("#4A90E2");
                        loading_mark_circle3.postInvalidate();
                    } else if(index % 3 == 1){
                        Thread.sleep(200);
                        loading_mark_circle1.setColor("#4A90E2");
                        loading_mark_circle1.postInvalidate();
                        loading_mark_circle2.setColor("#d8d8d8");
                        loading_mark_circle2.postInvalidate();
                        loading_mark_circle3.setColor("#d8d8d8");
                        loading_mark_circle3.postInvalidate();
                    } else {
                        Thread.sleep(200);
                        loading_mark_circle1.setColor("#d8d8d8");
                        loading_mark_circle1.postInvalidate();
                        loading_mark_circle2.setColor("#4A90E2");
                        loading_mark_circle2.postInvalidate();
                        loading_mark_circle3.setColor("#d8d8d8");
                        loading_mark_circle3.postInvalidate();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
