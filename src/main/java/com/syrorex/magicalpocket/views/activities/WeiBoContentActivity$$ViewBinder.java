/*
 * Binds WeiBoContentActivity's list, animation view and title text to their layout ids, and sends
 * clicks on the return button to onClick through a debouncing listener. The return button is
 * looked up but not stored, so unbind clears only the three stored fields; a missing id fails the
 * bind with the quoted name in the message.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;

public class WeiBoContentActivity$$ViewBinder<T extends WeiBoContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.weibo_content_rv, "field 'weibo_content_rv'");
        target.weibo_content_rv = finder.castView(view, R.id.weibo_content_rv, "field 'weibo_content_rv'");
        view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
        target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        // Only the click listener needs this view, so the description names a method rather than a
        // field.
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.weibo_content_rv = null;
        target.animation_view = null;
        target.common_title_tv = null;
    }
}
