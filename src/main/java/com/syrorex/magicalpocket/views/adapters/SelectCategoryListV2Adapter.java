/*
 * Shows categories in a RecyclerView with a name, a cover image, a private marker and a selected
 * or unselected marker for each row. The caller fills the public list directly, and the adapter
 * never notifies for itself, so the caller must signal changes after editing the list.
 * onBindViewHolder takes the image URL from the first goods entry for goods categories and from
 * bookmarkImgUrl otherwise. Clicks go to an optional OnItemClickListener with the row position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryListV2Adapter extends RecyclerView.Adapter<SelectCategoryListV2Adapter.ViewHolder> {


    private Context context;

    /**
     * Starts empty and is read on every count and bind, so entries added by the caller appear only
     * after the caller notifies the adapter.
     */
    public List<CategoryDTO> list_info = new ArrayList<>();
    private OnItemClickListener onItemClickListener = null;

    /**
     * Only the context is taken here; it is used to inflate the rows.
     */
    public SelectCategoryListV2Adapter(Context context) {

        this.context = context;

    }

    @Override
    public int getItemCount() {
        return list_info.size();
    }

    public CategoryDTO getItem(int idx) {
        return list_info.get(idx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View view = layoutInflater.inflate(R.layout.select_category_v2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        CategoryDTO categoryDTO = list_info.get(position);
        holder.category_show_pager_grid_item_name_tv.setText(categoryDTO.name);
        String imgUrl = "";
        if (categoryDTO.isgoods == 1) {
            // For goods (isgoods == 1) the URL comes from the first goods entry, and it falls back
            // to an empty string when the list is null or empty or that entry's URL is null.
            imgUrl = categoryDTO.goodsInfoList != null && !categoryDTO.goodsInfoList.isEmpty() && categoryDTO.goodsInfoList.get(0).goodsImgUrl != null ? categoryDTO.goodsInfoList.get(0).goodsImgUrl : "";
        } else {
            imgUrl = !TextUtils.isEmpty(categoryDTO.bookmarkImgUrl) ? categoryDTO.bookmarkImgUrl : "";
        }
        // privated is unboxed through shortValue, and only a value of 1 shows the private icon.
        if (categoryDTO != null && categoryDTO.privated.shortValue() == 1) {
            holder.category_show_pager_grid_item_private_iv.setVisibility(View.VISIBLE);
        } else {
            holder.category_show_pager_grid_item_private_iv.setVisibility(View.GONE);
        }
        // Exactly one of the selected and unselected icons is visible, and both are set on every
        // bind so a recycled row never keeps the previous item's state.
        if (categoryDTO.checked) {
            holder.category_show_pager_grid_item_select_iv.setVisibility(View.VISIBLE);
            holder.category_show_pager_grid_item_unselect_iv.setVisibility(View.GONE);
        } else {
            holder.category_show_pager_grid_item_select_iv.setVisibility(View.GONE);
            holder.category_show_pager_grid_item_unselect_iv.setVisibility(View.VISIBLE);
        }

        // Only reload the image when the URL differs from the one already shown
        if (null == holder.category_show_pager_grid_item_pic_sdv.getTag() || !holder.category_show_pager_grid_item_pic_sdv.getTag().toString().equals(imgUrl)) {
            // The URL is saved as the tag before loading, so a rebind with the same URL skips the
            // call to setImageURI.
            holder.category_show_pager_grid_item_pic_sdv.setTag(imgUrl);
            holder.category_show_pager_grid_item_pic_sdv.setImageURI(Uri.parse(imgUrl));
        }
        if (onItemClickListener != null) {
            // The handler keeps the position from bind time and passes it with the clicked view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }


    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.category_show_pager_grid_item_name_tv)
        TextView category_show_pager_grid_item_name_tv;
        @Bind(R.id.category_show_pager_grid_item_pic_sdv)
        SimpleDraweeView category_show_pager_grid_item_pic_sdv;
        @Bind(R.id.category_show_pager_grid_item_line)
        View category_show_pager_grid_item_line;
        @Bind(R.id.category_show_pager_grid_item_select_iv)
        ImageView category_show_pager_grid_item_select_iv;
        @Bind(R.id.category_show_pager_grid_item_private_iv)
        ImageView category_show_pager_grid_item_private_iv;
        @Bind(R.id.category_show_pager_grid_item_unselect_iv)
        ImageView category_show_pager_grid_item_unselect_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
