/*
 * Binds and clears the two views of a ShareMenuItemAdapterNew.ViewHolder. bind finds the image and
 * text views by id and assigns them to the holder, and unbind nulls both fields. findRequiredView
 * fails, naming the field, if either id is absent from the row layout.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShareMenuItemAdapterNew$ViewHolder$$ViewBinder<T extends ShareMenuItemAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.content_menu_imgView = finder.castView((View) finder.findRequiredView(source, R.id.content_menu_imgView, "field 'content_menu_imgView'"), R.id.content_menu_imgView, "field 'content_menu_imgView'");
        target.content_menu_tv = finder.castView((View) finder.findRequiredView(source, R.id.content_menu_tv, "field 'content_menu_tv'"), R.id.content_menu_tv, "field 'content_menu_tv'");
    }

    @Override
    public void unbind(T target) {
        target.content_menu_imgView = null;
        target.content_menu_tv = null;
    }
}
