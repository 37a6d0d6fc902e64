/*
 * Shows a dialog anchored near the bottom of the screen that holds a radio group. Each change of
 * the checked item is forwarded, together with the dialog itself, to a caller-supplied listener,
 * which decides what follows and whether to dismiss. The constructor that is used fixes the style
 * and the type, and onCreate uses the type to pick the window animation.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class PrivatedDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    private Context context;

    /** smartButton */
    protected RadioGroup mark_smartbuttun_rg;
    private OnItemClickLicener onItemClickLicener;
    /**
     * Stays 0 with the one-argument constructor. Any nonzero value from the two-argument
     * constructor selects the no-background style and the alternate animation.
     */
    private int type = 0;

    public PrivatedDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }
    public PrivatedDialog(Context context, int type) {
        super(context, R.style.dialog_no_bg);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privated);
        ButterKnife.bind(this);
        Window window = getWindow();
        if(type != 0){
            window.setWindowAnimations(R.style.sortstatus_dialog_anim_style);
        }else{
            window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        }
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Lifts the dialog 80 dp above the bottom edge, converted to pixels for the device's
        // density.
        p.y = ScreenCalcUtil.dip2px(context, 80);
        mark_smartbuttun_rg.setOnCheckedChangeListener(this);
    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // setOnItemClickLicener must be called before the user changes the selection. Otherwise
        // the listener is null and this call throws.
        onItemClickLicener.ItemClick(checkedId, this);
    }

    public interface OnItemClickLicener {
        public void ItemClick(int checkedId, Dialog dialog);
    }
}
