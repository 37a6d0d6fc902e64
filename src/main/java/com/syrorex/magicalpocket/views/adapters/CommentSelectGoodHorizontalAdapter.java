/*
 * Shows a horizontal strip of picked items, each either a camera bitmap or an image loaded by
 * Fresco, with a close button that reports the item's position to an ItemClick listener. Items
 * come in through addData or addOneData, and the listener decides what happens on close; the
 * adapter itself never removes anything.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.CommentSelectGoodDTO;

import java.util.ArrayList;
import java.util.List;

public class CommentSelectGoodHorizontalAdapter extends RecyclerView.Adapter<CommentSelectGoodHorizontalAdapter.ViewHolder> {
    private List<CommentSelectGoodDTO> mList;
    private Context context;
    private ItemClick itemClick;

    /**
     * Returns the live backing list, so changes made through it show up once the caller notifies
     * the adapter.
     */
    public List<CommentSelectGoodDTO> getMList() {
        return mList;
    }

    public CommentSelectGoodHorizontalAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    public void addData(List<CommentSelectGoodDTO> mMarkList) {
        mList.addAll(mMarkList);
        notifyDataSetChanged();
    }

    public void addOneData(CommentSelectGoodDTO data) {
        // Unlike addData, this does not notify; the caller must call a notify method before the
        // new item appears.
        mList.add(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_select_horizontal_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommentSelectGoodDTO dto = mList.get(position);
        // The camera flag decides which of the two image views is visible; both branches set both
        // visibilities because holders are recycled.
        if (dto.camera) {
            holder.horizontal_iv.setImageBitmap(dto.bitmap);
            holder.horizontal_iv.setVisibility(View.VISIBLE);
            holder.horizontal_sd_fl.setVisibility(View.GONE);
        } else {
            holder.horizontal_sd.setImageURI(dto.pic);
            holder.horizontal_sd_fl.setVisibility(View.VISIBLE);
            holder.horizontal_iv.setVisibility(View.GONE);
        }

        holder.horizontal_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, so after removals the caller must
                // have rows rebound for it to match the list index.
                if (itemClick != null) itemClick.onCloseClick(position);
            }
        });
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView horizontal_iv;
        SimpleDraweeView horizontal_sd;
        FrameLayout horizontal_sd_fl;
        ImageView horizontal_close_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClick {
        void onCloseClick(int position);
    }
}
