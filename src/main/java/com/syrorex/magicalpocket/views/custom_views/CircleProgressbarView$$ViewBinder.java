/*
 * Fills the three view fields of a CircleProgressbarView from its inflated layout and clears them
 * again. Each lookup goes through ButterKnife's Finder, which fails with the quoted field name
 * when the id is missing, then casts the view to the field's type.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

/**
 * CircleProgressbarView 的 ViewBinder ，为 CircleProgressbarView 中的控件字段赋值
 *
 */
public class CircleProgressbarView$$ViewBinder<T extends CircleProgressbarView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_red_skip = (CircleProgressbar) finder.castView((View) finder.findRequiredView(source, R.id.tv_red_skip, "field 'tv_red_skip'"), R.id.tv_red_skip, "field 'tv_red_skip'");

        target.time_mei_dou_iv = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.time_mei_dou_iv, "field 'time_mei_dou_iv'"), R.id.time_mei_dou_iv, "field 'time_mei_dou_iv'");

        target.meidou_ll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.meidou_ll, "field 'meidou_ll'"), R.id.meidou_ll, "field 'meidou_ll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the target drop its references to the views once unbound.
        target.tv_red_skip = null;

        target.time_mei_dou_iv = null;

        target.meidou_ll = null;
    }
}
