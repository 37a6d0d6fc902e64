/*
 * Binds and clears the two view fields the reflow video activity adds on top of its base binder.
 * bind lets the superclass fill the inherited fields first, then looks up the player and its
 * container; unbind clears the superclass fields, then nulls both of these.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

// Generated code from Butter Knife. Do not modify!
public class PersonalMarkReflowVideoContentActivity$$ViewBinder<T extends com.syrorex.magicalpocket.views.activities.PersonalMarkReflowVideoContentActivity> extends com.syrorex.magicalpocket.views.activities.PersonalMarkContentBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The lookup is optional, so a layout without video_player leaves the field null; the
    // container lookup below is required and makes binding throw if it is absent.
    view = finder.findOptionalView(source, R.id.video_player, null);
    target.mark_content_video_player = finder.castView(view, R.id.video_player, "field 'mark_content_video_player'");
    view = finder.findRequiredView(source, R.id.video_player_container_fl, "field 'video_player_container_fl'");
    target.video_player_container_fl = finder.castView(view, R.id.video_player_container_fl, "field 'video_player_container_fl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mark_content_video_player = null;
    target.video_player_container_fl = null;
  }
}
