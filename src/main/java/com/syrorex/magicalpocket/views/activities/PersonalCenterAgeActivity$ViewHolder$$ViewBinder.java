/*
 * Fills a list row holder's label and check-image fields from the row view passed as source, and
 * clears them again in unbind.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class PersonalCenterAgeActivity$ViewHolder$$ViewBinder<T extends PersonalCenterAgeActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Optional lookup with no description: unlike the required lookups in the activity
        // binders, a row layout without this id does not stop binding at the lookup.
        view = finder.findOptionalView(source, R.id.personal_center_sex_male_tv_item, null);
        target.personal_center_sex_male_tv_item = finder.castView(view, R.id.personal_center_sex_male_tv_item, "field 'personal_center_sex_male_tv_item'");
        view = finder.findOptionalView(source, R.id.personal_center_sex_male_iv_item, null);
        target.personal_center_sex_male_iv_item = finder.castView(view, R.id.personal_center_sex_male_iv_item, "field 'personal_center_sex_male_iv_item'");
    }

    @Override public void unbind(T target) {
        target.personal_center_sex_male_tv_item = null;
        target.personal_center_sex_male_iv_item = null;
    }
}
