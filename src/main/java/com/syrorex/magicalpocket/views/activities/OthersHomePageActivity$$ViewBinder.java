/*
 * Connects the views of the other-user profile layout to the activity's fields and sends their
 * clicks to the activity's single onClick method. bind looks up each id under the given source,
 * casts the view to the field's type and stores it. Views that react to taps get a debouncing
 * listener that calls target.onClick, and some of them are bound only for that listener, with no
 * field. unbind later clears every field that bind filled, so bind must run before any bound field
 * is read.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

/**
 * Generic in T so the same binder also serves subclasses of the activity. The fields it writes
 * must not be private, because they are set directly from this class in the same package.
 */
public class OthersHomePageActivity$$ViewBinder<T extends OthersHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts how a view is found under source. findRequiredView fails when the id is
   * absent from the layout, and castView fails when the view's class does not fit the field. The
   * quoted description string is only used in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup. Each pair of lines first finds the view
    // by id, then stores it typed in the matching field.
    view = finder.findRequiredView(source, R.id.favorite_container_sf, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.favorite_container_sf, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.follow_viewPager, "field 'follow_viewPager'");
    target.follow_viewPager = finder.castView(view, R.id.follow_viewPager, "field 'follow_viewPager'");
    view = finder.findRequiredView(source, R.id.follow_tab, "field 'follow_tab'");
    target.follow_tab = finder.castView(view, R.id.follow_tab, "field 'follow_tab'");
    view = finder.findRequiredView(source, R.id.my_pocket_name, "field 'my_pocket_name'");
    target.my_pocket_name = finder.castView(view, R.id.my_pocket_name, "field 'my_pocket_name'");
    view = finder.findRequiredView(source, R.id.my_pocket_headView, "field 'my_pocket_headView'");
    target.my_pocket_headView = finder.castView(view, R.id.my_pocket_headView, "field 'my_pocket_headView'");
    view = finder.findRequiredView(source, R.id.my_pocket_fans_num, "field 'my_pocket_fans_num'");
    target.my_pocket_fans_num = finder.castView(view, R.id.my_pocket_fans_num, "field 'my_pocket_fans_num'");
    view = finder.findRequiredView(source, R.id.my_pocket_follow_num, "field 'my_pocket_follow_num'");
    target.my_pocket_follow_num = finder.castView(view, R.id.my_pocket_follow_num, "field 'my_pocket_follow_num'");
    view = finder.findRequiredView(source, R.id.my_pocket_hot_num, "field 'my_pocket_hot_num'");
    target.my_pocket_hot_num = finder.castView(view, R.id.my_pocket_hot_num, "field 'my_pocket_hot_num'");
    view = finder.findRequiredView(source, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    target.favorite_no_data_ll = finder.castView(view, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    view = finder.findRequiredView(source, R.id.favorite_user_flag_iv, "field 'favorite_user_flag_iv'");
    target.favorite_user_flag_iv = finder.castView(view, R.id.favorite_user_flag_iv, "field 'favorite_user_flag_iv'");
    view = finder.findRequiredView(source, R.id.favorite_user_flag_iv1, "field 'favorite_user_flag_iv1'");
    target.favorite_user_flag_iv1 = finder.castView(view, R.id.favorite_user_flag_iv1, "field 'favorite_user_flag_iv1'");
    // The description names both a field and a method because this view is stored and also
    // clickable. The listener below is attached to the same found view after the cast.
    view = finder.findRequiredView(source, R.id.my_pocket_head_talent, "field 'my_pocket_head_talent' and method 'onClick'");
    target.my_pocket_head_talent = finder.castView(view, R.id.my_pocket_head_talent, "field 'my_pocket_head_talent'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables clicks on
    // the next main-thread pass, so a double tap fires onClick once. All listeners here forward to
    // one onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite_user_content, "field 'favorite_user_content'");
    target.favorite_user_content = finder.castView(view, R.id.favorite_user_content, "field 'favorite_user_content'");
    view = finder.findRequiredView(source, R.id.subscribe_tv1, "field 'subscribe_tv1' and method 'onClick'");
    target.subscribe_tv1 = finder.castView(view, R.id.subscribe_tv1, "field 'subscribe_tv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.others_home_top_follow_rl, "field 'others_home_top_follow_rl'");
    target.others_home_top_follow_rl = finder.castView(view, R.id.others_home_top_follow_rl, "field 'others_home_top_follow_rl'");
    view = finder.findRequiredView(source, R.id.others_home_head, "field 'others_home_head'");
    target.others_home_head = finder.castView(view, R.id.others_home_head, "field 'others_home_head'");
    view = finder.findRequiredView(source, R.id.favorite_picture, "field 'favorite_picture'");
    target.favorite_picture = finder.castView(view, R.id.favorite_picture, "field 'favorite_picture'");
    view = finder.findRequiredView(source, R.id.others_home_name, "field 'others_home_name'");
    target.others_home_name = finder.castView(view, R.id.others_home_name, "field 'others_home_name'");
    view = finder.findRequiredView(source, R.id.others_home_collect, "field 'others_home_collect'");
    target.others_home_collect = finder.castView(view, R.id.others_home_collect, "field 'others_home_collect'");
    view = finder.findRequiredView(source, R.id.follow_tab_top_hidden, "field 'follow_tab_top_hidden'");
    // The field's declared type is plain View, so the found view is assigned without a castView
    // call.
    target.follow_tab_top_hidden = view;
    view = finder.findRequiredView(source, R.id.follow_tab_top_view_fl, "field 'follow_tab_top_view_fl'");
    target.follow_tab_top_view_fl = finder.castView(view, R.id.follow_tab_top_view_fl, "field 'follow_tab_top_view_fl'");
    view = finder.findRequiredView(source, R.id.favorite_picture_mask, "field 'favorite_picture_mask'");
    // Also a plain View field, so it is stored uncast.
    target.favorite_picture_mask = view;
    view = finder.findRequiredView(source, R.id.favorite_appbar, "field 'favorite_appbar'");
    target.favorite_appbar = finder.castView(view, R.id.favorite_appbar, "field 'favorite_appbar'");
    // Bound only for its click handler. The view is not kept in any field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.mark_list_header_share_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite_share_pic_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fans and follow containers are clickable, while their counts are shown in the separate
    // my_pocket_fans_num and my_pocket_follow_num text fields bound above.
    view = finder.findRequiredView(source, R.id.my_pocket_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pocket_follow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both back icons share the same onClick case in the activity, which finishes it.
    view = finder.findRequiredView(source, R.id.favorite_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.others_home_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same 23 fields that bind assigned, so a finished activity stops referencing its
   * views. Click listeners set in bind are left on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.follow_viewPager = null;
    target.follow_tab = null;
    target.my_pocket_name = null;
    target.my_pocket_headView = null;
    target.my_pocket_fans_num = null;
    target.my_pocket_follow_num = null;
    target.my_pocket_hot_num = null;
    target.favorite_no_data_ll = null;
    target.favorite_user_flag_iv = null;
    target.favorite_user_flag_iv1 = null;
    target.my_pocket_head_talent = null;
    target.favorite_user_content = null;
    target.subscribe_tv1 = null;
    target.others_home_top_follow_rl = null;
    target.others_home_head = null;
    target.favorite_picture = null;
    target.others_home_name = null;
    target.others_home_collect = null;
    target.follow_tab_top_hidden = null;
    target.follow_tab_top_view_fl = null;
    target.favorite_picture_mask = null;
    target.favorite_appbar = null;
  }
}
