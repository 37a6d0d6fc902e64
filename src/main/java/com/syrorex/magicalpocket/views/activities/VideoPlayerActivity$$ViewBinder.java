/*
 * Connects VideoPlayerActivity's three view fields to their layout views and routes clicks on the
 * up_to_close view to the activity's onClick; unbind clears the same three fields. Each lookup
 * uses findRequiredView, so a layout lacking any of these ids makes bind fail, and the quoted
 * strings only name the field or method in that failure message.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.video_player, "field 'mJcVideoPlayerStandard'");
        target.mJcVideoPlayerStandard = finder.castView(view, R.id.video_player, "field 'mJcVideoPlayerStandard'");
        view = finder.findRequiredView(source, R.id.video_player_container_fl, "field 'video_player_container_fl'");
        target.video_player_container_fl = finder.castView(view, R.id.video_player_container_fl, "field 'video_player_container_fl'");
        view = finder.findRequiredView(source, R.id.up_to_close, "field 'up_to_close' and method 'onClick'");
        target.up_to_close = finder.castView(view, R.id.up_to_close, "field 'up_to_close'");
        // The debouncing listener drops clicks that follow one another before the main thread
        // re-enables it, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mJcVideoPlayerStandard = null;
        target.video_player_container_fl = null;
        target.up_to_close = null;
    }
}
