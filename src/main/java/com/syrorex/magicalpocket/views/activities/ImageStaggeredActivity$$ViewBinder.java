/*
 * Connects ImageStaggeredActivity to its layout. bind casts the picture-count text view and the
 * grid's RecyclerView into the activity's fields, and sends return-button clicks to the activity's
 * onClick. unbind clears the two fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ImageStaggeredActivity$$ViewBinder<T extends ImageStaggeredActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the quoted field.
    view = finder.findRequiredView(source, R.id.mark_content_image_staggered_count_tv, "field 'mark_content_image_staggered_count_tv'");
    target.mark_content_image_staggered_count_tv = finder.castView(view, R.id.mark_content_image_staggered_count_tv, "field 'mark_content_image_staggered_count_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_staggered_list_rv, "field 'mark_content_image_staggered_list_rv'");
    target.mark_content_image_staggered_list_rv = finder.castView(view, R.id.mark_content_image_staggered_list_rv, "field 'mark_content_image_staggered_list_rv'");
    // The return button gets only a debounced listener and no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.mark_content_image_staggered_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mark_content_image_staggered_count_tv = null;
    target.mark_content_image_staggered_list_rv = null;
  }
}
