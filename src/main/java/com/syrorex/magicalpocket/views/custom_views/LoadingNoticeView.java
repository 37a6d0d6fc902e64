/*
 * Shows a floating notice bar that rotates through a list of notifications every 3 seconds and
 * recolors the text and background from each item. A Handler message drives the rotation through
 * the shared current and index fields. Clicking a notice opens its url and later removes it, and
 * the close icon removes the current notice. Items are published on the data bus when they are
 * set, with type 2 when clicked, and with type 0 when removed. Rotation starts only through
 * showTextAnim and pauses and resumes across detach and attach.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.MyNotifyListDTO;

import java.util.List;

/**
 * 浮窗通知 view
 */
public class LoadingNoticeView extends RelativeLayout {

    TextSwitcher loading_notice_tv;
    ImageView loading_notice_close;

    private Context context;
    private List<MyNotifyListDTO> textData;              //文字内容
    GradientDrawable myGrad;                             //渐变背景
    private static int MESSAGE_WHAT = 0;                 //切换文字的handler message what
    private static int DELAY_TIME = 3000;            //切换语句时延
    private int current;                                 //当前textData
    private int index;                                   //当前index
    private int defaultTextSize;

    public LoadingNoticeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LoadingNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.view_loading_notice, this);
        RelativeLayout loadingNoticeRl = (RelativeLayout) view.findViewById(R.id.view_loading_notice_rl);
        // The cast assumes the layout gives this container a GradientDrawable background. Later
        // recoloring changes this drawable directly.
        myGrad = (GradientDrawable) loadingNoticeRl.getBackground();

        ButterKnife.bind(this, view);

        defaultTextSize = 14;

        loading_notice_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击通知跳转
                textData.get(current).type = 2;
                BusProvider.getDataBusInstance().post(textData.get(current));
                //跳转Activity
                final MyNotifyListDTO clicked = textData.get(current);
                Intent intent = new Intent(context, SimpleHtmlActivity.class);
                intent.putExtra("url", clicked.url);
                context.startActivity(intent);
                // Removal waits 500 ms. By then rotation or another removal may have shifted the
                // list, so the clicked item is looked up again with indexOf and skipped if it is
                // already gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int pos = textData.indexOf(clicked);
                        if (pos >= 0) {
                            current = pos;
                            removeMyNotice();
                        }
                    }
                }, 500);
            }
        });

        loading_notice_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMyNotice();
            }
        });
    }

    /**
     * Requires a non-empty textData. Example with items A, B, C: current 2 removes C and wraps to
     * A at slot 0, while current 1 removes B and C slides into slot 1.
     */
    private void removeMyNotice(){
        //关闭当前通知，处于最后一条则隐藏view
        if(textData.size() > 1){
            handler.removeMessages(MESSAGE_WHAT);
            if(current == textData.size() - 1){
                MyNotifyListDTO myNotifyListDTO = textData.remove(current);
                myNotifyListDTO.type = 0;
                BusProvider.getDataBusInstance().post(myNotifyListDTO);
                loading_notice_tv.setCurrentText(textData.get(0).title);
                setTextViewStyle(0);

                current = 0;
            } else {
                MyNotifyListDTO myNotifyListDTO = textData.remove(current);
                myNotifyListDTO.type = 0;
                BusProvider.getDataBusInstance().post(myNotifyListDTO);
                loading_notice_tv.setCurrentText(textData.get(current).title);
                setTextViewStyle(current);
            }

            // Keeps the rotation counter in line with the notice now shown, so the next tick moves
            // on from it.
            index = current;

            // Rotation resumes only while at least two notices remain, so a single notice stays
            // still.
            if(textData.size() > 1){
                showTextAnim();
            }
        } else {
            textData.get(0).type = 0;
            BusProvider.getDataBusInstance().post(textData.get(0));
            //隐藏自己
            setVisibility(GONE);
        }
    }

    /**
     * Finds the switcher child whose text equals the item's title, then applies the item's
     * fontcolor to it and the bgcolor to the bar. Colors are stored without the leading #. If no
     * child matches, nothing is recolored.
     */
    private void setTextViewStyle(int position){
        int childCount = loading_notice_tv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) loading_notice_tv.getChildAt(i);
            if(TextUtils.equals(childAt.getText().toString(), textData.get(position).title) ){
                childAt.setTextColor(Color.parseColor("#" + textData.get(position).fontcolor));
                myGrad.setColor(Color.parseColor("#" + textData.get(position).bgcolor));
                break;
            }
        }
    }

    /**
     * The list is kept by reference, so removals here also change the caller's list. A null or
     * empty list is stored but nothing is shown, and rotation is not started here.
     */
    public void setData(final List<MyNotifyListDTO> textData) {
        this.textData = textData;

        if (textData == null || textData.size() <= 0) {
            return;
        }

        loading_notice_tv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(context);
                myText.setTextSize(defaultTextSize);
                myText.setSingleLine();
                myText.setEllipsize(TextUtils.TruncateAt.END);
                // Each created TextView starts with the first item's color, and setTextViewStyle
                // later overrides it for each item.
                myText.setTextColor(Color.parseColor("#" + textData.get(0).fontcolor));
                return myText;
            }
        });

        loading_notice_tv.setCurrentText(textData.get(0).title);

        //把所有通知发送到BusProvider
        for(int i = 0; i < textData.size(); i ++){
            BusProvider.getDataBusInstance().post(textData.get(i));
        }

        myGrad.setColor(Color.parseColor("#" + textData.get(0).bgcolor));

    }

    /**
     * Queues one delayed message. Because every handled message schedules the next one, each call
     * starts its own rotation chain.
     */
    public void showTextAnim() {
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, DELAY_TIME);
    }

    /**
     * Set at detach only if a rotation message was pending, so rotation restarts on the next
     * attach only in that case.
     */
    private boolean rotationPending;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotationPending) {
            rotationPending = false;
            showTextAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotationPending = handler.hasMessages(MESSAGE_WHAT);
        handler.removeMessages(MESSAGE_WHAT);
        super.onDetachedFromWindow();
    }

    /**
     * The no-argument constructor binds this handler to the thread that builds the view, so
     * rotation runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Advances cyclically. Example: with 3 items and index 2, index becomes 3 and current
            // becomes 3 % 3 = 0, wrapping to the first notice.
            current = ++index % textData.size();
            loading_notice_tv.setText(textData.get(current).title);
            setTextViewStyle(current);
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT, DELAY_TIME);
        }
    };
}
