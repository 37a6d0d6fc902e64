/*
 * Copies the comment-list row views into a RecyclerViewHolder and clears them again. bind looks up
 * each of ten ids in the holder's item view and stores the result in the matching field, and
 * unbind sets the same ten fields back to null. Every lookup is optional because one holder class
 * serves both the comment row layout and the footer layout, so an id that the inflated layout
 * lacks leaves its field null instead of throwing.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

/**
 * The bound on T lets this binder fill any RecyclerViewHolder subtype, because it only assigns
 * fields that RecyclerViewHolder declares.
 */
public class MsgCommentListAdapter$RecyclerViewHolder$$ViewBinder<T extends MsgCommentListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView returns null instead of failing when the id is absent. castView then
        // checks the view's class, and the quoted string names the field in the error raised on a
        // type mismatch.
        view = finder.findOptionalView(source, R.id.like_commment_list_item_sdv, null);
        target.like_commment_list_item_sdv = finder.castView(view, R.id.like_commment_list_item_sdv, "field 'like_commment_list_item_sdv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_pic, null);
        target.like_commment_list_item_pic = finder.castView(view, R.id.like_commment_list_item_pic, "field 'like_commment_list_item_pic'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_content, null);
        // The field names differ from the ids here, so a rename must change the id constant, the
        // field and the message string together.
        target.content = finder.castView(view, R.id.like_commment_list_item_content, "field 'content'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_comment, null);
        target.comment = finder.castView(view, R.id.like_commment_list_item_comment, "field 'comment'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_date_tv, null);
        target.like_commment_list_item_date_tv = finder.castView(view, R.id.like_commment_list_item_date_tv, "field 'like_commment_list_item_date_tv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_date_reply, null);
        target.like_commment_list_item_date_reply = finder.castView(view, R.id.like_commment_list_item_date_reply, "field 'like_commment_list_item_date_reply'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_ll, null);
        target.like_commment_list_item_ll = finder.castView(view, R.id.like_commment_list_item_ll, "field 'like_commment_list_item_ll'");
        // The adapter reads these two footer fields only when binding the last row, and it reads
        // the comment-row fields only on other rows, so each kind of row tolerates the other's
        // nulls.
        view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_fl, null);
        target.fragement_like_collect_list_foot_item_fl = finder.castView(view, R.id.fragement_like_collect_list_foot_item_fl, "field 'fragement_like_collect_list_foot_item_fl'");
        view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_tv, null);
        target.fragement_like_collect_list_foot_item_tv = finder.castView(view, R.id.fragement_like_collect_list_foot_item_tv, "field 'fragement_like_collect_list_foot_item_tv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_reply, null);
        target.like_commment_list_reply = finder.castView(view, R.id.like_commment_list_reply, "field 'like_commment_list_reply'");
    }

    @Override public void unbind(T target) {
        // Clearing every field drops the holder's hold on the views. After this the holder must be
        // bound again before the adapter touches any of them.
        target.like_commment_list_item_sdv = null;
        target.like_commment_list_item_pic = null;
        target.content = null;
        target.comment = null;
        target.like_commment_list_item_date_tv = null;
        target.like_commment_list_item_date_reply = null;
        target.like_commment_list_item_ll = null;
        target.fragement_like_collect_list_foot_item_fl = null;
        target.fragement_like_collect_list_foot_item_tv = null;
        target.like_commment_list_reply = null;
    }
}
