/*
 * Shows CategoryDTO entries as rows with a name, a count line, a cover picture and a private mark,
 * and forwards row taps to an OnItemClickListener. The list from the constructor is kept as is,
 * and getItem reads from it by position. onBindViewHolder takes the picture from the first goods
 * entry for goods categories, or from bookmarkImgUrl otherwise. It loads the picture only when it
 * differs from the URL stored in the view's tag.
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

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.List;

public class NewMarkEditCategoryListAdapter extends RecyclerView.Adapter<NewMarkEditCategoryListAdapter.ViewHolder> {
    private List<CategoryDTO> list_info;
    private Context context;
    private OnItemClickListener onItemClickListener = null;

    public NewMarkEditCategoryListAdapter(Context context, List<CategoryDTO> list_info) {
        this.context = context;
        this.list_info = list_info;
    }


    @Override
    public int getItemCount() {
        return list_info.size();
    }

    public CategoryDTO getItem(int position) {
        return list_info.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_mark_edit_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding one row is printed, and the rest of that row's binding is
        // skipped, so the row keeps whatever it showed before.
        try {
            CategoryDTO category = list_info.get(position);
            holder.category_show_pager_grid_item_name_tv.setText(category.name);
            // isgoods 1 picks the first suffix for the count, and any other value picks the
            // second. For example, bookmarkCount 3 yields 3 followed by the chosen suffix.
            holder.category_show_pager_grid_item_num_tv.setText(category.isgoods == 1 ? category.bookmarkCount + "个宝贝" : category.bookmarkCount + "篇文章");


            // Starts empty so that a category with no goods entries or no bookmarkImgUrl still
            // yields a string for the tag comparison and for Uri.parse.
            String picUrl = "" ;
            if (category.isgoods == 1) {
                //  pager 列表取第一张
                if (category.goodsInfoList != null && !category.goodsInfoList.isEmpty()) {
                    picUrl = category.goodsInfoList.get(0).goodsImgUrl;
                }
            } else if (!TextUtils.isEmpty(category.bookmarkImgUrl)) {
                //网站展示收藏的第一张作为它的图片logo
                picUrl = category.bookmarkImgUrl;
            }

            // The tag holds the last URL loaded into this view, so rebinding a recycled holder to
            // the same URL skips setImageURI. A new holder has no tag and always loads.
            if (holder.category_show_pager_grid_item_pic_sdv.getTag() == null || !holder.category_show_pager_grid_item_pic_sdv.getTag().toString().equals(picUrl)) {
                holder.category_show_pager_grid_item_pic_sdv.setTag(picUrl);
                holder.category_show_pager_grid_item_pic_sdv.setImageURI(Uri.parse(picUrl));
            }

            //设置私有logo
            if (category != null && category.privated == 1) {
                holder.category_show_pager_grid_item_private_iv.setVisibility(View.VISIBLE);
            } else {
                holder.category_show_pager_grid_item_private_iv.setVisibility(View.GONE);
            }

            // The listener must be set before rows are bound. Rows bound earlier get no click
            // listener until they are bound again.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_show_pager_grid_item_name_tv;

        SimpleDraweeView category_show_pager_grid_item_pic_sdv;

        TextView category_show_pager_grid_item_num_tv;


        View category_show_pager_grid_item_line;
        ImageView category_show_pager_grid_item_private_iv;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
