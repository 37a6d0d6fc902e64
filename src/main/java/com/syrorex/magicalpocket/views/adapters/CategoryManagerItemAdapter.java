/*
 * Fills one category row's fixed grid of four image cells from a copy of a goods-info list. Each
 * bind first resets the cell background. Cells with a matching list entry then load goodsImgUrl
 * for TYPE_GOOD or markImgUrl for TYPE_MARK through setImageURI, which skips the load when the URL
 * stored in the view's tag has not changed. Positions past the list keep only the background, e.g.
 * a two-entry list fills cells 0 and 1 and leaves 2 and 3 bare. A click on any cell, empty ones
 * included, is passed to the parent through the single onCategoryItemClick callback.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.List;

public class CategoryManagerItemAdapter extends RecyclerView.Adapter<CategoryManagerItemAdapter.RecyclerViewHolder>{
    public User user;
    private int type;
    public Activity mContext;
    /**
     * Filled once in the constructor from a copy of the given list; a null list leaves it empty.
     */
    public List<CategoryDTO.GoodsInfoListBean> goodsInfoListBeans = new ArrayList<>();

    /**
     * Optional; a click with no listener set does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public CategoryManagerItemAdapter(Activity context, List<CategoryDTO.GoodsInfoListBean> goodsInfoListBeanList, int type) {
        mContext = context;
        if (goodsInfoListBeanList != null) {
            goodsInfoListBeans.addAll(goodsInfoListBeanList);
        }
        user = ZalteriaApplication.getUser_2();
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new RecyclerViewHolder(inflater.inflate(R.layout.category_manager_item_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        try {
            // Exceptions while binding a cell are printed and not rethrown.
            processMarkList(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processMarkList(final RecyclerViewHolder holder, final int position) {
        // Reset on every bind so a reused cell starts from the plain background.
        holder.good_category_list_item_item_sd.setBackgroundResource(R.drawable.good_category_list_item_item_sd_bg3);
        // Guards the fixed four-cell count against shorter lists; null entries are skipped as
        // well.
        if(position<goodsInfoListBeans.size()){
            CategoryDTO.GoodsInfoListBean goodsInfoListBean = goodsInfoListBeans.get(position);

            // Types other than TYPE_GOOD and TYPE_MARK load no image.
            if (type == CategoryManagerAdapter.TYPE_GOOD) {
                if (goodsInfoListBean != null) {
                    setImageURI(holder.good_category_list_item_item_sd, goodsInfoListBean.goodsImgUrl);
                }
            } else if (type == CategoryManagerAdapter.TYPE_MARK) {
                if (goodsInfoListBean != null) {
                    setImageURI(holder.good_category_list_item_item_sd, goodsInfoListBean.markImgUrl);
                }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onCategoryItemClick();
                }
            }
        });
        
    }

    private void setImageURI(SimpleDraweeView draweeView, String url) {
        if (draweeView != null) {
            // The tag stores the last loaded URL, so rebinding with the same URL skips the reload.
            // An empty URL clears the image and the tag.
            Object oldUrl = draweeView.getTag();
            if (oldUrl == null || !TextUtils.equals(oldUrl.toString(), url)) {
                if (TextUtils.isEmpty(url)) {
                    draweeView.setImageURI(Uri.parse(""));
                    draweeView.setTag(null);
                } else {
                    // Non-empty URLs are loaded through ImageUtils with the current user id and a
                    // mode value of 2.
                    ImageUtils.handleMarkListImage(draweeView, url, ZalteriaApplication.getUserId_2(), 2);
                    draweeView.setTag(url);
                }

            }
        }
    }

    private void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    @Override
    public int getItemCount() {
        // 固定显示 4 格，缺少图片的格子只显示背景
        return 4;
    }

    public interface OnItemClickListener {
        public void onCategoryItemClick();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView good_category_list_item_item_sd;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
