/*
 * Binds the single image field of TemplateFollowMomentArticle510Adapter.ViewHolder to its view by
 * optional lookup, leaving the field null if the layout lacks the id; unbind clears it again.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class TemplateFollowMomentArticle510Adapter$ViewHolder$$ViewBinder<T extends TemplateFollowMomentArticle510Adapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.template_318_item_sdv, null);
		target.template_318_item_sdv = finder.castView(view, R.id.template_318_item_sdv, "field 'template_318_item_sdv'");
	}

	@Override
	public void unbind(T target) {
		target.template_318_item_sdv = null;
	}
}
