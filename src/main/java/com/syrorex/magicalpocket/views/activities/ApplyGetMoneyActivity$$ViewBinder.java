/*
 * Links the views of the withdrawal screen's layout to fields of ApplyGetMoneyActivity and sends
 * clicks from nine of those views to the activity's single onViewClicked method. unbind later
 * clears the field references. bind looks up every view with findRequiredView against the given
 * source, so the activity's content view must already be set when bind runs. unbind clears only
 * the fields; it does not touch the click listeners set on the views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * The type parameter lets this binder serve ApplyGetMoneyActivity or any subclass. Fields are
 * written directly, so they must stay visible to this class, which means not private in the
 * activity.
 */
public class ApplyGetMoneyActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.ApplyGetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view lookup is followed by castView to the field's declared type. The quoted description
   * string is the text ButterKnife puts in its error when the id is absent from the layout or the
   * view has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each listener captures target rather than
    // view, so reassigning view afterwards does not change which handler a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.get_money_details_get, "field 'apply_get_money_get'");
    target.apply_get_money_get = finder.castView(view, R.id.get_money_details_get, "field 'apply_get_money_get'");
    view = finder.findRequiredView(source, R.id.get_money_details_now, "field 'apply_get_money_now'");
    target.apply_get_money_now = finder.castView(view, R.id.get_money_details_now, "field 'apply_get_money_now'");
    view = finder.findRequiredView(source, R.id.get_money_details_total, "field 'apply_get_money_total'");
    target.apply_get_money_total = finder.castView(view, R.id.get_money_details_total, "field 'apply_get_money_total'");
    view = finder.findRequiredView(source, R.id.apply_get_money_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.apply_get_money_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.apply_get_money_total_tv, "field 'apply_get_money_total_tv'");
    target.apply_get_money_total_tv = finder.castView(view, R.id.apply_get_money_total_tv, "field 'apply_get_money_total_tv'");
    view = finder.findRequiredView(source, R.id.apply_get_money_total_tv_bag, "field 'apply_get_money_total_tv_bag'");
    target.apply_get_money_total_tv_bag = finder.castView(view, R.id.apply_get_money_total_tv_bag, "field 'apply_get_money_total_tv_bag'");
    view = finder.findRequiredView(source, R.id.apply_get_money_line, "field 'apply_get_money_line'");
    // Divider lines are held as plain View fields, so no cast is needed.
    target.apply_get_money_line = view;
    // This id fills a field and also gets a click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.apply_get_money_ticket, "field 'apply_get_money_ticket' and method 'onViewClicked'");
    target.apply_get_money_ticket = finder.castView(view, R.id.apply_get_money_ticket, "field 'apply_get_money_ticket'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener forwards to the same method, and onViewClicked tells the sources apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_detals_rl, "field 'money_detals_rl'");
    target.money_detals_rl = finder.castView(view, R.id.money_detals_rl, "field 'money_detals_rl'");
    view = finder.findRequiredView(source, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'");
    target.get_money_details_tixianzhong_ll = finder.castView(view, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'");
    view = finder.findRequiredView(source, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv' and method 'onViewClicked'");
    target.money_detals_fushu_tip_tv = finder.castView(view, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'");
    target.get_money_details_tixianzhong_tv = finder.castView(view, R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'");
    view = finder.findRequiredView(source, R.id.apply_get_money_bag_rl, "field 'apply_get_money_bag_rl' and method 'onViewClicked'");
    target.apply_get_money_bag_rl = finder.castView(view, R.id.apply_get_money_bag_rl, "field 'apply_get_money_bag_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_line_ticket, "field 'apply_get_money_line_ticket'");
    target.apply_get_money_line_ticket = view;
    view = finder.findRequiredView(source, R.id.apply_get_money_line_bag, "field 'apply_get_money_line_bag'");
    target.apply_get_money_line_bag = view;
    view = finder.findRequiredView(source, R.id.apply_get_money_content_title, "field 'apply_get_money_content_title'");
    target.apply_get_money_content_title = finder.castView(view, R.id.apply_get_money_content_title, "field 'apply_get_money_content_title'");
    view = finder.findRequiredView(source, R.id.apply_get_money_content_tv, "field 'apply_get_money_content_tv'");
    target.apply_get_money_content_tv = finder.castView(view, R.id.apply_get_money_content_tv, "field 'apply_get_money_content_tv'");
    // From here on, views are bound only for their clicks; the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_return_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_right_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_help1_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_help2_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field assigned in bind so the activity no longer references its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.apply_get_money_get = null;
    target.apply_get_money_now = null;
    target.apply_get_money_total = null;
    target.recyclerView = null;
    target.apply_get_money_total_tv = null;
    target.apply_get_money_total_tv_bag = null;
    target.apply_get_money_line = null;
    target.apply_get_money_ticket = null;
    target.money_detals_rl = null;
    target.get_money_details_tixianzhong_ll = null;
    target.money_detals_fushu_tip_tv = null;
    target.get_money_details_tixianzhong_tv = null;
    target.apply_get_money_bag_rl = null;
    target.apply_get_money_line_ticket = null;
    target.apply_get_money_line_bag = null;
    target.apply_get_money_content_title = null;
    target.apply_get_money_content_tv = null;
  }
}
