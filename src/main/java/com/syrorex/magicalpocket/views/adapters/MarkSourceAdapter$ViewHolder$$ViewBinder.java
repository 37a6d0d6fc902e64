/*
 * Binds the three view fields of a MarkSourceAdapter row holder: bind looks up each view by
 * resource id in the source and casts it to the field's type, and unbind sets the same fields back
 * to null. Each lookup passes a field description that findRequiredView and castView put in their
 * error, so a missing or mistyped view fails during bind rather than at first use.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class MarkSourceAdapter$ViewHolder$$ViewBinder<T extends MarkSourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mark_source_sdv, "field 'mark_source_sdv'");
    target.mark_source_sdv = finder.castView(view, R.id.mark_source_sdv, "field 'mark_source_sdv'");
    view = finder.findRequiredView(source, R.id.mark_source_name_tv, "field 'mark_source_name_tv'");
    target.mark_source_name_tv = finder.castView(view, R.id.mark_source_name_tv, "field 'mark_source_name_tv'");
    view = finder.findRequiredView(source, R.id.mark_source_count_tv, "field 'mark_source_count_tv'");
    target.mark_source_count_tv = finder.castView(view, R.id.mark_source_count_tv, "field 'mark_source_count_tv'");
  }

  /**
   * Clears exactly the three references that bind assigned, so the holder keeps no views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mark_source_sdv = null;
    target.mark_source_name_tv = null;
    target.mark_source_count_tv = null;
  }
}
