/*
 * Fills every view field of HuatiContentListActivity by looking up its resource id through the
 * ButterKnife Finder, and attaches debounced click listeners that forward the two return buttons
 * to the activity's onClick. bind has to run after the content view is set, which is what
 * ButterKnife.bind(this) does in the activity's onCreate. unbind drops the same field references
 * so the views are no longer held.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class HuatiContentListActivity$$ViewBinder<T extends HuatiContentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field in that error; castView then converts the result to the field's declared widget
    // type, failing if the layout uses a different class.
    target.huati_content_list_picture = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_picture, "field 'huati_content_list_picture'"), R.id.huati_content_list_picture, "field 'huati_content_list_picture'");
    target.common_title_tv = finder.castView((View) finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'"), R.id.common_title_tv, "field 'common_title_tv'");
    target.huati_content_list_title = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_title, "field 'huati_content_list_title'"), R.id.huati_content_list_title, "field 'huati_content_list_title'");
    target.huati_content_list_vice_title = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_vice_title, "field 'huati_content_list_vice_title'"), R.id.huati_content_list_vice_title, "field 'huati_content_list_vice_title'");
    target.huati_content_list_share_cnt = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_share_cnt, "field 'huati_content_list_share_cnt'"), R.id.huati_content_list_share_cnt, "field 'huati_content_list_share_cnt'");
    target.huati_content_list_flag = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_flag, "field 'huati_content_list_flag'"), R.id.huati_content_list_flag, "field 'huati_content_list_flag'");
    target.huati_content_list_viewPager = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_viewPager, "field 'huati_content_list_viewPager'"), R.id.huati_content_list_viewPager, "field 'huati_content_list_viewPager'");
    target.huati_content_list_tab = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_tab, "field 'huati_content_list_tab'"), R.id.huati_content_list_tab, "field 'huati_content_list_tab'");
    target.huati_content_list_collapsingbar = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_collapsingbar, "field 'huati_content_list_collapsingbar'"), R.id.huati_content_list_collapsingbar, "field 'huati_content_list_collapsingbar'");
    target.huati_content_list_top_ll = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_top_ll, "field 'huati_content_list_top_ll'"), R.id.huati_content_list_top_ll, "field 'huati_content_list_top_ll'");
    // This field is declared as a plain View, so the found view is stored directly without the
    // castView step.
    target.follow_tab_top_view = (View) finder.findRequiredView(source, R.id.follow_tab_top_view, "field 'follow_tab_top_view'");
    target.huati_content_list_tab_ll = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_tab_ll, "field 'huati_content_list_tab_ll'"), R.id.huati_content_list_tab_ll, "field 'huati_content_list_tab_ll'");
    target.huati_content_list_appbar = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_appbar, "field 'huati_content_list_appbar'"), R.id.huati_content_list_appbar, "field 'huati_content_list_appbar'");
    View view;
    // One lookup serves both the field and the click wiring, which is why the description string
    // mentions both the field and the onClick method.
    view = (View) finder.findRequiredView(source, R.id.huati_content_list_tab_return, "field 'huati_content_list_tab_return' and method 'onClick'");
    target.huati_content_list_tab_return = finder.castView(view, R.id.huati_content_list_tab_return, "field 'huati_content_list_tab_return'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not reach
    // onClick twice and finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.huati_content_list_top_ff = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_top_ff, "field 'huati_content_list_top_ff'"), R.id.huati_content_list_top_ff, "field 'huati_content_list_top_ff'");
    target.common_title_rl = finder.castView((View) finder.findRequiredView(source, R.id.common_title_rl, "field 'common_title_rl'"), R.id.common_title_rl, "field 'common_title_rl'");
    target.huati_content_list_coordinator_container = finder.castView((View) finder.findRequiredView(source, R.id.huati_content_list_coordinator_container, "field 'huati_content_list_coordinator_container'"), R.id.huati_content_list_coordinator_container, "field 'huati_content_list_coordinator_container'");
    target.slidePanel = finder.castView((View) finder.findRequiredView(source, R.id.image_slide_panel, "field 'slidePanel'"), R.id.image_slide_panel, "field 'slidePanel'");
    target.card_like_view = finder.castView((View) finder.findRequiredView(source, R.id.card_like_view, "field 'card_like_view'"), R.id.card_like_view, "field 'card_like_view'");
    // The title bar's return button is looked up only to attach a listener; no field holds it, so
    // unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field that bind assigns is reset to null here, while the click listeners stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.huati_content_list_picture = null;
    target.common_title_tv = null;
    target.huati_content_list_title = null;
    target.huati_content_list_vice_title = null;
    target.huati_content_list_share_cnt = null;
    target.huati_content_list_flag = null;
    target.huati_content_list_viewPager = null;
    target.huati_content_list_tab = null;
    target.huati_content_list_collapsingbar = null;
    target.huati_content_list_top_ll = null;
    target.follow_tab_top_view = null;
    target.huati_content_list_tab_ll = null;
    target.huati_content_list_appbar = null;
    target.huati_content_list_tab_return = null;
    target.huati_content_list_top_ff = null;
    target.common_title_rl = null;
    target.huati_content_list_coordinator_container = null;
    target.slidePanel = null;
    target.card_like_view = null;
  }
}
