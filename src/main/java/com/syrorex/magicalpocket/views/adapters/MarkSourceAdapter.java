/*
 * Shows a list of Mark records as rows with a logo, a source name and a count line, and hands each
 * row's sort letters to an index through IndexAdapter. The list starts empty, can be swapped by
 * setMarkSouriceList, and is read by getItemCount, onBindViewHolder and getIndexItem, so all three
 * work on the same reference. Row clicks go to an OnItemClickListener together with the position
 * the row was bound at.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.beans.Indexable;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.Mark;

import java.util.ArrayList;
import java.util.List;

public class MarkSourceAdapter extends RecyclerView.Adapter<MarkSourceAdapter.ViewHolder> implements IndexAdapter {

    private Context                  context;
    private OnItemClickListener      onItemClickListener = null;
    /**
     * Backing list of rows; it is created empty in the constructor, so getItemCount is 0 until
     * data is added or the list is replaced.
     */
    private List<Mark> markSouriceList;
    public MarkSourceAdapter(Context context)
    {
        this.context = context;
        markSouriceList = new ArrayList<Mark>();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_mark_source_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(markSouriceList == null) return;
        Mark markBean = markSouriceList.get(position);
        if(!TextUtils.isEmpty(markBean.getSourceLogo()))
        {
            // The logo is requested through the Fresco image pipeline with resize options of 80 by
            // 80. The holder's current controller is passed as the old controller so Fresco can
            // reuse it when a recycled row is bound again.
            ImageRequest imageRequest =
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(markBean.getSourceLogo()))
                            .setResizeOptions(new ResizeOptions(80, 80))
                            .build();

            PipelineDraweeController controller =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(holder.mark_source_sdv.getController())
                            .setImageRequest(imageRequest)
                            .build();
            holder.mark_source_sdv.setController(controller);
        } else {
            Uri uri = Uri.parse("");
            holder.mark_source_sdv.setImageURI(uri);
        }
        if(markBean.getSourceName() != null){
            // Source id "3712" is shown with a fixed label instead of its stored name.
            if("3712".equals(markBean.getSourceId())){
                holder.mark_source_name_tv.setText("新浪微博");
            }else {
                holder.mark_source_name_tv.setText(markBean.getSourceName());
            }
        }
        // StringFormatUtil splits the count into a number part and a unit part, and a fixed suffix
        // is appended after both.
        holder.mark_source_count_tv.setText(StringFormatUtil.numberFormat(markSouriceList.get(position).getSourceCount())+StringFormatUtil.numberUnitFormat(markSouriceList.get(position).getSourceCount()) + "个书签");
        // The listener is read when the row is bound, so rows bound before setOnItemClickListener
        // get no click handler until they are bound again. The position passed on is the one given
        // to this bind.
        if (onItemClickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return markSouriceList.size();
    }

    /**
     * Returns a new Indexable whose getIndex reads the sort letters from the list when it is
     * called, not when it is created, so it reflects the list current at that moment.
     */
    @Override
    public Indexable getIndexItem(final int position)
    {
        return new Indexable() {
            @Override
            public String getIndex()
            {
                return markSouriceList.get(position).getSortLetters();
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's logo view and two text views, which ButterKnife.bind fills from the inflated
     * row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mark_source_sdv)
        SimpleDraweeView mark_source_sdv;
        @Bind(R.id.mark_source_name_tv)
        TextView mark_source_name_tv;
        @Bind(R.id.mark_source_count_tv)
        TextView mark_source_count_tv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public List<Mark> getMarkSouriceList()
    {
        return markSouriceList;
    }

    /**
     * Replaces the list reference without notifying observers.
     */
    public void setMarkSouriceList(List<Mark> markSouriceList){
        this.markSouriceList = markSouriceList;
    }
}
