/*
 * Finds each view the fragment needs by resource id, casts it to the field's type and stores it on
 * the target. It then routes clicks on the retry view to the target's onViewClicked through a
 * debouncing listener. unbind clears the six view fields set here.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class XuanChuanSuCaiFragment$$ViewBinder<T extends XuanChuanSuCaiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source; the quoted text names the
    // field in that error message. The list id is stored into the field integral_rv.
    view = finder.findRequiredView(source, R.id.share_source_list, "field 'integral_rv'");
    target.integral_rv = finder.castView(view, R.id.share_source_list, "field 'integral_rv'");
    view = finder.findRequiredView(source, R.id.share_source_list_sf, "field 'share_source_list_sf'");
    target.share_source_list_sf = finder.castView(view, R.id.share_source_list_sf, "field 'share_source_list_sf'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.jin_ri_bao_kuan_tag, "field 'jin_ri_bao_kuan_tag'");
    target.jin_ri_bao_kuan_tag = finder.castView(view, R.id.jin_ri_bao_kuan_tag, "field 'jin_ri_bao_kuan_tag'");
    view = finder.findRequiredView(source, R.id.jin_ri_bao_kuan_rv, "field 'jin_ri_bao_kuan_rv'");
    target.jin_ri_bao_kuan_rv = finder.castView(view, R.id.jin_ri_bao_kuan_rv, "field 'jin_ri_bao_kuan_rv'");
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks that come before the pending one has been
    // handled, so a quick double tap gives one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields set in bind are cleared; the click listener stays attached to the retry view.
   */
  @Override public void unbind(T target) {
    target.integral_rv = null;
    target.share_source_list_sf = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.jin_ri_bao_kuan_tag = null;
    target.jin_ri_bao_kuan_rv = null;
  }
}
