/*
 * Looks up the required guide_imageView in the inflated layout during bind, casts it and stores it
 * on the target, then clears that field on unbind so the target keeps no stale view reference.
 */
package com.syrorex.magicalpocket.views.custom_views.guide_view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class GuideImageTipView$$ViewBinder<T extends GuideImageTipView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.guide_imageView, "field 'guide_imageView'");
		target.guide_imageView = finder.castView(view, R.id.guide_imageView, "field 'guide_imageView'");
	}

	@Override
	public void unbind(T target) {
		target.guide_imageView = null;
	}
}
