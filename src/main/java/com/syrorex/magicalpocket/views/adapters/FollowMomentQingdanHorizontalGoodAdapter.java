/*
 * Fills a horizontal RecyclerView with goods, each shown as one image whose click hands that good
 * to a listener. Goods accumulate in an internal list, and only the first five are shown. Each
 * holder's image field is filled by ButterKnife when the holder is built. The click listener field
 * is read at click time, so it can be set before or after items are bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

public class FollowMomentQingdanHorizontalGoodAdapter extends RecyclerView.Adapter<FollowMomentQingdanHorizontalGoodAdapter.ViewHolder> {

    private Context context;
    /**
     * Grows through addData and addOneData and is never cleared here; getMList returns this same
     * list object, so changes made through it alter what the adapter shows.
     */
    private List<GoodDTO> mList;

    public List<GoodDTO> getMList() {
        return mList;
    }

    public FollowMomentQingdanHorizontalGoodAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    public void addData(List<GoodDTO> data) {
        // A null argument makes addAll throw before any refresh happens.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addOneData(GoodDTO data) {
        // Unlike addData this does not call notifyDataSetChanged, so the new good appears only
        // after some later refresh.
        mList.add(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false keeps the inflated view unattached, leaving RecyclerView to add it to the
        // parent itself.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.follow_publish_qingdan_horizontal_item_view, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final GoodDTO good = mList.get(i);
        if (good != null) {
            // With no picture, the image is cleared so a recycled holder shows no earlier good's image.
            if (!TextUtils.isEmpty(good.pic)) {
                viewHolder.qingdan_horizontal_sd.setImageURI(good.pic);
            } else {
                viewHolder.qingdan_horizontal_sd.setImageURI((String) null);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a click does nothing.
                    if (itemClick != null) {
                        itemClick.onItemClick(good);
                    }
                }
            });
        }
    }

    private ItemClick itemClick;

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    // Shows at most five goods.
    @Override
    public int getItemCount() {
        // For example, 8 goods give 5 items, while 3 goods give 3.
        return mList.size() > 5 ? 5 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView qingdan_horizontal_sd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills qingdan_horizontal_sd from itemView through the generated binder.
            ButterKnife.bind(this, itemView);

        }
    }

    public interface ItemClick {
        void onItemClick(GoodDTO goodDTO);
    }
}
