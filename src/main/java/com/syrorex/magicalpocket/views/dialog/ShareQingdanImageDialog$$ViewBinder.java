/*
 * Connects ShareQingdanImageDialog to its layout. bind looks up seven required views by id, casts
 * each one and stores it in the matching field of the target. It also puts a debounced click
 * listener on the close view that forwards to the target's onClick. unbind clears those seven
 * fields but does not touch the close view's listener. bind must run after the target's content
 * view is set, because every lookup is required.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ShareQingdanImageDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.ShareQingdanImageDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view, failing with the quoted field name if the layout lacks the
    // id, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.qingdan_image_share_recycleView, "field 'qingdan_image_share_recycleView'");
    target.qingdan_image_share_recycleView = finder.castView(view, R.id.qingdan_image_share_recycleView, "field 'qingdan_image_share_recycleView'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_qrcode, "field 'qingdan_image_share_qrcode'");
    target.qingdan_image_share_qrcode = finder.castView(view, R.id.qingdan_image_share_qrcode, "field 'qingdan_image_share_qrcode'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_real_ll, "field 'qingdan_image_share_real_ll'");
    target.qingdan_image_share_real_ll = finder.castView(view, R.id.qingdan_image_share_real_ll, "field 'qingdan_image_share_real_ll'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_real_fl, "field 'qingdan_image_share_real_fl'");
    target.qingdan_image_share_real_fl = finder.castView(view, R.id.qingdan_image_share_real_fl, "field 'qingdan_image_share_real_fl'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_fl, "field 'qingdan_image_share_fl'");
    target.qingdan_image_share_fl = finder.castView(view, R.id.qingdan_image_share_fl, "field 'qingdan_image_share_fl'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_banner, "field 'qingdan_image_share_banner'");
    target.qingdan_image_share_banner = finder.castView(view, R.id.qingdan_image_share_banner, "field 'qingdan_image_share_banner'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_tip_tv, "field 'qingdan_image_share_tip_tv'");
    target.qingdan_image_share_tip_tv = finder.castView(view, R.id.qingdan_image_share_tip_tv, "field 'qingdan_image_share_tip_tv'");
    // The close view is not kept in a field; only its listener holds a reference to the target.
    view = finder.findRequiredView(source, R.id.qingdan_image_share_close, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.qingdan_image_share_recycleView = null;
    target.qingdan_image_share_qrcode = null;
    target.qingdan_image_share_real_ll = null;
    target.qingdan_image_share_real_fl = null;
    target.qingdan_image_share_fl = null;
    target.qingdan_image_share_banner = null;
    target.qingdan_image_share_tip_tv = null;
  }
}
