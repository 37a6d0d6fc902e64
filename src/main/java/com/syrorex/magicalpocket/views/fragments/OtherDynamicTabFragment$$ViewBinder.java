/*
 * Copies five views of OtherDynamicTabFragment out of an inflated layout into its fields in bind,
 * and sets the same fields back to null in unbind so the fragment stops holding those views.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class OtherDynamicTabFragment$$ViewBinder<T extends OtherDynamicTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source, so each of these ids must
        // exist in the layout; the quoted field name is only used in the error message.
        view = finder.findRequiredView(source, R.id.personal_dynamic_tab, "field 'personal_dynamic_tab'");
        // castView converts the found view to the field's declared type, so a layout element of a
        // different type fails here.
        target.personal_dynamic_tab = finder.castView(view, R.id.personal_dynamic_tab, "field 'personal_dynamic_tab'");
        view = finder.findRequiredView(source, R.id.personal_dynamic_viewPager, "field 'personal_dynamic_viewPager'");
        target.personal_dynamic_viewPager = finder.castView(view, R.id.personal_dynamic_viewPager, "field 'personal_dynamic_viewPager'");
        view = finder.findRequiredView(source, R.id.personal_dynamic_tab_fl, "field 'personal_dynamic_tab_fl'");
        target.personal_dynamic_tab_fl = finder.castView(view, R.id.personal_dynamic_tab_fl, "field 'personal_dynamic_tab_fl'");
        view = finder.findRequiredView(source, R.id.other_dynamic_empty, "field 'other_dynamic_empty'");
        target.other_dynamic_empty = finder.castView(view, R.id.other_dynamic_empty, "field 'other_dynamic_empty'");
        view = finder.findRequiredView(source, R.id.personal_dynamic_num_tv, "field 'personal_dynamic_num_tv'");
        target.personal_dynamic_num_tv = finder.castView(view, R.id.personal_dynamic_num_tv, "field 'personal_dynamic_num_tv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set; after this the fragment must not touch these views
        // until bind runs again.
        target.personal_dynamic_tab = null;
        target.personal_dynamic_viewPager = null;
        target.personal_dynamic_tab_fl = null;
        target.other_dynamic_empty = null;
        target.personal_dynamic_num_tv = null;
    }
}
