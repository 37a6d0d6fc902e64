/*
 * Binds the views of PindaoHtmlContentActivity from its inflated layout. bind looks up each view
 * by id, casts it into the matching activity field and routes clicks on both return buttons to the
 * activity's onClick. unbind clears those fields again.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.MediaWebView;

/**
 * The binder is generic in T, so the same code serves the activity or any subclass of it.
 */
public class PindaoHtmlContentActivity$$ViewBinder<T extends PindaoHtmlContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // layout, and castView checks that the view has the field's type.
        target.title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
        target.title_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_rl, "field 'title_rl'"), R.id.title_rl, "field 'title_rl'");
        target.simple_html_fl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.simple_html_fl, "field 'simple_html_fl'"), R.id.simple_html_fl, "field 'simple_html_fl'");
        target.common_title_line = (View) finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
        // One lookup serves both the field and the click listener, so the local view variable is
        // reused for the second return button below.
        view = (View) finder.findRequiredView(source, R.id.return_imgBtn_video, "field 'return_imgBtn_video' and method 'onClick'");
        target.return_imgBtn_video = (ImageView) finder.castView(view, R.id.return_imgBtn_video, "field 'return_imgBtn_video'");
        // DebouncingOnClickListener ignores a tap that arrives before the previous tap's re-enable
        // post has run, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.media_webview = (MediaWebView) finder.castView((View) finder.findRequiredView(source, R.id.media_webview, "field 'media_webview'"), R.id.media_webview, "field 'media_webview'");
        target.animation_view = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
        target.mExpressContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_container, "field 'mExpressContainer'"), R.id.express_container, "field 'mExpressContainer'");
        // return_imgBtn only gets a listener and no field. Both listeners call the same onClick,
        // which tells the two buttons apart by view id.
        view = (View) finder.findRequiredView(source, R.id.return_imgBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay attached to the views.
        target.title_tv = null;
        target.title_rl = null;
        target.simple_html_fl = null;
        target.common_title_line = null;
        target.return_imgBtn_video = null;
        target.media_webview = null;
        target.animation_view = null;
        target.mExpressContainer = null;
    }
}
