/*
 * Binds the drag view of a ShareBaseActivity with findOptionalView, so a layout without that id
 * leaves the field null instead of failing bind; unbind clears it.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.DragView;

public class ShareBaseActivity$$ViewBinder<T extends ShareBaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.dargView = (DragView) finder.castView((View) finder.findOptionalView(source, R.id.dargView, null),R.id.dargView, "field 'dargView'");

    }

    @Override
    public void unbind(T target) {
        target.dargView = null;
    }
}
