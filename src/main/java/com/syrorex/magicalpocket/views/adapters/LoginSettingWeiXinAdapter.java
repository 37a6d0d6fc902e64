/*
 * Lists account entries as rows with an avatar, a nickname and an unbind text. Tapping that text
 * hands the row's whole entry to the listener given at construction. setWeiXinListDTOList keeps
 * the caller's list by reference and refreshes every row at once.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.WeiXinListDTO;

import java.util.ArrayList;
import java.util.List;

public class LoginSettingWeiXinAdapter extends RecyclerView.Adapter<LoginSettingWeiXinAdapter.RecyclerViewHolder> {
    public Activity mContext;
    /**
     * Must stay non-null, since getItemCount reads its size without a check.
     */
    private List<WeiXinListDTO> weiXinListDTOList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(WeiXinListDTO weiXinListDTO);
    }

    public LoginSettingWeiXinAdapter(Activity context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }
    public void setWeiXinListDTOList(List<WeiXinListDTO> weiXinListDTOList){
        this.weiXinListDTOList = weiXinListDTOList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = null;
        RecyclerViewHolder recyclerViewHolder = null;
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated against the parent without attaching, so the row's root keeps the layout
        // attributes from its XML.
        rowView = mLayoutInflater.inflate(R.layout.login_setting_wei_xin_item, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(rowView);
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // One row per entry in the list.
        final WeiXinListDTO weiXinListDTO = weiXinListDTOList.get(position);
        // A null entry skips every update, leaving the recycled row's views and click listener as
        // the last bind set them.
        if (weiXinListDTO != null) {
            // An empty picture URL or nickname skips that view, so it keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(weiXinListDTO.weixin_head_pic)) {
                holder.login_setting_wei_xin_item_head.setImageURI(weiXinListDTO.weixin_head_pic);
            }

            if (!TextUtils.isEmpty(weiXinListDTO.weixin_third_nickname)) {
                holder.login_setting_wei_xin_item_name.setText(weiXinListDTO.weixin_third_nickname);
            }

            holder.login_setting_wei_xin_item_unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Null-checked, so an adapter built with no listener simply ignores taps.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(weiXinListDTO);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return weiXinListDTOList.size();
    }

    /**
     * A non-static inner class, so each holder carries a reference to its adapter. Its three
     * fields are filled by ButterKnife.bind in the constructor.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView login_setting_wei_xin_item_head;

        TextView login_setting_wei_xin_item_name;

        TextView login_setting_wei_xin_item_unbind;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
