/*
 * Backs a RecyclerView of MarkDTO goods picked for a list being published. Each row shows the
 * item's first image and a close button that reports the item's articleId to a listener the host
 * registers. Single-item mode holds when getArticleIdFromService is true or
 * qingdanPreviewDTO.qingdanType is 1; in that mode addData keeps one entry and the close button is
 * hidden. Drag reordering goes through onItemMove, which swaps entries in mList and sets
 * isPositionChange for the host to read. The index and section methods return fixed empty values.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.beans.Indexable;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperAdapter;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.ItemTouchHelperViewHolder;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishQingdanGoodAdapter extends RecyclerView.Adapter<PublishQingdanGoodAdapter.ViewHolder> implements ItemTouchHelperAdapter,IndexAdapter, SectionIndexer {
    /**
     * getMList hands out this same instance, so callers that change it must also notify the
     * adapter.
     */
    private ArrayList<MarkDTO> mList;
    private Context context;
    /**
     * Set to true by onItemMove and never reset here; it is public so the host can read or clear
     * it.
     */
    public boolean isPositionChange = false;
    private String fromActivity;
    private boolean getArticleIdFromService;
    private QingdanPreviewDTO qingdanPreviewDTO;

    public PublishQingdanGoodAdapter(Context context, String fromActivity,boolean getArticleIdFromService,QingdanPreviewDTO qingdanPreviewDTO) {
        this.context = context;
        mList = new ArrayList<>();
        this.fromActivity = fromActivity;
        this.getArticleIdFromService = getArticleIdFromService;
        this.qingdanPreviewDTO = qingdanPreviewDTO;
    }

    public ArrayList<MarkDTO> getMList() {
        return mList;
    }

    public void addData(List<MarkDTO> data) {
        // In these modes only the first goods item is kept
        if (getArticleIdFromService || (qingdanPreviewDTO!=null && qingdanPreviewDTO.qingdanType == 1)){
            // The empty check guards data.get(0). For example, mList empty and data with 3 items
            // leaves mList with 1; a later call with more data adds nothing.
            if (mList.size() == 0 && !data.isEmpty() ){
                mList.add(data.get(0));
            }
            notifyDataSetChanged();
        }else {
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Neither addOneData nor removeOneData notifies the view, so the caller must call a notify
     * method afterwards. removeOneData drops the first entry equal to markDTO and does nothing if
     * none matches.
     */
    public void addOneData(MarkDTO markDTO){
        mList.add(markDTO);
    }

    public void removeOneData(MarkDTO markDTO){
        mList.remove(markDTO);
    }

    @Override
    public PublishQingdanGoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.publish_qingdan_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PublishQingdanGoodAdapter.ViewHolder holder, int position) {
        final MarkDTO goodDTO = mList.get(position);
        // Prefers the first imageList url, then the first images entry. If neither is non-empty,
        // the image is cleared.
        if (goodDTO.imageList != null && !goodDTO.imageList.isEmpty() && ! TextUtils.isEmpty(goodDTO.imageList.get(0).url)) {
            holder.horizontal_sd.setImageURI(goodDTO.imageList.get(0).url);
        } else if (goodDTO.images != null && !goodDTO.images.isEmpty() && ! TextUtils.isEmpty(goodDTO.images.get(0))) {
            holder.horizontal_sd.setImageURI(goodDTO.images.get(0));
        } else {
            holder.horizontal_sd.setImageURI((Uri) null);
        }
        if (getArticleIdFromService || (qingdanPreviewDTO!=null && qingdanPreviewDTO.qingdanType == 1)){
            // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout in
            // both modes.
            holder.horizontal_close_iv.setVisibility(View.INVISIBLE);
        }else {
            holder.horizontal_close_iv.setVisibility(View.VISIBLE);
            // The listener captures this bind's goodDTO and reports its articleId, not a position,
            // so the host finds the item by id.
            holder.horizontal_close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before setOnItemDeleteClick is called are ignored.
                    if (itemDelectClick != null)
                        itemDelectClick.onCloseClick(goodDTO.articleId);
                }
            });
        }
    }

    /**
     * Holds at most one listener; calling setOnItemDeleteClick again replaces it.
     */
    private ItemDelectClick itemDelectClick;
    public interface ItemDelectClick{
        void onCloseClick(String articleId);
    }
    public void setOnItemDeleteClick(ItemDelectClick itemDelectClick){
        this.itemDelectClick = itemDelectClick;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Indexable getIndexItem(int position) {
        // Each call builds a new Indexable whose index is the empty string, whatever the position.
        return new Indexable() {
            @Override
            public String getIndex() {
                return "";
            }
        };
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Collections.swap throws IndexOutOfBoundsException for a position outside mList.
        Collections.swap(mList, fromPosition, toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
        isPositionChange = true;
        // Returning true accepts the move.
        return true;
    }

    /**
     * Fields are filled by ButterKnife in the constructor. onItemSelected paints the row white,
     * and onItemClear sets it back to transparent.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @Bind(R.id.horizontal_sd)
        SimpleDraweeView horizontal_sd;
        @Bind(R.id.horizontal_close_iv)
        ImageView horizontal_close_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
