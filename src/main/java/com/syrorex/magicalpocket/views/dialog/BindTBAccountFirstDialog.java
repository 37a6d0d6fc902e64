/*
 * Shows a centered dialog whose single button asks the REST source for authorization info, then
 * receives the reply through the data bus and starts a login flow. onCreate registers the dialog
 * on the bus, and onClick calls tbkRestSource.getTbShouquanInfo. The @Subscribe method
 * getTbShouquanInfo receives any GetTbShouquanInfoResponse posted on that bus; on an HTTP 200
 * reply it calls loginTb. loginTb runs LoginService.auth and, on success, opens
 * AliSdkWebViewProxyActivity with url and judge extras. dismiss unregisters from the bus, so
 * responses are received only between onCreate and dismiss.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.AliSdkWebViewProxyActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class BindTBAccountFirstDialog extends Dialog {

    /**
     * Kept as an Activity because loginTb passes it to loginService.auth and uses it to start the
     * next activity.
     */
    private Activity context;
    private TbkRestSource tbkRestSource;

    public BindTBAccountFirstDialog(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
        // Obtained with the application context rather than with the dialog's Activity.
        tbkRestSource = TbkRestSource.getTbkRestSourceInstance(ZalteriaApplication.getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_tb_account_first);
        ButterKnife.bind(this);
        // Registration must happen before a click can trigger the request, so that the @Subscribe
        // handler is in place for the reply. It is paired with the unregister call in dismiss.
        BusProvider.getDataBusInstance().register(this);
        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Edits the attributes object returned by getAttributes. Any exception in this block
            // is only printed, and the window keeps its default settings.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_bind_tb_first_tv:
                tbkRestSource.getTbShouquanInfo();
                break;
        }
    }

    @Subscribe
    public void getTbShouquanInfo(TbkRestResponse.GetTbShouquanInfoResponse response) {
        // A null response or any code other than 200 skips the login, but the dialog is dismissed
        // below in either case.
        if (response != null && response.code==HttpURLConnection.HTTP_OK) {
            GetTbShouquanInfoDTO getTbShouquanInfoDTO = response.data;
            // ZalteriaApplication.getShouQuanUrl builds the URL from the DTO. judge is passed on
            // to the activity unchanged.
            loginTb(context, ZalteriaApplication.getShouQuanUrl(getTbShouquanInfoDTO), getTbShouquanInfoDTO.judge);
        }
        // Dismissing also unregisters the dialog from the bus, so a later response no longer
        // reaches it.
        dismiss();
    }

    public void loginTb(final Activity context, final String url, final String judge) {
        try {
            LoginService loginService = MemberSDK.getService(LoginService.class);
            if (loginService != null) {
                loginService.auth(context, new LoginCallback() {
                    @Override
                    public void onSuccess(Session session) {
                        try {
                            // url and judge are the captured final parameters, which are the
                            // values from the response that triggered this login.
                            Intent intent = new Intent(context, AliSdkWebViewProxyActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("judge",judge);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // This method is empty, so only a successful auth opens the web view.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
