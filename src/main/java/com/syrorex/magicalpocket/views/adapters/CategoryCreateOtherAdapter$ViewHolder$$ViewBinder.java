/*
 * Binds the single TextView of a CategoryCreateOtherAdapter.ViewHolder through ButterKnife: bind
 * looks up category_create_other_item in source as an optional view and casts it, and unbind
 * clears the field.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class CategoryCreateOtherAdapter$ViewHolder$$ViewBinder<T extends CategoryCreateOtherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findOptionalView(source, R.id.category_create_other_item, null);
        target.category_create_other_item = (TextView) finder.castView(view, R.id.category_create_other_item, "field 'category_create_other_item'");
    }

    @Override
    public void unbind(T target) {
        target.category_create_other_item = null;
    }
}
