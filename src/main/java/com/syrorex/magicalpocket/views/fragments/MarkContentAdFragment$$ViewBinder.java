/*
 * Binds the ad fragment's four views from its layout by id, looking each one up as optional so a
 * layout lacking an id does not stop binding, and clears the same fields again on unbind.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MarkContentAdFragment$$ViewBinder<T extends MarkContentAdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.ad_info_container, null);
    target.mADInfoContainer = finder.castView(view, R.id.ad_info_container, "field 'mADInfoContainer'");
    view = finder.findOptionalView(source, R.id.ad_image_iv, null);
    target.ad_image_iv = finder.castView(view, R.id.ad_image_iv, "field 'ad_image_iv'");
    view = finder.findOptionalView(source, R.id.ad_image_wv, null);
    target.ad_image_wv = finder.castView(view, R.id.ad_image_wv, "field 'ad_image_wv'");
    view = finder.findOptionalView(source, R.id.ad_csj_fl, null);
    target.ad_csj_fl = finder.castView(view, R.id.ad_csj_fl, "field 'ad_csj_fl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the fragment drop its view references once the view is
    // released.
    target.mADInfoContainer = null;
    target.ad_image_iv = null;
    target.ad_image_wv = null;
    target.ad_csj_fl = null;
  }
}
