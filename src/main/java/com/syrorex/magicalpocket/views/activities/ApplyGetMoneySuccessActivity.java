/*
 * Shows the result of a withdrawal request: the cash amount, an optional bonus line and voucher
 * line, their total and the current time, and lets the user enter or edit a phone number. initView
 * reads all of this once from the launching Intent's extras, after ButterKnife has filled the view
 * fields, and chooses which rows and backgrounds to show. Every click arrives in onViewClicked.
 * The back and finish buttons go through closeActivity, which stores a non-empty phone number,
 * posts an ApplyGetMoneySuccessResponse on the data bus and closes the screen, while the other
 * buttons open help pages or the account record screen.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;

public class ApplyGetMoneySuccessActivity extends BaseActivity {

    TextView apply_get_money_success_applyPirce;
    TextView apply_get_money_success_bag;
    TextView apply_get_money_success_ticket;
    TextView apply_get_money_success_total;
    TextView apply_get_money_success_time;
    LinearLayout apply_get_money_success_ll;

    RelativeLayout apply_get_money_success_bag_rl;
    RelativeLayout apply_get_money_success_ticket_rl;

    /**
     * Read from the "tong_zhi" extra; only the value 0 changes anything, by showing
     * dialog_order_confirm_ok_ll.
     */
    int tong_zhi;
    LinearLayout dialog_order_confirm_ok_ll;
    /**
     * The phone number passed in by the caller; an empty or null value makes initView switch to
     * the number-entry mode.
     */
    String phone;
    EditText apply_get_money_success_phone;
    TextView dialog_order_modify;
    View apply_get_money_success_view;
    /**
     * Also passed on to AccountRecordActivity when the record button is clicked.
     */
    boolean isFriend;//是否是好友提现


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_get_money_success);
        // Binding must run before initView, because initView writes to the view fields straight
        // away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){

        // getExtras() must not be null here, so the launching Intent has to carry at least one
        // extra; a missing key reads as 0, null or false.
        tong_zhi = getIntent().getExtras().getInt("tong_zhi");//0 是显示，1.是不显示
        phone = getIntent().getExtras().getString("phone");//电话
        isFriend = getIntent().getExtras().getBoolean("isFriend");
        double bag = getIntent().getExtras().getDouble("bag");//红包
        // For friend withdrawals the bonus is forced to 0, so it takes no part in the row and
        // background choices or the total below.
        if(isFriend)
        {
            //好友提单不算
            apply_get_money_success_ticket_rl.setVisibility(View.GONE);
            apply_get_money_success_bag_rl.setVisibility(View.GONE);
            apply_get_money_success_ll.setBackgroundResource(R.drawable.apply_get_money_success_top_bg_friend);
            bag = 0;

        }

        int price = getIntent().getExtras().getInt("price");//现金
        int amount = getIntent().getExtras().getInt("amount");//现金券的钱（大票）

        apply_get_money_success_applyPirce.setText(price+"元");

        // This is an exact comparison of a double against 0, so any non-zero bonus, for example
        // 0.5, shows the row with its amount formatted by moneyFormat.
        if(bag!=0) {
            apply_get_money_success_bag.setText(StringFormatUtil.moneyFormat(bag)+"元");
            apply_get_money_success_bag_rl.setVisibility(View.VISIBLE);
        }else{
            apply_get_money_success_bag_rl.setVisibility(View.GONE);
        }

        if(amount!=0) {
            apply_get_money_success_ticket.setText(amount + "元");
            apply_get_money_success_ticket_rl.setVisibility(View.VISIBLE);
        }else{
            apply_get_money_success_ticket_rl.setVisibility(View.GONE);
        }

        // If both the bonus and the voucher are zero, the friend background is used. If exactly
        // one is non-zero (for example bag 3.5 and amount 0), the small background is used. If
        // both are non-zero, the layout's own background stays. The total line below adds the
        // integer price and amount first, for example 100 + 20 = 120, and passes that with bag to
        // addNum.
        if((bag==0&&amount==0)){
            apply_get_money_success_ll.setBackgroundResource(R.drawable.apply_get_money_success_top_bg_friend);
        }else if((bag==0&&amount!=0)||(bag!=0&&amount==0)){
            apply_get_money_success_ll.setBackgroundResource(R.drawable.apply_get_money_success_top_bg_small);
        }

        //相加
        apply_get_money_success_total.setText(StringFormatUtil.addNum(price+amount,bag)+"元");
        // The time shown is the moment the screen opens, formatted by DateUtil, not a time
        // supplied by the caller.
        apply_get_money_success_time.setText(DateUtil.toDateStringYMDHM(DateUtil.getCurrentDate()));

        //设置微信隐藏
        if (tong_zhi == 0)
        {
            //0显示，1是隐藏
            dialog_order_confirm_ok_ll.setVisibility(View.VISIBLE);
        }

        // With a number present, the field shows it with the cursor at its end and the modify
        // button is visible; the field's enabled state stays as the layout sets it until the
        // button is used.
        if(!TextUtils.isEmpty(phone)){
            //有电话号码
            dialog_order_modify.setVisibility(View.VISIBLE);
            apply_get_money_success_view.setVisibility(View.INVISIBLE);
            apply_get_money_success_phone.setText(phone);
            apply_get_money_success_phone.setSelection(phone.length());
        }else {
            //无号码
            dialog_order_modify.setVisibility(View.INVISIBLE);
            apply_get_money_success_view.setVisibility(View.VISIBLE);
            // With no number, the field is enabled at once, and the watcher below keeps the button
            // hidden while the field is empty.
            apply_get_money_success_phone.setEnabled(true);

            apply_get_money_success_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any typed character shows the button with the "确认" label in red, which
                    // onViewClicked treats as the lock action because the label is not "修改".
                    if (editable.length() > 0) {
                        dialog_order_modify.setVisibility(View.VISIBLE);
                        dialog_order_modify.setText("确认");
                        dialog_order_modify.setTextColor(Color.parseColor("#FF7272"));
                    }else {
                        dialog_order_modify.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }


    }

    /**
     * Dispatches by view id for every listener the binder attaches; an id without a case falls to
     * default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_call:
                Intent i = new Intent(this, SimpleHtmlActivity.class);
                i.putExtra("url", Constants.HELP_PAGE);
                startActivity(i);
                break;
            case R.id.common_title_return_imgBtn:
                // Both the title back button and the finish button close through closeActivity, so
                // the phone number is saved and the bus event posted either way.
                closeActivity();
                break;
            case R.id.finish:
                closeActivity();
                break;
            case R.id.comment_right_tv:
                Intent intent_comment = new Intent(this, AccountRecordActivity.class);
                intent_comment.putExtra("isFriend", isFriend);
                startActivity(intent_comment);
                break;
            case R.id.dialog_order_confirm_ok_ll:
                Intent intent = new Intent(this, SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.MSQ_PUB_APP_WECHAT_REMIND);
                startActivity(intent);
                break;
            case R.id.dialog_order_da_kuan_fail:
                Intent intent_da_kuan_fail = new Intent(this, SimpleHtmlActivity.class);
                intent_da_kuan_fail.putExtra("url", Constants.WITHDRAW_ERROR_FAQ_INDEX);
                startActivity(intent_da_kuan_fail);
                break;
            case R.id.dialog_order_modify:

                // The toggle is driven by the button's current label. "修改" unlocks the field for
                // editing. Any other label, including the "确认" set by the text watcher, locks the
                // field again and switches the label back to "修改".
                if(dialog_order_modify.getText().toString().equals("修改")){

                    dialog_order_modify.setText("确认");
                    dialog_order_modify.setTextColor(Color.parseColor("#FF7272"));
                    apply_get_money_success_phone.setEnabled(true);

                    apply_get_money_success_view.setVisibility(View.VISIBLE);

                }else{
                    dialog_order_modify.setText("修改");
                    dialog_order_modify.setTextColor(Color.parseColor("#4A90E2"));
                    apply_get_money_success_phone.setEnabled(false);

                    apply_get_money_success_view.setVisibility(View.INVISIBLE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Here it is reached only from the back and finish cases; being public, any other caller gets
     * the same save, post and finish order.
     */
    public void closeActivity() {

        //存储新输入的手机号
       String phoneNumber = apply_get_money_success_phone.getText().toString();
       // An empty field skips the call, so nothing is written for the phone number on this path.
       if(!TextUtils.isEmpty(phoneNumber)){
           DataCenter.getUserRestSource(ZalteriaApplication.getContext()).insertReal(phoneNumber);
       }

        // The event is posted on every close, whether or not a number was saved.
        BusProvider.getDataBusInstance().post(new UserViewResponse.ApplyGetMoneySuccessResponse());
        finish();
    }
}
