/*
 * Collects a name, ID card number and phone number before a cash withdrawal request, prefilling
 * the fields from values passed to the constructor. onCreate inflates and binds the layout, sizes
 * the centered window and parses the current user's stored open-id JSON. On submit, the name and
 * phone must be non-empty, and a non-empty ID number must pass validation. Then, if an open id was
 * parsed, the withdrawal is sent and a bus event closes the withdrawal pages; in every case that
 * passes the checks, the dialog dismisses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.IdCardVerification;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;

import java.text.ParseException;

public class EditNamePhoneDialog extends Dialog{

    @Bind(R.id.dialog_edit_name_phone_ed1)
    EditText dialog_edit_name_phone_ed1;
    @Bind(R.id.dialog_edit_name_phone_ed2)
    EditText dialog_edit_name_phone_ed2;
    @Bind(R.id.dialog_edit_name_phone_ed3)
    EditText dialog_edit_name_phone_ed3;

    private Context context;
    UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO;

    private int money;
    private String couponId;
    private String name;
    private String phone;
    private String idCardNum;
    private boolean isFriend;
    private String hongbaoId;

    /**
     * money, couponId, isFriend and hongbaoId are kept only to pass on to withdrawCash; name,
     * idCardNum and phone are only prefill values.
     */
    public EditNamePhoneDialog(Context context, int money, String couponId, String name, String idCardNum, String phone, boolean isFriend, String hongbaoId) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.money = money;
        this.couponId = couponId;
        this.name =name;
        this.idCardNum = idCardNum;
        this.phone = phone;
        this.isFriend = isFriend;
        this.hongbaoId = hongbaoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_name_phone);
        ButterKnife.bind(this);
        // Any exception in window setup or initView is printed and swallowed, so the dialog can
        // still appear with unfilled fields.
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The width is 310 dp converted to pixels; the height follows the content.
            lp.width = ScreenCalcUtil.dip2px(context, 310f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        // userWeixinOpenIdDO stays null when the JSON yields nothing, and submit then skips the
        // withdrawal request.
        userWeixinOpenIdDO = new Gson().fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
        if(!TextUtils.isEmpty(name)){
            dialog_edit_name_phone_ed1.setText(name);
        }
        if(!TextUtils.isEmpty(idCardNum)){
            dialog_edit_name_phone_ed2.setText(idCardNum);
        }
        if(!TextUtils.isEmpty(phone)){
            dialog_edit_name_phone_ed3.setText(phone);
        }
    }

    @OnClick({R.id.dialog_edit_name_phone_submit,R.id.dialog_return_money_close_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_edit_name_phone_submit:
                if(TextUtils.isEmpty(dialog_edit_name_phone_ed1.getText().toString())){
                    ToastFactory.showNormalToast("请填写姓名");
                    return;
                }
                if(TextUtils.isEmpty(dialog_edit_name_phone_ed3.getText().toString())){
                    ToastFactory.showNormalToast("请填写手机号");
                    return;
                }
                String idCardStr = dialog_edit_name_phone_ed2.getText().toString();
                // The ID number is optional: only a non-empty value is checked. Any result text
                // other than the validator's exact success message is shown as a toast and stops
                // the submit.
                if(!TextUtils.isEmpty(idCardStr)){
                    try{
                        String result = IdCardVerification.IDCardValidate(idCardStr);
                        if(!result.equals("该身份证有效！")){
                            ToastFactory.showNormalToast(result);
                            return;
                        }
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                }
                if(userWeixinOpenIdDO != null) {
                    // Sends the field texts exactly as typed, without trimming; idCardStr may be
                    // empty.
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext())
                            .withdrawCash(userWeixinOpenIdDO.weixin_open_id, money, couponId,
                                    dialog_edit_name_phone_ed1.getText().toString(),
                                    idCardStr,
                                    dialog_edit_name_phone_ed3.getText().toString(),
                                    isFriend, hongbaoId);//取钱

                    // The bus event is posted only when a withdrawal was requested.
                    BusProvider.getDataBusInstance().post(new MainViewResponse.CloseApplyGetMoneyAllPageResponse());
                }
                dismiss();
                break;
            case R.id.dialog_return_money_close_btn:
                dismiss();
                break;
        }
    }

}
