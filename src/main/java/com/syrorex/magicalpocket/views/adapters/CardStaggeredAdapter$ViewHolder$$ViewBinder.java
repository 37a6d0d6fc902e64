/*
 * Fills and clears the view fields of a CardStaggeredAdapter.ViewHolder. bind looks up each id
 * under the given source with an optional lookup, casts the result to the field's declared type
 * and stores it; unbind sets the same ten fields back to null. Because the lookups are optional,
 * one holder class can be bound to either the card layout or the list-foot layout, and the fields
 * whose ids the inflated layout lacks stay null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

import www.linwg.org.lib.LCardView;

/**
 * Generated ViewHolder Binder
 */
public class CardStaggeredAdapter$ViewHolder$$ViewBinder<T extends CardStaggeredAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;

		// Passing null as the description makes this an optional lookup, so an id absent from the
		// inflated layout gives a null view instead of an exception; the quoted field name handed
		// to castView only appears in the error raised when the found view is not of the cast
		// type.
		view = finder.findOptionalView(source, R.id.card_LCardView, null);
		target.card_LCardView = (LCardView) finder.castView(view, R.id.card_LCardView, "field 'card_LCardView'");
		view = finder.findOptionalView(source, R.id.card_staggered_item_image, null);
		target.card_staggered_item_image = (SimpleDraweeView) finder.castView(view, R.id.card_staggered_item_image, "field 'card_staggered_item_image'");
		view = finder.findOptionalView(source, R.id.card_staggered_item_name, null);
		target.card_staggered_item_name = (TextView) finder.castView(view, R.id.card_staggered_item_name, "field 'card_staggered_item_name'");
		view = finder.findOptionalView(source, R.id.card_staggered_item_price, null);
		target.card_staggered_item_price = (TextView) finder.castView(view, R.id.card_staggered_item_price, "field 'card_staggered_item_price'");
		view = finder.findOptionalView(source, R.id.card_staggered_item_original_price, null);
		target.card_staggered_item_original_price = (TextView) finder.castView(view, R.id.card_staggered_item_original_price, "field 'card_staggered_item_original_price'");
		view = finder.findOptionalView(source, R.id.card_staggered_item_coupon, null);
		target.card_staggered_item_coupon = (TextView) finder.castView(view, R.id.card_staggered_item_coupon, "field 'card_staggered_item_coupon'");
		view = finder.findOptionalView(source, R.id.card_staggered_item_fan, null);
		target.card_staggered_item_fan = (TextView) finder.castView(view, R.id.card_staggered_item_fan, "field 'card_staggered_item_fan'");
		// The view with id fragement_mark_list_foot_item is stored in the field
		// fragement_day_mark_list_foot_item; the id and field names differ, so renaming either
		// side must keep this pairing.
		view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
		target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
		view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
		target.fragement_mark_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
		view = finder.findOptionalView(source, R.id.card_staggered_item_introduce, null);
		target.card_staggered_item_introduce = (TextView) finder.castView(view, R.id.card_staggered_item_introduce, "field 'card_staggered_item_introduce'");
	}

	@Override
	public void unbind(T target) {
		// Clears every reference that bind stored, so the holder no longer keeps its views
		// reachable after unbinding.
		target.card_LCardView = null;
		target.card_staggered_item_image = null;
		target.card_staggered_item_name = null;
		target.card_staggered_item_price = null;
		target.card_staggered_item_original_price = null;
		target.card_staggered_item_coupon = null;
		target.card_staggered_item_fan = null;
		target.fragement_day_mark_list_foot_item = null;
		target.fragement_mark_list_foot_item_tv = null;
		target.card_staggered_item_introduce = null;
	}
}
