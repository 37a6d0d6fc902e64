/*
 * Binds the two answer text fields of a ShoopingAskItemAdapter holder by ID, leaving either null
 * when its view is absent. unbind nulls both so the holder drops its view references.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShoopingAskItemAdapter$ViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.ShoopingAskItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * castView's string names the field in any type-mismatch error.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findOptionalView(source, R.id.ask_item_answer, null);
		target.ask_item_answer = (TextView) finder.castView(view, R.id.ask_item_answer, "field 'ask_item_answer'");
		view = (View) finder.findOptionalView(source, R.id.ask_item_answer_num, null);
		target.ask_item_answer_num = (TextView) finder.castView(view, R.id.ask_item_answer_num, "field 'ask_item_answer_num'");
	}

	@Override
	public void unbind(T target) {
		target.ask_item_answer = null;
		target.ask_item_answer_num = null;
	}
}
