/*
 * Binds the layout views of CommentSelectGoodActivity to its fields and sends clicks from five
 * views to its one onClick handler. bind finds each required view in the source by resource id,
 * casts it to the field's declared type and stores it on the target. If a view is absent,
 * ButterKnife's required lookup fails, and its error names the field or method given in the
 * description string. The click listeners are debouncing listeners, so a quick second tap is
 * dropped rather than reaching onClick again. unbind is meant to follow bind and sets the nine
 * view fields back to null.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.category_edit.SwipeMenuRecyclerView;

public class CommentSelectGoodActivity$$ViewBinder<T extends CommentSelectGoodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, then cast to its field type and stored. The order has no effect
   * because each lookup uses only its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_select_good_title_name_tv, "field 'comment_select_good_title_name_tv'");
    target.comment_select_good_title_name_tv = finder.castView(view, R.id.comment_select_good_title_name_tv, "field 'comment_select_good_title_name_tv'");
    view = finder.findRequiredView(source, R.id.mark_list_nomark_tip_tv, "field 'mark_list_nomark_tip_tv'");
    target.mark_list_nomark_tip_tv = finder.castView(view, R.id.mark_list_nomark_tip_tv, "field 'mark_list_nomark_tip_tv'");
    view = finder.findRequiredView(source, R.id.mark_list_nomark_tip_container_ll, "field 'mark_list_nomark_tip_container_ll'");
    target.mark_list_nomark_tip_container_ll = finder.castView(view, R.id.mark_list_nomark_tip_container_ll, "field 'mark_list_nomark_tip_container_ll'");
    // Here the field name differs from the id: the view with id comment_select_good_recyclerview
    // is stored in mRecyclerView.
    view = finder.findRequiredView(source, R.id.comment_select_good_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.comment_select_good_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.comment_select_to_taobao, "field 'comment_select_to_taobao'");
    target.comment_select_to_taobao = finder.castView(view, R.id.comment_select_to_taobao, "field 'comment_select_to_taobao'");
    view = finder.findRequiredView(source, R.id.comment_select_good_rv, "field 'comment_select_good_rv'");
    target.comment_select_good_rv = finder.castView(view, R.id.comment_select_good_rv, "field 'comment_select_good_rv'");
    view = finder.findRequiredView(source, R.id.comment_select_good_ll, "field 'comment_select_good_ll'");
    target.comment_select_good_ll = finder.castView(view, R.id.comment_select_good_ll, "field 'comment_select_good_ll'");
    view = finder.findRequiredView(source, R.id.comment_select_good_list_ll, "field 'comment_select_good_list_ll'");
    target.comment_select_good_list_ll = finder.castView(view, R.id.comment_select_good_list_ll, "field 'comment_select_good_list_ll'");
    view = finder.findRequiredView(source, R.id.comment_select_good_return_btn, "method 'onClick'");
    // Each clickable view gets its own listener instance, but all of them forward to the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button in the title bar uses the same forwarding as the back button above.
    view = finder.findRequiredView(source, R.id.comment_select_good_title_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pocket_collect_article_how, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_select_to_taobao1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_select_to_taobao2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.comment_select_good_title_name_tv = null;
    target.mark_list_nomark_tip_tv = null;
    target.mark_list_nomark_tip_container_ll = null;
    target.mRecyclerView = null;
    target.animation_view = null;
    target.comment_select_to_taobao = null;
    target.comment_select_good_rv = null;
    target.comment_select_good_ll = null;
    target.comment_select_good_list_ll = null;
  }
}
