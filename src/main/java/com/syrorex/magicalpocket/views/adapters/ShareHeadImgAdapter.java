/*
 * Shows a list of share users as RecyclerView rows, each with a head picture and a nickname. The
 * constructor keeps a reference to the caller's list rather than a copy, so rows reflect whatever
 * that list holds when RecyclerView asks for them. onCreateViewHolder inflates a row and its
 * holder looks up the two views once. onBindViewHolder then fills those views from the user at
 * that position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.ShareListNewDTO;

import java.util.List;

public class ShareHeadImgAdapter extends RecyclerView.Adapter<ShareHeadImgAdapter.RecyclerViewHolder> {
    private Context context;
    private List<ShareListNewDTO.WxShareUserBean> shareRecordDTOList;
    public ShareHeadImgAdapter(Context context, List<ShareListNewDTO.WxShareUserBean> shareRecordDTOList){
        this.context = context;
        this.shareRecordDTOList = shareRecordDTOList;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent,
        // while RecyclerView itself attaches the row.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.share_statistic_item_rv_head_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ShareListNewDTO.WxShareUserBean dto = shareRecordDTOList.get(position);
        holder.share_statistic_item_rv_head_item_head.setImageURI(dto.weixin_head_pic);
        holder.share_statistic_item_rv_head_item_name.setText(dto.weixin_nickname);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be set before data exists without
        // failing in this method.
        return shareRecordDTOList == null? 0:shareRecordDTOList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView share_statistic_item_rv_head_item_name;
        SimpleDraweeView share_statistic_item_rv_head_item_head;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder, so each bind only assigns values.
            share_statistic_item_rv_head_item_head = (SimpleDraweeView) itemView.findViewById(R.id.share_statistic_item_rv_head_item_head);
            share_statistic_item_rv_head_item_name = (TextView) itemView.findViewById(R.id.share_statistic_item_rv_head_item_name);
        }
    }
}
