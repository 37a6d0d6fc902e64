/*
 * Host screen for the login flows. Based on the "type" extra it puts one fragment into
 * fragment_content_ll and slides that container up, and closeActivity slides it down and fades the
 * root before finishing. It registers on the UI and data buses so that two events can swap the
 * fragment, and unregisters in onDestroy. Either the intent's maiDianType fields or, when
 * maiDianType is 0, the "url" in fromPageParams decide what is reported on show and on click;
 * getLoginClickParams returns the same values as a map. The back key is swallowed, so
 * closeActivity is the way out.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.fragments.UserBindPhoneFragment;
import com.syrorex.magicalpocket.views.fragments.UserLoginFragment;
import com.syrorex.magicalpocket.views.fragments.UserLoginQuickFragment;
import com.syrorex.magicalpocket.views.fragments.UserUploadHeadNameFragment;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class UserLoginActivity extends AppCompatActivity {
    /**
     * The what value that handler treats as "start the slide-up animation".
     */
    public static final int STARTANIM = 0;
    /**
     * 0 picks a login fragment, 1 the phone-binding fragment, and any other value the head/name
     * upload fragment.
     */
    public int type = 0;
    /**
     * Set only when maiDianType is 0 and the extra is present; otherwise it stays null and the
     * url-based reporting is skipped.
     */
    public JSONObject fromPageParams;
    public int maiDianType;
    public int maiDianSubType;
    public String maiDianUrl;

    @Bind(R.id.activity_user_login_ll)
    public RelativeLayout activityRootView;//根View

    @Bind(R.id.loading_login_pbar)
    public ProgressBar loading_login_pbar;

    @Bind(R.id.fragment_content_ll)
    LinearLayout fragment_content_ll;


    /**
     * Created with the activity on the thread that builds it. For STARTANIM it loads the slide-up
     * animation and makes the container visible as that animation starts; any other message only
     * reaches the base handler.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == STARTANIM) {
                Animation showAnim = AnimationUtils.loadAnimation(UserLoginActivity.this, R.anim.dialog_slide_up_default_anim);//加载动画
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        fragment_content_ll.setVisibility(View.VISIBLE);//开始的时候显示底部View
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                fragment_content_ll.startAnimation(showAnim);//开始动画

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);

        // 0 is the default and means no explicit stats source, which sends the code to the
        // fromPageParams branch.
        maiDianType = getIntent().getIntExtra("maiDianType", 0);
        maiDianSubType = getIntent().getIntExtra("maiDianSubType", 0);
        maiDianUrl = getIntent().getStringExtra("maiDianUrl");

        if (maiDianType != 0) {
            UploadMaidianStatsUtil.sendLoginShow(maiDianType, maiDianSubType, maiDianUrl);
        } else {
            // The serializable extra must be a Map with String keys; it is wrapped in a fastjson
            // JSONObject.
            fromPageParams = getIntent().getSerializableExtra("fromPageParams") == null ? null : new JSONObject((Map<String, Object>) getIntent().getSerializableExtra("fromPageParams"));
            if (fromPageParams != null && fromPageParams.containsKey("url")) {
                // Reports the show with the fixed position 7, subPosition 0 and the page's url.
                UploadMaidianStatsUtil.sendLoginShow(7, 0, fromPageParams.getString("url"));
            }

        }


        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Forwards the result to UMShareAPI so that its pending login or share flow can
            // finish; any exception from it is ignored.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    public void initView() {
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            // If MainActivity's phone-info check succeeded, the quick-login fragment is shown over
            // a fully transparent root; otherwise the regular login fragment is shown.
            if (MainActivity.phoneInfoStatusSuccess) {
                activityRootView.setBackgroundColor(Color.parseColor("#00000000"));
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_content_ll, UserLoginQuickFragment.getInstance());
            } else {
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_content_ll, UserLoginFragment.getInstance());
            }
        } else if (type == 1) {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_content_ll, UserBindPhoneFragment.getInstance());
        } else {
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_content_ll, UserUploadHeadNameFragment.getInstance());
        }
        // The slide-up starts from handleMessage 10 ms later, not directly in this method.
        handler.sendEmptyMessageDelayed(STARTANIM, 10);
        // Asks a subscriber on the UI bus to close its bottom mini dialog.
        BusProvider.getUiBusInstance().post(new MainViewResponse.DismissBottomMiniDialog());
    }

    /**
     * Fragments swap the content by posting this event; it arrives only while the activity is
     * registered on the bus, between onCreate and onDestroy.
     */
    @Subscribe
    public void changeUploadFragment(UserViewResponse.ChangeUserUploadResponse response) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_content_ll, UserUploadHeadNameFragment.getInstance());
    }

    @Subscribe
    public void changeBindFragment(UserViewResponse.ChangeUserBindResponse response) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_content_ll, UserBindPhoneFragment.getInstance());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so only closeActivity or another finish call
            // leaves this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void closeActivity() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces the primary clip with empty plain text; any failure is printed and the
            // close animation still runs.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Animation closeAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_slide_down_default_anim);
        closeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The root fades to alpha 0 over 270 ms while the container slides down.
                activityRootView.animate().alpha(0).setDuration(270).start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fragment_content_ll.setVisibility(View.GONE);//结束的时候隐藏底部View
                finish();
                // Called right after finish so that the fade and hold animations replace the
                // default exit transition.
                overridePendingTransition(R.anim.launch_fade, R.anim.launch_hold);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fragment_content_ll.startAnimation(closeAnim);//开始动画
    }

    /**
     * v can be any view in this window; only its window token is used.
     */
    public void hideSoftInput(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendLoginClick() {
        if (maiDianType != 0) {
            UploadMaidianStatsUtil.sendLoginClick(maiDianType, maiDianSubType, maiDianUrl);
        } else {
            if (fromPageParams != null && fromPageParams.containsKey("url")) {
                UploadMaidianStatsUtil.sendLoginClick(7, 0, fromPageParams.getString("url"));
            }

        }
    }

    /**
     * Example: maiDianType 3, maiDianSubType 2 and url "u" give {position 3, subPosition 2, url
     * "u"}; a page url gives position 7 and subPosition 0; with neither, the map is 0, 0 and an
     * empty string.
     */
    public Map<String, Object> getLoginClickParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (maiDianType != 0) {
            params.put("position", maiDianType);
            params.put("subPosition", maiDianSubType);
            params.put("url", maiDianUrl);
        } else {
            if (fromPageParams != null && fromPageParams.containsKey("url")) {
                params.put("position", 7);
                params.put("subPosition", 0);
                params.put("url", fromPageParams.getString("url"));
            } else {
                params.put("position", 0);
                params.put("subPosition", 0);
                params.put("url", "");
            }
        }
        return params;
    }
}
