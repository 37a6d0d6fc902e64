/*
 * Lists recommended tags (TuiJianTagsDTO), each with an image, a name and a follow toggle. A tap
 * flips the DTO's select field between 0 and 1 and redraws the list. The selection is stored in
 * the DTOs themselves, so the host reads it back through getTagList. setList replaces the contents
 * without notifying the view.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.TuiJianTagsDTO;

import java.util.ArrayList;
import java.util.List;

public class RecommendChannelAdapter extends RecyclerView.Adapter<RecommendChannelAdapter.ViewHolder> {
    private List<TuiJianTagsDTO> mList;
    private Context context;

    public RecommendChannelAdapter(Context context) {
        mList = new ArrayList<>();
        this.context = context;
    }

    public List<TuiJianTagsDTO> getTagList() {
        return mList;
    }

    /**
     * Clears mList, then copies the references from data; passing getTagList() itself would leave
     * the list empty. The caller has to notify the adapter afterwards.
     */
    public void setList(List<TuiJianTagsDTO> data){
        mList.clear();
        mList.addAll(data);
    }

    @Override
    public RecommendChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_channel_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendChannelAdapter.ViewHolder holder, final int position) {
        final TuiJianTagsDTO tagsDTO = mList.get(position);
        holder.recommend_channel_item_name.setText(tagsDTO.tagName);
        // Load the image only once per tag, unless this holder last showed another tag
        if (tagsDTO.hasImage == 0 || holder.itemView.getTag() != tagsDTO){
            holder.recommend_channel_item_image.setImageURI(tagsDTO.tagImageURL);
            // The flag lives on the DTO and the tag on the row, so a later bind of the same
            // object into the same holder skips setImageURI.
            tagsDTO.hasImage = 1;
            holder.itemView.setTag(tagsDTO);
        }

        // Any select value other than 0 shows guanzhu_n_img.
        if (tagsDTO.select == 0){
            holder.recommend_channel_item_follow.setImageResource(R.drawable.guanzhu_img);
        }else {
            holder.recommend_channel_item_follow.setImageResource(R.drawable.guanzhu_n_img);
        }
        // Only the last row hides its divider, and INVISIBLE keeps the row height the same as the
        // others.
        if (position == mList.size()-1){
            holder.bottom_line.setVisibility(View.INVISIBLE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }

        holder.recommend_channel_item_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips select between 0 and 1 on the captured DTO.
                if (tagsDTO.select == 0)
                    tagsDTO.select = 1;
                else tagsDTO.select = 0;
                // Rebinds every row, not just this one; rows whose image is already shown skip
                // setImageURI because of the hasImage and tag check.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList is set in the constructor, so the null check only matters if it is replaced later.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Fields are filled by ButterKnife when the holder is built, one per row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.recommend_channel_item_image)
        SimpleDraweeView recommend_channel_item_image;
        @Bind(R.id.recommend_channel_item_name)
        TextView recommend_channel_item_name;
        @Bind(R.id.recommend_channel_item_follow)
        ImageView recommend_channel_item_follow;
        @Bind(R.id.bottom_line)
        View bottom_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
