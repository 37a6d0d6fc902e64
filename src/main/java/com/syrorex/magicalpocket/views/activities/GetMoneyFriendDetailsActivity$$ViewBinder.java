/*
 * Wires the views of GetMoneyFriendDetailsActivity's layout to its fields and click handler using
 * ButterKnife. bind looks up nine views by id and stores them on the target. It then attaches
 * debounced click listeners to five more views, and each forwards to the target's onViewClicked,
 * which tells them apart by view id. unbind clears the nine view fields but leaves the listeners
 * in place. bind must run after the content view is set, because every lookup searches source for
 * views that must already exist.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class GetMoneyFriendDetailsActivity$$ViewBinder<T extends GetMoneyFriendDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView lookup fails with an error naming the quoted field if the id is absent
    // from the layout. A layout that drops one of these ids therefore breaks binding instead of
    // leaving a null field; castView then casts the view to the field's declared type.
    target.common_title_tv = finder.castView((View) finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'"), R.id.common_title_tv, "field 'common_title_tv'");
    target.get_money_details_get = finder.castView((View) finder.findRequiredView(source, R.id.get_money_details_get, "field 'get_money_details_get'"), R.id.get_money_details_get, "field 'get_money_details_get'");
    target.get_money_details_now = finder.castView((View) finder.findRequiredView(source, R.id.get_money_details_now, "field 'get_money_details_now'"), R.id.get_money_details_now, "field 'get_money_details_now'");
    target.get_money_details_total = finder.castView((View) finder.findRequiredView(source, R.id.get_money_details_total, "field 'get_money_details_total'"), R.id.get_money_details_total, "field 'get_money_details_total'");
    target.tv_title5 = finder.castView((View) finder.findRequiredView(source, R.id.tv_title5, "field 'tv_title5'"), R.id.tv_title5, "field 'tv_title5'");
    target.get_money_details_tixianzhong_ll = finder.castView((View) finder.findRequiredView(source, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'"), R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'");
    target.get_money_details_tixianzhong_tv = finder.castView((View) finder.findRequiredView(source, R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'"), R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'");
    target.moneyRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.moneyRecyclerView, "field 'moneyRecyclerView'"), R.id.moneyRecyclerView, "field 'moneyRecyclerView'");
    // The field is spelled nestedScroollView while the id is nestedScrollView, so renaming either
    // side must also update this line and the matching unbind line.
    target.nestedScroollView = finder.castView((View) finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScroollView'"), R.id.nestedScrollView, "field 'nestedScroollView'");
    View view;
    // One local view variable is reused for each clickable id. The debounced listener drops rapid
    // repeated clicks, so a fast double tap on back or submit reaches onViewClicked once.
    view = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_right_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_title_return_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the five click listeners set in bind remain on their views and
   * still hold a reference to the target.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.get_money_details_get = null;
    target.get_money_details_now = null;
    target.get_money_details_total = null;
    target.tv_title5 = null;
    target.get_money_details_tixianzhong_ll = null;
    target.get_money_details_tixianzhong_tv = null;
    target.moneyRecyclerView = null;
    target.nestedScroollView = null;
  }
}
