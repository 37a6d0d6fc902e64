/*
 * Binds the title text and the load-more list of ArticleAboutGoodsActivity by resource id and
 * sends clicks on the title's back button to its onViewClicked; unbind clears the two stored
 * fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class ArticleAboutGoodsActivity$$ViewBinder<T extends ArticleAboutGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.loadMoreRecyclerView, "field 'loadMoreRecyclerView'");
    target.loadMoreRecyclerView = finder.castView(view, R.id.loadMoreRecyclerView, "field 'loadMoreRecyclerView'");
    // The back button is not kept in a field; only its debounced click is forwarded, and the
    // activity matches it by id.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.loadMoreRecyclerView = null;
  }
}
