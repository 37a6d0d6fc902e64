/*
 * About screen that shows the version, contact details and a description, and lets the user
 * request an update check. Pressing the check button shows a blocking loading dialog and asks
 * UserRestSource for the app config. The answer comes back over the shared data bus to
 * getAppConfig, which acts only while that dialog is showing and then hands the version to
 * UpdateManager. The activity registers with the bus in onCreate and unregisters in onDestroy,
 * after dismissing the dialog.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UpdateManager;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class AboutZalteriaActivity extends BaseActivity {

    TextView about_zalteria_contact_information;
    TextView common_title_tv;
    TextView about_zalteria;
    TextView version_code;
    TextView check_app_version_tv;

    private Dialog loadingDialog;
    private UpdateManager updateManager;
    private UserRestSource userRestSource;
    /**
     * Holds the stored "isLastedVersion" preference; "1" is the only value that changes the check
     * button's look.
     */
    private String isLastedVersion = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_zalteria);
        ButterKnife.bind(this);

        common_title_tv.setText("关于");

        //设置版本号
        version_code.setText("版本号 " + DeviceInfoUtil.getVersionNameShow(this));

        //关于神奇口袋
        String contact = "客服微信：神奇口袋（ID：<font color=\"#71AAFF\">support_wechat</font>）<br>"+
                "      客服QQ：<font color=\"#71AAFF\">10000000</font><br>"+
                "客服邮件：<font color=\"#71AAFF\">help@support.example</font>";
        // Html.fromHtml renders the font color tags and the br line breaks in the contact text.
        about_zalteria_contact_information.setText(Html.fromHtml(contact));

        // The description is passed through ToDBC before display, so any full-width ASCII
        // characters in it become their half-width forms.
        String string = ToDBC("神奇口袋云书签，是一款为中国用户量身定做的稍后阅读 + 分类收藏神器，是您在云端的收藏夹。我们每天都会遇到很多感兴趣的内容来不及细看或是值得收藏，您现在可以把他们先保存到神奇口袋，有空再看，或是整理收藏。");
        about_zalteria.setText(string);

        initDialog();

        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        // Registration happens after userRestSource is set, so a config response can reach
        // getAppConfig from now until onDestroy.
        BusProvider.getDataBusInstance().register(this);
        isLastedVersion = SharedPreferenesUtil.getDefultString(this,"isLastedVersion");
        // With any other stored value the button keeps whatever look and enabled state the layout
        // gives it.
        if("1".equals(isLastedVersion))
        {
            check_app_version_tv.setBackground(ContextCompat.getDrawable(this,R.drawable.found_new_version_yes));
            check_app_version_tv.setText("发现新版本，请更新");
            check_app_version_tv.setTextColor(Color.WHITE);
            check_app_version_tv.setEnabled(true);
        }
    }

    //全角转半角
    public static String ToDBC(String input) {
        // Works on a char array copy and returns a new string, so the input is left unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // A char of value 12288 becomes 32, and nothing more is done for it.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The bounds are exclusive, so only 65281 to 65374 shift; for example 65281 becomes
            // 65281 - 65248 = 33, and chars outside the range are kept.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Called by the binder's debounced listeners for both clickable views.
     */
    void onClick(View v) {
        int id= v.getId();
        switch (id){
            case  R.id.common_title_return_imgBtn:
                finish();
                break;

            case R.id.check_app_version_tv:
                // Showing the dialog first matters, because getAppConfig ignores any response that
                // arrives while it is not showing.
                if(null!=loadingDialog && !loadingDialog.isShowing())
                {
                    loadingDialog.show();
                }
                getAppVersion();
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by the user, so only getAppConfig or onDestroy closes it.
     */
    private void initDialog() {
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    public void getAppVersion() {
        // Fires the request only; the result arrives later through the bus at getAppConfig.
        userRestSource.getConfig();
    }

    /**
     * Answer to the check started by the button (while the loading dialog shows): the update
     * dialog, or the "up to date" toast.
     */
    @Subscribe
    public void getAppConfig(UserRestResponse.GetConfigResponse response) {
        // A config response that arrives when no check is pending here is dropped, so this screen
        // reacts only to checks it started itself.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
        // On a non-200 code or missing data, the dialog closes and nothing else happens.
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            updateManager = new UpdateManager(this, response.data.appVersion);
            updateManager.checkUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes away avoids leaving a showing dialog attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // After this call the bus no longer delivers responses to this instance.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
