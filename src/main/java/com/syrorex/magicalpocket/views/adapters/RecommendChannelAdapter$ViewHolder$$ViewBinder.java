/*
 * Wires the four views of a recommended tag row into a RecommendChannelAdapter.ViewHolder: the
 * image, the name, the follow button and the bottom line. bind looks up each view by its id in
 * source; a missing id makes findRequiredView fail with the field description in the message.
 * unbind sets all four fields back to null. bind has to run before the adapter touches any field.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class RecommendChannelAdapter$ViewHolder$$ViewBinder<T extends RecommendChannelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView turns the found View into the field's declared type, here a SimpleDraweeView.
        view = finder.findRequiredView(source, R.id.recommend_channel_item_image, "field 'recommend_channel_item_image'");
        target.recommend_channel_item_image = finder.castView(view, R.id.recommend_channel_item_image, "field 'recommend_channel_item_image'");
        view = finder.findRequiredView(source, R.id.recommend_channel_item_name, "field 'recommend_channel_item_name'");
        target.recommend_channel_item_name = finder.castView(view, R.id.recommend_channel_item_name, "field 'recommend_channel_item_name'");
        view = finder.findRequiredView(source, R.id.recommend_channel_item_follow, "field 'recommend_channel_item_follow'");
        target.recommend_channel_item_follow = finder.castView(view, R.id.recommend_channel_item_follow, "field 'recommend_channel_item_follow'");
        // bottom_line is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        target.bottom_line = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's hold on the row views; the views themselves are
        // left as they are.
        target.recommend_channel_item_image = null;
        target.recommend_channel_item_name = null;
        target.recommend_channel_item_follow = null;
        target.bottom_line = null;
    }
}
