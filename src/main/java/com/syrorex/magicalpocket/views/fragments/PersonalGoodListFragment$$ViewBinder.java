/*
 * Attaches views from the bound layout to the fragment's fields, and routes taps on the help link
 * and the retry text to the fragment's OnClick. unbind clears the stored fields again. Each
 * findRequiredView call fails with the given description if the id is missing, so every id used
 * here must exist in the inflated layout.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalGoodListFragment$$ViewBinder<T extends PersonalGoodListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.fragement_mark_list_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
        target.favorite_no_data_ll = finder.castView(view, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
        // This view is both a stored field and a click target, so its description names the field
        // and the method.
        view = finder.findRequiredView(source, R.id.my_pocket_collect_article_how, "field 'my_pocket_collect_article_how' and method 'OnClick'");
        target.my_pocket_collect_article_how = finder.castView(view, R.id.my_pocket_collect_article_how, "field 'my_pocket_collect_article_how'");
        // DebouncingOnClickListener ignores taps that follow one another too quickly, so OnClick
        // runs once for a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
        target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
        // The retry text is only a click target and is never stored, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.favorite_no_data_ll = null;
        target.my_pocket_collect_article_how = null;
        target.net_error_ll = null;
    }
}
