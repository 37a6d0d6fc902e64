/*
 * Displays a list of HuaTiItemDTO rows in a RecyclerView. addData replaces the whole list and
 * refreshes it. getItemViewType picks a head layout for position 0 when showId is non-zero;
 * otherwise every row uses the item layout. Item rows show the name, the tag count and, when
 * huodongPic is set, a clickable picture frame reported through clickJiangJinItem, while a tap on
 * any row, head included, goes to clickHuaTiItem.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.ArrayList;
import java.util.List;

public class HuaTiAdapter extends RecyclerView.Adapter<HuaTiAdapter.ViewHolder> {

    private final static int HEAD = 1;
    private final static int ITEM = 2;

    private List<HuaTiItemDTO> list;
    private Context context;
    private OnItemHuaTiClick onItemHuaTiClick;
    /**
     * Zero means no head row. setShowId does not refresh the list, so set it before addData, which
     * does.
     */
    private int showId;

    public HuaTiAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
    }

    public void setOnItemHuaTiClick(OnItemHuaTiClick onItemHuaTiClick) {
        this.onItemHuaTiClick = onItemHuaTiClick;
    }

    /**
     * Clears first, so the call replaces rather than appends; the entries are copied into the
     * adapter's own list.
     */
    public void addData(List<HuaTiItemDTO> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setShowId(int id) {
        this.showId = id;
    }

    /**
     * Returns the adapter's live list, not a copy; changes to it show only after a notify call.
     */
    public List<HuaTiItemDTO> getData() {
        return list;
    }

    /**
     * With showId 5, position 0 gives HEAD and 1 gives ITEM; with showId 0 every position gives
     * ITEM. The head row still uses list entry 0 and is not an extra row.
     */
    @Override
    public int getItemViewType(int position) {
        if (showId == 0) {
            return ITEM;
        }
        if (position == 0) {
            return HEAD;
        } else {
            return ITEM;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        if (viewType == HEAD) {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.hua_ti_new_item_head, parent, false));
        } else {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.hua_ti_new_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HuaTiItemDTO item = list.get(position);
        if (item != null) {
            // The head layout is not filled from the item, since its holder fields may be null.
            if (getItemViewType(position) == ITEM) {
                holder.hua_ti_new_item_title.setText(item.name);
                holder.hua_ti_new_item_num.setText(item.tagCnt + "次标记");
                // Visibility is set on both branches because holders are recycled and may still
                // show a previous row's picture frame.
                if (!TextUtils.isEmpty(item.huodongPic)) {
                    holder.hua_ti_new_item_jiang_jin_fl.setVisibility(View.VISIBLE);
                    ScreenCalcUtil.setControllerListener(context, holder.hua_ti_new_item_jiang_jin, item.huodongPic, 15);
                    holder.hua_ti_new_item_jiang_jin_fl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemHuaTiClick.clickJiangJinItem(item);
                        }
                    });
                } else {
                    holder.hua_ti_new_item_jiang_jin_fl.setVisibility(View.GONE);
                }
            }
            // Set for head and item rows alike; the null check lets the adapter run before a
            // listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemHuaTiClick != null) {
                        onItemHuaTiClick.clickHuaTiItem(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView hua_ti_new_item_title;
        TextView hua_ti_new_item_num;
        SimpleDraweeView hua_ti_new_item_jiang_jin;
        FrameLayout hua_ti_new_item_jiang_jin_fl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemHuaTiClick {
        void clickHuaTiItem(HuaTiItemDTO msg);

        void clickJiangJinItem(HuaTiItemDTO msg);
    }
}
