/*
 * Connects each view field of the adapter's row holder to a view in an inflated row layout, and
 * releases those references again. bind looks up each id with findOptionalView, so a field stays
 * null when the layout lacks that id instead of the lookup failing. castView then converts the
 * found view to the field's declared type. The holder's constructor starts this through
 * ButterKnife.bind, and unbind later drops the references.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class MsgLikeAndCollectListAdapter$RecyclerViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.MsgLikeAndCollectListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the ten holder fields in turn; the same view variable is reused for each lookup, and
   * each lookup is independent of the others.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.like_commment_list_item_sdv, null);
    target.like_commment_list_item_sdv = (SimpleDraweeView) finder.castView(view, R.id.like_commment_list_item_sdv, "field 'like_commment_list_item_sdv'");
    view = finder.findOptionalView(source, R.id.like_commment_list_item_pic, null);
    target.like_commment_list_item_pic = (SimpleDraweeView) finder.castView(view, R.id.like_commment_list_item_pic, "field 'like_commment_list_item_pic'");
    view = finder.findOptionalView(source, R.id.like_commment_list_item_article_title, null);
    target.like_commment_list_item_article_title = (TextView) finder.castView(view, R.id.like_commment_list_item_article_title, "field 'like_commment_list_item_article_title'");
    view = finder.findOptionalView(source, R.id.like_commment_list_item_content, null);
    // The item content id is stored in the field named content, not in a field named after the id.
    target.content = (TextView) finder.castView(view, R.id.like_commment_list_item_content, "field 'content'");
    view = finder.findOptionalView(source, R.id.like_commment_list_item_date_tv, null);
    target.like_commment_list_item_date_tv = (TextView) finder.castView(view, R.id.like_commment_list_item_date_tv, "field 'like_commment_list_item_date_tv'");
    view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_fl, null);
    target.fragement_like_collect_list_foot_item_fl = (FrameLayout) finder.castView(view, R.id.fragement_like_collect_list_foot_item_fl, "field 'fragement_like_collect_list_foot_item_fl'");
    view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_tv, null);
    target.fragement_like_collect_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_like_collect_list_foot_item_tv, "field 'fragement_like_collect_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.like_commment_list_item_ll, null);
    target.like_commment_list_item_ll = (LinearLayout) finder.castView(view, R.id.like_commment_list_item_ll, "field 'like_commment_list_item_ll'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_bottom, null);
    // The bottom divider is kept as a plain View, so it needs no cast.
    target.activity_follow_user_list_item_bottom = view;
    view = finder.findOptionalView(source, R.id.msg_like_collect_list_rl, null);
    target.msg_like_collect_list_rl = (RelativeLayout) finder.castView(view, R.id.msg_like_collect_list_rl, "field 'msg_like_collect_list_rl'");
  }

  /**
   * Clears exactly the ten fields that bind sets, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.like_commment_list_item_sdv = null;
    target.like_commment_list_item_pic = null;
    target.like_commment_list_item_article_title = null;
    target.content = null;
    target.like_commment_list_item_date_tv = null;
    target.fragement_like_collect_list_foot_item_fl = null;
    target.fragement_like_collect_list_foot_item_tv = null;
    target.like_commment_list_item_ll = null;
    target.activity_follow_user_list_item_bottom = null;
    target.msg_like_collect_list_rl = null;
  }
}
