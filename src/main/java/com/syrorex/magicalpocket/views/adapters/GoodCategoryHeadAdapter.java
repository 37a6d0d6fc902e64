/*
 * Shows category entries in one of three layouts, chosen once by the type passed to the
 * constructor. addItems replaces the whole list. Each bind sets the image or colours and the name,
 * and attaches a click that opens a search or category-detail screen. The extras for that screen
 * include pageName and pageParams. The ids set by setSearchSelectCatId, setCatId and setPindaoId
 * are read when the click happens, not when the row is bound. They are therefore taken from the
 * last call made before the tap, and are 0 if none was made.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.activities.PindaoGoodSortDetailsListActivity;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;

import java.util.ArrayList;
import java.util.List;

public class GoodCategoryHeadAdapter extends RecyclerView.Adapter<GoodCategoryHeadAdapter.ViewHolder> {

    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();
    private int type;
    private Context context;
    private int searchSelectCatId;
    /**
     * The background colours and text colours come from these arrays, five entries each, indexed
     * by position modulo 5. For example, position 7 uses index 2, the third colour pair.
     */
    int[] colorArr = new int[]{R.color.pindao_head_color1, R.color.pindao_head_color2, R.color.pindao_head_color3, R.color.pindao_head_color4, R.color.pindao_head_color5};
    int[] colorTextArr = new int[]{R.color.pindao_head_text_color1, R.color.pindao_head_text_color2, R.color.pindao_head_text_color3, R.color.pindao_head_text_color4, R.color.pindao_head_text_color5};
    int firstCatId;
    int secondCatId;
    int pindaoId;
    public String pageName;
    public JSONObject pageParams;

    public GoodCategoryHeadAdapter(Context context, int type, String pageName, JSONObject pageParams) {
        this.context = context;
        this.type = type;
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    /**
     * Clears the list before copying the new items in and then refreshes every row, so the adapter
     * keeps no old entries. A null items list makes addAll throw after the clear.
     */
    public void addItems(List<SearchCategoryItemDTO> items) {
        itemDTOS.clear();
        itemDTOS.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type that matches no template code falls back to the default head layout.
        int viewRes;
        if (type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD) {
            viewRes = R.layout.good_category_head_item_view;
        } else if (type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE) {
            viewRes = R.layout.good_category_head_item_view_image;
        } else if (type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT) {
            viewRes = R.layout.good_category_head_item_view_text;
        } else {
            viewRes = R.layout.good_category_head_item_view;
        }
        View view = LayoutInflater.from(context).inflate(viewRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception thrown while binding, such as the background cast below, is printed and
        // swallowed. The row then stays partly bound.
        try {
            SearchCategoryItemDTO itemDTO = itemDTOS.get(position);
            if (itemDTO != null) {
                if (type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD) {
                    // The image view is null-checked because optional binding leaves it null when
                    // the layout has no image view.
                    if (holder.simpleDraweeView != null) {
                        // The "more" entry shows a fixed drawable and opens MarkSearchActivity
                        // with the id from setSearchSelectCatId. Other entries open the detail
                        // screen with pindaoId and the item's id as secondCatId.
                        if (itemDTO.isMore) {
                            holder.simpleDraweeView.setImageResource(R.drawable.more_category);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, MarkSearchActivity.class);
                                    intent.putExtra("searchSelectCatId", searchSelectCatId);
                                    intent.putExtra("fromPage",pageName);
                                    intent.putExtra("fromPageParams",pageParams);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            holder.simpleDraweeView.setImageURI(itemDTO.pic);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, PindaoGoodSortDetailsListActivity.class);
                                    intent.putExtra("categoryName", itemDTO.name);
                                    intent.putExtra("fromPage",pageName);
                                    intent.putExtra("fromPageParams",pageParams);
                                    intent.putExtra("pindaoId", pindaoId);
                                    intent.putExtra("secondCatId", itemDTO.id);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                    // The name is set even when the image view is missing.
                    holder.name.setText(itemDTO.name);
                } else {
                    if (type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE) {
                        if (holder.simpleDraweeView != null) {
                            holder.simpleDraweeView.setImageURI(itemDTO.pic);
                        }
                    } else if (type == TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD_TEXT) {
                        // mutate gives this view its own drawable state, so changing its colour
                        // does not change other views that share the same background. The cast
                        // needs the name view's background to be a GradientDrawable.
                        GradientDrawable drawable = (GradientDrawable) holder.name.getBackground().mutate();
                        drawable.setColor(context.getResources().getColor(colorArr[position % colorArr.length]));
                        // The index uses colorArr.length. Both arrays hold five entries, so text
                        // colour and background colour stay paired.
                        holder.name.setTextColor(context.getResources().getColor(colorTextArr[position % colorArr.length]));
                    }
                    // The line view is made visible on the last entry. No other entry changes its
                    // visibility.
                    if (position == itemDTOS.size() - 1) {
                        holder.view_line.setVisibility(View.VISIBLE);
                    }
                    holder.name.setText(itemDTO.name);
                    // For the image and text templates, a tap passes the two ids from setCatId and
                    // the item's id as thirdCatId.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, PindaoGoodSortDetailsListActivity.class);
                            intent.putExtra("categoryName", itemDTO.name);
                            intent.putExtra("firstCatId", firstCatId);
                            intent.putExtra("secondCatId", secondCatId);
                            intent.putExtra("thirdCatId", itemDTO.id);
                            intent.putExtra("fromPage",pageName);
                            intent.putExtra("fromPageParams",pageParams);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemDTOS.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView name;
        View view_line;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Used only by the "more" entry's click in the default template, and read when the tap
     * happens.
     */
    public void setSearchSelectCatId(int catId) {
        this.searchSelectCatId = catId;
    }

    /**
     * Read when a tap happens in the image and text templates, where they are sent as firstCatId
     * and secondCatId.
     */
    public void setCatId(int firstCatId, int secondCatId) {
        this.firstCatId = firstCatId;
        this.secondCatId = secondCatId;
    }

    /**
     * Read when a tap happens on the default template's non-"more" entries.
     */
    public void setPindaoId(int pindaoId) {
        this.pindaoId = pindaoId;
    }
}
