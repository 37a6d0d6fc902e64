/*
 * Adapts a list of private-message conversations to RecyclerView rows, using one layout for every
 * row. Each row shows the contact's icon, nickname, latest message and that message's formatted
 * time. ButterKnife fills the holder's view fields when the holder is built, so onBindViewHolder
 * only has to set content.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.rest.bean.PrivateInfoDTO;

import java.util.ArrayList;
import java.util.List;

public class PrivateInfoListAdapter extends RecyclerView.Adapter<PrivateInfoListAdapter.ViewHolder> {

    private Context context;
    public List<PrivateInfoDTO> privateInfoDTOList = new ArrayList<>();

    public PrivateInfoListAdapter(Context context, List<PrivateInfoDTO> list) {
        this.context = context;
        // Keeps the caller's list by reference in place of the empty default; later changes to
        // that list show up once the caller notifies the adapter.
        this.privateInfoDTOList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.activity_private_info_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PrivateInfoDTO data = privateInfoDTOList.get(position);

        // A null or empty icon URL is replaced by an empty string, so Uri.parse never receives
        // null.
        holder.activity_private_info_list_item_sdv.setImageURI(Uri.parse(TextUtils.isEmpty(data.iconUrl) ? "" : data.iconUrl));
        holder.activity_private_info_list_item_nickname_tv.setText(data.nickName);
        holder.activity_private_info_list_item_message_tv.setText(data.latestMessage);
        // DateUtil.markContentDetailedTime turns the message's creation time into display text.
        holder.activity_private_info_list_item_update_time_tv.setText(DateUtil.markContentDetailedTime(data.latestMessageCreateTime));
    }

    @Override
    public int getItemCount() {
        return privateInfoDTOList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView activity_private_info_list_item_sdv;

        TextView activity_private_info_list_item_nickname_tv;

        TextView activity_private_info_list_item_message_tv;

        TextView activity_private_info_list_item_update_time_tv;

        public ViewHolder(View itemView) {

            super(itemView);
            // Fills the four view fields before any bind call reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
