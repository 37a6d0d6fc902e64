/*
 * Connects a WelfareView to the views of its inflated layout. bind looks up each required id in
 * source, casts the view to the field's type and stores it on target, and unbind clears those
 * fields again. Five ids, the four item rows and ll_top, also get a click listener that forwards
 * the tapped view to target.click, which tells them apart by id. bind must run before target reads
 * any of these fields, and after unbind they all read null.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class WelfareView$$ViewBinder<T extends com.syrorex.magicalpocket.views.custom_views.WelfareView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and findRequiredView fails at the first id missing from source.
   * Fields assigned before that point stay set and the rest stay null. The string argument only
   * names the field or method in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welfare_sv, "field 'welfareSv'");
    target.welfareSv = finder.castView(view, R.id.welfare_sv, "field 'welfareSv'");
    view = finder.findRequiredView(source, R.id.personal_home_privated_open_iv, "field 'personalHomePrivatedOpenIv'");
    target.personalHomePrivatedOpenIv = finder.castView(view, R.id.personal_home_privated_open_iv, "field 'personalHomePrivatedOpenIv'");
    view = finder.findRequiredView(source, R.id.welfare_item_sv1, "field 'welfareItemSv1'");
    target.welfareItemSv1 = finder.castView(view, R.id.welfare_item_sv1, "field 'welfareItemSv1'");
    view = finder.findRequiredView(source, R.id.welfare_item_tv_title1, "field 'welfareItemTvTitle1'");
    target.welfareItemTvTitle1 = finder.castView(view, R.id.welfare_item_tv_title1, "field 'welfareItemTvTitle1'");
    view = finder.findRequiredView(source, R.id.welfare_item1, "field 'welfareItem1' and method 'click'");
    target.welfareItem1 = finder.castView(view, R.id.welfare_item1, "field 'welfareItem1'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run again
    // after the previous click, so a quick double tap starts the row's screen once. doClick passes
    // the row itself, whose id click() switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_item2, "field 'welfareItem2' and method 'click'");
    target.welfareItem2 = finder.castView(view, R.id.welfare_item2, "field 'welfareItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_item3, "field 'welfareItem3' and method 'click'");
    target.welfareItem3 = finder.castView(view, R.id.welfare_item3, "field 'welfareItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_item4, "field 'welfareItem4' and method 'click'");
    target.welfareItem4 = finder.castView(view, R.id.welfare_item4, "field 'welfareItem4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_item_sv2, "field 'welfareItemSv2'");
    target.welfareItemSv2 = finder.castView(view, R.id.welfare_item_sv2, "field 'welfareItemSv2'");
    view = finder.findRequiredView(source, R.id.welfare_item_tv_title2, "field 'welfareItemTvTitle2'");
    target.welfareItemTvTitle2 = finder.castView(view, R.id.welfare_item_tv_title2, "field 'welfareItemTvTitle2'");
    view = finder.findRequiredView(source, R.id.welfare_item_sv3, "field 'welfareItemSv3'");
    target.welfareItemSv3 = finder.castView(view, R.id.welfare_item_sv3, "field 'welfareItemSv3'");
    view = finder.findRequiredView(source, R.id.welfare_item_tv_title3, "field 'welfareItemTvTitle3'");
    target.welfareItemTvTitle3 = finder.castView(view, R.id.welfare_item_tv_title3, "field 'welfareItemTvTitle3'");
    view = finder.findRequiredView(source, R.id.welfare_item_sv4, "field 'welfareItemSv4'");
    target.welfareItemSv4 = finder.castView(view, R.id.welfare_item_sv4, "field 'welfareItemSv4'");
    view = finder.findRequiredView(source, R.id.welfare_item_tv_title4, "field 'welfareItemTvTitle4'");
    target.welfareItemTvTitle4 = finder.castView(view, R.id.welfare_item_tv_title4, "field 'welfareItemTvTitle4'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.fun_money_view, "field 'fun_money_view'");
    // The field is declared as a plain View, so no cast is needed.
    target.fun_money_view = view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // ll_top has no field on the target; it is looked up only to attach the click listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_top, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.welfareSv = null;
    target.personalHomePrivatedOpenIv = null;
    target.welfareItemSv1 = null;
    target.welfareItemTvTitle1 = null;
    target.welfareItem1 = null;
    target.welfareItem2 = null;
    target.welfareItem3 = null;
    target.welfareItem4 = null;
    target.welfareItemSv2 = null;
    target.welfareItemTvTitle2 = null;
    target.welfareItemSv3 = null;
    target.welfareItemTvTitle3 = null;
    target.welfareItemSv4 = null;
    target.welfareItemTvTitle4 = null;
    target.tv_title = null;
    target.tv_content = null;
    target.fun_money_view = null;
    target.root = null;
  }
}
