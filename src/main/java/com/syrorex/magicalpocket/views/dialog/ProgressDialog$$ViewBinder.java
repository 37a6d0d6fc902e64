/*
 * Looks up the two required text views of the progress layout by id and stores them in
 * ProgressDialog's fields during ButterKnife.bind, then nulls both on unbind. A missing id makes
 * findRequiredView fail at bind time rather than on a later setText.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ProgressDialog$$ViewBinder<T extends ProgressDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.data_loading_tv, "field 'dataLoadingTv'");
        target.dataLoadingTv = finder.castView(view, R.id.data_loading_tv, "field 'dataLoadingTv'");
        view = finder.findRequiredView(source, R.id.data_loading_num_tv, "field 'dataLoadingNumTv'");
        target.dataLoadingNumTv = finder.castView(view, R.id.data_loading_num_tv, "field 'dataLoadingNumTv'");
    }

    @Override public void unbind(T target) {
        target.dataLoadingTv = null;
        target.dataLoadingNumTv = null;
    }
}
