/*
 * Binds MarkSearchActivity's view fields to views in its layout and sends clicks on five of those
 * views to the activity's onClick. bind finds each required view by id through the Finder, casts
 * it to the field's type and stores it on the target. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards the click to target.onClick, which tells the views apart
 * by id. unbind sets the same fields back to null. bind has to run before any code reads these
 * fields, which is why initView calls ButterKnife.bind first.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class MarkSearchActivity$$ViewBinder<T extends MarkSearchActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails with the quoted description when an id is missing from the inflated
	 * layout. Any id renamed in activity_mark_search has to be renamed here too.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The same local is reused for each clickable widget, so the reference that is cast into
		// the field is also the one that gets the listener.
		View view;
		view = finder.findRequiredView(source, R.id.mark_search_nav_delete_iv, "field 'mark_search_nav_delete_iv' and method 'onClick'");
		target.mark_search_nav_delete_iv = finder.castView(view, R.id.mark_search_nav_delete_iv, "field 'mark_search_nav_delete_iv'");
		// The debouncing listener drops rapid repeat clicks, so a fast double tap usually reaches
		// onClick once. All clickable views here call the same onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.mark_search_nav_cancel_tv, "field 'mark_search_nav_cancel_tv' and method 'onClick'");
		target.mark_search_nav_cancel_tv = finder.castView(view, R.id.mark_search_nav_cancel_tv, "field 'mark_search_nav_cancel_tv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The edit text gets no click handler here; initView attaches its focus, editor-action and
		// text listeners.
		target.mark_search_nav_et = finder.castView((View) finder.findRequiredView(source, R.id.mark_search_nav_et, "field 'mark_search_nav_et'"), R.id.mark_search_nav_et, "field 'mark_search_nav_et'");
		view = finder.findRequiredView(source, R.id.mark_search_tab_cancel_tv, "field 'mark_search_tab_cancel_tv' and method 'onClick'");
		target.mark_search_tab_cancel_tv = finder.castView(view, R.id.mark_search_tab_cancel_tv, "field 'mark_search_tab_cancel_tv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.mark_search_cancel, "field 'mark_search_cancel' and method 'onClick'");
		target.mark_search_cancel = finder.castView(view, R.id.mark_search_cancel, "field 'mark_search_cancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These views are only stored, not given listeners; the activity drives their visibility
		// and data.
		target.slid_tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.slid_tabLayout, "field 'slid_tabLayout'"), R.id.slid_tabLayout, "field 'slid_tabLayout'");
		target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
		target.tag_flow_recycler_view = finder.castView((View) finder.findRequiredView(source, R.id.tag_flow_recycler_view, "field 'tag_flow_recycler_view'"), R.id.tag_flow_recycler_view, "field 'tag_flow_recycler_view'");
		target.hot_search_ll = finder.castView((View) finder.findRequiredView(source, R.id.hot_search_ll, "field 'hot_search_ll'"), R.id.hot_search_ll, "field 'hot_search_ll'");
		target.tag_flow_layout_history = finder.castView((View) finder.findRequiredView(source, R.id.tag_flow_layout_history, "field 'tag_flow_layout_history'"), R.id.tag_flow_layout_history, "field 'tag_flow_layout_history'");
		target.tabLayout_ll = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout_ll, "field 'tabLayout_ll'"), R.id.tabLayout_ll, "field 'tabLayout_ll'");
		target.search_history_ll = finder.castView((View) finder.findRequiredView(source, R.id.search_history_ll, "field 'search_history_ll'"), R.id.search_history_ll, "field 'search_history_ll'");
		target.theme_list_rv = finder.castView((View) finder.findRequiredView(source, R.id.theme_list_rv, "field 'theme_list_rv'"), R.id.theme_list_rv, "field 'theme_list_rv'");
		target.mAppBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'"), R.id.app_bar, "field 'mAppBarLayout'");
		target.title_content_rl = finder.castView((View) finder.findRequiredView(source, R.id.title_content_rl, "field 'title_content_rl'"), R.id.title_content_rl, "field 'title_content_rl'");
		target.loading_pr = finder.castView((View) finder.findRequiredView(source, R.id.loading_pr, "field 'loading_pr'"), R.id.loading_pr, "field 'loading_pr'");
		target.mark_search_nav_rl2 = finder.castView((View) finder.findRequiredView(source, R.id.mark_search_nav_rl2, "field 'mark_search_nav_rl2'"), R.id.mark_search_nav_rl2, "field 'mark_search_nav_rl2'");
		target.search_history_nsv = finder.castView((View) finder.findRequiredView(source, R.id.search_history_nsv, "field 'search_history_nsv'"), R.id.search_history_nsv, "field 'search_history_nsv'");
		target.mark_search_ad_fl = finder.castView((View) finder.findRequiredView(source, R.id.mark_search_ad_fl, "field 'mark_search_ad_fl'"), R.id.mark_search_ad_fl, "field 'mark_search_ad_fl'");
		// The shadow is kept as a plain View, so it needs no cast.
		target.mark_search_bottom_shadow = (View) finder.findRequiredView(source, R.id.mark_search_bottom_shadow, "field 'mark_search_bottom_shadow'");
		target.scrollRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.scrollRecyclerView, "field 'scrollRecyclerView'"), R.id.scrollRecyclerView, "field 'scrollRecyclerView'");
		// The history-clear button is bound only for its click. No field holds it, so unbind has
		// nothing to null for it.
		view = (View) finder.findRequiredView(source, R.id.search_history_delect, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls every field that bind set, in the same order. The click listeners stay attached to the
	 * views.
	 */
	@Override public void unbind(T target) {
		target.mark_search_nav_delete_iv = null;
		target.mark_search_nav_cancel_tv = null;
		target.mark_search_nav_et = null;
		target.mark_search_tab_cancel_tv = null;
		target.mark_search_cancel = null;
		target.slid_tabLayout = null;
		target.mViewPager = null;
		target.tag_flow_recycler_view = null;
		target.hot_search_ll = null;
		target.tag_flow_layout_history = null;
		target.tabLayout_ll = null;
		target.search_history_ll = null;
		target.theme_list_rv = null;
		target.mAppBarLayout = null;
		target.title_content_rl = null;
		target.loading_pr = null;
		target.mark_search_nav_rl2 = null;
		target.search_history_nsv = null;
		target.mark_search_ad_fl = null;
		target.mark_search_bottom_shadow = null;
		target.scrollRecyclerView = null;
	}
}
