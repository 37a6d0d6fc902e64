/*
 * Shows each channel as a picture loaded from bigPictureUrl. Tapping a picture opens
 * JingdongPindaoGoodListActivity with the channel id, plus pageName and pageParams as the page it
 * came from. Every row uses one layout and one view type. setDatas keeps the caller's list by
 * reference and does not notify, so a refresh must follow it.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.JingdongPindaoGoodListActivity;
import com.zalteria.model.rest.bean.JfPingdaoDTO;

import java.util.ArrayList;
import java.util.List;

public class JingdongTopPingdaoAdapter extends RecyclerView.Adapter<JingdongTopPingdaoAdapter.RecyclerViewHolder> {

    Context context;
    /**
     * Starts empty, so the count is zero before setDatas. Any list passed to setDatas must not be
     * null, because getItemCount reads its size without a check.
     */
    private List<JfPingdaoDTO> datas = new ArrayList<JfPingdaoDTO>();
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Read when a picture is tapped rather than when it is bound, so values set later still reach
     * rows already on screen.
     */
    public String pageName;
    public JSONObject pageParams;

    public JingdongTopPingdaoAdapter(Context context) {
        this.context=context;
    }

    public void setDatas(List<JfPingdaoDTO> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = null;
        RecyclerViewHolder recyclerViewHolder = null;
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // All three branches inflate the same layout, so the view type does not change the row.
        switch (viewType){
            case TYPE_HEAD:
                rowView = mLayoutInflater.inflate(R.layout.jingdong_top_pingdao_normal, parent, false);
                recyclerViewHolder = new RecyclerViewHolder(rowView);
                break;
            case TYPE_NORMAL:
                rowView = mLayoutInflater.inflate(R.layout.jingdong_top_pingdao_normal, parent, false);
                recyclerViewHolder = new RecyclerViewHolder(rowView);
                break;
            default:
                rowView = mLayoutInflater.inflate(R.layout.jingdong_top_pingdao_normal, parent, false);
                recyclerViewHolder = new RecyclerViewHolder(rowView);
                break;
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        /**没数据不显示*/
        try {

            // The surrounding try prints and swallows any exception, so a row that fails keeps
            // whatever its recycled views last showed.
            if(datas==null||datas.size()==0){return;}
            final JfPingdaoDTO jfPingdaoDTO=datas.get(position);
            // A null or empty URL is swapped for an empty string first, so Uri.parse never gets
            // null.
            holder.jingdong_top_pingdao_sdv.setImageURI(Uri.parse(TextUtils.isEmpty(jfPingdaoDTO.bigPictureUrl)?"":jfPingdaoDTO.bigPictureUrl));
            holder.jingdong_top_pingdao_sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent= new Intent(context, JingdongPindaoGoodListActivity.class);
                    // The id comes from the list as it is at tap time, looked up by the position
                    // captured at bind time, not from jfPingdaoDTO.
                    intent.putExtra("id",datas.get(position).id);
                    intent.putExtra("fromPage",pageName);
                    intent.putExtra("fromPageParams",pageParams);
                    context.startActivity(intent);
                }
            });

            ViewGroup.LayoutParams layoutParams=holder.itemView.getLayoutParams();
            // Each bind forces the row height to wrap its content, whatever height the layout
            // sets.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Always TYPE_NORMAL, so the TYPE_HEAD case in onCreateViewHolder is never chosen by this
        // adapter.
        return TYPE_NORMAL;
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView jingdong_top_pingdao_sdv;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }

}
