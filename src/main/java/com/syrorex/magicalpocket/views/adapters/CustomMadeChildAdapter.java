/*
 * Shows the options of one CustomOptionItemDTO group as text items in a RecyclerView and changes
 * which are checked on click. The adapter keeps the caller's DTO rather than a copy, so clicks
 * write isChecked straight into the shared beans before the whole list is refreshed. The DTO picks
 * the selection mode. With groupType 1, tag rules apply and tag 3's state is reported to the
 * optional ClickItemListener. With groupCheck 1, options toggle freely. Otherwise a click leaves
 * only the clicked option checked.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;

import java.util.List;

public class CustomMadeChildAdapter extends RecyclerView.Adapter<CustomMadeChildAdapter.ViewHolder> {

    private Context context;
    private CustomOptionItemDTO customOptionItemDTO;
    /**
     * This may stay null; every callback is guarded, so with no listener clicks only change the
     * check state.
     */
    private ClickItemListener clickItemListener;

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public CustomMadeChildAdapter(Context context, CustomOptionItemDTO customOptionItemDTO) {
        this.context = context;
        this.customOptionItemDTO = customOptionItemDTO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(layoutInflater.inflate(R.layout.custom_made_qing_dan_item_child_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeanList = customOptionItemDTO.groupOption;
        final CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOptionBeanList.get(position);
        holder.item_child_tv.setText(groupOptionBean.tagName);
        // Only isChecked equal to 1 counts as selected and gets white text on the selected
        // background; any other value gets the gray, unselected style.
        if (groupOptionBean.isChecked == 1) {
            holder.item_child_tv.setTextColor(Color.parseColor("#ffffff"));
            holder.item_child_tv.setBackgroundResource(R.drawable.custom_made_qing_dan_item_child_bg_select);
        } else {
            holder.item_child_tv.setTextColor(Color.parseColor("#666666"));
            holder.item_child_tv.setBackgroundResource(R.drawable.custom_made_qing_dan_item_child_bg);
        }
        // The listener keeps the bean and position from this bind; the later notifyDataSetChanged
        // rebinds every row, so these stay matched to the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this mode the click first toggles the bean, and the tag rules below then work
                // from its new state.
                if (customOptionItemDTO.groupType == 1) {
                    if (groupOptionBean.isChecked == 1) {
                        groupOptionBean.isChecked = 0;
                    } else {
                        groupOptionBean.isChecked = 1;
                    }
                    // Tags 1, 4 and 5 exclude each other; tags 2 and 3 clear all of them
                    if (groupOptionBean.tagId == 1 || groupOptionBean.tagId == 4 || groupOptionBean.tagId == 5) {
                        // Others are cleared only when the toggle left the clicked tag checked;
                        // unchecking it leaves the rest alone.
                        if (groupOptionBean.isChecked == 1) {
                            for (int i = 0; i < groupOptionBeanList.size(); i++) {
                                CustomOptionItemDTO.GroupOptionBean beans = groupOptionBeanList.get(i);
                                // Every other option is cleared, not just tags 1, 4 and 5. For
                                // example, checking tag 4 unchecks tags 1, 2, 3 and 5.
                                if (groupOptionBean.tagId == 1 && beans.tagId != 1) {
                                    beans.isChecked = 0;
                                } else if (groupOptionBean.tagId == 4 && beans.tagId != 4) {
                                    beans.isChecked = 0;
                                } else if (groupOptionBean.tagId == 5 && beans.tagId != 5) {
                                    beans.isChecked = 0;
                                }
                            }
                        }
                    } else if (groupOptionBean.tagId == 2 || groupOptionBean.tagId == 3) {
                        // This clearing runs whether tag 2 or 3 was just checked or unchecked.
                        for (int i = 0; i < groupOptionBeanList.size(); i++) {
                            CustomOptionItemDTO.GroupOptionBean beans = groupOptionBeanList.get(i);
                            if (beans.tagId == 1 || beans.tagId == 4 || beans.tagId == 5) {
                                beans.isChecked = 0;
                            }
                        }
                        // selectBaoma fires only when tag 3 has just become checked, not when it
                        // is unchecked.
                        if (groupOptionBean.tagId == 3 && groupOptionBean.isChecked == 1 && clickItemListener != null) {
                            clickItemListener.selectBaoma();
                        }
                    }
                    // Tag 3's final state is reported after the rules have run. A tag 4 click that
                    // cleared tag 3 still sends clickItem(false), and a group with no tag 3 sends
                    // nothing.
                    if (clickItemListener != null) {
                        for (int i = 0; i < groupOptionBeanList.size(); i++) {
                            CustomOptionItemDTO.GroupOptionBean beans = groupOptionBeanList.get(i);
                            if (beans.tagId == 3) {
                                if (beans.isChecked == 1) {
                                    clickItemListener.clickItem(true);
                                } else {
                                    clickItemListener.clickItem(false);
                                }
                            }
                        }
                    }
                } else if (customOptionItemDTO.groupCheck == 1) {
                    // Multi-select mode toggles only the clicked bean.
                    if (groupOptionBean.isChecked == 1) {
                        groupOptionBean.isChecked = 0;
                    } else {
                        groupOptionBean.isChecked = 1;
                    }
                } else {
                    // In single-choice mode, clicking an already checked option keeps it checked.
                    for (int i = 0; i < groupOptionBeanList.size(); i++) {
                        if (position == i) {
                            groupOptionBeanList.get(i).isChecked = 1;
                        } else {
                            groupOptionBeanList.get(i).isChecked = 0;
                        }
                    }
                }
                // A full refresh is needed because a click can change the check state of rows
                // other than the clicked one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the DTO's list on each call, so it follows any change the caller
        // makes to that list.
        return customOptionItemDTO.groupOption.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_child_tv;

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills item_child_tv through the view binder, so it is set before onBindViewHolder
            // uses it.
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * clickItem receives tag 3's checked state after each groupType 1 click, and selectBaoma is
     * called when tag 3 becomes checked.
     */
    public interface ClickItemListener {
        public void clickItem(boolean isClick);

        public void selectBaoma();
    }

}
