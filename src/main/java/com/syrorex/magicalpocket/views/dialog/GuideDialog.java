/*
 * Shows an inflated guide layout as a screen-wide dialog placed by gravity and a dp offset taken
 * from the constructor. Each constructor inflates the layout at once, so the view exists before
 * onCreate sets it as content. A nonzero dialogType also sets the height to seven tenths of the
 * screen height. A touch outside closes the dialog only when a dismiss listener was given.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class GuideDialog extends Dialog {
    public Activity context;
    public int layout_view;
    public View view;
    /**
     * distancebottom is a dp offset that becomes the window's y; alignment is a Gravity value, TOP
     * by default.
     */
    public int distancebottom = 0, alignment = Gravity.TOP;
    public DialogInterface.OnDismissListener onDismissListener;
    public int dialogType = 0;

    /**
     * Uses a 50 dp offset from the top and no dismiss listener, so the dialog stays up until it is
     * dismissed in code.
     */
    public GuideDialog(Activity context, int layout_view) {
        super(context, R.style.guide_dialog);
        this.context = context;
        this.layout_view = layout_view;
        this.distancebottom = 50;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }


    public GuideDialog(Activity context, int layout_view, int distancebottom, int alignment) {
        super(context, R.style.guide_dialog);
        this.context = context;
        this.layout_view = layout_view;
        this.distancebottom = distancebottom;
        this.alignment = alignment;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    public GuideDialog(Activity context, int layout_view, int distancebottom, int alignment, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.guide_dialog);
        this.context = context;
        this.layout_view = layout_view;
        this.distancebottom = distancebottom;
        this.alignment = alignment;
        this.onDismissListener = onDismissListener;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    public GuideDialog(Activity context, int layout_view, int distancebottom, int alignment, int dialogType, DialogInterface.OnDismissListener onDismissListener) {
        super(context, R.style.guide_dialog);
        this.context = context;
        this.layout_view = layout_view;
        this.distancebottom = distancebottom;
        this.alignment = alignment;
        this.dialogType = dialogType;
        this.onDismissListener = onDismissListener;
        view = LayoutInflater.from(context).inflate(layout_view, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(false);
        if (onDismissListener != null) {
            setOnDismissListener(onDismissListener);
            setCanceledOnTouchOutside(true);
        }
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.guidepopwindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(alignment);
        // y counts from the edge chosen by alignment; distancebottom 50 with Gravity.TOP moves the
        // window down by dip2px(context, 50) pixels.
        params.y = ScreenCalcUtil.dip2px(context, distancebottom);

        if (dialogType!=0){
            // Index 1 serves as the height and index 0 as the width; for a height of 2000, the
            // dialog gets (int) 1400.0 = 1400.
            params.height = (int) (ScreenCalcUtil.getWidthAndHeight(context)[1] * 0.7);
            params.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
            window.setAttributes(params);
        }else {
            params.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
            window.setAttributes(params);
        }
    }


}
