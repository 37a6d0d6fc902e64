/*
 * Binds the follow-list row holder's view fields to the inflated row by resource id, and clears
 * them again on unbind. Each lookup is optional, so an id that is missing from the layout leaves
 * its field null instead of failing.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class FollowUserListAdapter$ViewHolder$$ViewBinder<T extends FollowUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all seven holder fields from source, which is the row view passed to ButterKnife.bind.
   * The field is set from the id named in each lookup, not from the field's own name, so renaming
   * an id in the layout means changing it here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_header_sdv, null);
    // The head image field is filled from the header_sdv id, and the follow-info field below from
    // the info_tv id; the field names do not match these ids.
    target.activity_follow_user_list_item_head_iv = finder.castView(view, R.id.activity_follow_user_list_item_header_sdv, "field 'activity_follow_user_list_item_head_iv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_nickname_tv, null);
    target.activity_follow_user_list_item_nickname_tv = finder.castView(view, R.id.activity_follow_user_list_item_nickname_tv, "field 'activity_follow_user_list_item_nickname_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_info_tv, null);
    target.activity_follow_user_list_item_follow_info_tv = finder.castView(view, R.id.activity_follow_user_list_item_info_tv, "field 'activity_follow_user_list_item_follow_info_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_already_tv, null);
    target.activity_follow_user_list_item_follow_already_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_already_tv, "field 'activity_follow_user_list_item_follow_already_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_tv, null);
    target.activity_follow_user_list_item_follow_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_tv, "field 'activity_follow_user_list_item_follow_tv'");
    // The bottom view is stored as a plain View with no cast, because the holder only changes its
    // visibility.
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_bottom, null);
    target.activity_follow_user_list_item_bottom = view;
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_category_sdv, null);
    target.activity_follow_user_list_item_category_sdv = finder.castView(view, R.id.activity_follow_user_list_item_category_sdv, "field 'activity_follow_user_list_item_category_sdv'");
  }

  /**
   * Sets the same seven fields to null so the holder no longer keeps references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.activity_follow_user_list_item_head_iv = null;
    target.activity_follow_user_list_item_nickname_tv = null;
    target.activity_follow_user_list_item_follow_info_tv = null;
    target.activity_follow_user_list_item_follow_already_tv = null;
    target.activity_follow_user_list_item_follow_tv = null;
    target.activity_follow_user_list_item_bottom = null;
    target.activity_follow_user_list_item_category_sdv = null;
  }
}
