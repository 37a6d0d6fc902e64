/*
 * Binds the friend-search screen's views to fields of a SearchFriendsActivity and sends clicks
 * from two of them to its onClick. bind looks up each view by id with findRequiredView, casts it
 * to the field's type and assigns it. The delete icon and the cancel text each get a debounced
 * click listener that calls target.onClick, which tells them apart by view id. unbind nulls the
 * four fields that bind set.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class SearchFriendsActivity$$ViewBinder<T extends SearchFriendsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mark_search_nav_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mark_search_nav_et, "field 'mark_search_nav_et'"), R.id.mark_search_nav_et, "field 'mark_search_nav_et'");
        View view;
        // One lookup serves two purposes: the view is stored in the field and also given the click
        // listener.
        view = (View) finder.findRequiredView(source, R.id.mark_search_nav_delete_iv, "field 'mark_search_nav_delete_iv' and method 'onClick'");
        target.mark_search_nav_delete_iv = (ImageView) finder.castView(view, R.id.mark_search_nav_delete_iv, "field 'mark_search_nav_delete_iv'");
        // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call, so
        // onClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.friendsRv = (LoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.friends_rv, "field 'friendsRv'"), R.id.friends_rv, "field 'friendsRv'");
        target.loading_pr = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.loading_pr, "field 'loading_pr'"), R.id.loading_pr, "field 'loading_pr'");
        // The cancel view is looked up only to attach a listener. No field keeps it, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.mark_search_nav_cancel_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mark_search_nav_et = null;
        target.mark_search_nav_delete_iv = null;
        target.friendsRv = null;
        target.loading_pr = null;
    }
}
