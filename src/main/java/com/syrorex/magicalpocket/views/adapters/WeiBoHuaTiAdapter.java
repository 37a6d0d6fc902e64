/*
 * Shows a paged list of topic posts in a RecyclerView, with one footer row after the data. addData
 * appends each page to huatiMarkItemDTOList, getItemCount adds one slot, and getItemViewType marks
 * the last position as the footer so onCreateViewHolder inflates the matching layout. For a post
 * with pictures, onBindViewHolder fills in name, avatar and time, and nests a
 * WeiBoHuaTiItemAdapter in a three-column grid whose taps open ImageShowActivity. Avatar taps go
 * to the OnItemClickListener. setPageManager must be called before the footer is bound, because
 * the footer text reads pageManager.hasMore().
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.syrorex.magicalpocket.views.beans.BitmapBean;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.ListHuatiMarkItemDTO;

import java.util.ArrayList;
import java.util.List;

public class WeiBoHuaTiAdapter extends RecyclerView.Adapter<WeiBoHuaTiAdapter.RecyclerViewHolder> {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Only grows through addData. Nothing in this class removes items or calls a notify method.
     */
    public List<ListHuatiMarkItemDTO> huatiMarkItemDTOList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Used both to inflate rows and to start ImageShowActivity.
     */
    public Activity mContext;
    private PageManager pageManager;

    public WeiBoHuaTiAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends in order after the existing items. A null list throws from addAll.
     */
    public void addData(List<ListHuatiMarkItemDTO> resutList){
        this.huatiMarkItemDTOList.addAll(resutList);
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public  void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one row. With 5 items the
        // count is 6 and position 5 is the footer.
        return huatiMarkItemDTOList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Both row kinds share the holder class. Only the fields that exist in the inflated layout
        // are used for each kind.
        RecyclerViewHolder holder = null;
        if (viewType == TYPE_NORMAL) {
            holder = new RecyclerViewHolder(mLayoutInflater.inflate(R.layout.wei_bo_hua_ti_item, viewGroup, false));
        } else if (viewType == TYPE_FOOT) {
            holder = new RecyclerViewHolder(mLayoutInflater.inflate(R.layout.day_top_foot_item, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Any exception during binding, such as a null pageManager, is printed and the row keeps
        // whatever it showed before.
        try {
            if (getItemViewType(position) == TYPE_FOOT) {
                // Shows a loading message while pageManager.hasMore() is true, and an end-of-list
                // message otherwise.
                holder.fragement_mark_list_foot_item_tv.setText(pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
                holder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
            } else {
                // The footer takes the last position, so every normal position is a valid index
                // into the list.
                final ListHuatiMarkItemDTO itemDTO = huatiMarkItemDTOList.get(position);
                if (itemDTO != null) {
                    final ArrayList<String> imageList = itemDTO.imageList;
                    // Posts without pictures are set to GONE instead of being dropped. The row
                    // keeps its position but takes no space.
                    if (imageList != null && !imageList.isEmpty()) {
                        holder.hua_ti_item_ll.setVisibility(View.VISIBLE);
                        holder.hua_ti_item_line.setVisibility(View.VISIBLE);
                        //昵称
                        holder.hua_ti_name.setText(itemDTO.nickname);
                        //微博分享人头像
                        if (!TextUtils.isEmpty(itemDTO.headPic)) {
                            holder.hua_ti_head.setImageURI(itemDTO.headPic);
                        }
                        //最新时间更新
                        holder.update_time.setText(DateUtil.markContentDetailedTime(itemDTO.createtime));
                        //标记图片采用recyclerView展示
                        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
                        holder.hua_ti_rv.setLayoutManager(mLayoutManager);
                        WeiBoHuaTiItemAdapter weiBoHuaTiItemAdapter = new WeiBoHuaTiItemAdapter(mContext,imageList, new WeiBoHuaTiItemAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                // Builds a BitmapBean for every URL in imageList, not only the
                                // nine shown in the grid. With 12 URLs the grid shows 9 but the
                                // viewer receives 12.
                                ArrayList<BitmapBean> list = new ArrayList<>();
                                for (int i = 0; i < imageList.size(); i++) {
                                    BitmapBean bean = new BitmapBean();
                                    bean.setUrl(imageList.get(i));
                                    list.add(bean);
                                }

                                Intent intent = new Intent(mContext, ImageShowActivity.class);
                                intent.putExtra("filePath", list);
                                Bundle mBundle = new Bundle();
                                // The page number is one-based. Tapping the first grid cell
                                // (position 0) sends page 1.
                                mBundle.putInt("page", position + 1);

                                intent.putExtras(mBundle);
                                mContext.startActivity(intent);
                            }
                        });
                        holder.hua_ti_rv.setAdapter(weiBoHuaTiItemAdapter);
                        //点击分享人头像
                        holder.hua_ti_head_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClickHead(itemDTO);
                                }
                            }
                        });
                    }else {
                        holder.hua_ti_item_ll.setVisibility(View.GONE);
                        holder.hua_ti_item_line.setVisibility(View.GONE);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of either row kind. ButterKnife.bind fills the fields through the matching
     * binder and leaves null any id that the layout lacks.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.hua_ti_item_ll)
        LinearLayout hua_ti_item_ll;
        @Bind(R.id.hua_ti_item_line)
        View hua_ti_item_line;
        @Bind(R.id.hua_ti_head_ll)
        LinearLayout hua_ti_head_ll;
        @Bind(R.id.hua_ti_head)
        SimpleDraweeView hua_ti_head;
        @Bind(R.id.hua_ti_name)
        TextView hua_ti_name;
        @Bind(R.id.fragement_day_mark_list_item_update_time)
        TextView update_time;
        @Bind(R.id.hua_ti_rv)
        RecyclerView hua_ti_rv;
        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击事件接口
     *
     */
    public interface OnItemClickListener {
        /**
         * Receives the post whose avatar area was tapped.
         */
        void onClickHead(ListHuatiMarkItemDTO huatiMarkItemDTO);
    }

}
