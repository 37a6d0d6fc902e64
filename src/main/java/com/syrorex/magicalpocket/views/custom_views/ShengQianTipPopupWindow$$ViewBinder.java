/*
 * Binds the image and text fields of a ShengQianTipPopupWindow to views in the popup's content
 * view by resource id, and nulls them on unbind.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShengQianTipPopupWindow$$ViewBinder<T extends ShengQianTipPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the popup's inflated content view, passed in by the popup's constructor.
    view = finder.findRequiredView(source, R.id.sheng_qian_tip_pic_sdv, "field 'sheng_qian_tip_pic_sdv'");
    target.sheng_qian_tip_pic_sdv = finder.castView(view, R.id.sheng_qian_tip_pic_sdv, "field 'sheng_qian_tip_pic_sdv'");
    view = finder.findRequiredView(source, R.id.sheng_qian_tip_tv, "field 'sheng_qian_tip_tv'");
    target.sheng_qian_tip_tv = finder.castView(view, R.id.sheng_qian_tip_tv, "field 'sheng_qian_tip_tv'");
  }

  @Override public void unbind(T target) {
    target.sheng_qian_tip_pic_sdv = null;
    target.sheng_qian_tip_tv = null;
  }
}
