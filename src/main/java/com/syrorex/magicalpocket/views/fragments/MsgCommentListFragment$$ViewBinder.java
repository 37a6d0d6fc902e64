/*
 * Binds MsgCommentListFragment's comment list and its empty-state layout by id, and clears both in
 * unbind. Neither view gets a listener, and a missing id makes bind fail.
 */
package com.syrorex.magicalpocket.views.fragments;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MsgCommentListFragment$$ViewBinder<T extends MsgCommentListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.comment_list_rv = finder.castView(finder.findRequiredView(source, R.id.comment_list_rv, "field 'comment_list_rv'"), R.id.comment_list_rv, "field 'comment_list_rv'");
        target.no_comment_ll = finder.castView(finder.findRequiredView(source, R.id.no_comment_ll, "field 'no_comment_ll'"), R.id.no_comment_ll, "field 'no_comment_ll'");
    }

    /**
     * Nulls the same two fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.comment_list_rv = null;
        target.no_comment_ll = null;
    }
}
