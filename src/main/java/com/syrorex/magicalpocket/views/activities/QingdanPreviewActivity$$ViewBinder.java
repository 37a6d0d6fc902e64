/*
 * Wires the preview screen's views into its activity. bind looks up each view by id in the layout
 * source and stores four of them in the activity's fields. It routes taps on four views to the
 * activity's single click method, which tells them apart by id. unbind clears the stored fields
 * but leaves the click listeners in place.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class QingdanPreviewActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.QingdanPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; findRequiredView fails with the quoted description
        // when the id is absent, so a layout missing any of these views cannot bind.
        View view;
        view = finder.findRequiredView(source, R.id.qingdan_preview_fl, "field 'qingdan_preview_fl'");
        target.qingdan_preview_fl = finder.castView(view, R.id.qingdan_preview_fl, "field 'qingdan_preview_fl'");
        view = finder.findRequiredView(source, R.id.qingdan_preview_pub_tv, "field 'qingdan_preview_pub_tv' and method 'click'");
        target.qingdan_preview_pub_tv = finder.castView(view, R.id.qingdan_preview_pub_tv, "field 'qingdan_preview_pub_tv'");
        // DebouncingOnClickListener drops a tap that comes right after another one, so click is
        // not reached for it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.qingdan_preview_save_tv, "field 'qingdan_preview_save_tv' and method 'click'");
        target.qingdan_preview_save_tv = finder.castView(view, R.id.qingdan_preview_save_tv, "field 'qingdan_preview_save_tv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.qingdan_preview_list_type_ll, "field 'qingdan_preview_list_type_ll' and method 'click'");
        target.qingdan_preview_list_type_ll = finder.castView(view, R.id.qingdan_preview_list_type_ll, "field 'qingdan_preview_list_type_ll'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        // The return view gets a click handler but no field, so the activity never holds a
        // reference to it.
        view = finder.findRequiredView(source, R.id.qingdan_preview_return_tv, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields set in bind are cleared; the anonymous listeners still capture the
        // target for as long as the views keep them.
        target.qingdan_preview_fl = null;
        target.qingdan_preview_pub_tv = null;
        target.qingdan_preview_save_tv = null;
        target.qingdan_preview_list_type_ll = null;
    }
}
