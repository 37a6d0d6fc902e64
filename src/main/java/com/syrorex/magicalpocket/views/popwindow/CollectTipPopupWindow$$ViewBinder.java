/*
 * Binds CollectTipPopupWindow's picture and container fields by resource id from the given source.
 * findRequiredView reports a missing view, and castView converts it to the field's type. unbind
 * clears both fields, so the views must not be used after it.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CollectTipPopupWindow$$ViewBinder<T extends com.syrorex.magicalpocket.views.popwindow.CollectTipPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_tip_pic_sdv, "field 'collect_tip_pic_sdv'");
    target.collect_tip_pic_sdv = finder.castView(view, R.id.collect_tip_pic_sdv, "field 'collect_tip_pic_sdv'");
    view = finder.findRequiredView(source, R.id.collect_tip_rl, "field 'collect_tip_rl'");
    target.collect_tip_rl = finder.castView(view, R.id.collect_tip_rl, "field 'collect_tip_rl'");
  }

  @Override public void unbind(T target) {
    target.collect_tip_pic_sdv = null;
    target.collect_tip_rl = null;
  }
}
