/*
 * Binds the single image view of a ShoopingMarkCommentImageAdapter holder by ID, leaving it null
 * if absent, and clears it in unbind.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ShoopingMarkCommentImageAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.ShoopingMarkCommentImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("unchecked")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// With a null description, a missing ID yields null rather than an error.
		view = (View) finder.findOptionalView(source, R.id.image_item_sdv, null);
		target.image_item_sdv = (SimpleDraweeView) finder.castView(view, R.id.image_item_sdv, "field 'image_item_sdv'");
	}

	@Override
	public void unbind(T target) {
		target.image_item_sdv = null;
	}
}
