/*
 * Generated ButterKnife binder for MediaWebView. bind finds seven required views in the inflated
 * layout: the web view, progress container, countdown ring, reward picture, banner, tip text and
 * tip row. It casts each one into the target's fields, and unbind sets all seven back to null.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.tencent.smtt.sdk.WebView;

public class MediaWebView$$ViewBinder<T extends MediaWebView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Any missing id makes findRequiredView throw with the field name in its message, so the layout
   * must contain all seven. castView likewise fails if a view's class does not match its field,
   * such as tv_red_skip needing a CircleProgressbar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.progress_fl, "field 'progress_fl'");
    target.progress_fl = finder.castView(view, R.id.progress_fl, "field 'progress_fl'");
    view = finder.findRequiredView(source, R.id.tv_red_skip, "field 'tv_red_skip'");
    target.tv_red_skip = finder.castView(view, R.id.tv_red_skip, "field 'tv_red_skip'");
    view = finder.findRequiredView(source, R.id.time_mei_dou_iv, "field 'time_mei_dou_iv'");
    target.time_mei_dou_iv = finder.castView(view, R.id.time_mei_dou_iv, "field 'time_mei_dou_iv'");
    view = finder.findRequiredView(source, R.id.meidou_ll, "field 'meidou_ll'");
    target.meidou_ll = finder.castView(view, R.id.meidou_ll, "field 'meidou_ll'");
    view = finder.findRequiredView(source, R.id.meidou_left_tv, "field 'meidou_left_tv'");
    target.meidou_left_tv = finder.castView(view, R.id.meidou_left_tv, "field 'meidou_left_tv'");
    view = finder.findRequiredView(source, R.id.meidou_left_ll, "field 'meidou_left_ll'");
    target.meidou_left_ll = finder.castView(view, R.id.meidou_left_ll, "field 'meidou_left_ll'");
  }

  /**
   * Drops the references so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.progress_fl = null;
    target.tv_red_skip = null;
    target.time_mei_dou_iv = null;
    target.meidou_ll = null;
    target.meidou_left_tv = null;
    target.meidou_left_ll = null;
  }
}
