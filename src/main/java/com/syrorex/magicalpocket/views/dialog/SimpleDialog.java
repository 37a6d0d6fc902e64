/*
 * Shows a layout, inflated once in the constructor, as a dialog anchored to the bottom of the
 * screen. In onCreate it sets that view as content and picks a window animation from the type
 * code. It then raises the window by distancebottom, converted from dip to pixels. The
 * constructors differ only in which of distancebottom, type and theme they set, and each one
 * inflates the view so it exists before onCreate runs.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class SimpleDialog extends Dialog {
    /**
     * Inflated with no parent in every constructor; being public, callers can reach its child
     * views before the dialog is shown.
     */
    public View view;
    public android.app.Activity context;
    public int layout_view;
    //外边框 距离下边的距离
    public int distancebottom =0;
    /**
     * Only the value 2 changes behaviour by selecting the sortstatus animation; any other value,
     * including this default 0, gets the categoryadd animation.
     */
    private short  type = 0;


    /**
     * Leaves distancebottom at 0 and type at 0, so the window sits flush with the bottom edge and
     * uses the categoryadd animation.
     */
    public SimpleDialog(int layout_view, android.app.Activity context) {
        super(context, R.style.dialog);
        this.context = context;
        this.layout_view = layout_view;
        LayoutInflater  layoutInflater =  LayoutInflater.from(context);
        view=  layoutInflater.inflate(layout_view, null);
    }

    public SimpleDialog(android.app.Activity context, int layout_view) {
        super(context, R.style.dialog);
        this.context = context;
        this.layout_view = layout_view;
        this.distancebottom =80;
        LayoutInflater  layoutInflater =  LayoutInflater.from(context);
        view=  layoutInflater.inflate(layout_view, null);

    }

    /**
     * Same as the two-argument constructor but with a caller-chosen bottom distance in dip.
     */
    public SimpleDialog(android.app.Activity context, int layout_view,int distancebottom) {
        super(context, R.style.dialog);
        this.context = context;
        this.layout_view = layout_view;
        this.distancebottom =distancebottom ;
        LayoutInflater  layoutInflater =  LayoutInflater.from(context);
        view=  layoutInflater.inflate(layout_view, null);

    }

    /**
     * A type_anim of 2 gives the sortstatus animation; the bottom distance is fixed at 80 dip.
     */
    public SimpleDialog(android.app.Activity context, int layout_view,short type_anim) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type_anim;
        this.layout_view = layout_view;
        this.distancebottom =80;
        LayoutInflater  layoutInflater =  LayoutInflater.from(context);
        view=  layoutInflater.inflate(layout_view, null);

    }

    /**
     * themeResId is the theme used in place of R.style.dialog.
     */
    public SimpleDialog(android.app.Activity context, int layout_view,short type_anim,int themeResId) {
        // The theme replaces the dialog style used by the other constructors, so the window's look
        // comes entirely from themeResId.
        super(context, themeResId);
        this.context = context;
        this.type = type_anim;
        this.layout_view = layout_view;
        this.distancebottom =80;
        LayoutInflater  layoutInflater =  LayoutInflater.from(context);
        view=  layoutInflater.inflate(layout_view, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        Window window = this.getWindow();
        if(type == 2){
            window.setWindowAnimations(R.style.sortstatus_dialog_anim_style);  //添加动画
        }else{
            window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);  //添加动画
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // With Gravity.BOTTOM the y offset moves the window up from the bottom edge, so a larger
        // distancebottom lifts it higher.
        lp.y = ScreenCalcUtil.dip2px(context,distancebottom);
        lp.type =  WindowManager.LayoutParams.FIRST_SUB_WINDOW;
    }
}
