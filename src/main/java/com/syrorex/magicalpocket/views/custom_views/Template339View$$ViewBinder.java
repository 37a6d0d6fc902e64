/*
 * Binds Template339View's container field to the view with the matching id from the given source,
 * and sets it back to null on unbind, through ButterKnife's ViewBinder contract.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class Template339View$$ViewBinder<T extends Template339View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted field text
        // names the field in that error.
        target.fragment_day_mark_list_item_template_332_ff = finder.castView((View) finder.findRequiredView(
                source, R.id.fragment_day_mark_list_item_template_332_ff, "field 'fragment_day_mark_list_item_template_332_ff'"), R.id.fragment_day_mark_list_item_template_332_ff, "field 'fragment_day_mark_list_item_template_332_ff'");
    }

    @Override
    public void unbind(T target) {
        target.fragment_day_mark_list_item_template_332_ff = null;
    }
}
