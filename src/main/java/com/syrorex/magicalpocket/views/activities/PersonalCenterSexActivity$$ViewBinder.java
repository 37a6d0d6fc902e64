/*
 * Connects PersonalCenterSexActivity to its layout: bind stores the title text and the two check
 * images in the activity's fields. It then routes taps on the personal_center_sex_mail_rl and
 * personal_center_sex_female_rl rows and the return button to the activity's onClick, which
 * switches on view id; unbind clears the three fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalCenterSexActivity$$ViewBinder<T extends PersonalCenterSexActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        view = finder.findRequiredView(source, R.id.personal_center_sex_male_iv, "field 'personal_center_sex_male_iv'");
        target.personal_center_sex_male_iv = finder.castView(view, R.id.personal_center_sex_male_iv, "field 'personal_center_sex_male_iv'");
        view = finder.findRequiredView(source, R.id.personal_center_sex_female_iv, "field 'personal_center_sex_female_iv'");
        target.personal_center_sex_female_iv = finder.castView(view, R.id.personal_center_sex_female_iv, "field 'personal_center_sex_female_iv'");
        // The listener lookups use the description "method 'onClick'", so a missing row id is
        // reported against the method rather than a field.
        view = finder.findRequiredView(source, R.id.personal_center_sex_mail_rl, "method 'onClick'");
        // Debouncing drops a second tap that lands before the first is handled, so a quick double
        // tap on a row sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_center_sex_female_rl, "method 'onClick'");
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

    /**
     * Listeners are left on their views; only the three fields are nulled.
     */
    @Override public void unbind(T target) {
        target.common_title_tv = null;
        target.personal_center_sex_male_iv = null;
        target.personal_center_sex_female_iv = null;
    }
}
