/*
 * Copies the views of one fan-list row into the fields of a MyFansListAdapter.ViewHolder, and
 * later clears them. bind looks up each id in the row's root view with ButterKnife's optional
 * lookup, so an id that is missing from the inflated layout leaves its field null instead of
 * failing. castView then casts each found view to the field's type. The footer, old-fan and
 * new-fan layouts all use this one holder, so a row may fill only some of the thirteen fields.
 * unbind sets every one of those fields back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class MyFansListAdapter$ViewHolder$$ViewBinder<T extends MyFansListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row root view handed over by the holder's constructor. Every lookup passes a
     * null description, so an absent id gives a null view, and passing that null through castView
     * leaves the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_fl, null);
        // The string given to castView only names the field in the error raised when the found
        // view has the wrong type, for example when a layout gives this id to something that is
        // not a FrameLayout.
        target.fragement_like_collect_list_foot_item_fl = (FrameLayout) finder.castView(view, R.id.fragement_like_collect_list_foot_item_fl, "field 'fragement_like_collect_list_foot_item_fl'");
        view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_tv, null);
        target.fragement_like_collect_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_like_collect_list_foot_item_tv, "field 'fragement_like_collect_list_foot_item_tv'");
        view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_header_sdv, null);
        // The field name and the id differ here (head_iv against header_sdv). Binding goes by id,
        // so renaming either side means keeping this pair matched by hand.
        target.activity_follow_user_list_item_head_iv = (SimpleDraweeView) finder.castView(view, R.id.activity_follow_user_list_item_header_sdv, "field 'activity_follow_user_list_item_head_iv'");
        view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_nickname_tv, null);
        target.activity_follow_user_list_item_nickname_tv = (TextView) finder.castView(view, R.id.activity_follow_user_list_item_nickname_tv, "field 'activity_follow_user_list_item_nickname_tv'");
        view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_info_tv, null);
        target.activity_follow_user_list_item_follow_info_tv = (TextView) finder.castView(view, R.id.activity_follow_user_list_item_info_tv, "field 'activity_follow_user_list_item_follow_info_tv'");
        view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_already_tv, null);
        target.activity_follow_user_list_item_follow_already_tv = (TextView) finder.castView(view, R.id.activity_follow_user_list_item_follow_already_tv, "field 'activity_follow_user_list_item_follow_already_tv'");
        view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_tv, null);
        target.activity_follow_user_list_item_follow_tv = (TextView) finder.castView(view, R.id.activity_follow_user_list_item_follow_tv, "field 'activity_follow_user_list_item_follow_tv'");
        view = finder.findOptionalView(source, R.id.item_header_sdv, null);
        // headIv, content, item_date_tv, followBtn and followAlreadyTv use the short item ids that
        // the new-fan row reads. The old-fan row reads the longer activity_follow_user_list_item
        // ids above.
        target.headIv = (SimpleDraweeView) finder.castView(view, R.id.item_header_sdv, "field 'headIv'");
        view = finder.findOptionalView(source, R.id.item_content_tv, null);
        target.content = (TextView) finder.castView(view, R.id.item_content_tv, "field 'content'");
        view = finder.findOptionalView(source, R.id.item_date_tv, null);
        target.item_date_tv = (TextView) finder.castView(view, R.id.item_date_tv, "field 'item_date_tv'");
        view = finder.findOptionalView(source, R.id.follow_btn, null);
        target.followBtn = (TextView) finder.castView(view, R.id.follow_btn, "field 'followBtn'");
        view = finder.findOptionalView(source, R.id.follow_already_tv, null);
        target.followAlreadyTv = (TextView) finder.castView(view, R.id.follow_already_tv, "field 'followAlreadyTv'");
        view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_bottom, null);
        // The divider field is declared as a plain View, so it is stored without a cast.
        target.activity_follow_user_list_item_bottom = view;
    }

    /**
     * Only drops references and touches no view, so it works even when bind left some fields null.
     */
    @Override public void unbind(T target) {
        target.fragement_like_collect_list_foot_item_fl = null;
        target.fragement_like_collect_list_foot_item_tv = null;
        target.activity_follow_user_list_item_head_iv = null;
        target.activity_follow_user_list_item_nickname_tv = null;
        target.activity_follow_user_list_item_follow_info_tv = null;
        target.activity_follow_user_list_item_follow_already_tv = null;
        target.activity_follow_user_list_item_follow_tv = null;
        target.headIv = null;
        target.content = null;
        target.item_date_tv = null;
        target.followBtn = null;
        target.followAlreadyTv = null;
        target.activity_follow_user_list_item_bottom = null;
    }
}
