/*
 * Lists topic search results. Unless setMatch(true) was called, position 0 is shown with the foot
 * layout and its item is flagged isCreateNew, while all other rows use the regular item layout
 * with a name, a tag count and an optional clickable picture frame. A tap trims the item's name,
 * rejects a blank one with a toast, and otherwise hands the item to clickHuaTiSearchItem; the
 * picture frame reports through clickJiangJinItem.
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
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.HuaTiItemDTO;

import java.util.ArrayList;
import java.util.List;

public class HuaTiSearchAdapter extends RecyclerView.Adapter<HuaTiSearchAdapter.ViewHolder> {

    private final static int FOOT = 1;
    private final static int ITEM = 2;

    private List<HuaTiItemDTO> list;
    private Context context;
    private OnSearchItemHuaTiClick onSearchItemHuaTiClick;
    /**
     * False by default, so the first row is the foot row until setMatch(true) is called.
     */
    private boolean match;

    public HuaTiSearchAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
    }

    public void setOnSearchItemHuaTiClick(OnSearchItemHuaTiClick onSearchItemHuaTiClick) {
        this.onSearchItemHuaTiClick = onSearchItemHuaTiClick;
    }

    public void addData(List<HuaTiItemDTO> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh; set it before addData, whose notify makes the new row types take effect.
     */
    public void setMatch(boolean match) {
        this.match = match;
    }

    public List<HuaTiItemDTO> getData() {
        return list;
    }

    /**
     * With match false, position 0 gives FOOT and 1 gives ITEM; with match true every position
     * gives ITEM. The foot row shows list entry 0 and is not an extra row.
     */
    @Override
    public int getItemViewType(int position) {
        if (match) {
            return ITEM;
        }
        if (position == 0) {
            return FOOT;
        } else {
            return ITEM;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        if (viewType == FOOT) {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.hua_ti_new_item_foot, parent, false));
        } else {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.hua_ti_new_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HuaTiItemDTO item = list.get(position);
        if (item != null) {
            if (getItemViewType(position) == ITEM) {
                holder.hua_ti_new_item_title.setText(item.name);
                holder.hua_ti_new_item_num.setText(item.tagCnt + "次标记");
                // Visibility is set on both branches because recycled holders may still show an
                // earlier row's frame.
                if (!TextUtils.isEmpty(item.huodongPic)) {
                    holder.hua_ti_new_item_jiang_jin_fl.setVisibility(View.VISIBLE);
                    ScreenCalcUtil.setControllerListener(context, holder.hua_ti_new_item_jiang_jin, item.huodongPic, 15);
                    holder.hua_ti_new_item_jiang_jin_fl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSearchItemHuaTiClick.clickJiangJinItem(item);
                        }
                    });
                } else {
                    holder.hua_ti_new_item_jiang_jin_fl.setVisibility(View.GONE);
                }
                // isCreateNew is rewritten on every bind, so it follows the row type the item was
                // last shown as.
                item.isCreateNew = false;
            } else {
                // Only the title is filled here, since the foot layout's other holder fields may
                // be null.
                holder.hua_ti_new_item_title.setText(item.name);
                item.isCreateNew = true;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchItemHuaTiClick != null) {
                        // A name of only spaces, such as "  ", shows a toast, and the listener is
                        // not called.
                        if (TextUtils.isEmpty(item.name.trim())) {
                            ToastFactory.showNormalToast("话题无法创建，换个词试试吧～");
                            return;
                        }
                        // The trimmed name is written back into the item, so " cat " reaches the
                        // listener and later binds as "cat".
                        item.name = item.name.trim();
                        onSearchItemHuaTiClick.clickHuaTiSearchItem(item);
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

    public interface OnSearchItemHuaTiClick {
        void clickHuaTiSearchItem(HuaTiItemDTO msg);

        void clickJiangJinItem(HuaTiItemDTO msg);
    }
}
