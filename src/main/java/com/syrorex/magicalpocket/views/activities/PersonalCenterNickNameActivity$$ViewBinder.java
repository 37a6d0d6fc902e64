/*
 * Connects PersonalCenterNickNameActivity to its layout: bind stores the nickname box and title
 * text in the activity's fields and routes taps on the save button, the return button and the
 * clear control to the single onClick, which switches on view id; unbind clears the two fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalCenterNickNameActivity$$ViewBinder<T extends PersonalCenterNickNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.personal_center_nick_name_et, "field 'personal_center_nick_name_et'");
        target.personal_center_nick_name_et = finder.castView(view, R.id.personal_center_nick_name_et, "field 'personal_center_nick_name_et'");
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        // Every required lookup throws with its quoted description if the id is missing, so all
        // five ids must exist in the layout before binding.
        view = finder.findRequiredView(source, R.id.personal_center_nick_name_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_nickname_clear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the three click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.personal_center_nick_name_et = null;
        target.common_title_tv = null;
    }
}
