/*
 * Shows content sources in a RecyclerView, one row per SourceDTO, with a logo, name, bookmark
 * count and follow button. setSourceList copies the caller's elements into the adapter's own list.
 * Both click handlers find their source by parsing a position string stored in the clicked view's
 * tag. Tapping the button flips the source's followed flag in place and opens
 * UserFollowedPopActivity with the new value. Tapping the row opens SourceMarkListActivity for
 * that source. setSourceList does not notify the RecyclerView, so callers must trigger the refresh
 * themselves.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.SourceDTO;

import java.util.ArrayList;
import java.util.List;

public class SubscribeManageSourceListAdapter extends RecyclerView.Adapter<SubscribeManageSourceListAdapter.ViewHolder> {

    private boolean isSubscribe = false;

    private Activity context;

    /**
     * The list instance never changes, only its contents, so getSourceList hands out the same live
     * list that binding and the click handlers read.
     */
    private List<SourceDTO> sourceList = new ArrayList<SourceDTO>();

    public List<SourceDTO> getSourceList() {
        return sourceList;
    }

    /**
     * Clears the list, then copies the references, so the SourceDTO objects stay shared with the
     * caller and a follow toggle is visible in the caller's objects too. Passing the list returned
     * by getSourceList would clear it before the copy and leave it empty.
     */
    public void setSourceList(List<SourceDTO> sourceList, boolean isSubscribe) {
        this.sourceList.clear();
        this.sourceList.addAll(sourceList);
        this.isSubscribe = isSubscribe;
    }

    @Override
    public int getItemCount() {
        return this.sourceList.size();
    }

    public SourceDTO getItem(int i){
        return this.sourceList.get(i);
    }

    public SubscribeManageSourceListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder rowHolder,  int i) {
        if(sourceList.size() == 0){
            return;
        }

        final SourceDTO sourceDTO = sourceList.get(i);

        // A null or empty logo clears the image with a null Uri, so a recycled row does not keep
        // the logo of the source it showed before.
        if(!TextUtils.isEmpty(sourceDTO.sourceLogo)){
            Uri uri = Uri.parse(sourceDTO.sourceLogo);
            rowHolder.fragment_subcribe_manage_source_item_logo_iv.setImageURI(uri);
        }else{
            rowHolder.fragment_subcribe_manage_source_item_logo_iv.setImageURI((Uri) null);
        }
        rowHolder.fragment_subcribe_manage_source_item_name_tv.setText(sourceDTO.sourceName);
        // The count is the formatted number, then the unit string from numberUnitFormat, then a
        // fixed bookmark suffix, all from the same markCount.
        rowHolder.fragment_subcribe_manage_source_item_stat_tv.setText(StringFormatUtil.numberFormat(sourceDTO.markCount) +
                                                                        StringFormatUtil.numberUnitFormat(sourceDTO.markCount) + "个书签");

        // Only the value 1 counts as followed: that row gets no background, the followed label and
        // the setting text colour. Any other value gets the outlined drawable, the follow label
        // and the primary colour. Both branches set background, text and colour, so a recycled row
        // is fully reset.
        if(sourceDTO.followed == 1){
            rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setBackground(null);
            rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setText("已关注");
            rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setTextColor(ContextCompat.
                                                                                            getColor(context,R.color.content_font_setting_tv_color));
        }else{
            rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setBackground(ContextCompat.getDrawable(context,
                                                                                            R.drawable.round_red_ff7272_line_bg_solid));
            rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setText("关注");
            rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setTextColor(ContextCompat.getColor(context,R.color.primary));
        }

        // The position is stored as a string and parsed back in onClick, so the listener reads the
        // tag written by the latest bind rather than capturing an index.
        rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setTag(""+rowHolder.getAdapterPosition());
        rowHolder.fragment_subcribe_manage_source_item_subscribe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                SourceDTO source = sourceList.get(pos);

                // Toggles the shared object before the activity starts, so 1 becomes 0 and 0
                // becomes 1. Any other value, such as 2, becomes 1. The button label only changes
                // when this row is bound again.
                source.followed = (source.followed==1) ? (short)0 : (short)1;

                Intent intent1 = new Intent(context,UserFollowedPopActivity.class);
                // The extras carry the fixed followCode 2, the source id under the key siteId, its
                // name, and the followed value after the toggle.
                intent1.putExtra("followCode",2);
                intent1.putExtra("siteId",source.sourceId);
                intent1.putExtra("followedName",source.sourceName);
                intent1.putExtra("followed",source.followed);
                context.startActivity(intent1);

            }
        });

        rowHolder.fragment_subcribe_manage_source_item_container_rl.setTag(""+rowHolder.getAdapterPosition());
        rowHolder.fragment_subcribe_manage_source_item_container_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.parseInt(v.getTag().toString());
                SourceDTO source = sourceList.get(pos);

                // The logo URL travels under the key sourceUrl, next to the id and name, in a
                // Bundle attached to the intent.
                Intent intent = new Intent(context,SourceMarkListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sourceId",source.sourceId);
                bundle.putString("sourceName",source.sourceName);
                bundle.putString("sourceUrl",source.sourceLogo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_subscribe_manage_source_item, viewGroup,false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * The five fields are filled by the matching ViewBinder when the constructor calls
     * ButterKnife.bind, and they are cleared again by its unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView fragment_subcribe_manage_source_item_logo_iv;

        TextView fragment_subcribe_manage_source_item_name_tv;

        TextView fragment_subcribe_manage_source_item_stat_tv;

        Button fragment_subcribe_manage_source_item_subscribe_btn;

        RelativeLayout fragment_subcribe_manage_source_item_container_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
