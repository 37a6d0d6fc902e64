/*
 * Binds a SimpleHtmlActivity to its inflated layout through ButterKnife. bind looks up each
 * required view by id in the source and casts it into the matching activity field. It routes
 * clicks on the right text, the close button and the return button to the activity's single
 * onClick through debouncing listeners. unbind clears the four view fields; the return button has
 * no field, so there is nothing to clear for it. bind must run after the layout is set, because
 * each lookup is required.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.tencent.smtt.sdk.WebView;

public class SimpleHtmlActivity$$ViewBinder<T extends SimpleHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = (TextView) finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.simple_html_webview, "field 'simple_html_webview'");
    target.simple_html_webview = (WebView) finder.castView(view, R.id.simple_html_webview, "field 'simple_html_webview'");
    // The description names both the field and the click method, so a missing view fails with a
    // message that points at both uses.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = (TextView) finder.castView(view, R.id.right_tv, "field 'right_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close_imgBtn, "field 'close_imgBtn' and method 'onClick'");
    target.close_imgBtn = (ImageButton) finder.castView(view, R.id.close_imgBtn, "field 'close_imgBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only a listener is attached here; the return button is never stored on the target.
    view = finder.findRequiredView(source, R.id.return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.title_tv = null;
    target.simple_html_webview = null;
    target.right_tv = null;
    target.close_imgBtn = null;
  }
}
