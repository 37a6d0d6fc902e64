/*
 * Shows a bottom-anchored, screen-wide dialog of four sort radio buttons and passes each button
 * state change to a listener as that button's view id. The constructor stores the context and the
 * isgoods flag. onCreate inflates and binds the layout, places the window, and makes this dialog
 * the listener of all four buttons. It also relabels the fourth button when isgoods is 0. A
 * listener must be set through setOnItemClickLicener before the user can toggle any button.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class CategoryManagerSortDialog extends Dialog implements RadioButton.OnCheckedChangeListener{
    private Context context;
    RadioButton category_sort_shoudong;
    RadioButton category_sort_shijian;
    RadioButton category_sort_mingcheng;
    RadioButton category_sort_baobeishuliang;
    private CategoryManagerSortDialog.OnItemClickLicener onItemClickLicener;
    /**
     * Only the value 0 is acted on: it swaps the fourth button's label in onCreate, and any other
     * value keeps the layout's label.
     */
    private  int isgoods;


    public CategoryManagerSortDialog(Context context,int  isgoods) {
        super(context, R.style.dialog);
        this.context = context;
        this.isgoods=isgoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category_manager_sort);
        // Must come after setContentView so the binder finds the four buttons; the listener calls
        // below need those fields non-null.
        ButterKnife.bind(this);
        //show at the bottom, full screen width, raised by 70dp
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // With BOTTOM gravity, lp.y lifts the window 70dp above the bottom edge, converted to
        // pixels for the device. Index 0 of getWidthAndHeight is taken as the width.
        lp.y = ScreenCalcUtil.dip2px(context, 70);
        lp.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
        dialogWindow.setAttributes(lp);

        category_sort_shoudong.setOnCheckedChangeListener(this);
        category_sort_shijian.setOnCheckedChangeListener(this);
        category_sort_mingcheng.setOnCheckedChangeListener(this);
        category_sort_baobeishuliang.setOnCheckedChangeListener(this);

        if (isgoods==0){
            category_sort_baobeishuliang.setText("按文章数量");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Runs for every change of any of the four buttons, checked or unchecked, since b is
        // ignored and only the id is passed on. There is no null check, so the listener must
        // already be set.
        onItemClickLicener.ItemClick(compoundButton.getId());
    }


    public interface OnItemClickLicener {
        void ItemClick(int id);
    }
    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }
}
