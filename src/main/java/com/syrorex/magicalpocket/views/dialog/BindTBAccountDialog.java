/*
 * Asks the user to complete a TB account authorization and then launches
 * AliSdkWebViewProxyActivity with the authorization url. initView adjusts texts and visibilities
 * according to fromClass. The bag button requests the authorization info from TbkRestSource, and
 * the reply comes back on the data bus to getTbShouquanInfo. That method builds the url, runs
 * loginTb (through AlibcLogin's login screen when needed) and dismisses the dialog. The close
 * buttons and cancel both notify the optional CloseBindTBListener, and bus registration follows
 * the window's attach and detach.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.AliSdkWebViewProxyActivity;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class BindTBAccountDialog extends BaseDialog {

    /**
     * These are values for fromClass. Only 1, 2, 6 and 7 change the layout in initView; the others
     * keep the layout's default texts, and every value is forwarded to the proxy activity.
     */
    public static final int FROM_FAVORITE_HAS_LOGIN_NEW_FRAGMENT = 5;
    public static final int FROM_OPEN_BIND_TAOBAO_ACTIVITY = 6;
    public static final int FROM_OPEN_BIND_TAOBAO_NEW_USER = 7;
    public static final int FROM_SHOPPING_MARK_CONTENT_ACTIVITY = 1;
    public static final int FROM_PINDAO_GOOD_LIST_FRAGMENT = 2;
    public static final int FROM_CARD_ACTIVITY = 3;
    public static final int FROM_OPEN_TAO_PASSWORD_DIALOG_SHARE = 4;
    TextView dialog_bind_tb_close_msg;
    TextView dialog_bind_tb_close_btn;
    ImageView dialog_bind_tb_close_btn_1;
    TextView bind_tb_account_tv;
    TextView bind_tb_title_tv;
    TextView dialog_bind_tb_bag;
    private Activity context;
    private int fromClass;
    private TbkRestSource tbkRestSource;
    private CloseBindTBListener tbListener;

    private String title;
    private String topTip;
    private String bottomTip;
    /**
     * These five fields are set only by the longer constructor. The short one leaves the strings
     * null and skipBtn 0, which matters only for FROM_OPEN_BIND_TAOBAO_ACTIVITY.
     */
    private String callback;
    private int skipBtn;

    public BindTBAccountDialog(Activity context, int fromClass) {
        super(context, R.style.dialog);
        this.context = context;
        this.fromClass = fromClass;
    }

    public BindTBAccountDialog(Activity context, int fromClass, String callback, String title, String topTip, String bottomTip, int skipBtn) {
        super(context, R.style.dialog);
        this.context = context;
        this.fromClass = fromClass;
        this.callback = callback;
        this.title = title;
        this.topTip = topTip;
        this.bottomTip = bottomTip;
        this.skipBtn = skipBtn;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_tb_account);
        ButterKnife.bind(this);
        // The rest source must exist before any bag click, since onClick uses it without a null
        // check.
        tbkRestSource = TbkRestSource.getTbkRestSourceInstance(ZalteriaApplication.getContext());
        try {
            Window dialogWindow = this.getWindow();
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context, 290);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Any exception from the window setup or initView is only logged, leaving a dialog
            // with default texts and no cancel listener.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView() {
        // In the matching branches each text or visibility overrides the layout default. In
        // FROM_OPEN_BIND_TAOBAO_NEW_USER, the text close button is swapped for the image close
        // button and an impression stat is sent.
        if (fromClass == FROM_PINDAO_GOOD_LIST_FRAGMENT) {
            dialog_bind_tb_close_msg.setText("如跳过，将无法精准推荐商品");
            bind_tb_account_tv.setText("以更精准推荐你喜欢的商品");
        } else if (fromClass == FROM_SHOPPING_MARK_CONTENT_ACTIVITY) {
            bind_tb_title_tv.setText("请完成淘宝授权");
            dialog_bind_tb_close_msg.setText("不授权也可以返现\n但有可能需要您手动绑定订单");
            bind_tb_account_tv.setText("以便更准确的给您返现");
            dialog_bind_tb_close_btn.setText("跳过");
            dialog_bind_tb_bag.setText("去授权");
        } else if (fromClass == FROM_OPEN_BIND_TAOBAO_NEW_USER) {
            bind_tb_title_tv.setText("登录成功，请完成授权");
            dialog_bind_tb_close_msg.setVisibility(View.GONE);
            bind_tb_account_tv.setText("你离「领券+返现」只差这一步啦~");
            dialog_bind_tb_close_btn.setVisibility(View.GONE);
            dialog_bind_tb_close_btn_1.setVisibility(View.VISIBLE);
            dialog_bind_tb_bag.setText("去授权");
            uploadDialogImpressionStat(16);
        } else if (fromClass == FROM_OPEN_BIND_TAOBAO_ACTIVITY) {
            // An empty title keeps the layout's title, while an empty bottomTip or topTip hides
            // the corresponding view.
            if (!TextUtils.isEmpty(title)) {
                bind_tb_title_tv.setText(title);
            }

            if (TextUtils.isEmpty(bottomTip)) {
                dialog_bind_tb_close_msg.setVisibility(View.GONE);
            } else {
                dialog_bind_tb_close_msg.setText(bottomTip);
            }

            if (TextUtils.isEmpty(topTip)) {
                bind_tb_account_tv.setVisibility(View.GONE);
            } else {
                bind_tb_account_tv.setText(topTip);
            }

            // skipBtn runs last and overrides the bottomTip result. For example, bottomTip empty
            // and skipBtn 1 first hides the close message, then shows it again with the layout's
            // default text. Any value other than 1 hides both the button and the message.
            if (skipBtn == 1) {
                dialog_bind_tb_close_btn.setVisibility(View.VISIBLE);
                dialog_bind_tb_close_msg.setVisibility(View.VISIBLE);
            } else {
                dialog_bind_tb_close_btn.setVisibility(View.GONE);
                dialog_bind_tb_close_msg.setVisibility(View.GONE);
            }
        }

        // Cancel (back key) notifies the listener. The close buttons call it themselves because
        // dismiss alone does not fire this listener, so each route notifies it once.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (tbListener != null) {
                    tbListener.closeListener();
                }
            }
        });

    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bind_tb_close_btn:
            case R.id.dialog_bind_tb_close_btn_1: {
                if (tbListener != null) {
                    tbListener.closeListener();
                }
                dismiss();
            }
            break;
            case R.id.dialog_bind_tb_bag: {
                // The click stat is sent before the request; the dialog stays open until the bus
                // reply arrives.
                uploadDialogClickStat(16);
                tbkRestSource.getTbShouquanInfo();
            }
            break;
            default:
                break;
        }
    }

    @Subscribe
    public void getTbShouquanInfo(TbkRestResponse.GetTbShouquanInfoResponse response) {
        try {
            // A null response or any code other than 200 skips the login step, but the dialog is
            // dismissed in every case that does not throw.
            if (response != null && response.code == HttpURLConnection.HTTP_OK) {
                GetTbShouquanInfoDTO dto = response.data;
                // dto.judge is passed through unchanged to the proxy activity as the "judge"
                // extra.
                loginTb(context, ZalteriaApplication.getShouQuanUrl(dto), dto.judge);
            }

            dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginTb(final Activity context, final String url, final String judge) {

        AlibcLogin alibcLogin = AlibcLogin.getInstance();

        // An existing session goes straight to the proxy activity. Otherwise the login screen is
        // shown, and only onSuccess continues, since a failed or abandoned login just ends the
        // flow.
        if (alibcLogin.isLogin()) {
            gotoAliSdkWebViewActivity(context, url, judge);
        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    gotoAliSdkWebViewActivity(context, url, judge);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }

    }


    /**
     * The callback extra is added only when callback is non-empty, so the receiver sees no extra
     * at all for null or "". A failure to start is logged and ignored.
     */
    private void gotoAliSdkWebViewActivity(Activity activity, String url, String judge) {
        try {
            Intent intent = new Intent(activity, AliSdkWebViewProxyActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("fromClass", fromClass);
            if (!TextUtils.isEmpty(callback)) {
                intent.putExtra("callback", callback);
            }
            intent.putExtra("judge", judge);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener may be null or set at any time before a close; it is read when the close
     * happens.
     */
    public void setTbListener(CloseBindTBListener listener) {
        tbListener = listener;
    }

    public interface CloseBindTBListener {
        void closeListener();
    }

}
