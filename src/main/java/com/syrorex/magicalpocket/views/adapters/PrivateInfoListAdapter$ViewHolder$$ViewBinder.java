/*
 * Fills the four view fields of a PrivateInfoListAdapter row holder by id from its item layout,
 * and clears them again on unbind. Each lookup is optional, so a missing id leaves the field null
 * instead of failing. castView then casts the view to the field's type and names the field in its
 * error if the view has a different type.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class PrivateInfoListAdapter$ViewHolder$$ViewBinder<T extends PrivateInfoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.activity_private_info_list_item_sdv, null);
        target.activity_private_info_list_item_sdv = (SimpleDraweeView) finder.castView(view, R.id.activity_private_info_list_item_sdv, "field 'activity_private_info_list_item_sdv'");
        view = finder.findOptionalView(source, R.id.activity_private_info_list_item_nickname_tv, null);
        target.activity_private_info_list_item_nickname_tv = (TextView) finder.castView(view, R.id.activity_private_info_list_item_nickname_tv, "field 'activity_private_info_list_item_nickname_tv'");
        view = finder.findOptionalView(source, R.id.activity_private_info_list_item_message_tv, null);
        target.activity_private_info_list_item_message_tv = (TextView) finder.castView(view, R.id.activity_private_info_list_item_message_tv, "field 'activity_private_info_list_item_message_tv'");
        view = finder.findOptionalView(source, R.id.activity_private_info_list_item_update_time_tv, null);
        target.activity_private_info_list_item_update_time_tv = (TextView) finder.castView(view, R.id.activity_private_info_list_item_update_time_tv, "field 'activity_private_info_list_item_update_time_tv'");
    }

    @Override
    public void unbind(T target) {
        target.activity_private_info_list_item_sdv = null;
        target.activity_private_info_list_item_nickname_tv = null;
        target.activity_private_info_list_item_message_tv = null;
        target.activity_private_info_list_item_update_time_tv = null;
    }
}
