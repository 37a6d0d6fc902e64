/*
 * Binds and clears the six view fields of OthersFansOrFollowAdapter.ViewHolder. The adapter uses
 * this one holder type for both its footer row and its user rows, each inflated from a different
 * layout.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class OthersFansOrFollowAdapter$ViewHolder$$ViewBinder<T extends OthersFansOrFollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is optional, so ids not present in the inflated layout leave their fields null.
   * The adapter then reads only footItem on footer rows and only the other fields on user rows.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.footItem = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'footItem'");
    view = finder.findOptionalView(source, R.id.item_header_sdv, null);
    target.headIv = finder.castView(view, R.id.item_header_sdv, "field 'headIv'");
    view = finder.findOptionalView(source, R.id.item_nickname_tv, null);
    target.nicknameTv = finder.castView(view, R.id.item_nickname_tv, "field 'nicknameTv'");
    // The two follow views are separate fields because the adapter shows at most one of them on a
    // row.
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_tv, null);
    target.activity_follow_user_list_item_follow_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_tv, "field 'activity_follow_user_list_item_follow_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_already_tv, null);
    target.activity_follow_user_list_item_follow_already_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_already_tv, "field 'activity_follow_user_list_item_follow_already_tv'");
    view = finder.findOptionalView(source, R.id.like_commment_list_item_content, null);
    target.like_commment_list_item_content = finder.castView(view, R.id.like_commment_list_item_content, "field 'like_commment_list_item_content'");
  }

  /**
   * Clears all six fields that bind assigned, so the holder drops its references to the row's
   * views.
   */
  @Override
  public void unbind(T target) {
    target.footItem = null;
    target.headIv = null;
    target.nicknameTv = null;
    target.activity_follow_user_list_item_follow_tv = null;
    target.activity_follow_user_list_item_follow_already_tv = null;
    target.like_commment_list_item_content = null;
  }
}
