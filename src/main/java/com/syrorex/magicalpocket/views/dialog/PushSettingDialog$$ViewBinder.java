/*
 * Binds PushSettingDialog's container and tip text fields to their required views. It routes
 * clicks on both the open and close buttons to the dialog's single onClick, which tells them apart
 * by view id. unbind only clears the two fields; the buttons keep their listeners.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PushSettingDialog$$ViewBinder<T extends PushSettingDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.push_setting_ll, "field 'push_setting_ll'");
        target.push_setting_ll = finder.castView(view, R.id.push_setting_ll, "field 'push_setting_ll'");
        view = finder.findRequiredView(source, R.id.push_setting_tip_tv, "field 'push_setting_tip_tv'");
        target.push_setting_tip_tv = finder.castView(view, R.id.push_setting_tip_tv, "field 'push_setting_tip_tv'");
        // The two buttons are not stored in fields. Each gets its own debouncing listener, so a
        // fast double tap reaches onClick once.
        view = finder.findRequiredView(source, R.id.push_setting_open_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.push_setting_close_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
        android.view.View p0
      ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.push_setting_ll = null;
        target.push_setting_tip_tv = null;
    }
}
