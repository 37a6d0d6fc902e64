/*
 * A self-closing, wrap-content popup showing a tip beside the signed-in user's avatar. With a user
 * logged in, the avatar is either the user's head picture or, when that is empty, a letter image
 * chosen from the nickname, and the tip text is set. A timer posted during construction dismisses
 * the popup three seconds later.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.database.bean.User;

public class SexChangeTipPopupWindow extends PopupWindow {
    SimpleDraweeView sex_change_tip_pic_sdv;
    TextView sex_change_tv;
    RelativeLayout sex_change_tip_rl;

    public SexChangeTipPopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_sex_change_tip, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Without a logged-in user, the avatar and text stay as the layout defines them.
        if (ZalteriaApplication.checkLogin()){
            User user = ZalteriaApplication.getUser_2();
            // An empty head picture makes the placeholder a letter drawable that HeadLetterUtils
            // picks from the nickname's lower-case letter. A null user skips both branches.
            if (user!= null && TextUtils.isEmpty(user.getHeadPic())) {
                sex_change_tip_pic_sdv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            } else if(user!= null){
                sex_change_tip_pic_sdv.setImageURI(Uri.parse(user.getHeadPic()));
            }
            sex_change_tv.setText("点击头像可以更改性别哦");
            sex_change_tip_pic_sdv.setVisibility(View.VISIBLE);
        }


        // The second call replaces the first, leaving the popup with a transparent background.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        this.setAnimationStyle(R.style.collect_popupAnimation);
        // The delay starts at construction, not at showing: 3000 ms after the constructor runs,
        // dismiss is called however long the popup has actually been visible.
        sex_change_tip_rl.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3*1000);
    }

}
