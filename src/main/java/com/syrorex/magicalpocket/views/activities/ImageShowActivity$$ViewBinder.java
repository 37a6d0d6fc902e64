/*
 * Connects ImageShowActivity to its layout. bind looks up the counter text view, the image pager
 * and the bottom bar by id and casts them into the activity's fields. It also routes clicks on the
 * share, download and show-all buttons to the activity's single onClick. unbind clears only the
 * three view fields; the click listeners stay on their views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShowViewPager;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the layout.
    // Each id here must therefore exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    target.mark_content_image_show_number_tv = finder.castView(view, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    target.mark_content_image_show_pager_vp = finder.castView(view, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_bottom_bar, "field 'mark_content_image_show_bottom_bar'");
    target.mark_content_image_show_bottom_bar = finder.castView(view, R.id.mark_content_image_show_bottom_bar, "field 'mark_content_image_show_bottom_bar'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_share_iv, "method 'onClick'");
    // DebouncingOnClickListener ignores repeated taps in quick succession. All three buttons end
    // in the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_content_image_show_download_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_content_image_show_all_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the three debounced listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mark_content_image_show_number_tv = null;
    target.mark_content_image_show_pager_vp = null;
    target.mark_content_image_show_bottom_bar = null;
  }
}
