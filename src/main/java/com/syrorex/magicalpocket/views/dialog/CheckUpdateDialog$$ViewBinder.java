/*
 * Binds the update dialog's content text, start button, later image, progress bar and progress
 * text by id, and sends clicks on the start and later views to the dialog's onClick. Any missing
 * id makes bind throw. Clicks go through DebouncingOnClickListener, which ignores further clicks
 * until it re-enables itself after the first. unbind nulls the five fields but leaves the click
 * listeners on the views.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class CheckUpdateDialog$$ViewBinder<T extends com.syrorex.magicalpocket.views.dialog.CheckUpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.updateContentTv = finder.castView((View) finder.findRequiredView(source, R.id.update_content_tv, "field 'updateContentTv'"), R.id.update_content_tv, "field 'updateContentTv'");
    View view;
    // The same found view is both cast into the field and given the click listener, so the view
    // variable is reused for the second button.
    view = (View) finder.findRequiredView(source, R.id.start_update_btn, "field 'startUpdateBtn' and method 'onClick'");
    target.startUpdateBtn = finder.castView(view, R.id.start_update_btn, "field 'startUpdateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.later_update_btn, "field 'later_update_btn' and method 'onClick'");
    target.later_update_btn = finder.castView(view, R.id.later_update_btn, "field 'later_update_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.update_progress_pb = finder.castView((View) finder.findRequiredView(source, R.id.update_progress_pb, "field 'update_progress_pb'"), R.id.update_progress_pb, "field 'update_progress_pb'");
    target.update_progress_tv = finder.castView((View) finder.findRequiredView(source, R.id.update_progress_tv, "field 'update_progress_tv'"), R.id.update_progress_tv, "field 'update_progress_tv'");
  }

  @Override public void unbind(T target) {
    target.updateContentTv = null;
    target.startUpdateBtn = null;
    target.later_update_btn = null;
    target.update_progress_pb = null;
    target.update_progress_tv = null;
  }
}
