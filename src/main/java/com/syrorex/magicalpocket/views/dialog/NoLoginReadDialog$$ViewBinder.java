/*
 * Connects NoLoginReadDialog's layout to its fields and click handler. bind looks up the image and
 * the bottom text view by id, stores them in the dialog, and routes clicks on the text view, and
 * on the close button when the layout has one, to target.click. unbind drops the two field
 * references.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class NoLoginReadDialog$$ViewBinder<T extends NoLoginReadDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing, and castView throws when the view is not the
    // field's type, so bind fails rather than leaving a field null.
    target.simple_image_btn_image = finder.castView(finder.findRequiredView(source, R.id.simple_image_btn_image, "field 'simple_image_btn_image'"), R.id.simple_image_btn_image, "field 'simple_image_btn_image'");
    View view;
    view = finder.findRequiredView(source, R.id.simple_image_btn_tv, "field 'simple_image_btn_tv'");
    target.simple_image_btn_tv = finder.castView(view, R.id.simple_image_btn_tv, "field 'simple_image_btn_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // findOptionalView returns null when the layout lacks push_popup_close, so the listener is
    // attached only when that button exists.
    view = finder.findOptionalView(source, R.id.push_popup_close, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.simple_image_btn_image = null;
    target.simple_image_btn_tv = null;
  }
}
