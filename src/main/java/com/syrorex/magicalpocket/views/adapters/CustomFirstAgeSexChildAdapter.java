/*
 * Renders one group's options as tappable cells and keeps their checked state in the group's
 * option beans. Each tap applies the group's selection rules to the whole option list and, for
 * groupType 1 groups, reports the result through ClickItemListener. It then rebinds every cell so
 * the colours follow the new state. The currently bound cell views are also kept, split by
 * position parity, in two lists that callers can read.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 首要的选项 adapter
 */

public class CustomFirstAgeSexChildAdapter extends RecyclerView.Adapter<CustomFirstAgeSexChildAdapter.ViewHolder> {
    /**
     * Must be set with setCustomOptionItemDTO before the adapter is attached, because getItemCount
     * and binding read its option list.
     */
    private CustomOptionItemDTO customOptionItemDTO;
    private Context context;
    private ClickItemListener clickItemListener;
    /**
     * Even positions go to leftViews and odd positions to rightViews. Each bind moves the view
     * into the list for its current position, and setCustomOptionItemDTO clears both lists.
     */
    private List<View> leftViews = new ArrayList<>();
    private List<View> rightViews = new ArrayList<>();
    public CustomFirstAgeSexChildAdapter(Context mContext){
        this.context=mContext;
    }
    public void setClickItemListener(ClickItemListener mClickItemListener){
        this.clickItemListener=mClickItemListener;
    }
    /**
     * Clearing the lists drops cell views that were bound for a previous group.
     */
    public void setCustomOptionItemDTO(CustomOptionItemDTO itemDTO){
        this.customOptionItemDTO=itemDTO;
        leftViews.clear();
        rightViews.clear();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<View> getLeftViews() {
        return leftViews;
    }

    public List<View> getRightViews() {
        return rightViews;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View mView=inflater.inflate(R.layout.custom_first_age_sex_item_child_view,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeanList=customOptionItemDTO.groupOption;
        final CustomOptionItemDTO.GroupOptionBean groupOptionBean= groupOptionBeanList.get(position);
        holder.item_child_tv.setText(groupOptionBean.tagName);
        // isChecked 1 draws a selected cell with white bold text, and any other value draws the
        // plain cell.
        if(groupOptionBean.isChecked==1){
            holder.item_child_tv.setTextColor(Color.parseColor("#ffffff"));
            holder.item_child_tv.getPaint().setFakeBoldText(true);
            holder.item_child_tv.setBackgroundResource(R.drawable.custom_made_qing_dan_item_child_bg_select);
        }else{
            holder.item_child_tv.getPaint().setFakeBoldText(false);
            holder.item_child_tv.setTextColor(Color.parseColor("#333333"));
            holder.item_child_tv.setBackgroundResource(R.drawable.custom_first_age_sex_item_child_bg);

        }

        // Removing first keeps a recycled view from sitting in both lists, or twice in one, after
        // it moves to a position of the other parity.
        leftViews.remove(holder.item_child_tv);
        rightViews.remove(holder.item_child_tv);
        if(position%2==0){
            leftViews.add(holder.item_child_tv);
        }else{
            rightViews.add(holder.item_child_tv);
        }

        // The bean and position are captured at bind time, and the full rebind after each tap
        // recreates this listener with fresh values.
        holder.item_child_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Personal groups toggle the tapped option and then apply tag rules: tags 1, 4 and
                // 5 each exclude all others, and tags 2 and 3 exclude 1, 4 and 5.
                if(customOptionItemDTO.groupType==1){
                    if(groupOptionBean.isChecked==1){
                        groupOptionBean.isChecked=0;
                    }else{
                        groupOptionBean.isChecked=1;
                    }
                    if((groupOptionBean.tagId==1||groupOptionBean.tagId==4||groupOptionBean.tagId==5)&&groupOptionBean.isChecked==1){
                        // tags 1, 4 and 5 are exclusive: selecting one clears all others
                        for(int i=0;i<groupOptionBeanList.size();i++){
                            CustomOptionItemDTO.GroupOptionBean itemDTO=groupOptionBeanList.get(i);
                            if((groupOptionBean.tagId==1&&itemDTO.tagId!=1)||
                                    (groupOptionBean.tagId==4&&itemDTO.tagId!=4)||
                                            (groupOptionBean.tagId==5&&itemDTO.tagId!=5)){
                                itemDTO.isChecked=0;
                            }
                        }
                    }else if(groupOptionBean.tagId==2||groupOptionBean.tagId==3){
                        for(int i=0;i<groupOptionBeanList.size();i++){
                            CustomOptionItemDTO.GroupOptionBean itemDTO=groupOptionBeanList.get(i);
                            if(itemDTO.tagId==1||itemDTO.tagId==4||itemDTO.tagId==5){
                                itemDTO.isChecked=0;
                            }
                        }
                    }
                    // selectHave receives whether any option is still checked. clickItem is then
                    // called once for each option with tagId 3, with that option's checked state.
                    if(clickItemListener!=null){
                        boolean isSelect=false;
                        for(int i=0;i<groupOptionBeanList.size();i++){
                            CustomOptionItemDTO.GroupOptionBean itemDTO=groupOptionBeanList.get(i);
                            if(itemDTO.isChecked==1){
                                isSelect=true;
                                break;
                            }
                        }
                        clickItemListener.selectHave(isSelect);
                        for(int i=0;i<groupOptionBeanList.size();i++){
                            CustomOptionItemDTO.GroupOptionBean itemDTO=groupOptionBeanList.get(i);
                            if(itemDTO.tagId==3){
                                if(itemDTO.isChecked==1){
                                    clickItemListener.clickItem(true);
                                }else{
                                    clickItemListener.clickItem(false);
                                }
                            }
                        }
                    }
                }else{
                    // groupCheck 1 allows several options at once, so a tap only flips the tapped
                    // option.
                    if(customOptionItemDTO.groupCheck==1){
                        if(groupOptionBean.isChecked==1){
                            groupOptionBean.isChecked=0;
                        }else{
                            groupOptionBean.isChecked=1;
                        }
                    }else{
                        // Otherwise the tapped position becomes the only checked option, and
                        // tapping it again keeps it checked.
                        for(int i=0;i<groupOptionBeanList.size();i++){
                            if(position==i){
                                groupOptionBeanList.get(i).isChecked=1;
                            }else{
                                groupOptionBeanList.get(i).isChecked=0;
                            }
                        }
                    }
                }
                // Every cell is rebound because a tap can change options other than the tapped
                // one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if called before a group has been set.
        return customOptionItemDTO.groupOption.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @Nullable
        @Bind(R.id.item_child_tv)
        TextView item_child_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callback to the row that owns this grid.
     */
    public interface ClickItemListener{
        void clickItem(boolean show);
        void selectHave(boolean have);
        void selectBaoma();
    }
}
