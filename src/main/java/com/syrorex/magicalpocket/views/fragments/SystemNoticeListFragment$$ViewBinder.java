/*
 * Connects a SystemNoticeListFragment to its notice list and to the layout it shows when there are
 * no notices, through ButterKnife. bind looks each one up by id and casts it into the matching
 * field, and unbind clears both.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class SystemNoticeListFragment$$ViewBinder<T extends SystemNoticeListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with this field description.
        view = finder.findRequiredView(source, R.id.notice_list_rv, "field 'notice_list_rv'");
        target.notice_list_rv = (LoadMoreRecyclerView) finder.castView(view, R.id.notice_list_rv, "field 'notice_list_rv'");
        view = finder.findRequiredView(source, R.id.no_notice_ll, "field 'no_notice_ll'");
        target.no_notice_ll = (LinearLayout) finder.castView(view, R.id.no_notice_ll, "field 'no_notice_ll'");
    }

    @Override
    public void unbind(T target) {
        // Releases both views so the fragment no longer holds the old view tree.
        target.notice_list_rv = null;
        target.no_notice_ll = null;
    }
}
