/*
 * Shows a centered consent dialog whose text holds two tappable, colored titles that open
 * PrivacyActivity on the user agreement page or the privacy page. The yes and no views report the
 * choice through OnBtnClickListener. The dialog never dismisses itself, and it ignores both
 * outside touches and the back key, so the caller's listener has to close it.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.PrivacyActivity;
import com.zalteria.common.constants.Constants;

public class LunchXieYiDialog extends Dialog {

    TextView lunch_xieyi_content;

    private OnBtnClickListener onBtnClickListener;
    public Activity context;

    /**
     * With no listener set, taps on yes and no do nothing and the dialog stays open.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    public interface OnBtnClickListener {
        /**
         * agree is true for the yes view and false for the no view.
         */
        void onBtnClick(boolean agree);
    }

    public LunchXieYiDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lunch_xie_yi);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setDimAmount(0.4f);
        dialogWindow.setWindowAnimations(R.style.guidepopwindow_anim_style);
        dialogWindow.setGravity(Gravity.CENTER);
        setTextTipClick(lunch_xieyi_content);
    }

    private void setTextTipClick(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = "在您注册成为「神奇口袋」用户的过程中，您需要完成「神奇口袋」平台的注册流程并点击同意" +
                "《用户协议》" +
                "和" +
                "《隐私政策》" +
                "。请您务必审阅阅读签署协议的全部条款，充分理解条款内容后点击【同意】。\n我们将尽全力保障您个人的隐私和信息安全。";
        builder.append(string);
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                intent.putExtra("url", Constants.APP_USER_CONTRACT);
                context.startActivity(intent);
            }
        });
        // The span bounds come from indexOf on the same string, so the link covers exactly the six
        // characters of the bracketed title. An edited text must keep each title exactly once:
        // indexOf finds only the first match and returns -1 when the title is absent, which
        // setSpan rejects.
        builder.setSpan(clickableSpan, string.indexOf("《用户协议》"), string.indexOf("《用户协议》") + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置部分文字点击事件
        ClickableSpan clickableSpan1 = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                intent.putExtra("url", Constants.APP_PRIVACY);
                context.startActivity(intent);
            }
        });
        builder.setSpan(clickableSpan1, string.indexOf("《隐私政策》"), string.indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both titles get the same colour value, whatever the variable names say.
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#4A90E2"));
        builder.setSpan(yellowSpan, string.indexOf("《用户协议》"), string.indexOf("《用户协议》") + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#4A90E2"));
        builder.setSpan(greenSpan, string.indexOf("《隐私政策》"), string.indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the clickable spans; without it the titles
        // would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lunch_xieyi_yes:
                if (null != onBtnClickListener) {
                    onBtnClickListener.onBtnClick(true);
                }
                break;
            case R.id.lunch_xieyi_no:
                if (null != onBtnClickListener) {
                    onBtnClickListener.onBtnClick(false);
                }
                break;
        }
    }

    //处理点击效果
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        /**
         * Wraps a plain click listener so that a tap on the span is passed on to it.
         */
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link colour and turns off the underline that ClickableSpan draws by
            // default.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Left empty so that the back key cannot close the dialog; the user has to choose yes or no.
     */
    @Override
    public void onBackPressed() {

    }

}
