/*
 * Connects the video view's container, thumbnail, play and sound buttons, loading bar and player
 * surface to their layout ids, and routes taps on the play and sound buttons to the view's click
 * method. unbind clears every bound field, while the click listeners stay attached to the views.
 */
package com.syrorex.magicalpocket.views.custom_views.good_details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ShoppingDetailsVideoView$$ViewBinder<T extends com.syrorex.magicalpocket.views.custom_views.good_details.ShoppingDetailsVideoView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.good_video_player_container_fl, "field 'good_video_player_container_fl'");
        target.good_video_player_container_fl = finder.castView(view, R.id.good_video_player_container_fl, "field 'good_video_player_container_fl'");
        view = finder.findRequiredView(source, R.id.good_video_sv, "field 'good_video_sv'");
        target.good_video_sv = finder.castView(view, R.id.good_video_sv, "field 'good_video_sv'");
        view = finder.findRequiredView(source, R.id.good_video_play, "field 'good_video_play'");
        target.good_video_play = finder.castView(view, R.id.good_video_play, "field 'good_video_play'");
        // The debouncing wrapper ignores further taps until a re-enable posted to the main thread
        // has run, so click runs once per tap. target is final so that the inner class can call
        // it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.good_video_voice, "field 'good_video_voice'");
        target.good_video_voice = finder.castView(view, R.id.good_video_voice, "field 'good_video_voice'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.good_video_play_bar, "field 'good_video_play_bar'");
        target.good_video_play_bar = finder.castView(view, R.id.good_video_play_bar, "field 'good_video_play_bar'");
        // The field is named videoPlayer while its id differs, hence the separate id and field
        // name in the message.
        view = finder.findRequiredView(source, R.id.shopping_details_video_player, "field 'videoPlayer'");
        target.videoPlayer = finder.castView(view, R.id.shopping_details_video_player, "field 'videoPlayer'");
    }

    @Override
    public void unbind(T target) {
        target.good_video_player_container_fl = null;
        target.good_video_sv = null;
        target.good_video_play = null;
        target.good_video_voice = null;
        target.good_video_play_bar = null;
        target.videoPlayer = null;
    }
}
