/*
 * Connects LoginSettingActivity's view fields and its single onClick handler to the inflated
 * layout. bind looks up each required view by resource id through the Finder and casts it into the
 * matching field on the target. For clickable views it also attaches a debouncing listener that
 * forwards the click to target.onClick. unbind later nulls the same fields. bind must run after
 * the activity's layout is set, because every lookup is required and fails when an id is absent
 * from the hierarchy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * The type parameter lets any LoginSettingActivity subtype be bound with the same field and
 * listener wiring, since it only touches members declared on LoginSettingActivity.
 */
public class LoginSettingActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.LoginSettingActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object whose view hierarchy is searched; for ButterKnife.bind(this) in the
     * activity that is the activity itself. The description strings are used only in the error
     * raised when a required view or cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each listener captures target, not this variable, so
        // reassigning view later does not change where earlier clicks go.
        View view;
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        view = finder.findRequiredView(source, R.id.personal_center_phone_tv, "field 'personal_center_phone_tv'");
        target.personal_center_phone_tv = finder.castView(view, R.id.personal_center_phone_tv, "field 'personal_center_phone_tv'");
        // The description names both the field and onClick because this view is stored on the
        // target and is also a click source; the same reference then receives the listener.
        view = finder.findRequiredView(source, R.id.personal_center_phone_unbind_tv, "field 'personal_center_phone_unbind_tv' and method 'onClick'");
        target.personal_center_phone_unbind_tv = finder.castView(view, R.id.personal_center_phone_unbind_tv, "field 'personal_center_phone_unbind_tv'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
        // such listener is still pending, until the main thread runs its next posted task, so a
        // double tap cannot open two dialogs. The clicked view is forwarded so onClick can branch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_center_phone_bind_tv, "field 'personal_center_phone_bind_tv' and method 'onClick'");
        target.personal_center_phone_bind_tv = finder.castView(view, R.id.personal_center_phone_bind_tv, "field 'personal_center_phone_bind_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_center_weixin_bind_more_tv, "field 'personal_center_weixin_bind_more_tv' and method 'onClick'");
        target.personal_center_weixin_bind_more_tv = finder.castView(view, R.id.personal_center_weixin_bind_more_tv, "field 'personal_center_weixin_bind_more_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_center_weixin_bind_tv, "field 'personal_center_weixin_bind_tv' and method 'onClick'");
        target.personal_center_weixin_bind_tv = finder.castView(view, R.id.personal_center_weixin_bind_tv, "field 'personal_center_weixin_bind_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound without a listener are only changed by the activity, for example their text
        // or visibility in initUserInfo.
        view = finder.findRequiredView(source, R.id.login_setting_recommend_tv, "field 'login_setting_recommend_tv'");
        target.login_setting_recommend_tv = finder.castView(view, R.id.login_setting_recommend_tv, "field 'login_setting_recommend_tv'");
        view = finder.findRequiredView(source, R.id.personal_center_weixin_ll, "field 'personal_center_weixin_ll'");
        target.personal_center_weixin_ll = finder.castView(view, R.id.personal_center_weixin_ll, "field 'personal_center_weixin_ll'");
        view = finder.findRequiredView(source, R.id.personal_center_qq_tv, "field 'personal_center_qq_tv'");
        target.personal_center_qq_tv = finder.castView(view, R.id.personal_center_qq_tv, "field 'personal_center_qq_tv'");
        view = finder.findRequiredView(source, R.id.personal_center_qq_bind_tv, "field 'personal_center_qq_bind_tv'");
        target.personal_center_qq_bind_tv = finder.castView(view, R.id.personal_center_qq_bind_tv, "field 'personal_center_qq_bind_tv'");
        // Clicking it makes onClick build and show the logout confirmation dialog.
        view = finder.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'onClick'");
        target.tv_login_out = finder.castView(view, R.id.tv_login_out, "field 'tv_login_out'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_center_weibo_tv, "field 'personal_center_weibo_tv'");
        target.personal_center_weibo_tv = finder.castView(view, R.id.personal_center_weibo_tv, "field 'personal_center_weibo_tv'");
        view = finder.findRequiredView(source, R.id.personal_center_weibo_bind_tv, "field 'personal_center_weibo_bind_tv'");
        target.personal_center_weibo_bind_tv = finder.castView(view, R.id.personal_center_weibo_bind_tv, "field 'personal_center_weibo_bind_tv'");
        view = finder.findRequiredView(source, R.id.personal_center_phone_rl, "field 'personal_center_phone_rl'");
        target.personal_center_phone_rl = finder.castView(view, R.id.personal_center_phone_rl, "field 'personal_center_phone_rl'");
        view = finder.findRequiredView(source, R.id.login_setting_recycleView, "field 'login_setting_recycleView'");
        target.login_setting_recycleView = finder.castView(view, R.id.login_setting_recycleView, "field 'login_setting_recycleView'");
        // Listener-only bindings keep no field, so these views are reachable afterwards only
        // through the View passed to onClick; unbind therefore has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The QQ and Weibo rows, not their bind text views, receive the clicks; onClick then reads
        // the bind text view's label to choose between unbinding and starting a login.
        view = finder.findRequiredView(source, R.id.personal_center_qq_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_center_weibo_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields assigned in bind. Listeners attached in bind are not removed here
     * and stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.common_title_tv = null;
        target.personal_center_phone_tv = null;
        target.personal_center_phone_unbind_tv = null;
        target.personal_center_phone_bind_tv = null;
        target.personal_center_weixin_bind_more_tv = null;
        target.personal_center_weixin_bind_tv = null;
        target.login_setting_recommend_tv = null;
        target.personal_center_weixin_ll = null;
        target.personal_center_qq_tv = null;
        target.personal_center_qq_bind_tv = null;
        target.tv_login_out = null;
        target.personal_center_weibo_tv = null;
        target.personal_center_weibo_bind_tv = null;
        target.personal_center_phone_rl = null;
        target.login_setting_recycleView = null;
    }
}
