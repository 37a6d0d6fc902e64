/*
 * Shows which WeiXin account a withdrawal will use, with its avatar and nickname, before the user
 * goes on. The constructor only stores the withdrawal details. onCreate inflates and binds the
 * views, sizes the window, and reads the current user's stored WeiXin data in initView. onClick
 * then passes the same details on to a new EditNamePhoneDialog, posts a bind request on the data
 * bus, or just closes, and every path dismisses this dialog.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;

public class GetMoneyWeiXinDialog extends Dialog {

    //微信昵称
    TextView dialog_get_money_name;
    //微信头像
    SimpleDraweeView dialog_get_money_head_view;

    private Context context;
    /**
     * These withdrawal values are held only to be passed unchanged to EditNamePhoneDialog when the
     * user continues.
     */
    private int money;
    private String couponId;
    private String name;
    private String idCardNum;
    private String phone;
    private String hongbaoId;
    private boolean isFriend;

    /**
     * Parsed in initView from a JSON string on the current user; holds the avatar URL and nickname
     * shown here.
     */
    UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO;

    public GetMoneyWeiXinDialog(Context context, int money, String couponId, String name, String idCardNum, String phone, boolean isFriend, String hongbaoId) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.money = money;
        this.couponId = couponId;
        this.name = name;
        this.idCardNum = idCardNum;
        this.phone = phone;
        this.isFriend = isFriend;
        this.hongbaoId = hongbaoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_get_money_wei_xin);
        ButterKnife.bind(this);
        try {
            Window dialogWindow = this.getWindow();
            dialogWindow.setDimAmount(0.45f);

            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // initView runs inside the try, so an exception while reading or parsing the user data
            // is logged, and the avatar and name stay unfilled while the dialog still shows.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // getUserWeixinOpenIdDO supplies JSON text, which Gson maps onto a UserWeixinOpenIdDO.
        userWeixinOpenIdDO = (new Gson()).fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);

        // SimpleDraweeView loads the avatar from this URL string in the background instead of
        // blocking onCreate.
        dialog_get_money_head_view.setImageURI(userWeixinOpenIdDO.weixin_head_pic);
        dialog_get_money_name.setText(userWeixinOpenIdDO.weixin_third_nickname);
    }

    void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_get_money_wei_xin_bind:
                // Posts a BindWXResponse event instead of binding here; a subscriber on the data
                // bus reacts to it.
                BusProvider.getDataBusInstance().post(new UserRestResponse.BindWXResponse());
                dismiss();
                break;
            case R.id.dialog_get_money_wei_xin:
                // Opens the next step with every value this dialog was given, then closes itself
                // so only the new dialog remains.
                EditNamePhoneDialog editNamePhoneDialog = new EditNamePhoneDialog(context, money, couponId, name, idCardNum, phone, isFriend, hongbaoId);
                editNamePhoneDialog.show();

                dismiss();
                break;
            case R.id.dialog_return_money_close_btn:
                dismiss();
                break;
        }
    }
}
