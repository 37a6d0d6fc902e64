/*
 * Connects FullScreenVideoActivity to its inflated layout. bind looks up five views by resource
 * id, casts each into the matching activity field, and wires the back button to the activity's
 * onClick. unbind clears those five fields again. bind must run after the layout is set, because
 * every lookup here is required to succeed.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class FullScreenVideoActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.FullScreenVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent, so
    // a layout without this view stops binding at this point.
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
    target.mediaController = finder.castView(view, R.id.media_controller, "field 'mediaController'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.pbbar, "field 'pbbar'");
    target.pbbar = finder.castView(view, R.id.pbbar, "field 'pbbar'");
    view = finder.findRequiredView(source, R.id.mloading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.mloading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // The debouncing listener filters rapid repeat clicks before passing one on to onClick, which
    // closes the player and finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listener set in bind stays on the back
   * button.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.mediaController = null;
    target.videoLayout = null;
    target.pbbar = null;
    target.loadingLayout = null;
  }
}
