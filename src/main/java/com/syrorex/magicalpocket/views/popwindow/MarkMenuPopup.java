/*
 * Shows a popup menu of actions for one item in a mark list and reports which action was tapped.
 * The constructor inflates the menu layout, binds its views through the generated view binder,
 * sizes the window and picks the read-status icon. showPopupWindow records the list position and
 * anchors the popup below a view. Every click goes through onClick, which passes a type code and
 * the stored position to the OnItemClickListener and then dismisses, so the reported position is
 * always the one from the latest showPopupWindow call.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class MarkMenuPopup extends PopupWindow {


    private View conentView;
    private Activity activity;
    private int showCount = 0;
    private float mShowAlpha = 0.3f;
    private int readStatus;

    ImageView mark_list_item_menu_readstauts;
    LinearLayout mark_list_item_menu_ll;
    private OnDismissListener onDismissListener;
    private int position;
    /**
     * The bound fields stay null until ButterKnife.bind runs, so the icon choice at the end must
     * come after it.
     */
    public MarkMenuPopup(final Activity context, int readStatus, OnDismissListener onDismissListener) {
        //设置布局的参数
        activity=context;
        this.readStatus = readStatus;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.fragment_mark_list_item_menu, null);
        this.setContentView(conentView);
        ButterKnife.bind(this, conentView);

        int w = ScreenCalcUtil.getWidthAndHeight(context)[0];


        // The width is the first value from ScreenCalcUtil.getWidthAndHeight less 135 pixels, and
        // the height follows the content.
        this.setWidth(w - 135);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        if (onDismissListener!=null)
        {
            this.setOnDismissListener(onDismissListener);
        }
        this.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // This replaces the BitmapDrawable set just before, so the window ends with a transparent
        // background.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();

        this.setAnimationStyle(R.style.mark_menu_popupAnimation);
        // A readStatus of 1 shows the unread icon; any other value, including 0, shows the read
        // icon.
        if (readStatus==1)
        {
            mark_list_item_menu_readstauts.setBackgroundResource(R.drawable.mark_list_item_menu_unread);
        }else {
            mark_list_item_menu_readstauts.setBackgroundResource(R.drawable.mark_list_item_menu_read);
        }
    }

    /**
     * position is kept for onClick, so a later tap reports the item this call was made for.
     */
    public void showPopupWindow(View parent, int position) {

        this.position = position;
        //当正在显示的时候，返回后，需要先dismiss然后弹出
        if (showCount > 0 && this.isShowing()) {
            this.dismiss();
        }
        if (!this.isShowing()) {
            // The popup is shifted left by dip2px(500) and up by dip2px(25) from its default
            // drop-down spot below parent.
            int x = ScreenCalcUtil.dip2px(activity, 500);
            int y = -ScreenCalcUtil.dip2px(activity, 25);
            this.showAsDropDown(parent, -x, y);
        }

        showCount++;
    }

    /**
     * The listener gets these type codes: read status 1, more 0, share 2, category 3, delete 4.
     * Without a listener the tap is ignored, but the popup is dismissed in every case, even for an
     * unknown id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mark_list_item_menu_readstauts:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, 1,position);
                }
                break;
            case R.id.mark_list_item_menu_more:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, 0,position);
                }
                break;
            case R.id.mark_list_item_menu_share:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, 2,position);
                }
                break;
            case R.id.mark_list_item_menu_category:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, 3, position);
                }
                break;
            case R.id.mark_list_item_menu_delete:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, 4, position);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int type,int position);
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.onItemClickListener = li;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
