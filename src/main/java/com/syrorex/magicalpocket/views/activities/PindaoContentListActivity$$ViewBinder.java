/*
 * Wires the activity's views for the ButterKnife runtime: bind looks up eight required views in
 * source, casts each to its field's type and stores it on the target, then attaches click handling
 * to two optional views. Both optional views route through a DebouncingOnClickListener into
 * target.onViewClicked, which tells them apart by view id. unbind clears only the eight view
 * fields, so it must follow bind and leaves any click listeners in place.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PindaoContentListActivity$$ViewBinder<T extends PindaoContentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout lacking any of these eight views stops binding here.
    view = finder.findRequiredView(source, R.id.pindao_content_list, "field 'pindao_content_list'");
    target.pindao_content_list = finder.castView(view, R.id.pindao_content_list, "field 'pindao_content_list'");
    view = finder.findRequiredView(source, R.id.favorite_collapsingbar, "field 'favorite_collapsingbar'");
    target.favorite_collapsingbar = finder.castView(view, R.id.favorite_collapsingbar, "field 'favorite_collapsingbar'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_appbar, "field 'fragment_discovery_tag_appbar'");
    target.fragment_discovery_tag_appbar = finder.castView(view, R.id.fragment_discovery_tag_appbar, "field 'fragment_discovery_tag_appbar'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The retry and back buttons are optional: a layout without them gets no listener, and
    // onViewClicked is then never called for that id.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      // DebouncingOnClickListener drops a click that follows too closely on a previous one, so a
      // quick double tap yields a single doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.common_title_return_imgBtn, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  /**
   * Nulling the fields drops the activity's references to its views; the target must not use them
   * again after this.
   */
  @Override public void unbind(T target) {
    target.pindao_content_list = null;
    target.favorite_collapsingbar = null;
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.fragment_discovery_tag_appbar = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.common_title_tv = null;
  }
}
