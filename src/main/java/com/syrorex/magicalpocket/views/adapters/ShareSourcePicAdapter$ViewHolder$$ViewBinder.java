/*
 * Fills and clears the image field of a ShareSourcePicAdapter.ViewHolder. findOptionalView gives
 * null rather than failing when the id is absent, so the field may be null after bind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ShareSourcePicAdapter$ViewHolder$$ViewBinder<T extends ShareSourcePicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.template_318_item_sdv = finder.castView((View) finder.findOptionalView(source, R.id.template_318_item_sdv, null), R.id.template_318_item_sdv, "field 'template_318_item_sdv'");
    }

    @Override
    public void unbind(T target) {
        target.template_318_item_sdv = null;
    }
}
