/*
 * Shows a topic as a list with one text header row followed by one image row for each entry in its
 * goodList. setData swaps in a new ListTagArticleTopDTO and refreshes the list. getItemCount sizes
 * the list from goodList, and onBindViewHolder uses the position to choose between the header and
 * an image. A tap on any row hands the topic's huatiInfo to the listener given to the constructor.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;

import java.util.List;

public class PindaoContentTopAdapter extends RecyclerView.Adapter<PindaoContentTopAdapter.ViewHolder> {
    private Context context;
    private ListTagArticleTopDTO articleTopDTO;
    private OnClickItemListener onClickItemListener;

    public PindaoContentTopAdapter(Context context, OnClickItemListener onClickItemListener) {
        this.context = context;
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Replaces the whole data set and redraws every row. Passing null makes getItemCount return 0.
     */
    public void setData(ListTagArticleTopDTO articleTopDTO) {
        this.articleTopDTO = articleTopDTO;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pindao_content_top_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only reached when getItemCount is above zero, and that already required articleTopDTO,
        // huatiInfo and goodList to be non-null.
        final ListTagArticleTopDTO.HuatiInfoBean huatiInfo = articleTopDTO.huatiInfo;
        // Row 0 is the header and image rows are shifted by one, so with three goods, position 2
        // shows goodList.get(1).
        if (position == 0) {
            // Both branches set both visibilities because recycled holders can move between header
            // and image rows. INVISIBLE rather than GONE keeps the hidden view's space in the
            // layout.
            holder.top_item.setVisibility(View.INVISIBLE);
            holder.top_item_text_ll.setVisibility(View.VISIBLE);
            holder.top_share_title.setText(huatiInfo.title);
            // The share count is shown with a fixed text suffix appended after the number.
            holder.top_share_num.setText(huatiInfo.shareCnt + "人分享");
        } else {
            holder.top_item.setVisibility(View.VISIBLE);
            holder.top_item_text_ll.setVisibility(View.INVISIBLE);

            List<String> goodList = huatiInfo.goodList;
            if (goodList != null && !goodList.isEmpty()) {
                holder.top_item.setImageURI(goodList.get(position - 1));
            }
        }
        // Every row, the header included, passes the same huatiInfo, not the image that was
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.itemClick(huatiInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty goodList still gives a count of 1, which is
        // just the header.
        if (articleTopDTO != null && articleTopDTO.huatiInfo != null && articleTopDTO.huatiInfo.goodList != null) {
            return articleTopDTO.huatiInfo.goodList.size() + 1;
        }
        return 0;
    }

    public interface OnClickItemListener {
        void itemClick(ListTagArticleTopDTO.HuatiInfoBean info);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView top_item;
        LinearLayout top_item_text_ll;
        TextView top_share_title;
        TextView top_share_num;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
