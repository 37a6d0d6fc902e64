/*
 * Shows a bottom-anchored, screen-wide dialog holding a radio group and passes each later
 * selection to a listener as the checked button's id. onCreate binds the group, unchecks its first
 * three children, and checks child 0, 1 or 2 when categorySort is 0, 1 or 2. Only after that does
 * it attach this dialog as the group's listener, so the preselection never reaches the listener.
 * The listener must be set through setOnItemClickLicener before the user picks an option.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class CategorySortStatusDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {
    private Context context;
    /**
     * Only 0, 1 and 2 preselect a button; any other value leaves all three unchecked.
     */
    private short categorySort;

    protected RadioGroup category_short_rg;
    private OnItemClickLicener onItemClickLicener;

    public CategorySortStatusDialog(Context context, short categorySort) {
        super(context, R.style.dialog);
        this.context = context;
        this.categorySort = categorySort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category_sortstatus);
        ButterKnife.bind(this);
        //show at the bottom, full screen width, raised by 70dp
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.y = ScreenCalcUtil.dip2px(context, 70);
        lp.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
        dialogWindow.setAttributes(lp);

        // The group's first three children must be RadioButtons, or the casts in resetStatus and
        // below fail.
        resetStatus(category_short_rg);
        if (categorySort == 0)
            ((RadioButton) (category_short_rg.getChildAt(0))).setChecked(true);
        else if (categorySort == 1)
            ((RadioButton) (category_short_rg.getChildAt(1))).setChecked(true);
        else if (categorySort == 2)
            ((RadioButton) (category_short_rg.getChildAt(2))).setChecked(true);
        // Attached after the preselection so that setting the initial check does not call the
        // listener.
        category_short_rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        // resId is the checked button's id as reported by the RadioGroup; there is no null check
        // on the listener.
        onItemClickLicener.ItemClick(resId);
    }

    public interface OnItemClickLicener {
        void ItemClick(int resId);
    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    /**
     * Walks a fixed three children, the same three indices that onCreate can preselect.
     */
    private void resetStatus(RadioGroup radioGroup) {
        for (int i = 0; i < 3; i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
        }
    }
}
