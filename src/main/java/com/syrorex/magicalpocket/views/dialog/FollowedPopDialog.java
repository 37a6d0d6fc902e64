/*
 * Shows a short popup at the bottom of the screen confirming a follow or unfollow and, unless
 * isOnlyShow is set, sends the matching request through the FollowRestSource obtained from
 * DataCenter. The constructor stores the target ids, name and followCode; onCreate lays out the
 * window and calls initView. initView starts a three-second countdown, sets the message text, and
 * dispatches by followCode to the user, category or site request. The countdown dismisses the
 * dialog when it finishes, and onStop cancels it.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;

public class FollowedPopDialog extends Dialog {

    public Activity context;

    TextView followedTv;

    private short followed;//0-已取消关注；1-已关注
    private String _userId;
    private String categoryId;
    private String followedName;
    private String siteId;
    private int followCode;//1-小编，2-商家，3-分类
    private TimeCount timeCount;
    private FollowRestSource followRestSource;
    private boolean isOnlyShow;//为true时仅显示pop，不调用接口。

    public FollowedPopDialog(Activity context, short followed, String followedName, String _userId, String categoryId, String siteId, int followCode, boolean isOnlyShow) {
        super(context, R.style.dialog);
        this.context = context;
        this.followed = followed;
        this.followedName = followedName;
        this._userId = _userId;
        this.categoryId = categoryId;
        this.siteId = siteId;
        this.followCode = followCode;
        // The rest source is built from the application context rather than from the Activity.
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        this.isOnlyShow = isOnlyShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_followed_pop);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        dialogWindow.setDimAmount(0.7f);
        dialogWindow.setWindowAnimations(R.style.user_followed_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initView();
    }

    private void initView() {
        try {
            // Counts down 3000 ms in 1000 ms ticks; only onFinish acts, so the popup closes about
            // three seconds after it appears.
            timeCount = new TimeCount(3000, 1000);
            timeCount.start();

            // Unfollow (0) sets a 25sp message naming the target, with empty brackets when the
            // name is empty; the text is the same for every followCode.
            if (followed == 0) {
                followedTv.setTextSize(25);
                if (followCode == 2) {
                    followedTv.setText(!TextUtils.isEmpty(followedName) ? String.format("已取消关注「%s」", followedName) : "已取消关注「」");
                } else
                    followedTv.setText(!TextUtils.isEmpty(followedName) ? String.format("已取消关注「%s」", followedName) : "已取消关注「」");
            } else {
                // Following sets one fixed text for users (1) and sites (2); no text is set for
                // any other code.
                if (followCode == 2) {
                    followedTv.setText("已关注");
                } else if (followCode == 1) {
                    followedTv.setText("已关注");
                }
            }
            // Codes map to requests as 1 for user, 3 for category and 2 for site; any other code
            // sends nothing. The category and site requests pass push as 0, and the site request
            // passes false for isSite.
            if (!isOnlyShow) {
                if (followCode == 1) {
                    userFollowed(_userId, followed);
                } else if (followCode == 3) {
                    categoryFollowed(_userId, categoryId, followed, (short) 0);
                } else if (followCode == 2) {
                    siteFollowed(false, siteId, followed, (short) 0);
                }
            }
        } catch (Exception e) {
            // Any exception during setup is printed, and the dialog stays shown.
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the timer here keeps onFinish from calling dismiss after the dialog has stopped;
     * the try block also catches the case where the timer was never created.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            timeCount.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three methods pass their arguments unchanged to the rest source.
     */
    public void userFollowed(String userId, short follow) {
        followRestSource.userFollowed(userId, follow);

    }

    public void categoryFollowed(String userId, String categoryId, short follow, short push) {
        followRestSource.categoryFollowed(userId, categoryId, follow, push);

    }

    public void siteFollowed(boolean isSite, String siteId, short follow, short push) {
        followRestSource.siteFollowed(isSite, siteId, follow, push);
    }


    /**
     * An inner class, so onFinish can reach the outer dialog through FollowedPopDialog.this.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                FollowedPopDialog.this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Ticks need no action; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
