/*
 * Header row that shows a list of category entries in one of three layouts chosen by viewType. The
 * constructor configures the bound RecyclerView for that type. It then attaches a
 * GoodCategoryHeadAdapter built with the same type and page data. Later calls pass items, the
 * selected category and the channel ids straight to that adapter.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.views.adapters.GoodCategoryHeadAdapter;
import com.syrorex.magicalpocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;

import java.util.List;

public class GoodCategoryHeadViewHolder extends PindaoGoodListAdapter.RecyclerViewHolder {

    RecyclerView good_category_head_rv;
    View good_category_head_line;

    private GoodCategoryHeadAdapter adapter;
    private int viewType;
    private Context context;

    public String pageName;
    public JSONObject pageParams;

    public GoodCategoryHeadViewHolder(int viewType, View itemView, String pageName, JSONObject pageParams) {
        super(itemView);
        this.viewType = viewType;
        this.context = itemView.getContext();
        this.pageName = pageName;
        this.pageParams = pageParams;
        // 10016 gives a five-column grid and 10017 a horizontal strip on a #EEEEEE background.
        // 10018 gives a full-width horizontal strip of height ScreenCalcUtil.dip2px(context, 56)
        // on #F9F9F9. Any other type gets no layout manager here.
        if (viewType == 10016) {
            good_category_head_rv.setLayoutManager(new GridLayoutManager(context, 5));
        } else if (viewType == 10017) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            good_category_head_rv.setLayoutManager(layoutManager);
            good_category_head_rv.setBackgroundColor(Color.parseColor("#EEEEEE"));
        } else if (viewType == 10018) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            good_category_head_rv.setLayoutManager(layoutManager);
            // These LinearLayout.LayoutParams replace the list's existing layout params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenCalcUtil.dip2px(context, 56));
            good_category_head_rv.setLayoutParams(layoutParams);
            good_category_head_rv.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        adapter = new GoodCategoryHeadAdapter(context, viewType, pageName, pageParams);
        good_category_head_rv.setAdapter(adapter);
    }

    public void setItemDTOS(List<SearchCategoryItemDTO> items, int searchSelectCatId) {
        // The selected id is handed to the adapter before the items are added.
        adapter.setSearchSelectCatId(searchSelectCatId);
        adapter.addItems(items);
    }

    public void setVisible(int visible) {
        good_category_head_rv.setVisibility(visible);
        // Types 10017 and 10018 leave the divider line untouched; every other type shows or hides
        // it together with the list.
        if (viewType != 10017 && viewType != 10018) {
            good_category_head_line.setVisibility(visible);
        }
    }

    public void setCatId(int myCatID, int mCatID) {
        adapter.setCatId(myCatID, mCatID);
    }

    public void setPindaoId(int channelId) {
        adapter.setPindaoId(channelId);
    }

}
