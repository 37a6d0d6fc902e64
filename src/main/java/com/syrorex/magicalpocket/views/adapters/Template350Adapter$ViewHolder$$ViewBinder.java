/*
 * Copies views from an inflated item layout into the five fields of a
 * Template350Adapter.ViewHolder, and clears them again. bind looks up each id with
 * findOptionalView and converts the result with castView. unbind sets every field back to null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class Template350Adapter$ViewHolder$$ViewBinder<T extends Template350Adapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Passing null as the description makes this an optional lookup, so an id that the
		// inflated layout lacks leaves the field null instead of throwing.
		view = finder.findOptionalView(source, R.id.card_313_item_fl, null);
		target.card_313_item_fl = finder.castView(view, R.id.card_313_item_fl, "field 'card_313_item_fl'");
		view = finder.findOptionalView(source, R.id.template_350_item_image, null);
		target.template_350_item_image = finder.castView(view, R.id.template_350_item_image, "field 'template_350_item_image'");
		view = finder.findOptionalView(source, R.id.template_350_item_title, null);
		target.template_350_item_title = finder.castView(view, R.id.template_350_item_title, "field 'template_350_item_title'");
		view = finder.findOptionalView(source, R.id.template_350_item_tag, null);
		target.template_350_item_tag = finder.castView(view, R.id.template_350_item_tag, "field 'template_350_item_tag'");
		view = finder.findOptionalView(source, R.id.template_350_item_num, null);
		target.template_350_item_num = finder.castView(view, R.id.template_350_item_num, "field 'template_350_item_num'");
	}

	/**
	 * After this runs, the holder no longer references any of its views, and each of its fields
	 * reads null.
	 */
	@Override
	public void unbind(T target) {
		target.card_313_item_fl = null;
		target.template_350_item_image = null;
		target.template_350_item_title = null;
		target.template_350_item_tag = null;
		target.template_350_item_num = null;
	}
}
