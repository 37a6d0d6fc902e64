/*
 * Connects each view field of AddFriendsRefreshView to the child view with the matching id in its
 * inflated layout, and later clears those fields. bind looks up each id in source, checks that it
 * exists, casts it to the field's declared type and assigns it; unbind sets the same thirty fields
 * to null. The fields follow six repeated item groups (header image, title, content text,
 * clickable root), plus a top view, title, "more" text and three person containers. A new view
 * field on the target needs a matching lookup here and a matching null in unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * Typed on T so the same binder serves AddFriendsRefreshView or any subclass; it assigns the
 * fields directly, so they must stay non-private and in this package.
 */
public class AddFriendsRefreshView$$ViewBinder<T extends AddFriendsRefreshView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once after the layout is inflated; source is the hierarchy to search and finder resolves
   * ids against it. Lookups run in field order and a failed lookup throws, so a missing or
   * mistyped id leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field description only appears
    // in that error message; the plain View field needs no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView narrows the found view to the field's type, TextView here, and reports the same
    // field description if the view has another class.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    // First item group: header image, title, content text, then its clickable root rlRoot; the
    // second through sixth groups repeat this four-field pattern with their own ids.
    view = finder.findRequiredView(source, R.id.frist_item_header, "field 'fristItemHeader'");
    target.fristItemHeader = finder.castView(view, R.id.frist_item_header, "field 'fristItemHeader'");
    view = finder.findRequiredView(source, R.id.frist_title_tv, "field 'fristTitleTv'");
    target.fristTitleTv = finder.castView(view, R.id.frist_title_tv, "field 'fristTitleTv'");
    view = finder.findRequiredView(source, R.id.frist_content_tv, "field 'fristContentTv'");
    target.fristContentTv = finder.castView(view, R.id.frist_content_tv, "field 'fristContentTv'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.second_item_header, "field 'secondItemHeader'");
    target.secondItemHeader = finder.castView(view, R.id.second_item_header, "field 'secondItemHeader'");
    view = finder.findRequiredView(source, R.id.second_title_tv, "field 'secondTitleTv'");
    target.secondTitleTv = finder.castView(view, R.id.second_title_tv, "field 'secondTitleTv'");
    view = finder.findRequiredView(source, R.id.second_content_tv, "field 'secondContentTv'");
    target.secondContentTv = finder.castView(view, R.id.second_content_tv, "field 'secondContentTv'");
    view = finder.findRequiredView(source, R.id.rl_root_second, "field 'rlRootSecond'");
    target.rlRootSecond = finder.castView(view, R.id.rl_root_second, "field 'rlRootSecond'");
    // llPersons, llPersons2 and llPersons3 are bound after the second, fourth and sixth groups;
    // the target shows or hides the latter two according to list size.
    view = finder.findRequiredView(source, R.id.ll_persons, "field 'llPersons'");
    target.llPersons = finder.castView(view, R.id.ll_persons, "field 'llPersons'");
    view = finder.findRequiredView(source, R.id.third_item_header, "field 'thirdItemHeader'");
    target.thirdItemHeader = finder.castView(view, R.id.third_item_header, "field 'thirdItemHeader'");
    view = finder.findRequiredView(source, R.id.third_title_tv, "field 'thirdTitleTv'");
    target.thirdTitleTv = finder.castView(view, R.id.third_title_tv, "field 'thirdTitleTv'");
    view = finder.findRequiredView(source, R.id.third_content_tv, "field 'thirdContentTv'");
    target.thirdContentTv = finder.castView(view, R.id.third_content_tv, "field 'thirdContentTv'");
    view = finder.findRequiredView(source, R.id.rl_root_third, "field 'rlRootThird'");
    target.rlRootThird = finder.castView(view, R.id.rl_root_third, "field 'rlRootThird'");
    view = finder.findRequiredView(source, R.id.fourth_item_header, "field 'fourthItemHeader'");
    target.fourthItemHeader = finder.castView(view, R.id.fourth_item_header, "field 'fourthItemHeader'");
    view = finder.findRequiredView(source, R.id.fourth_title_tv, "field 'fourthTitleTv'");
    target.fourthTitleTv = finder.castView(view, R.id.fourth_title_tv, "field 'fourthTitleTv'");
    view = finder.findRequiredView(source, R.id.fourth_content_tv, "field 'fourthContentTv'");
    target.fourthContentTv = finder.castView(view, R.id.fourth_content_tv, "field 'fourthContentTv'");
    view = finder.findRequiredView(source, R.id.rl_root_fourth, "field 'rlRootFourth'");
    target.rlRootFourth = finder.castView(view, R.id.rl_root_fourth, "field 'rlRootFourth'");
    view = finder.findRequiredView(source, R.id.ll_persons2, "field 'llPersons2'");
    target.llPersons2 = finder.castView(view, R.id.ll_persons2, "field 'llPersons2'");
    view = finder.findRequiredView(source, R.id.five_item_header, "field 'fiveItemHeader'");
    target.fiveItemHeader = finder.castView(view, R.id.five_item_header, "field 'fiveItemHeader'");
    view = finder.findRequiredView(source, R.id.five_title_tv, "field 'fiveTitleTv'");
    target.fiveTitleTv = finder.castView(view, R.id.five_title_tv, "field 'fiveTitleTv'");
    view = finder.findRequiredView(source, R.id.five_content_tv, "field 'fiveContentTv'");
    target.fiveContentTv = finder.castView(view, R.id.five_content_tv, "field 'fiveContentTv'");
    view = finder.findRequiredView(source, R.id.rl_root_five, "field 'rlRootFive'");
    target.rlRootFive = finder.castView(view, R.id.rl_root_five, "field 'rlRootFive'");
    view = finder.findRequiredView(source, R.id.six_item_header, "field 'sixItemHeader'");
    target.sixItemHeader = finder.castView(view, R.id.six_item_header, "field 'sixItemHeader'");
    view = finder.findRequiredView(source, R.id.six_title_tv, "field 'sixTitleTv'");
    target.sixTitleTv = finder.castView(view, R.id.six_title_tv, "field 'sixTitleTv'");
    view = finder.findRequiredView(source, R.id.six_content_tv, "field 'sixContentTv'");
    target.sixContentTv = finder.castView(view, R.id.six_content_tv, "field 'sixContentTv'");
    view = finder.findRequiredView(source, R.id.rl_root_six, "field 'rlRootSix'");
    target.rlRootSix = finder.castView(view, R.id.rl_root_six, "field 'rlRootSix'");
    view = finder.findRequiredView(source, R.id.ll_persons3, "field 'llPersons3'");
    target.llPersons3 = finder.castView(view, R.id.ll_persons3, "field 'llPersons3'");
  }

  /**
   * Drops every reference assigned in bind so the target no longer holds the views; afterwards all
   * thirty fields are null. This list must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.fristItemHeader = null;
    target.fristTitleTv = null;
    target.fristContentTv = null;
    target.rlRoot = null;
    target.secondItemHeader = null;
    target.secondTitleTv = null;
    target.secondContentTv = null;
    target.rlRootSecond = null;
    target.llPersons = null;
    target.thirdItemHeader = null;
    target.thirdTitleTv = null;
    target.thirdContentTv = null;
    target.rlRootThird = null;
    target.fourthItemHeader = null;
    target.fourthTitleTv = null;
    target.fourthContentTv = null;
    target.rlRootFourth = null;
    target.llPersons2 = null;
    target.fiveItemHeader = null;
    target.fiveTitleTv = null;
    target.fiveContentTv = null;
    target.rlRootFive = null;
    target.sixItemHeader = null;
    target.sixTitleTv = null;
    target.sixContentTv = null;
    target.rlRootSix = null;
    target.llPersons3 = null;
  }
}
