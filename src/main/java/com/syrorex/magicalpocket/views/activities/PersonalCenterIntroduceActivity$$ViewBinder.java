/*
 * Connects PersonalCenterIntroduceActivity to its layout: bind stores the text box and the title
 * text in the activity's fields and routes taps on both the save button and the return button to
 * the same onClick, which tells them apart by view id; unbind clears only the two fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalCenterIntroduceActivity$$ViewBinder<T extends PersonalCenterIntroduceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.personal_center_introduce_et, "field 'personal_center_introduce_et'");
        target.personal_center_introduce_et = finder.castView(view, R.id.personal_center_introduce_et, "field 'personal_center_introduce_et'");
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        view = finder.findRequiredView(source, R.id.personal_center_introduce_btn, "method 'onClick'");
        // Each button gets its own debouncing listener, so a quick repeat tap on save that lands
        // before the first is handled does not reach onClick twice.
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
    }

    @Override public void unbind(T target) {
        target.personal_center_introduce_et = null;
        target.common_title_tv = null;
    }
}
