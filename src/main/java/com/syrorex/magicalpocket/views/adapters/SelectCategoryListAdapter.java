/*
 * Shows a list of categories in a RecyclerView, one row per CategoryDTO, with a name, a count
 * line, a cover image and a selected marker. onCreateViewHolder inflates the row and lets
 * ViewHolder bind its views; onBindViewHolder fills them from the list entry at the given
 * position. The list is the caller's own object, and the adapter never changes it. Row clicks go
 * to the optional OnItemClickListener with the adapter position.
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

import java.util.List;

public class SelectCategoryListAdapter extends RecyclerView.Adapter<SelectCategoryListAdapter.ViewHolder> {


    private Context context;
    /**
     * Stored by reference from the constructor, so changes the caller makes to this list show up
     * on the next bind or count.
     */
    private List<CategoryDTO> list_info;
    /**
     * Stays null until setOnItemClickListener is called; while null, binding attaches no click
     * handler.
     */
    private OnItemClickListener onItemClickListener = null;

    public SelectCategoryListAdapter(Context context, List<CategoryDTO> list_info) {

        this.context = context;
        this.list_info = list_info;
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
        View view = layoutInflater.inflate(R.layout.select_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Any exception while binding is printed and the row's image, selection and click are
        // cleared, so no state from a previous item remains.
        try {
            CategoryDTO categoryDTO = list_info.get(position);
            holder.category_show_pager_grid_item_name_tv.setText(categoryDTO.name);
            // Goods categories (isgoods == 1) get the 个宝贝 suffix and all others get 篇文章; for
            // example, a bookmarkCount of 3 with isgoods 1 shows 3个宝贝.
            holder.category_show_pager_grid_item_num_tv.setText(categoryDTO.isgoods == 1 ? categoryDTO.bookmarkCount + "个宝贝" : categoryDTO.bookmarkCount + "篇文章");
            String imgUrl = "";
            if (categoryDTO.isgoods == 1) {
                // Goods categories use the first goods entry's image URL, and an empty or missing
                // goods list gives an empty URL.
                imgUrl = categoryDTO.goodsInfoList != null && !categoryDTO.goodsInfoList.isEmpty() && categoryDTO.goodsInfoList.get(0).goodsImgUrl != null ? categoryDTO.goodsInfoList.get(0).goodsImgUrl : "";
            } else {
                // Other categories use bookmarkImgUrl, and an empty string stands in for a null or
                // empty one.
                imgUrl = !TextUtils.isEmpty(categoryDTO.bookmarkImgUrl) ? categoryDTO.bookmarkImgUrl : "";
            }
            if (categoryDTO.checked) {
                holder.category_show_pager_grid_item_select_iv.setVisibility(View.VISIBLE);
            } else {
                holder.category_show_pager_grid_item_select_iv.setVisibility(View.GONE);
            }

            // Only reload the image when the URL differs from the one already shown
            if (null == holder.category_show_pager_grid_item_pic_sdv.getTag() || !holder.category_show_pager_grid_item_pic_sdv.getTag().toString().equals(imgUrl)) {
                // The tag is stored first, so a later bind of this holder with the same URL,
                // including the empty one, skips the reload.
                holder.category_show_pager_grid_item_pic_sdv.setTag(imgUrl);
                holder.category_show_pager_grid_item_pic_sdv.setImageURI(Uri.parse(imgUrl));
            }
            if (onItemClickListener != null) {
                // The handler captures the position at bind time, so it reports that index even if
                // items move later without a rebind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the tag forces the next successful bind to reload the image whatever its
            // URL.
            holder.category_show_pager_grid_item_pic_sdv.setTag(null);
            holder.category_show_pager_grid_item_pic_sdv.setImageURI((Uri) null);
            holder.category_show_pager_grid_item_select_iv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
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
        @Bind(R.id.category_show_pager_grid_item_num_tv)
        TextView category_show_pager_grid_item_num_tv;
        @Bind(R.id.category_show_pager_grid_item_line)
        View category_show_pager_grid_item_line;
        @Bind(R.id.category_show_pager_grid_item_select_iv)
        ImageView category_show_pager_grid_item_select_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
