/*
 * Binds the fragment's view fields to views in the inflated layout and connects the optional retry
 * control to the fragment's click handler. unbind clears the same four fields again.
 * findRequiredView fails if any of the four required ids is missing from the layout, and its
 * description string names the field that was not found.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.tencent.smtt.sdk.WebView;

public class PindaoGoodHtmlFragment$$ViewBinder<T extends PindaoGoodHtmlFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's type, and its description string
        // names the field if the cast fails.
        target.animation_view = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source,
                R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
        target.pindao_good_html_wv = (WebView) finder.castView((View) finder.findRequiredView(source,
                R.id.pindao_good_html_wv, "field 'pindao_good_html_wv'"), R.id.pindao_good_html_wv,
                "field 'pindao_good_html_wv'");
        target.net_error_fl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_error_fl,
                "field 'net_error_fl'"), R.id.net_error_fl, "field 'net_error_fl'");
        // No cast is needed here because the field is declared as a plain View.
        target.pindao_good_html_wv_top_view = (View) finder.findRequiredView(source, R.id.pindao_good_html_wv_top_view,
                "field 'pindao_good_html_wv_top_view'");
        // The retry button exists only in some layouts
        View view = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
        // The retry control is optional, so the listener is only attached when the control is
        // found.
        if (view != null) {
            // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
            // double tap triggers one retry.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Only these four view fields are cleared; no listener is removed here.
        target.animation_view = null;
        target.pindao_good_html_wv = null;
        target.net_error_fl = null;
        target.pindao_good_html_wv_top_view = null;
    }
}
