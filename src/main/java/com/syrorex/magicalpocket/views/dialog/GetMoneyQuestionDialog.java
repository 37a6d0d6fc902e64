/*
 * Shows a centered help dialog that answers one of four balance questions, chosen by the type code
 * given at construction. onCreate inflates the layout, binds the views, styles the window, then
 * calls initView to fill the title and two text blocks for that type. setAmount has to be called
 * before the first show, because the amount is read when onCreate runs. onClick, wired by the view
 * binder, opens the help page, opens a support link, or just closes, and it dismisses the dialog
 * in each case.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.ScreenCalcUtil;

public class GetMoneyQuestionDialog extends Dialog {
    /**
     * Type codes passed to the constructor and matched in initView; any other value keeps the
     * layout's default text.
     */
    public static final int GET_MONEY_QUESTION_CODE_KE_TI_XIAN = 1;
    public static final int GET_MONEY_QUESTION_CODE_DAI_TI_XIAN = 2;
    public static final int GET_MONEY_QUESTION_CODE_YU_E = 3;
    public static final int HOW_IS_MONEY_QUAN = 4;

    /**
     * Kept to convert the window width to pixels and to start activities from onClick.
     */
    private Context context;

    TextView get_money_question_title;
    TextView get_money_question_content1;
    TextView get_money_question_content2;
    LinearLayout get_money_question_dai_ti_xian_ll;

    private int type;
    /**
     * Only the first type's text reads this; it stays 0 if setAmount is never called.
     */
    private int amount;

    public GetMoneyQuestionDialog(Context context, int type) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.type = type;
    }

    /**
     * Returns this so calls can chain. For example, new GetMoneyQuestionDialog(ctx,
     * GET_MONEY_QUESTION_CODE_KE_TI_XIAN).setAmount(10).show() puts 10 into the minimum-withdrawal
     * sentence.
     */
    public GetMoneyQuestionDialog setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_get_money_question);
        ButterKnife.bind(this);
        // If window setup throws, the exception is only logged, and initView still runs
        // afterwards.
        try {
            Window dialogWindow = this.getWindow();
            dialogWindow.setDimAmount(0.45f);

            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            // A fixed width of 310 dp, converted to pixels for the screen density; the height
            // follows the content.
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }

    private void initView() {
        // Html.fromHtml renders the strong and font tags, so key phrases appear bold and grey; the
        // plain setText calls show unformatted text.
        switch (type) {
            case GET_MONEY_QUESTION_CODE_KE_TI_XIAN:
                get_money_question_title.setText("“可提现”金额");
                get_money_question_content1.setText(
                        Html.fromHtml("<strong><font color=\"#666666\">【确认收货】7天后</font></strong>，您的订单将变为<strong><font color=\"#666666\">“可提现”</font></strong>状态。代表这个订单已经完成，您的返现可以提现了（最低提现金额为" + amount + "元）。"));

                get_money_question_content2.setText("如果订单在变为“可提现”状态后，发生了退货或维权，神奇口袋将扣除相应返现金额。");

                break;
            case GET_MONEY_QUESTION_CODE_DAI_TI_XIAN:
                get_money_question_title.setText("“待提现”金额");

                get_money_question_content1.setText(
                        Html.fromHtml("包括所有<strong><font color=\"#666666\">“可提现”</font></strong>但尚未提现的金额，也包括目前尚处于<strong><font color=\"#666666\">“待收货”</font></strong>和<strong><font color=\"#666666\">“已收货”</font></strong>状态的返现金额。"));

                get_money_question_content2.setText(Html.fromHtml("<strong><font color=\"#666666\">以淘宝为例：</font></strong>您下单后，这个订单的返现，即被计入<strong><font color=\"#666666\">“待提现”</font></strong>金额。为了避免退换货带来的变化，您“确认收货”7天后，这个订单才被计入<strong><font color=\"#666666\">“可提现”</font></strong>金额，也就是可以提现了。如果任何时候发生了退货或维权，相应的返现金额会被扣除。"));

                // Only this type makes the extra linear layout visible; the other types leave it
                // as the layout defines it.
                get_money_question_dai_ti_xian_ll.setVisibility(View.VISIBLE);
                break;
            case GET_MONEY_QUESTION_CODE_YU_E:
                get_money_question_title.setText("为什么金额为负？");

                get_money_question_content1.setText(
                        Html.fromHtml("您的订单在变为“可提现”状态后，发生了<strong><font color=\"#666666\">退货或维权</font></strong>，神奇口袋将<strong><font color=\"#666666\">扣除相应返现金额</font></strong>，有可能造成您的金额为负。"));
                get_money_question_content2.setText("当然，这并不影响您正常使用神奇口袋。");

                break;

            case HOW_IS_MONEY_QUAN:
                get_money_question_title.setText("什么是现金券？");

                get_money_question_content1.setText("现金券等于现金。您提现的时候，可以使用现金券，多提出相应金额的现金。");
                get_money_question_content2.setText("您可以使用水晶兑换现金券。神奇口袋有时也会举办活动赠送或抽取现金券。");

                break;

            default:
                break;
        }
    }

    /**
     * Package-private so the view binder in this package can call it; the action depends on the
     * clicked view's id.
     */
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.get_money_question_btn:
                Intent intent = new Intent(context, SimpleHtmlActivity.class);
                // SimpleHtmlActivity receives the help page address under the extra key "url".
                intent.putExtra("url", Constants.HELP_PAGE);

                context.startActivity(intent);

                // The dialog closes after launching, so returning from the help page does not show
                // it again.
                dismiss();
                break;
            case R.id.get_money_question_kefu:

                // An implicit VIEW intent with a custom-scheme URI; any activity that registers
                // for that scheme can handle it.
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("sqkoudai.com://gl/meiqia"));
                context.startActivity(intent);

                dismiss();
                break;
            case R.id.get_money_question_close_btn:
                dismiss();
                break;
        }
    }
}
