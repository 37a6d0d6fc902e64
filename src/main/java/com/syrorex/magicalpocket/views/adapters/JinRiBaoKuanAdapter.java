/*
 * Shows share materials as a paged list of content rows followed by one footer row. getItemCount
 * adds one to the data size and getItemViewType marks the last position as the footer, so
 * onCreateViewHolder inflates the footer layout there. onBindViewHolder then either fills the
 * footer through setFootItem or fills a content row with avatar, name, text, pinned label, picture
 * grid, time and copy and share actions. Picture taps open ImageShowActivity, while copy and share
 * taps go to the onCopyContentListener when one is set.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.GoodShareMaterialDTO;

import java.util.ArrayList;
import java.util.List;

public class JinRiBaoKuanAdapter extends RecyclerView.Adapter<JinRiBaoKuanAdapter.RecyclerViewHolder> {

    public Activity activity;
    /**
     * Content rows in display order; starts empty and grows through addIntegralList or through the
     * list returned by getIntegralList.
     */
    private List<GoodShareMaterialDTO> integralList;
    private final static int TYPE_FOOT = 1;
    private final static int NORMAL = 0;
    private onCopyContentListener copyContentListener;
    private PageManager pageManager;

    public void setCopyContentListener(onCopyContentListener copyContentListener) {
        this.copyContentListener = copyContentListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, which exists even for an empty list because
        // getItemCount adds one.
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOT;//footView
        }
        return NORMAL;//showContent
    }

    public JinRiBaoKuanAdapter(Activity activity) {
        this.activity = activity;
        this.integralList = new ArrayList<>();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.day_top_foot_item, parent, false));
        } else {
            return new RecyclerViewHolder(LayoutInflater.from(activity).inflate(R.layout.jin_ri_bao_kuan_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // With no data only the footer position exists, and it is left unbound here, so
        // setFootItem and pageManager are never reached for an empty list.
        if (integralList.size() == 0) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOT) {
            setFootItem(holder);
        } else {
            // Final so the click listeners below capture this row's item; each bind replaces the
            // listeners, so a recycled holder acts on its newest item.
            final GoodShareMaterialDTO materialDTO = integralList.get(position);
            holder.share_source_item_time_tv.setText(setTimeDate(materialDTO.createtime));
            if (!TextUtils.isEmpty(materialDTO.headPic)) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(materialDTO.headPic)
                        .setAutoPlayAnimations(true)
                        .build();
                holder.share_source_item_sd.setController(controller);
            } else {
                // Clearing the controller keeps a recycled holder from showing the avatar of its
                // previous item.
                holder.share_source_item_sd.setController(null);
            }
            if (TextUtils.isEmpty(materialDTO.content)) {
                holder.share_source_item_content_tv.setVisibility(View.GONE);
            } else {
                holder.share_source_item_content_tv.setVisibility(View.VISIBLE);
                holder.share_source_item_content_tv.setText(materialDTO.content);
            }
            holder.share_source_item_name.setText(materialDTO.nickName);
            holder.share_source_item_share_tv.setText(materialDTO.shareCount);
            holder.share_source_item_copy_content_tv.setText(materialDTO.shareContent);
            // INVISIBLE keeps the pinned label's space in the layout when isTop is not 1.
            if (materialDTO.isTop == 1){
                holder.share_source_item_zhi_ting_tv.setVisibility(View.VISIBLE);
            }else {
                holder.share_source_item_zhi_ting_tv.setVisibility(View.INVISIBLE);
            }

            // A new three-column grid manager and ShareSourcePicAdapter over the item's imgList
            // are created on every bind of this row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
            holder.share_source_item_pic_rv.setLayoutManager(mLayoutManager);
            ShareSourcePicAdapter picAdapter = new ShareSourcePicAdapter(activity, materialDTO.imgList, new ShareSourcePicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int imgPosition) {
                    Intent intent = new Intent(activity, ImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("picList", materialDTO.imgList);
                    // The page sent to ImageShowActivity is one-based: tapping the first picture,
                    // imgPosition 0, sends page 1, with the whole imgList as picList.
                    bundle.putInt("page", imgPosition + 1);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
            holder.share_source_item_pic_rv.setAdapter(picAdapter);
            holder.share_source_item_copy_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (copyContentListener != null) {
                        copyContentListener.copyContent(materialDTO);
                    }
                }
            });

            holder.share_source_item_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A share tap reaches the listener only when shared equals 1; any other value
                    // makes the tap do nothing.
                    if (materialDTO.shared == 1) {
                        if (copyContentListener != null) {
                            copyContentListener.shareContent(materialDTO);
                        }
                    }
                }
            });


            // Hides the divider under the last content row, just above the footer: with 5 items,
            // position 4 hides it and positions 0 to 3 show it.
            if (position == integralList.size() - 1) {
                holder.mark_list_buttom_line.setVisibility(View.GONE);
            } else {
                holder.mark_list_buttom_line.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFootItem(RecyclerViewHolder holder) {
        // Shows a loading text while pageManager.hasMore() is true and an end-of-list text
        // otherwise, so setPageManager must be called before the footer is first bound.
        setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        // With exactly one content item the footer text is hidden; with more it is shown.
        if (integralList.size() == 1) {
            holder.fragement_mark_list_foot_item_tv.setVisibility(View.GONE);
        } else {
            holder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
        }
    }

    private String setTimeDate(long time) {
        return DateUtil.markContentDetailedTime(time);
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the footer; an empty list still reports 1.
        return integralList.size() + 1;
    }

    /**
     * Ignores a null view and turns a null or empty value into an empty string before setting it.
     */
    protected void setText(TextView valueTextView, String value) {
        if (valueTextView != null) {
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            valueTextView.setText(value);
        }
    }

    protected void setVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView share_source_item_sd;
        TextView share_source_item_name;
        TextView share_source_item_zhi_ting_tv;
        TextView share_source_item_share_tv;
        LinearLayout share_source_item_share_ll;
        TextView share_source_item_content_tv;
        RecyclerView share_source_item_pic_rv;
        TextView share_source_item_time_tv;
        TextView share_source_item_copy_content_tv;
        LinearLayout share_source_item_copy_ll;
        TextView fragement_mark_list_foot_item_tv;
        View mark_list_buttom_line;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the adapter's own list, so changes to it change what the adapter shows.
     */
    public List<GoodShareMaterialDTO> getIntegralList() {
        return integralList;
    }


    /**
     * Appends without calling any notify method, so the RecyclerView shows the new rows only after
     * the adapter is notified.
     */
    public void addIntegralList(List<GoodShareMaterialDTO> data) {
        this.integralList.addAll(data);
    }

    /**
     * Receives copy and share taps with the tapped row's item.
     */
    public interface onCopyContentListener {
        void copyContent(GoodShareMaterialDTO materialDTO);

        void shareContent(GoodShareMaterialDTO materialDTO);
    }

}
