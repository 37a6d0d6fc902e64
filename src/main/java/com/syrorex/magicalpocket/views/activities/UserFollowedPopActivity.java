/*
 * Activity with no layout of its own that shows a follow-related dialog built from intent extras
 * and finishes shortly after the dialog closes. When followed is 0 it first asks for confirmation:
 * confirming posts InterestUserFollowResponse on the data bus and then shows FollowedPopDialog,
 * while cancelling or dismissing finishes. Any other followed value goes straight to
 * FollowedPopDialog. Each close path finishes through a delayed Handler post, 500 ms normally or
 * 2500 ms after a confirm. isClickConfirm is the flag shared between the positive button and the
 * dismiss listener that picks that delay.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.dialog.FollowedPopDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.response.PocketRestResponse;

import java.lang.reflect.Field;

public class UserFollowedPopActivity extends Activity {
    /**
     * Defaults to 1 when the extra is missing; it is passed through unchanged to
     * FollowedPopDialog.
     */
    private int followCode;
    private short followed;
    private String _userId;
    private String followedName;
    private String categoryId;
    private String siteId;
    private boolean isClickConfirm;
    private boolean isOnlyShow;
    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the activity;
     * every delayed show and finish below runs through it.
     */
    private Handler handler;

    public UserFollowedPopActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        followCode = getIntent().getIntExtra("followCode", 1);
        _userId = getIntent().getStringExtra("_userId");
        // A missing extra defaults to 1, which skips the confirmation and shows the follow dialog
        // directly.
        followed = getIntent().getShortExtra("followed", (short) 1);
        followedName = getIntent().getStringExtra("followedName");
        categoryId = getIntent().getStringExtra("categoryId");
        siteId = getIntent().getStringExtra("siteId");
        isOnlyShow = getIntent().getBooleanExtra("isOnlyShow",false);
        if (followed == 0) {
            showConfirmDialog();
        } else {
            showFollowDialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }


    private void showFollowDialog() {
        // Guard for the delayed call from the confirm path: if the activity is already finishing,
        // no dialog is shown.
        if (!isFinishing()) {
            FollowedPopDialog dialog = new FollowedPopDialog(this, followed, followedName, _userId, categoryId, siteId, followCode , isOnlyShow);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Leaves 500 ms after the follow dialog is dismissed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
            });
            dialog.show();
        }
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("确认不再关注？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set in the button handler, before the dialog dismisses itself, so the dismiss
                // listener below picks the 2500 ms delay.
                isClickConfirm = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Trace after confirming: at 500 ms this posts the event and opens the
                            // follow dialog, and at 2500 ms the dismiss listener's finish closes
                            // the activity.
                            BusProvider.getDataBusInstance().post(new PocketRestResponse.InterestUserFollowResponse(_userId, siteId));
                            showFollowDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dismiss listener below also queues a finish when the dialog closes through
                // this button.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        });
        // The dismiss listener and the button styling come after show, because the buttons exist
        // only once the dialog is shown.
        AlertDialog dialog = builder.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, isClickConfirm ? 2500 : 500);
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.vip_dialog_anim_style);
        Button btn_pos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn_pos.setTextColor(Color.parseColor("#ff7272"));
        Button btn_neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_neg.setTextColor(Color.parseColor("#ff7272"));
        try {
            // Reflection reads AlertDialog's private mAlert controller and then its mTitleView to
            // recolor the title and set its size to 17 (sp by default). If a field is missing, the
            // stack trace is printed and the title keeps its default style.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(Color.parseColor("#333333"));
            mTitleView.setTextSize(17);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
