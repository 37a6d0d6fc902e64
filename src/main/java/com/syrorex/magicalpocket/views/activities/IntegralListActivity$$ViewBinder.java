/*
 * Binds the title bar views and task list onto the activity's fields, wires the return button to
 * onViewClicked, and nulls every field on unbind. Each lookup is required, so a layout missing any
 * of these ids fails at bind time with the quoted description.
 */
package com.syrorex.magicalpocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class IntegralListActivity$$ViewBinder<T extends IntegralListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // One lookup serves both the field and its debounced click handler.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn' and method 'onViewClicked'");
    target.commonTitleReturnImgBtn = finder.castView(view, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.comment_right_tv, "field 'commentRightTv'");
    target.commentRightTv = finder.castView(view, R.id.comment_right_tv, "field 'commentRightTv'");
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'commonTitleLine'");
    // The title divider is kept as a plain View, so no cast is needed.
    target.commonTitleLine = view;
    view = finder.findRequiredView(source, R.id.recyclerView_integral, "field 'recyclerViewIntegral'");
    target.recyclerViewIntegral = finder.castView(view, R.id.recyclerView_integral, "field 'recyclerViewIntegral'");
  }

  @Override public void unbind(T target) {
    target.commonTitleReturnImgBtn = null;
    target.commonTitleTv = null;
    target.commentRightTv = null;
    target.commonTitleLine = null;
    target.recyclerViewIntegral = null;
  }
}
