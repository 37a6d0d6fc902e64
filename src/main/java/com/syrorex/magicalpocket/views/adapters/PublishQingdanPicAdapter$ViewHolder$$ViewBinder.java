/*
 * Wires the three views of a picture row into a PublishQingdanPicAdapter.ViewHolder: the image,
 * the close button and the loading icon. bind looks up each view by its id in source and casts it
 * to the field's type; a missing id makes findRequiredView fail with the field description in the
 * message. unbind sets all three fields back to null. bind has to run before any field is read.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class PublishQingdanPicAdapter$ViewHolder$$ViewBinder<T extends PublishQingdanPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.horizontal_sd, "field 'horizontal_sd'");
        target.horizontal_sd = finder.castView(view, R.id.horizontal_sd, "field 'horizontal_sd'");
        view = finder.findRequiredView(source, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
        target.horizontal_close_iv = finder.castView(view, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
        // The loading icon is required just like the other two, so a row layout without it cannot
        // be bound.
        view = finder.findRequiredView(source, R.id.horizontal_sd_loading, "field 'horizontal_sd_loading'");
        target.horizontal_sd_loading = finder.castView(view, R.id.horizontal_sd_loading, "field 'horizontal_sd_loading'");
    }

    @Override
    public void unbind(T target) {
        target.horizontal_sd = null;
        target.horizontal_close_iv = null;
        target.horizontal_sd_loading = null;
    }
}
