/*
 * Wires the two views of a goods row into a PublishQingdanGoodAdapter.ViewHolder. bind looks up
 * each view by its id in source and casts it to the field's type. unbind sets both fields back to
 * null. bind has to run before the holder's fields are read.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class PublishQingdanGoodAdapter$ViewHolder$$ViewBinder<T extends PublishQingdanGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row, and the field description is
        // used in that error message.
        view = finder.findRequiredView(source, R.id.horizontal_sd, "field 'horizontal_sd'");
        target.horizontal_sd = finder.castView(view, R.id.horizontal_sd, "field 'horizontal_sd'");
        view = finder.findRequiredView(source, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
        target.horizontal_close_iv = finder.castView(view, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
    }

    @Override
    public void unbind(T target) {
        // unbind only drops the holder's references and leaves the views themselves untouched.
        target.horizontal_sd = null;
        target.horizontal_close_iv = null;
    }
}
