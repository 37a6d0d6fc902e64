/*
 * Binds each of the eleven view fields of the adapter's row holder to the view with the matching
 * resource id under the given source, and nulls them all again on unbind. Each lookup is optional,
 * so an id missing from the inflated layout leaves its field null instead of failing. This matters
 * because the same holder type is built from a footer layout, a user-row layout and a no-data
 * layout, and each has only some of these ids. The field-name string passed with each cast is the
 * label used if the found view has the wrong type.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CollectSameMarkUserListAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.CollectSameMarkUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the holder's constructor through ButterKnife.bind. Each step looks up one id in
   * source and stores the cast result on target. The footer layout yields only the two footer
   * fields, and the row layout yields the content fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    // The field name and the resource id differ here. The id drops "day", so the label passed
    // names the field and not the id.
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.rl_other_home, null);
    target.rl_other_home = finder.castView(view, R.id.rl_other_home, "field 'rl_other_home'");
    view = finder.findOptionalView(source, R.id.activity_collect_same_mark_user_list_item_head_iv, null);
    target.activity_collect_same_mark_user_list_item_head_iv = finder.castView(view, R.id.activity_collect_same_mark_user_list_item_head_iv, "field 'activity_collect_same_mark_user_list_item_head_iv'");
    view = finder.findOptionalView(source, R.id.activity_collect_same_mark_user_list_item_nickname_tv, null);
    target.activity_collect_same_mark_user_list_item_nickname_tv = finder.castView(view, R.id.activity_collect_same_mark_user_list_item_nickname_tv, "field 'activity_collect_same_mark_user_list_item_nickname_tv'");
    view = finder.findOptionalView(source, R.id.activity_collect_same_mark_user_list_item_intro_tv, null);
    target.activity_collect_same_mark_user_list_item_intro_tv = finder.castView(view, R.id.activity_collect_same_mark_user_list_item_intro_tv, "field 'activity_collect_same_mark_user_list_item_intro_tv'");
    view = finder.findOptionalView(source, R.id.activity_collect_same_mark_user_list_item_home_iv, null);
    target.activity_collect_same_mark_user_list_item_home_iv = finder.castView(view, R.id.activity_collect_same_mark_user_list_item_home_iv, "field 'activity_collect_same_mark_user_list_item_home_iv'");
    view = finder.findOptionalView(source, R.id.activity_collect_same_mark_user_list_item_scroll_ll, null);
    target.activity_collect_same_mark_user_list_item_scroll_ll = finder.castView(view, R.id.activity_collect_same_mark_user_list_item_scroll_ll, "field 'activity_collect_same_mark_user_list_item_scroll_ll'");
    view = finder.findOptionalView(source, R.id.activity_collect_same_mark_user_list_item_hs, null);
    // The horizontal scroll view is stored under a field whose name does not follow its id.
    target.observableScrollView = finder.castView(view, R.id.activity_collect_same_mark_user_list_item_hs, "field 'observableScrollView'");
    view = finder.findOptionalView(source, R.id.follow_btn, null);
    target.follow_btn = finder.castView(view, R.id.follow_btn, "field 'follow_btn'");
    view = finder.findOptionalView(source, R.id.follow_already_tv, null);
    target.follow_already_tv = finder.castView(view, R.id.follow_already_tv, "field 'follow_already_tv'");
  }

  /**
   * Clears every field set in bind, so a target kept after unbinding no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.fragement_mark_list_foot_item_tv = null;
    target.fragement_day_mark_list_foot_item = null;
    target.rl_other_home = null;
    target.activity_collect_same_mark_user_list_item_head_iv = null;
    target.activity_collect_same_mark_user_list_item_nickname_tv = null;
    target.activity_collect_same_mark_user_list_item_intro_tv = null;
    target.activity_collect_same_mark_user_list_item_home_iv = null;
    target.activity_collect_same_mark_user_list_item_scroll_ll = null;
    target.observableScrollView = null;
    target.follow_btn = null;
    target.follow_already_tv = null;
  }
}
