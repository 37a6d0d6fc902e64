/*
 * Fills the image and text fields of a Template351Adapter.ViewHolder from an inflated item view,
 * using optional lookups so an absent id leaves the field null instead of throwing. unbind nulls
 * both fields, dropping the holder's references to its views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class Template351Adapter$ViewHolder$$ViewBinder<T extends Template351Adapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.template_318_item_sdv, null);
		target.template_318_item_sdv = finder.castView(view, R.id.template_318_item_sdv, "field 'template_318_item_sdv'");
		view = finder.findOptionalView(source, R.id.template_318_huangtiao, null);
		target.template_318_huangtiao = finder.castView(view, R.id.template_318_huangtiao, "field 'template_318_huangtiao'");
	}

	@Override
	public void unbind(T target) {
		target.template_318_item_sdv = null;
		target.template_318_huangtiao = null;
	}
}
