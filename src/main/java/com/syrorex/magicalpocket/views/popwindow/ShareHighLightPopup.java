/*
 * A transparent, focusable popup placed at the right edge of the screen and centred vertically. In
 * the two-argument constructor, Glide loads its image from a local file path. showPopupWindow
 * shows it only when it is not already showing, and starts a three-second countdown that dismisses
 * it. A tap on the root reaches onClick, which fires the OnItemClickListener and then dismisses.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ScreenCalcUtil;

import java.io.File;

public class ShareHighLightPopup extends PopupWindow {
    ImageView pop_share_iv;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    /**
     * Counts down 3000 ms with 10 ms ticks that do nothing; only onFinish acts, dismissing the
     * popup if it is still showing. One timer is created per popup and started on each successful
     * show.
     */
    CountDownTimer timer = new CountDownTimer(3 * 1000, 10) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            // Any exception from the check or from dismiss is printed and ignored, so the timer
            // callback never throws.
            try {
                if (ShareHighLightPopup.this.isShowing()) {
                    ShareHighLightPopup.this.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private View conentView;

    public ShareHighLightPopup(Activity context) {
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_share_high_light, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);

        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background set, so the back key or a tap outside
        // closes the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        setAnimationStyle(R.style.mark_menu_popupAnimation);
    }

    public ShareHighLightPopup(Activity context, String url) {
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_share_high_light, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        // url is treated as a local file path. If the file cannot be loaded, the same drawable
        // used as the placeholder is shown as the error image.
        File file = new File(url);

        Glide.with(ZalteriaApplication.getContext()).load(file)
                .placeholder(R.drawable.pop_share_high_light)
                .error(R.drawable.pop_share_high_light)
                .into(pop_share_iv);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        setAnimationStyle(R.style.mark_menu_popupAnimation);
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset of 10 dp, converted by dip2px, keeps the popup that far in from the
            // right edge.
            this.showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, ScreenCalcUtil.dip2px(activity, 10), 0);
            // This is reached only when the popup was not already showing, so a repeated call
            // neither re-shows it nor restarts the countdown.
            if (timer != null) {
                timer.start();
            }
        }
    }

    /**
     * Any clicked view ends up dismissing the popup. The listener is notified only for the root.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_share_root:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                break;
        }
        dismiss();
    }


    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    public void setPicView(String filePath){
    }
}
