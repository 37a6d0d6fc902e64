/*
 * Adapts a list of RightBean groups to the grouped-list adapter. Each group yields one header row
 * showing its tag and one child cell per SearchCategoryItemDTO, with no footers. Header views are
 * built in code rather than inflated, which is why getHeaderLayout returns 0 and
 * onCreateViewHolder intercepts the header view type. Each child bind loads the item's picture and
 * name and sets a click that starts PindaoGoodSortDetailsListActivity with that item's ids.
 */
package com.syrorex.magicalpocket.views.custom_views.scroll_recycler_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.PindaoGoodSortDetailsListActivity;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;

import java.util.List;

/**
 * Right side of ScrollRecyclerView: per top category a title row, then its subcategories as grid
 * cells (picture and name, R.layout.right_grid_item_view). A cell opens that subcategory's goods
 * list.
 */
public class RightRecyclerViewAdapter extends GroupedRecyclerViewAdapter {

    private final List<RightBean> groups;

    public RightRecyclerViewAdapter(Context context, List<RightBean> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null subcategory list gives the group only its header.
        List<SearchCategoryItemDTO> items = groups.get(groupPosition).getItemDTOS();
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Returns 0 because header views are made in onCreateViewHolder instead of inflated; no
        // footer is asked for, since hasFooter is false.
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.right_grid_item_view;
    }

    /**
     * The group title is a plain text row made here; children come from getChildLayout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assumes every group's header has the same view type as group 0's.
        if (viewType != getHeaderViewType(0)) {
            return super.onCreateViewHolder(parent, viewType);
        }
        TextView title = new TextView(parent.getContext());
        // The fixed id lets onBindHeaderViewHolder reach this TextView through holder.setText.
        title.setId(android.R.id.title);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.getPaint().setFakeBoldText(true);
        // 10 dp in pixels, for example 30 px at a density of 3. The bottom padding is half that.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding / 2);
        title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(title);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(android.R.id.title, groups.get(groupPosition).getTag());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // item is final so the click listener below sees this row's subcategory. The listener is
        // replaced on every bind, so a recycled cell opens the item it now shows.
        final SearchCategoryItemDTO item = groups.get(groupPosition).getItemDTOS().get(childPosition);
        SimpleDraweeView pic = holder.get(R.id.right_grid_item_iv);
        pic.setImageURI(item.pic);
        holder.setText(R.id.item_right_tv, item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PindaoGoodSortDetailsListActivity.class);
                intent.putExtra("categoryName", item.name);
                intent.putExtra("firstCatId", item.parentId);
                intent.putExtra("secondCatId", item.id);
                // Passes the simple class name of mContext to the opened page.
                intent.putExtra("fromPage", mContext.getClass().getSimpleName());
                mContext.startActivity(intent);
            }
        });
    }
}
