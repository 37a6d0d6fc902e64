/*
 * A wrap-content popup bubble shown after an item is collected, which dismisses itself 2000 ms
 * after construction. When productImg is the string "null", it uses a plain bubble background with
 * no picture. Otherwise it loads the image URI into the picture view and uses the picture bubble
 * background.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * 收藏的泡泡提示
 */
public class CollectTipPopupWindow extends PopupWindow {

    SimpleDraweeView collect_tip_pic_sdv;
    RelativeLayout collect_tip_rl;

    public CollectTipPopupWindow(Context context, String productImg) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载popupWindow的布局文件
        final View contentView=inflater.inflate(R.layout.popup_collect_tip, null);
        // 设置pop窗口的显示内容
        setContentView(contentView);
        // Binding must happen before the branch below, which uses both fields.
        ButterKnife.bind(this, contentView);
        // 设置pop窗口的宽和高
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This compares with the four-letter text "null", not with a null reference. A null
        // productImg goes to the else branch and is passed to Uri.parse.
        if ("null".equals(productImg)){
            collect_tip_rl.setBackgroundResource(R.drawable.collect_product_qipao1);
            collect_tip_pic_sdv.setVisibility(View.GONE);
        }else {
            collect_tip_rl.setBackgroundResource(R.drawable.collect_product_qipao);
            collect_tip_pic_sdv.setImageURI(Uri.parse(productImg));
            collect_tip_pic_sdv.setVisibility(View.VISIBLE);
        }
        //设置背景图
        setBackgroundDrawable(new BitmapDrawable());
        // 必须设置。否则无法实现点击PopupWindow外边时使Window消失的情况
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // popupWindow防止闪烁，必须调用update，否则会看到一闪一闪的，因为系统重新计算出了背景，和我们的背景不一样。
        update();
        setAnimationStyle(R.style.collect_popupAnimation);

        //2秒后自动消失
        collect_tip_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed dismiss runs 2000 ms later, whatever the popup's state is then. Any
                // exception it throws is caught and printed, so the posted Runnable cannot crash.
                try {
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },2000);
    }
}
