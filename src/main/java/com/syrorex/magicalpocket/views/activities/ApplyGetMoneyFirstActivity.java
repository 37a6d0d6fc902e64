/*
 * Collects an account and a name as the first step and hands them to
 * ApplyGetMoneyFirstConfirmActivity. onCreate reads the request values from the launching intent,
 * binds the views, strips certain characters from the account input and hooks the keyboard's done
 * action. The bound submit button and that done action both run next, which validates the input
 * and may ask for confirmation through BindZhifubaoPhoneDialog before starting the confirm screen.
 * The activity stays registered on the data bus from onCreate to onDestroy. It finishes itself
 * when an ApplyGetMoneyResponse or CloseApplyGetMoneyAllPageResponse is posted, such as the one
 * the confirm screen posts after a successful bind.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.BindZhifubaoPhoneDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.RegexUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ApplyGetMoneyFirstActivity extends BaseActivity {
       RelativeLayout contentView;
       EditText account_value;
       EditText name_value;
       TextView apply_get_money_first_des;
       TextView apply_get_money_first_no_zhifubao;
       /**
        * Views passed to hideInputWhenTouchOtherView on every touch; onCreate fills it with both
        * text fields.
        */
       List<View> excludeViews = new ArrayList<>();
       /**
        * Values from the launching intent. money, couponId, hongbaoId and isFriend are forwarded
        * only on the no_zhifubao path of onClick.
        */
       private int money;
       private String couponId,hongbaoId;
       private boolean isFriend;
       private int hiddenNoAlipayBtn;//是否隐藏无支付宝按钮


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered at the start so bus posts reach the @Subscribe handlers for the activity's
        // whole life; onDestroy unregisters it.
        BusProvider.getDataBusInstance().register(this);

        setContentView(R.layout.activity_apply_get_money_first);
        // Must follow setContentView, because the generated ViewBinder looks the views up in the
        // inflated layout and throws if a required one is missing.
        ButterKnife.bind(this);

        if(getIntent()!=null){
            Intent intent=getIntent();
            // Missing extras fall back to defaults: money 0, isFriend false, hiddenNoAlipayBtn 0,
            // and null for both ids.
            money=intent.getIntExtra("money",0);
            couponId=intent.getStringExtra("couponId");
            hongbaoId=intent.getStringExtra("hongbaoId");
            isFriend=intent.getBooleanExtra("isFriend",false);
            hiddenNoAlipayBtn = intent.getIntExtra("hiddenNoAlipayBtn",0);

        }

        account_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletes characters in the CJK Unified Ideographs block (U+4E00 to U+9FFF) by
                // editing the Editable in place, so they are removed from the field as they are
                // typed or pasted.
                if(s.length()>0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= 0x4E00 && c <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }

            }
        });
        name_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE, so the done key on the name field submits just
                // like the submit button. Returning true marks the action as handled; other
                // actions return false and get the default handling.
                if (actionId == 6) {
                    next();
                    // The keyboard hide is wrapped, so a failure here only prints a trace and the
                    // action is still reported as handled.
                    try {
                        InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(name_value.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                    return true;
                }
                return false;
            }
        });


        excludeViews.add(account_value);
        excludeViews.add(name_value);

        // The hint is rendered from HTML so that the segment inside the font tag is shown in
        // #FF4C61.
        apply_get_money_first_des.setText(Html.fromHtml("姓名须与支付宝“个人信息”页面<font color=\"#FF4C61\">身份认证</font>一致"));
        // Hidden straight after binding, so the screen opens with only the account form.
        apply_get_money_first_no_zhifubao.setVisibility(View.GONE);


    }

    /**
     * Called by the ViewBinder's debounced listeners for the close, no_zhifubao, help-icon and
     * submit views. Branching on the id lets one handler serve all four.
     */
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.apply_get_money_first_close:
                finish();
                break;
            case R.id.apply_get_money_first_no_zhifubao:
                // Passes the intent values on to ApplyGetMoneyOtherActivity while this activity
                // stays open beneath it.
                Intent intent=new Intent(this, ApplyGetMoneyOtherActivity.class);
                intent.putExtra("money",money);
                intent.putExtra("couponId",couponId);
                intent.putExtra("hongbaoId",hongbaoId);
                intent.putExtra("isFriend",isFriend);

                startActivity(intent);
                break;
            case R.id.apply_get_money_first_answer_iv:
                // Opens SimpleHtmlActivity on the page at Constants.APP_ZHIFUBAO_CONFIRM_NAME.
                Intent intent1=new Intent(this, SimpleHtmlActivity.class);
                intent1.putExtra("url", Constants.APP_ZHIFUBAO_CONFIRM_NAME);
                startActivity(intent1);
                break;
            case R.id.apply_get_money_first_submit:
                next();

                break;
            default:
                break;
        }


    }

    /**
     * Checks the account and then the name for emptiness, showing a toast and stopping at the
     * first empty one. A value that RegexUtil.isNumeric accepts but whose length is not 11 is held
     * back behind BindZhifubaoPhoneDialog. For example, if "12345" counts as numeric, its length
     * of 5 is not 11, so the dialog appears. An 11-character numeric value, or a non-numeric one,
     * goes straight to toNextActivity.
     */
    private void next() {
        final String account = account_value.getText().toString();
        if(TextUtils.isEmpty(account)){
            ToastFactory.showNormalToast("请填写支付宝账号");
            return;
        }
        final String name = name_value.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastFactory.showNormalToast("请填写支付宝姓名");
            return;
        }

        if(RegexUtil.isNumeric(account)&&account.length()!=11){
            BindZhifubaoPhoneDialog dialog= new BindZhifubaoPhoneDialog(this,account);
            // clickChange returns focus to the account field for editing. clickOk proceeds with
            // the values captured before the dialog opened, so edits made while it is showing are
            // not sent.
            dialog.setTbListener(new BindZhifubaoPhoneDialog.ClickListener() {
                @Override
                public void clickChange() {
                    account_value.requestFocus();
                }

                @Override
                public void clickOk() {
                    toNextActivity(account,name);
                }
            });
            dialog.show();
            // Returning here means the confirm screen starts only from clickOk in this case.
            return;
        }

        toNextActivity(account,name);

    }

    /**
     * Starts the confirm screen with the raw account and name, spaces included; that screen
     * removes spaces only in what it displays.
     */
    private void toNextActivity(String account,String name){
        Intent intent=new Intent(ApplyGetMoneyFirstActivity.this, ApplyGetMoneyFirstConfirmActivity.class);
        intent.putExtra("account",account);
        intent.putExtra("name",name);
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs the helper on every touch before normal dispatch. The touch is still delivered as
        // usual, because the result of super is returned.
        hideInputWhenTouchOtherView(this, ev, excludeViews);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The confirm screen posts this after a successful bind, so this screen closes too and back
     * navigation does not return to the form.
     */
    @Subscribe
    public void applyGetMoneyResponse(MainViewResponse.ApplyGetMoneyResponse applyGetMoneyResponse){
        finish();



    }
    /**
     * Despite its name, this handler only finishes the screen when a
     * CloseApplyGetMoneyAllPageResponse is posted.
     */
    @Subscribe
    public void updateUserInfo(MainViewResponse.CloseApplyGetMoneyAllPageResponse closeApplyGetMoneyAllPageResponse){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this destroyed activity, matching the register call in onCreate.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
