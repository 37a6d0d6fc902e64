/*
 * Resolves the four required children of the guide tip layout by id during bind, casts each to the
 * type of its target field, and nulls the same four fields on unbind. The description passed with
 * each lookup names the field in the error ButterKnife raises when an id is absent, so binding
 * fails at once instead of leaving a field null.
 */
package com.syrorex.magicalpocket.views.custom_views.guide_view;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class GuideTipView$$ViewBinder<T extends GuideTipView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.guide_view_bg_indicator, "field 'guide_view_bg_indicator'");
		target.guide_view_bg_indicator = finder.castView(view, R.id.guide_view_bg_indicator, "field 'guide_view_bg_indicator'");
		view = finder.findRequiredView(source, R.id.guide_view_bg_title, "field 'guide_view_bg_title'");
		target.guide_view_bg_title = finder.castView(view, R.id.guide_view_bg_title, "field 'guide_view_bg_title'");
		view = finder.findRequiredView(source, R.id.guide_view_bg_introduct, "field 'guide_view_bg_introduct'");
		target.guide_view_bg_introduct = finder.castView(view, R.id.guide_view_bg_introduct, "field 'guide_view_bg_introduct'");
		view = finder.findRequiredView(source, R.id.guide_view_bg_click, "field 'guide_view_bg_click'");
		target.guide_view_bg_click = finder.castView(view, R.id.guide_view_bg_click, "field 'guide_view_bg_click'");
	}

	/**
	 * Clears exactly the fields bind set, so the target stops referencing views from the old
	 * layout.
	 */
	@Override
	public void unbind(T target) {
		target.guide_view_bg_indicator = null;
		target.guide_view_bg_title = null;
		target.guide_view_bg_introduct = null;
		target.guide_view_bg_click = null;
	}
}
