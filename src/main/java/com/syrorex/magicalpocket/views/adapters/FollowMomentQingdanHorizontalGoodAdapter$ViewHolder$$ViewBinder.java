/*
 * Wires the adapter's view holder to its item layout, setting its image view field on bind and
 * clearing it on unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class FollowMomentQingdanHorizontalGoodAdapter$ViewHolder$$ViewBinder<T extends FollowMomentQingdanHorizontalGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the layout lacks this id, and castView casts the found view
        // to SimpleDraweeView.
        target.qingdan_horizontal_sd = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.qingdan_horizontal_sd, "field 'qingdan_horizontal_sd'"), R.id.qingdan_horizontal_sd, "field 'qingdan_horizontal_sd'");
    }

    @Override
    public void unbind(T target) {
        // Drops the reference so the holder no longer points at the detached view.
        target.qingdan_horizontal_sd = null;
    }
}
