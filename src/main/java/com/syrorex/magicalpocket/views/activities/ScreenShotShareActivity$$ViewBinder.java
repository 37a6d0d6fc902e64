/*
 * Attaches the screenshot-share layout's views to the activity's fields and routes five tap
 * targets to its onViewClicked, after the parent binder has done its own binding. bind looks up
 * each view in the source by id, casts it to the field's type and stores it. The close, WeChat,
 * WeChat-circle, Sina and more buttons each get a debouncing listener that forwards the tapped
 * view. unbind undoes only the field part by nulling the five fields, leaving the listeners on the
 * views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ScreenShotShareActivity$$ViewBinder<T extends ScreenShotShareActivity> extends ShareBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder first, so the fields the shared base activity declares are set before
    // this class's own lookups.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.screenshot_share_ll, "field 'screenshot_share_ll'");
    target.screenshot_share_ll = finder.castView(view, R.id.screenshot_share_ll, "field 'screenshot_share_ll'");
    view = finder.findRequiredView(source, R.id.screenshot_share_pictrue_iv, "field 'screenshotSharePicIv'");
    target.screenshotSharePicIv = finder.castView(view, R.id.screenshot_share_pictrue_iv, "field 'screenshotSharePicIv'");
    view = finder.findRequiredView(source, R.id.screenshot_share_qr_code_iv, "field 'screenshotShareQrCodeIv'");
    target.screenshotShareQrCodeIv = finder.castView(view, R.id.screenshot_share_qr_code_iv, "field 'screenshotShareQrCodeIv'");
    view = finder.findRequiredView(source, R.id.screenshot_pic_iv, "field 'screenshot_pic_iv'");
    target.screenshot_pic_iv = finder.castView(view, R.id.screenshot_pic_iv, "field 'screenshot_pic_iv'");
    view = finder.findRequiredView(source, R.id.screenshot_pic_ll, "field 'screenshot_pic_ll'");
    target.screenshot_pic_ll = finder.castView(view, R.id.screenshot_pic_ll, "field 'screenshot_pic_ll'");
    view = finder.findRequiredView(source, R.id.screenshot_share_close_iv, "method 'onViewClicked'");
    // All five buttons share one handler, and onViewClicked tells them apart by view id, so a new
    // button needs both a listener here and a case there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.screenshot_share_wechat_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.screenshot_share_wechat_circle_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.screenshot_share_sina_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.screenshot_share_more_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only this class's fields are cleared here; the parent's unbind, called just above, handles
    // its own.
    target.screenshot_share_ll = null;
    target.screenshotSharePicIv = null;
    target.screenshotShareQrCodeIv = null;
    target.screenshot_pic_iv = null;
    target.screenshot_pic_ll = null;
  }
}
