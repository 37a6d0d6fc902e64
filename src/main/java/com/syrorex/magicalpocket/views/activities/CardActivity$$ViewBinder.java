/*
 * Binds CardActivity's view fields to views of its inflated layout by id, wires three clickable
 * views to its OnClick method, and clears the fields again on unbind. ButterKnife calls bind with
 * a Finder that looks ids up in the source, here the activity. It calls unbind when the target
 * releases its views. Views looked up as required make bind fail when absent, while the four
 * dialog and popup views are optional and may stay null.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Generic over CardActivity or a subclass, so bind and unbind write the package-visible view
 * fields directly on the target.
 */
public class CardActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.CardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per ButterKnife.bind(this) call in CardActivity.onCreate, after setContentView, so
   * every id is looked up in the inflated activity layout that the finder searches through source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field for the finder's error message; a missing required id stops
    // bind with an exception and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.image_slide_panel, "field 'slidePanel'");
    target.slidePanel = finder.castView(view, R.id.image_slide_panel, "field 'slidePanel'");
    view = finder.findRequiredView(source, R.id.card_like_view, "field 'card_like_view'");
    target.card_like_view = finder.castView(view, R.id.card_like_view, "field 'card_like_view'");
    view = finder.findRequiredView(source, R.id.activity_card_top_theme_title, "field 'activity_card_top_theme_title'");
    target.activity_card_top_theme_title = finder.castView(view, R.id.activity_card_top_theme_title, "field 'activity_card_top_theme_title'");
    view = finder.findRequiredView(source, R.id.card_swipe_fl, "field 'card_swipe_fl'");
    target.card_swipe_fl = finder.castView(view, R.id.card_swipe_fl, "field 'card_swipe_fl'");
    view = finder.findRequiredView(source, R.id.card_swipe_know_imageView, "field 'card_swipe_know_imageView'");
    target.card_swipe_know_imageView = finder.castView(view, R.id.card_swipe_know_imageView, "field 'card_swipe_know_imageView'");
    // This view is both stored in a field and given the click handler, so its description mentions
    // both.
    view = finder.findRequiredView(source, R.id.activity_card_top_change, "field 'activity_card_top_change' and method 'OnClick'");
    target.activity_card_top_change = finder.castView(view, R.id.activity_card_top_change, "field 'activity_card_top_change'");
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the view to
    // CardActivity.OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Optional lookups pass no description and do not fail when the id is absent; the field then
    // stays null, so code using these four views must allow for that.
    view = finder.findOptionalView(source, R.id.dialog_news_details_container, null);
    target.dialog_news_details_container = finder.castView(view, R.id.dialog_news_details_container, "field 'dialog_news_details_container'");
    view = finder.findOptionalView(source, R.id.dialog_news_details_tip2, null);
    target.dialog_news_details_tip2 = finder.castView(view, R.id.dialog_news_details_tip2, "field 'dialog_news_details_tip2'");
    view = finder.findOptionalView(source, R.id.pop_mei_dou_content, null);
    target.pop_mei_dou_content = finder.castView(view, R.id.pop_mei_dou_content, "field 'pop_mei_dou_content'");
    view = finder.findOptionalView(source, R.id.pop_mei_dou_bottom_content, null);
    target.pop_mei_dou_bottom_content = finder.castView(view, R.id.pop_mei_dou_bottom_content, "field 'pop_mei_dou_bottom_content'");
    view = finder.findRequiredView(source, R.id.card_staggered_recyclerView, "field 'card_staggered_recyclerView'");
    target.card_staggered_recyclerView = finder.castView(view, R.id.card_staggered_recyclerView, "field 'card_staggered_recyclerView'");
    view = finder.findRequiredView(source, R.id.left_img_right_text_recyclerView, "field 'cardLeftImageRightTextRecyclerView'");
    target.cardLeftImageRightTextRecyclerView = finder.castView(view, R.id.left_img_right_text_recyclerView, "field 'cardLeftImageRightTextRecyclerView'");
    view = finder.findRequiredView(source, R.id.push_recyclerView, "field 'cardPushRecyclerView'");
    target.cardPushRecyclerView = finder.castView(view, R.id.push_recyclerView, "field 'cardPushRecyclerView'");
    view = finder.findRequiredView(source, R.id.card_big_recyclerView, "field 'card_big_recyclerView'");
    target.card_big_recyclerView = finder.castView(view, R.id.card_big_recyclerView, "field 'card_big_recyclerView'");
    view = finder.findRequiredView(source, R.id.card_big_recyclerView_scroll_nsv, "field 'card_big_recyclerView_scroll_nsv'");
    target.card_big_recyclerView_scroll_nsv = finder.castView(view, R.id.card_big_recyclerView_scroll_nsv, "field 'card_big_recyclerView_scroll_nsv'");
    view = finder.findRequiredView(source, R.id.recommend_good_list_recyclerview, "field 'recommend_good_list_recyclerview'");
    target.recommend_good_list_recyclerview = finder.castView(view, R.id.recommend_good_list_recyclerview, "field 'recommend_good_list_recyclerview'");
    view = finder.findRequiredView(source, R.id.recommend_good_container, "field 'recommend_good_container'");
    target.recommend_good_container = finder.castView(view, R.id.recommend_good_container, "field 'recommend_good_container'");
    // The close and send views are only wired to OnClick and never stored, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.activity_card_top_close, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_card_top_send, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the seventeen view fields set in bind; the click listeners attached to the views are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.slidePanel = null;
    target.card_like_view = null;
    target.activity_card_top_theme_title = null;
    target.card_swipe_fl = null;
    target.card_swipe_know_imageView = null;
    target.activity_card_top_change = null;
    target.dialog_news_details_container = null;
    target.dialog_news_details_tip2 = null;
    target.pop_mei_dou_content = null;
    target.pop_mei_dou_bottom_content = null;
    target.card_staggered_recyclerView = null;
    target.cardLeftImageRightTextRecyclerView = null;
    target.cardPushRecyclerView = null;
    target.card_big_recyclerView = null;
    target.card_big_recyclerView_scroll_nsv = null;
    target.recommend_good_list_recyclerview = null;
    target.recommend_good_container = null;
  }
}
