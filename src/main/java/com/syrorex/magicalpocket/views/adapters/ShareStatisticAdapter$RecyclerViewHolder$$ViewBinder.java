/*
 * Binds the views of a ShareStatisticAdapter row holder by resource ID, and clears them again.
 * Every lookup is optional, so one holder class can serve the footer, share-row and no-data
 * layouts. An ID missing from the inflated layout leaves its field null instead of raising an
 * error. bind runs through ButterKnife.bind in the holder's constructor, so the fields are set
 * before the adapter uses them. unbind nulls the same eleven fields so the holder no longer
 * references the views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShareStatisticAdapter$RecyclerViewHolder$$ViewBinder<T extends com.syrorex.magicalpocket.views.adapters.ShareStatisticAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Looks up each ID in source and casts the result to the field's declared type. The string
	 * names the field in the error castView raises when the view found has another type.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One variable serves every lookup; each result is stored in its field before the next
		// lookup overwrites it.
		View view;
		view = (View) finder.findOptionalView(source, R.id.share_item_title_total_view, null);
		target.share_item_title_total_view = (LinearLayout) finder.castView(view, R.id.share_item_title_total_view, "field 'share_item_title_total_view'");
		view = (View) finder.findOptionalView(source, R.id.share_item_people, null);
		target.share_item_people = (TextView) finder.castView(view, R.id.share_item_people, "field 'share_item_people'");
		view = (View) finder.findOptionalView(source, R.id.share_item_line, null);
		// share_item_line and, below, share_item_title_line_view are plain View fields, so they
		// are assigned without a cast.
		target.share_item_line = view;
		view = (View) finder.findOptionalView(source, R.id.share_item_title_no_img_tv, null);
		target.share_item_title_no_img_tv = (TextView) finder.castView(view, R.id.share_item_title_no_img_tv, "field 'share_item_title_no_img_tv'");
		view = (View) finder.findOptionalView(source, R.id.share_item_title_source_time, null);
		target.share_item_title_source_time = (TextView) finder.castView(view, R.id.share_item_title_source_time, "field 'share_item_title_source_time'");
		view = (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
		target.footItem = (FrameLayout) finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'footItem'");
		view = (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
		target.fragement_mark_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
		view = (View) finder.findOptionalView(source, R.id.share_statistic_item_rv, null);
		target.share_statistic_item_rv = (RecyclerView) finder.castView(view, R.id.share_statistic_item_rv, "field 'share_statistic_item_rv'");
		view = (View) finder.findOptionalView(source, R.id.share_item_title_line_view, null);
		target.share_item_title_line_view = view;
		view = (View) finder.findOptionalView(source, R.id.share_item_title_rv_ll, null);
		target.share_item_title_rv_ll = (LinearLayout) finder.castView(view, R.id.share_item_title_rv_ll, "field 'share_item_title_rv_ll'");
		view = (View) finder.findOptionalView(source, R.id.share_item_title_all_tv, null);
		target.share_item_title_all_tv = (TextView) finder.castView(view, R.id.share_item_title_all_tv, "field 'share_item_title_all_tv'");
	}

	/**
	 * Sets every field that bind assigned back to null, in the same order.
	 */
	@Override
	public void unbind(T target) {
		target.share_item_title_total_view = null;
		target.share_item_people = null;
		target.share_item_line = null;
		target.share_item_title_no_img_tv = null;
		target.share_item_title_source_time = null;
		target.footItem = null;
		target.fragement_mark_list_foot_item_tv = null;
		target.share_statistic_item_rv = null;
		target.share_item_title_line_view = null;
		target.share_item_title_rv_ll = null;
		target.share_item_title_all_tv = null;
	}
}
