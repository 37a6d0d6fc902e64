/*
 * Binds the paged list view, the count label and the loading animation into the target's fields,
 * and unbind clears them.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class HuatiHaowenListFragment$$ViewBinder<T extends HuatiHaowenListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to the declared field type:
   * huati_haowen_recyclerview becomes a LoadMoreRecyclerView and animation_view a
   * LottieAnimationView. A missing view or a wrong type fails with the quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huati_haowen_recyclerview, "field 'huati_haowen_recyclerview'");
    target.huati_haowen_recyclerview = finder.castView(view, R.id.huati_haowen_recyclerview, "field 'huati_haowen_recyclerview'");
    view = finder.findRequiredView(source, R.id.huati_haowen_tab_num_tv, "field 'huati_haowen_tab_num_tv'");
    target.huati_haowen_tab_num_tv = finder.castView(view, R.id.huati_haowen_tab_num_tv, "field 'huati_haowen_tab_num_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  /**
   * Nulls the same three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.huati_haowen_recyclerview = null;
    target.huati_haowen_tab_num_tv = null;
    target.animation_view = null;
  }
}
