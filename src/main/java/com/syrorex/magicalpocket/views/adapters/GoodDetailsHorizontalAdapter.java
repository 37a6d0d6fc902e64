/*
 * Shows a list of GoodDTO items in a RecyclerView, each row with an image, a title and one or two
 * prices, and opens a shopping-details screen when a row is tapped. Callers fill the public
 * goodDTOS list directly and set pageName and pageParams, which go along as the source page on
 * every tap. onCreateViewHolder inflates good_details_horizontal_item for each row.
 * onBindViewHolder writes the row's position back into its GoodDTO, sets the views and attaches
 * the click listener, and any exception while binding is printed, leaving the row partly filled.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodDetailsHorizontalAdapter extends RecyclerView.Adapter<GoodDetailsHorizontalAdapter.RecyclerViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder with no copy, so whoever changes it must
     * notify the adapter, since no method here does.
     */
    public List<GoodDTO> goodDTOS = new ArrayList<>();
    public Context context;
    public User user;
    public int fromWhichCode;
    protected PageManager pageManager;
    public String pageName;
    public JSONObject pageParams;

    public GoodDetailsHorizontalAdapter(Context context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    @Override
    public int getItemCount() {
        return goodDTOS.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new RecyclerViewHolder(inflater.inflate(R.layout.good_details_horizontal_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int postion) {
        try {
            final GoodDTO goodDTO = goodDTOS.get(postion);
            goodDTO.postion = postion;
            // The image is reloaded only when the view's tag is not this very GoodDTO object (a
            // reference comparison), so rebinding the same object to the same holder skips a new
            // request; an empty or null pic is parsed as an empty Uri.
            if ((holder.good_list_item_image.getTag() == null) || ((holder.good_list_item_image.getTag() != null) && (holder.good_list_item_image.getTag() != goodDTO))) {
                holder.good_list_item_image.setImageURI(Uri.parse(TextUtils.isEmpty(goodDTO.pic) ? "" : goodDTO.pic));
                holder.good_list_item_image.setTag(goodDTO);
            }

            holder.good_list_item_name.setText(goodDTO.title);

            // The zeroing is done on the shared GoodDTO itself, so it lasts for later binds and
            // forces the single-price branch below.
            if (ZalteriaApplication.isCommitVersion) {
                goodDTO.tkPrice = 0D;
                goodDTO.denominations = 0D;
            }

            // With zero denominations only zkFinalPrice is shown; otherwise zkFinalPrice appears
            // struck through and the main price is StringFormatUtil.subtractNum(zkFinalPrice,
            // denominations).
            if (goodDTO.denominations == 0D) {
                // Hiding is needed because holders are recycled: a row that earlier showed the
                // struck-through price must drop it again.
                holder.good_list_item_original_price.setVisibility(View.GONE);
                holder.good_list_item_price.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
            } else {
                holder.good_list_item_original_price.setVisibility(View.VISIBLE);
                holder.good_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                // setFlags replaces all paint flags with strike-through alone, which is why
                // anti-aliasing is switched back on right after.
                holder.good_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.good_list_item_original_price.getPaint().setAntiAlias(true);
                holder.good_list_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
            }

            // A new listener is attached on every bind and captures this goodDTO, so a tap opens
            // the item last bound to the holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("platform", goodDTO.platform);
                    map.put("markId", goodDTO.markId);
                    // Each identifier has two spellings: num_iid is used unless it is 0, and
                    // articleId unless it is null, so whichever field is filled gets sent.
                    map.put("numIid", goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
                    map.put("articleId", goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);
                    map.put("fromPage", pageName);
                    map.put("fromPageParams", pageParams);
                    OpenShoppingDetailsUtil.openShoppingDetails(context, 36, goodDTO.item_url, map);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-tolerant helpers: a null view is skipped, and null or empty content becomes an empty
     * string so the TextView is cleared rather than keeping old text.
     */
    protected void setText(TextView textView, String content) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(content) ? "" : content);
        }
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * All six fields are filled through ButterKnife.bind in the constructor; any whose id the
     * inflated row layout lacks stays null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView good_list_item_image;
        TextView good_list_item_name;
        TextView good_list_item_price;
        TextView good_list_item_original_price;

        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
