/*
 * Shows a centered rating dialog with five tappable image views. Tapping one records a score of
 * its position plus one, shows a matching label from the application's list, and asks
 * GoodStartUtils to redraw and animate the row. The close, cancel and confirm buttons, wired by
 * the view binder, all dismiss the dialog, and confirm first passes the current score to the
 * listener set through setScoreListener. The dialog is registered on the data bus while its window
 * is attached.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.GoodStartUtils;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodStartDialog extends Dialog {
    private Activity context;

    // Views are bound by GoodStartDialog$$ViewBinder
    ImageView good_start_1;     //1星标签
    ImageView good_start_2;     //2星标签
    ImageView good_start_3;     //3星标签
    ImageView good_start_4;     //4星标签
    ImageView good_start_5;     //5星标签
    TextView good_start_level_tv;                 //评论等级
    /**
     * Holds the five image views in display order once onCreate fills it; a view's index here
     * decides the score it gives.
     */
    List<ImageView> goodStartList = new ArrayList<>();
    /**
     * Stays 0 until a view is tapped, so confirming without a tap reports 0.
     */
    private int score;  //在dialog中选择的分数等级

    public GoodStartDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the bus holds the dialog only
        // while it is attached.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_good_start);
        // Must run after setContentView and before the list is filled, or the list would hold
        // nulls.
        ButterKnife.bind(this);
        goodStartList.add(good_start_1);
        goodStartList.add(good_start_2);
        goodStartList.add(good_start_3);
        goodStartList.add(good_start_4);
        goodStartList.add(good_start_5);

        for (int i =0;i<goodStartList.size();i++){
            goodStartList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped view's index by identity. For the third view, position is 2
                    // and score becomes 3. The label comes from entry 2 of the application's list
                    // if that list has at least three entries; otherwise the label is left
                    // unchanged.
                    int position = 0;
                    for (int i =0;i<goodStartList.size();i++){
                        if (goodStartList.get(i)==v){
                            position = i;
                            if (ZalteriaApplication.getGoodStarList()!=null){
                                for (int j=0;j<ZalteriaApplication.getGoodStarList().size();j++){
                                    if (j==position){
                                        good_start_level_tv.setText(ZalteriaApplication.getGoodStarList().get(j).name);
                                        good_start_level_tv.setTextColor(Color.parseColor("#FF4C61"));
                                        break;
                                    }
                                }
                            }
                            score = position+1;
                            GoodStartUtils.updateStart(goodStartList,position+1);
                            GoodStartUtils.starAnimation(goodStartList,position+1);
                            break;
                        }
                    }
                }
            });
        }

        // Any exception while setting up the window is printed, and onCreate returns normally.
        try {

            Window window = this.getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = ScreenCalcUtil.dip2px(context, 310);
            params.height=LinearLayout.LayoutParams.WRAP_CONTENT;
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){

    }

    /**
     * Called by the binder's listeners: close and cancel only dismiss, while confirm first
     * notifies the listener if one is set.
     */
    void onClick(View view){
        switch (view.getId()){
            case R.id.good_start_close_btn:
                dismiss();
                break;
            case R.id.good_start_cancle:
                dismiss();
                break;
            case R.id.good_start_confirm:
                if (scoreListener!=null){
                    scoreListener.scoreListener(score);
                }
                dismiss();
                break;
        }
    }
    private SelectScoreListener scoreListener;
    public interface SelectScoreListener {
        void scoreListener(int score);
    }

    public void setScoreListener(SelectScoreListener listener){
        scoreListener = listener;
    }


}
