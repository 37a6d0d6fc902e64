/*
 * Binds MeidouDetailActivity's title text, three count text views, title divider, web view and
 * loading progress bar by id. Clicks on the back button and on one more view are routed to the
 * activity's single onClick, which tells them apart by id. unbind clears the seven fields; the
 * click listeners stay on their views.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.tencent.smtt.sdk.WebView;

public class MeidouDetailActivity$$ViewBinder<T extends MeidouDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup throws if the id is missing from the layout, naming the field in
        // the message. castView then checks the view's class against the field's type.
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        view = finder.findRequiredView(source, R.id.meidou_detail_balance_num_tv, "field 'meidou_detail_balance_num_tv'");
        target.meidou_detail_balance_num_tv = finder.castView(view, R.id.meidou_detail_balance_num_tv, "field 'meidou_detail_balance_num_tv'");
        view = finder.findRequiredView(source, R.id.meidou_detail_grand_total_num_tv, "field 'meidou_detail_grand_total_num_tv'");
        target.meidou_detail_grand_total_num_tv = finder.castView(view, R.id.meidou_detail_grand_total_num_tv, "field 'meidou_detail_grand_total_num_tv'");
        view = finder.findRequiredView(source, R.id.meidou_detail_week_num_tv, "field 'meidou_detail_week_num_tv'");
        target.meidou_detail_week_num_tv = finder.castView(view, R.id.meidou_detail_week_num_tv, "field 'meidou_detail_week_num_tv'");
        view = finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
        // No cast is needed because the field is declared as a plain View.
        target.common_title_line = view;
        view = finder.findRequiredView(source, R.id.meidou_detail_webView, "field 'meidou_detail_webView'");
        target.meidou_detail_webView = finder.castView(view, R.id.meidou_detail_webView, "field 'meidou_detail_webView'");
        // The field name differs from the id, so the message quotes the field name.
        view = finder.findRequiredView(source, R.id.loading_html_pbar, "field 'loadingHtmlPbar'");
        target.loadingHtmlPbar = finder.castView(view, R.id.loading_html_pbar, "field 'loadingHtmlPbar'");
        // Click targets get no field. A debouncing listener forwards to target.onClick and drops a
        // click that comes right after another.
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Uses the same handler as the back button, which is why onClick must switch on the view's
        // id.
        view = finder.findRequiredView(source, R.id.meidou_detail_cv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the fields are cleared; both click listeners remain attached.
     */
    @Override public void unbind(T target) {
        target.common_title_tv = null;
        target.meidou_detail_balance_num_tv = null;
        target.meidou_detail_grand_total_num_tv = null;
        target.meidou_detail_week_num_tv = null;
        target.common_title_line = null;
        target.meidou_detail_webView = null;
        target.loadingHtmlPbar = null;
    }
}
