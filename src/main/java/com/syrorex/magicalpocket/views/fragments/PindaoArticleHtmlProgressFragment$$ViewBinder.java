/*
 * Binds four views of the progress layout into a PindaoArticleHtmlProgressFragment and sends
 * clicks on the progress text to its onViewClicked method. Each lookup fails if its id is missing
 * from the layout, and unbind nulls the same four fields.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.ProgressViewHorizontal;

public class PindaoArticleHtmlProgressFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.PindaoArticleHtmlProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_progress_rl, "field 'article_progress_rl'");
    target.article_progress_rl = (RelativeLayout) finder.castView(view, R.id.article_progress_rl, "field 'article_progress_rl'");
    view = finder.findRequiredView(source, R.id.article_progress_ll, "field 'article_progress_ll'");
    target.article_progress_ll = (LinearLayout) finder.castView(view, R.id.article_progress_ll, "field 'article_progress_ll'");
    // The view with id article_progress goes into the field named progress, cast to the custom
    // ProgressViewHorizontal.
    view = finder.findRequiredView(source, R.id.article_progress, "field 'progress'");
    target.progress = (ProgressViewHorizontal) finder.castView(view, R.id.article_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.article_progress_tv, "field 'article_progress_tv'");
    target.article_progress_tv = (TextView) finder.castView(view, R.id.article_progress_tv, "field 'article_progress_tv'");
    // view still refers to the text view just stored, so the click listener goes on
    // article_progress_tv.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listener set in bind stays on the view; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.article_progress_rl = null;
    target.article_progress_ll = null;
    target.progress = null;
    target.article_progress_tv = null;
  }
}
