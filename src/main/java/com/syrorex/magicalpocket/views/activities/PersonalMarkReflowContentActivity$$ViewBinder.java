/*
 * Copies the reflow activity's video player, its two containers, loading bar, loading mask and
 * root frame from the layout onto the activity's fields, after the base binder has set the shared
 * content fields. Unbind clears the same six fields once the base fields are cleared.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PersonalMarkReflowContentActivity$$ViewBinder<T extends PersonalMarkReflowContentActivity> extends PersonalMarkContentBaseActivity$$ViewBinder<T> {
  /**
   * Runs the parent binder first, so the base activity's fields are set before these. Every lookup
   * here is optional, so a layout without one of these ids does not fail at lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.mark_content_video_player, null);
    target.mark_content_video_player = (JCVideoPlayerStandard) finder.castView(view, R.id.mark_content_video_player, "field 'mark_content_video_player'");
    view = finder.findOptionalView(source, R.id.mark_content_video_player_container_ll, null);
    target.mark_content_video_player_container_ll = (LinearLayout) finder.castView(view, R.id.mark_content_video_player_container_ll, "field 'mark_content_video_player_container_ll'");
    view = finder.findOptionalView(source, R.id.mark_content_video_player_container_fl, null);
    target.mark_content_video_player_container_fl = (FrameLayout) finder.castView(view, R.id.mark_content_video_player_container_fl, "field 'mark_content_video_player_container_fl'");
    view = finder.findOptionalView(source, R.id.mark_content_video_player_loading_pb, null);
    target.mark_content_video_player_loading_pb = (ProgressBar) finder.castView(view, R.id.mark_content_video_player_loading_pb, "field 'mark_content_video_player_loading_pb'");
    // The mask is a plain View, so it is assigned straight from the lookup without a cast check.
    target.mark_content_video_player_loading_mask = (View) finder.findOptionalView(source, R.id.mark_content_video_player_loading_mask, null);
    view = finder.findOptionalView(source, R.id.mark_content_root_fl, null);
    target.mark_content_root_fl = (FrameLayout) finder.castView(view, R.id.mark_content_root_fl, "field 'mark_content_root_fl'");
  }

  @Override public void unbind(T target) {
    // Clears the parent's fields first, then nulls each field bound above so the activity stops
    // referencing the views.
    super.unbind(target);

    target.mark_content_video_player = null;
    target.mark_content_video_player_container_ll = null;
    target.mark_content_video_player_container_fl = null;
    target.mark_content_video_player_loading_pb = null;
    target.mark_content_video_player_loading_mask = null;
    target.mark_content_root_fl = null;
  }
}
