/*
 * Connects a PrivacyActivity to its layout: bind assigns the title text view and the web view from
 * their ids and routes clicks on the return button to onClick, and unbind nulls both fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.tencent.smtt.sdk.WebView;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
        // findRequiredView throws with the quoted description if the layout lacks this id, so a
        // missing web view fails at bind time.
        target.simple_html_webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.simple_html_webview, "field 'simple_html_webview'"), R.id.simple_html_webview, "field 'simple_html_webview'");

        View v1 = (View) finder.findRequiredView(source, R.id.return_imgBtn, "method 'onClick'");
        // Clicks pass through a debouncing listener first, so a rapid double tap reaches onClick
        // only once.
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });

    }


    @Override
    public void unbind(T target) {
        target.title_tv = null;
        target.simple_html_webview = null;
    }
}
