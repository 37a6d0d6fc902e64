/*
 * Shows report reasons as text rows in a RecyclerView. Clicking a row first calls the
 * ItemClickListener given to the constructor. It then opens QingdanReportActivity with the stored
 * qingdanId and the clicked reason as the extras "qingdanId" and "reason". The caller fills the
 * public mList and must notify the adapter after changing it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.QingdanReportActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectReportAdapter extends RecyclerView.Adapter<SelectReportAdapter.ViewHolder> {


    private Context context;
    /**
     * Starts empty in the constructor, and its entries are the reason strings shown and sent with
     * the report.
     */
    public List<String> mList;
    private String qingdanId;
    public interface ItemClickListener{
        public void onItemClick();
    }

    private ItemClickListener itemClickListener;

    /**
     * itemClickListener is called on every click with no null check, so a non-null listener is
     * needed.
     */
    public SelectReportAdapter(Context context, String qingdanId, ItemClickListener itemClickListener) {

        this.context = context;
        mList = new ArrayList<>();
        this.qingdanId = qingdanId;
        this.itemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View view = layoutInflater.inflate(R.layout.dialog_select_report_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.dialog_select_report_item_name_tv.setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the activity starts, so the caller can act, such as
                // closing its dialog, before the report screen opens.
                itemClickListener.onItemClick();
                Intent intent = new Intent(context, QingdanReportActivity.class);
                intent.putExtra("qingdanId",qingdanId);
                // The reason is read from mList when the click happens, using the position
                // captured at bind time.
                intent.putExtra("reason",mList.get(position));
                context.startActivity(intent);
            }
        });
    }


    /**
     * Holds the row's reason TextView, which ButterKnife binds in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.dialog_select_report_item_name_tv)
        TextView dialog_select_report_item_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
