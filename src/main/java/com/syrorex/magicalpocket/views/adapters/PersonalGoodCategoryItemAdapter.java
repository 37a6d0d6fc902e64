/*
 * Shows a fixed grid of four goods images for a category, using one of two row layouts chosen by
 * isOther. The constructor copies the given goods into the adapter's own list. Each bind loads the
 * matching image through ImageUtils, skipping the load when the view's tag already holds the same
 * URL. Each bind also sets a row click that forwards to an optional OnItemClickListener.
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
import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.ArrayList;
import java.util.List;

public class PersonalGoodCategoryItemAdapter extends RecyclerView.Adapter<PersonalGoodCategoryItemAdapter.RecyclerViewHolder> {
    public Activity mContext;
    public List<CategoryDTO.GoodsInfoListBean> goodsInfoListBeans = new ArrayList<>();
    private boolean isOther;

    /**
     * Copies the entries with addAll, so items later added to or removed from the caller's list do
     * not show here; a null list leaves this adapter with no goods.
     */
    public PersonalGoodCategoryItemAdapter(Activity context, List<CategoryDTO.GoodsInfoListBean> goodsInfoListBeans, boolean isOther) {
        mContext = context;
        this.isOther = isOther;
        if(goodsInfoListBeans!=null){
            this.goodsInfoListBeans.addAll(goodsInfoListBeans);
        }
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    @Override public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if(isOther){
            holder=  new RecyclerViewHolder(inflater.inflate(R.layout.other_home_good_item_item, parent, false));
        }else{
            holder= new RecyclerViewHolder(inflater.inflate(R.layout.fragment_good_category_list_item_item, parent, false));
        }
        return holder;
    }

    /**
     * Any exception thrown while binding is printed and swallowed, so a failing row is left as it
     * was instead of stopping the list.
     */
    @Override public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            processMarkList(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processMarkList(final RecyclerViewHolder holder, final int position) {
        // getItemCount always reports four rows, so positions past the end of the list skip image
        // loading but still get the click listener.
        if (position < goodsInfoListBeans.size()) {
            String goodsImgUrl;
            CategoryDTO.GoodsInfoListBean goodsInfoListBean = goodsInfoListBeans.get(position);
            if (goodsInfoListBean != null) {
                // The view's tag holds the URL last loaded into it, so a recycled view already
                // showing this URL is left untouched.
                if (holder.good_category_list_item_item_sd.getTag() == null || !holder.good_category_list_item_item_sd.getTag().toString().equals(goodsInfoListBean.goodsImgUrl)) {
                    goodsImgUrl = goodsInfoListBean.goodsImgUrl;
                    setImageURI(holder.good_category_list_item_item_sd, goodsImgUrl);
                    holder.good_category_list_item_item_sd.setTag(goodsImgUrl);
                }
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCategoryItemClick();
                }
            }
        });
    }
    /**
     * Checks the tag again, then loads a non-empty URL through ImageUtils with the current user id
     * and stores that URL as the tag. An empty or null URL gets a parsed empty Uri and no tag
     * here.
     */
    private  void setImageURI(SimpleDraweeView simpleDraweeView,String url) {
        if (simpleDraweeView != null) {
            Object tag = simpleDraweeView.getTag();
            if (tag == null || !TextUtils.equals(tag.toString(), url)) {
                if (TextUtils.isEmpty(url)) {
                    simpleDraweeView.setImageURI(Uri.parse(""));
                } else {
                    ImageUtils.handleMarkListImage(simpleDraweeView, url, ZalteriaApplication.getUserId_2(),
                            2);
                    simpleDraweeView.setTag(url);
                }
            }
        }
    }

    /**
     * Fixed at four regardless of list size: two goods still yield four rows.
     */
    @Override public int getItemCount() {
      return 4;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView good_category_list_item_item_sd;

        public RecyclerViewHolder(View view) {
            super(view);
            butterknife.ButterKnife.bind(this, view);
        }
    }
    /**
     * Callers receive no position, only notice that some row in the grid was clicked.
     */
    public interface OnItemClickListener {
        void onCategoryItemClick();
    }
}
