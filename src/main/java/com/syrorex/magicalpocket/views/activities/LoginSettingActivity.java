/*
 * Screen that shows which login methods the current user has bound (phone, one or more WeChat
 * accounts, QQ, Weibo) and lets them bind, unbind or log out. onCreate inflates the layout,
 * creates the presenter, binds the views and fills them from the stored user through initUserInfo.
 * initUserInfo is also part of the LoginSettingView interface handed to the presenter. Clicks
 * arrive in onClick, which opens the phone-binding screen, starts a social login through the
 * presenter, or shows a confirmation dialog whose listener calls the matching presenter unbind or
 * logout method. The presenter's logout callbacks close that dialog on the UI thread.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.LoginSettingPresenter;
import com.syrorex.magicalpocket.views.adapters.LoginSettingWeiXinAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.dialog.SimpleDialog;
import com.syrorex.magicalpocket.views.iviews.LoginSettingView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.WeiXinListDTO;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class LoginSettingActivity extends BaseActivity implements LoginSettingView, LoginSettingWeiXinAdapter.OnItemClickListener {

    // Views are bound by LoginSettingActivity$$ViewBinder
    TextView common_title_tv;

    /**
     * Package-private so the binder in the same package can assign them; they are null until bind
     * runs and after unbind.
     */
    TextView personal_center_phone_tv;
    TextView personal_center_phone_unbind_tv;
    TextView personal_center_phone_bind_tv;
    TextView personal_center_weixin_bind_more_tv;
    TextView personal_center_weixin_bind_tv;
    TextView login_setting_recommend_tv;
    LinearLayout personal_center_weixin_ll;
    TextView personal_center_qq_tv;
    TextView personal_center_qq_bind_tv;
    TextView tv_login_out;
    TextView personal_center_weibo_tv;
    TextView personal_center_weibo_bind_tv;
    RelativeLayout personal_center_phone_rl;
    RecyclerView login_setting_recycleView;

    /**
     * Kept as a field because logOutSuccess and logOutFail dismiss it later, after the presenter
     * answers.
     */
    public SimpleDialog markListDeletePop;

    private UMShareAPI mShareAPI = null;
    private LoginSettingPresenter loginSettingPresenter;

    /**
     * Last user passed to initUserInfo; confirmed unbind requests read the phone number and
     * third-party ids from it.
     */
    private User user;

    /**
     * Unbind kinds passed to the confirmation dialog. They must stay final with constant
     * initializers, because SimpleDialogListener uses them as switch case labels; their values
     * only need to be distinct.
     */
    private final int PHONE_UNBIND = 1;
    private final int QQ_UNBING = 2;
    private final int WECHAT_UNBIND = 3;
    private final int WB_UNBIND = 4;

    /**
     * Holds only the most recent unbind dialog; each request builds a new one.
     */
    private SimpleDialog unBindDialog;

    /**
     * Recreated each time initUserInfo finds at least one WeChat account.
     */
    LoginSettingWeiXinAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_setting);

        loginSettingPresenter = new LoginSettingPresenter(this, this);
        // Runs after setContentView so the ids exist, and before initUserInfo and the title
        // setText, which would otherwise hit null fields.
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);

        // If no user is stored, the views keep their layout defaults.
        user = ZalteriaApplication.getUser_2();
        if (user != null) {
            initUserInfo(user);
        }

        common_title_tv.setText("登录方式");
    }

    /**
     * Builds a fresh confirmation dialog for one unbind. type selects the presenter call, and
     * weiXinListDTO is needed only for WECHAT_UNBIND (callers pass null otherwise). One listener
     * instance serves both buttons and branches on the clicked id.
     */
    private void getUnbindConfirmDialog(final int type, WeiXinListDTO weiXinListDTO) {
        unBindDialog = new SimpleDialog(this, R.layout.dialog_delete_confirm);
        TextView title_tv = (TextView) unBindDialog.view.findViewById(R.id.content_menu_delete_title);
        TextView sure_tv = (TextView) unBindDialog.view.findViewById(R.id.content_menu_delete_sure_tv);
        TextView no_tv = (TextView) unBindDialog.view.findViewById(R.id.content_menu_delete_no_tv);
        title_tv.setText("确定解绑？");
        sure_tv.setText("解绑");
        SimpleDialogListener simpleDialogListener = new SimpleDialogListener(unBindDialog, type, weiXinListDTO);
        sure_tv.setOnClickListener(simpleDialogListener);
        no_tv.setOnClickListener(simpleDialogListener);
        unBindDialog.show();
    }

    @Override
    public void initUserInfo(final User user_data) {
        user = user_data;
        // A null user is still stored, but no view is changed.
        if (user == null)
            return;
        if (!TextUtils.isEmpty(user_data.getPhone())) {
            personal_center_phone_tv.setText(user_data.getPhone());
            personal_center_phone_rl.setVisibility(View.VISIBLE);
            personal_center_phone_bind_tv.setVisibility(View.GONE);
        } else {
            personal_center_phone_tv.setText("");
            personal_center_phone_rl.setVisibility(View.GONE);
            personal_center_phone_bind_tv.setVisibility(View.VISIBLE);
        }
        // The WeChat field holds a JSON array of accounts. An empty string, JSON null or an empty
        // array all show the bind prompt instead of the list; for example "[]" parses to an empty
        // list, so the bind button and recommendation become visible.
        if (!TextUtils.isEmpty(user_data.getWeixinList())) {
            Gson gson = new Gson();
            List<WeiXinListDTO> weiXinListDTOList = gson.fromJson(user_data.getWeixinList(), new TypeToken<List<WeiXinListDTO>>() {
            }.getType());
            if (weiXinListDTOList == null || weiXinListDTOList.size() <= 0) {
                personal_center_weixin_bind_tv.setVisibility(View.VISIBLE);
                login_setting_recommend_tv.setVisibility(View.VISIBLE);
                personal_center_weixin_ll.setVisibility(View.GONE);
            } else {
                personal_center_weixin_bind_tv.setVisibility(View.GONE);
                login_setting_recommend_tv.setVisibility(View.GONE);
                personal_center_weixin_ll.setVisibility(View.VISIBLE);

                // Each refresh attaches a new layout manager and adapter, replacing any earlier
                // list rather than updating it; the adapter reports taps back through onItemClick.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                adapter = new LoginSettingWeiXinAdapter(this, this);
                login_setting_recycleView.setLayoutManager(layoutManager);
                login_setting_recycleView.setAdapter(adapter);

                adapter.setWeiXinListDTOList(weiXinListDTOList);
            }
        } else {
            personal_center_weixin_bind_tv.setVisibility(View.VISIBLE);
            login_setting_recommend_tv.setVisibility(View.VISIBLE);
            personal_center_weixin_ll.setVisibility(View.GONE);
        }

        // The label text set here doubles as state: onClick compares it with "解绑" to choose
        // between unbinding and starting a Weibo login, so changing these strings means changing
        // that check too.
        if (!TextUtils.isEmpty(user_data.getWeiboThird())) {
            personal_center_weibo_tv.setText(user_data.getWeiboThirdNickname());
            personal_center_weibo_bind_tv.setText("解绑");
        } else {
            personal_center_weibo_tv.setText("");
            personal_center_weibo_bind_tv.setText("绑定微博");
        }

        // Same label-as-state scheme as Weibo; the QQ row's click reads this label.
        if (!TextUtils.isEmpty(user_data.getQqThird())) {
            personal_center_qq_tv.setText(user_data.getQqThirdNickname());
            personal_center_qq_bind_tv.setText("解绑");
        } else {
            personal_center_qq_tv.setText("");
            personal_center_qq_bind_tv.setText("绑定QQ");
        }
    }

    /**
     * Single handler for every view the binder wires, branching on the view id. For example, when
     * the user has a QQ id, initUserInfo set the QQ label to "解绑", so a tap on the QQ row opens
     * the unbind dialog; otherwise it starts a QQ login.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;

            case R.id.personal_center_phone_bind_tv:
                Intent intent = new Intent(this, UserBindPhoneActivity.class);
                intent.putExtra("isFirstStep", true);
                startActivity(intent);
                break;

            case R.id.personal_center_phone_unbind_tv:
                getUnbindConfirmDialog(PHONE_UNBIND, null);
                break;

            // The first-bind button and the add-another button start the same WeChat login; which
            // one is visible depends on whether any account is bound.
            case R.id.personal_center_weixin_bind_tv:
                loginSettingPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.WEIXIN);
                break;

            case R.id.personal_center_weixin_bind_more_tv:
                loginSettingPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.WEIXIN);
                break;

            case R.id.personal_center_qq_rl:
                if (personal_center_qq_bind_tv.getText().equals("解绑")) {
                    getUnbindConfirmDialog(QQ_UNBING, null);
                } else {
                    loginSettingPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.QQ);
                }
                break;

            case R.id.personal_center_weibo_rl:
                if (personal_center_weibo_bind_tv.getText().equals("解绑")) {
                    getUnbindConfirmDialog(WB_UNBIND, null);
                } else {
                    loginSettingPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.SINA);
                }
                break;

            // Each tap builds a new logout dialog and overwrites markListDeletePop, so the logout
            // callbacks act on the latest one.
            case R.id.tv_login_out:
                markListDeletePop = new SimpleDialog(this, R.layout.dialog_logout_confirm);
                LinearLayout sure_ll = (LinearLayout) markListDeletePop.view.findViewById(R.id.content_menu_exit_ll);
                TextView no_tv = (TextView) markListDeletePop.view.findViewById(R.id.content_menu_exit_no_tv);
                SimpleDialogListener1 simpleDialogListener1 = new SimpleDialogListener1(markListDeletePop);
                sure_ll.setOnClickListener(simpleDialogListener1);
                no_tv.setOnClickListener(simpleDialogListener1);
                markListDeletePop.show();
                break;

            default:
        }
    }

    @Override
    public void logOutSuccess() {
        // Posting to the UI thread lets the presenter call this from any thread. The activity
        // finishes first, then a LogoutHideDynamicViewPagerResponse is posted on the UI bus for
        // its subscribers.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (markListDeletePop != null && markListDeletePop.isShowing()) {
                    markListDeletePop.dismiss();
                }
                finish();
                BusProvider.getUiBusInstance().post(new MainViewResponse.LogoutHideDynamicViewPagerResponse());
            }
        });
    }

    @Override
    public void logOutFail() {
        // Only closes the dialog and keeps this screen open; the progress state shown in the
        // dialog goes with it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (markListDeletePop != null && markListDeletePop.isShowing()) {
                    markListDeletePop.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, which needs them to finish the authorization started by
        // thirdPartyLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginSettingPresenter.stop();
    }

    /**
     * The tapped account is passed into the dialog because its unionid and nickname, not the
     * stored user, identify which WeChat account to unbind.
     */
    @Override
    public void onItemClick(final WeiXinListDTO weiXinListDTO) {
        getUnbindConfirmDialog(WECHAT_UNBIND, weiXinListDTO);
    }

    /**
     * Handles the two logout dialog buttons. Confirm shows the progress bar, changes the label to
     * "正在退出" and asks the presenter to log out, leaving the dialog open until logOutSuccess or
     * logOutFail dismisses it.
     */
    private class SimpleDialogListener1 implements View.OnClickListener {

        private SimpleDialog sd;

        public SimpleDialogListener1(SimpleDialog sd) {
            super();
            this.sd = sd;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.content_menu_exit_ll:
                    ProgressBar loading_pr = (ProgressBar) sd.view.findViewById(R.id.loading_pr);
                    loading_pr.setVisibility(View.VISIBLE);
                    TextView sure_tv = (TextView) sd.view.findViewById(R.id.content_menu_exit_sure_tv);
                    sure_tv.setText("正在退出");
                    loginSettingPresenter.userloginOut();
                    break;

                case R.id.content_menu_exit_no_tv:
                    ProgressBar loading_pr_1 = (ProgressBar) sd.view.findViewById(R.id.loading_pr);
                    // Cancel is ignored while the progress bar is shown, so the dialog cannot be
                    // closed in the middle of a logout.
                    if (!loading_pr_1.isShown()) {
                        sd.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Handles both buttons of one unbind confirmation and remembers which unbind the dialog was
     * opened for.
     */
    private class SimpleDialogListener implements View.OnClickListener {

        private SimpleDialog sd;
        private int type;
        private WeiXinListDTO weiXinListDTO;

        public SimpleDialogListener(SimpleDialog sd, int type, WeiXinListDTO weiXinListDTO) {
            super();
            this.sd = sd;
            this.type = type;
            this.weiXinListDTO = weiXinListDTO;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.content_menu_delete_no_tv:
                    sd.dismiss();
                    break;

                case R.id.content_menu_delete_sure_tv:
                    // The dialog closes before the request is sent, and nothing is sent when no
                    // user is stored.
                    sd.dismiss();

                    if (user == null)
                        return;

                    // The second argument of thirdPartyUnbind selects the platform as paired in
                    // these cases: "1" with QQ, "2" with WeChat, "3" with Weibo.
                    switch (type) {
                        case PHONE_UNBIND:
                            loginSettingPresenter.phoneUnBind(user.getPhone());
                            break;

                        case QQ_UNBING:
                            loginSettingPresenter.thirdPartyUnbind(user.getQqThird(), "1", user.getNickname());
                            break;

                        case WECHAT_UNBIND:
                            // Uses the account captured from the tapped list item, since a user
                            // can have several WeChat accounts; weiXinListDTO is non-null only on
                            // this path.
                            loginSettingPresenter.thirdPartyUnbind(weiXinListDTO.weixin_third_unionid, "2", weiXinListDTO.weixin_third_nickname);
                            break;

                        case WB_UNBIND:
                            loginSettingPresenter.thirdPartyUnbind(user.getWeiboThird(), "3", user.getNickname());
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
