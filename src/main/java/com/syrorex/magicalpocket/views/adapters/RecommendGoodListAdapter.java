/*
 * Shows a list of goods in a RecyclerView laid out as a staggered grid, followed by one footer
 * row. getItemCount adds the footer slot and getItemViewType marks the last position as the
 * footer. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either the
 * footer's loading or end text from pageManager, or a good's image, title, prices, coupon and
 * rebate. Tapping a good sends a click statistic and opens its detail page, with pageName and
 * pageParams as the origin. Callers fill goodDTOS and must call setPageManager before the footer
 * is bound.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendGoodListAdapter extends RecyclerView.Adapter<RecommendGoodListAdapter.RecyclerViewHolder> {
    /**
     * These are the two view types; the footer is always the last position.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Callers read and write this list directly, and getItemCount assumes it is never null.
     */
    public List<GoodDTO> goodDTOS = new ArrayList<>();
    public Context context;
    public User user;
    /**
     * pageName and pageParams go into the click statistic and into the detail-page parameters.
     */
    public String pageName;
    public JSONObject pageParams;
    public int fromWhichCode;
    public boolean isFromSearch;
    protected PageManager pageManager;


    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }


    /**
     * Both row layouts use this holder, and ButterKnife fills only the fields whose ids exist in
     * the inflated layout. Fields for views that are not in the layout stay null.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout good_list_item;
        SimpleDraweeView good_list_item_image;
        TextView good_list_item_name;
        TextView good_list_item_price;
        TextView good_list_item_original_price;
        TextView good_list_item_coupon;
        TextView good_list_item_fan;
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        View good_list_item_image_top_line;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * The user is read once here, and the gaoyong rebate display uses this snapshot.
     */
    public RecommendGoodListAdapter(Context context, boolean isFromSearch) {
        this.context = context;
        this.user = ZalteriaApplication.getUser_2();
        this.isFromSearch = isFromSearch;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 4 goods the count is 5, so positions 0 to 3 are goods and position 4 is
        // the footer. With no goods the count is 1 and position 0 is the footer.
        if (goodDTOS != null && goodDTOS.size() > 0 && position != getItemCount() - 1) {
            return TYPE_NORMAL;
        }
        return TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the footer, so the count is never below 1.
        return goodDTOS.size() + 1;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Any unknown view type falls back to the good row layout.
        switch (viewType) {
            case TYPE_NORMAL:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.good_list_item_template, viewGroup, false));
            case TYPE_FOOT:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.good_list_foot_item, viewGroup, false));
            default:
                return new RecyclerViewHolder(layoutInflater.inflate(R.layout.good_list_item_template, viewGroup, false));
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int postion) {
        // Any exception while binding is printed and swallowed, so a row may stay partly filled
        // instead of crashing the list.
        try {
            if (getItemViewType(postion) == TYPE_FOOT) {
                // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; full span
                // stretches the footer across every column.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams();
                layoutParams.setFullSpan(true);
                // hasMore chooses between a loading message and an end-of-list message, so
                // pageManager must already be set.
                setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
                // With no goods the footer text is hidden, which leaves an empty footer row.
                if (goodDTOS.isEmpty()) {
                    setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
                } else {
                    setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
                }
            } else {
                final GoodDTO goodDTO = goodDTOS.get(postion);
                // Stores the list index in the good itself.
                goodDTO.postion = postion;
                // The tag holds the good this image view last showed. The image is reloaded only
                // when the holder is bound to a different object, compared by identity, so
                // rebinding the same good does not restart loading. An empty pic is parsed as an
                // empty Uri.
                if (holder.good_list_item_image.getTag() == null || holder.good_list_item_image.getTag() != goodDTO) {
                    holder.good_list_item_image.setImageURI(Uri.parse(TextUtils.isEmpty(goodDTO.pic) ? "" : goodDTO.pic));
                    holder.good_list_item_image.setTag(goodDTO);
                }
                // When isBaoKuan is 1, a CenterImageSpan drawing the tip drawable covers the two
                // placeholder characters, and a space and the title follow. Otherwise the plain
                // title is shown.
                if (goodDTO.isBaoKuan == 1) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("标签");
                    spannableStringBuilder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + goodDTO.title);
                    holder.good_list_item_name.setText(spannableStringBuilder);
                } else {
                    holder.good_list_item_name.setText(goodDTO.title);
                }
                // When isCommitVersion is set, the coupon and rebate are zeroed on the good object
                // itself. Both are then hidden below and stay zero for any later bind of that
                // good.
                if (ZalteriaApplication.isCommitVersion) {
                    goodDTO.tkPrice = 0.0d;
                    goodDTO.denominations = 0.0d;
                }
                // Visibility is set in both branches because a recycled holder keeps whatever the
                // previous good left.
                if (goodDTO.denominations == 0.0d) {
                    holder.good_list_item_original_price.setVisibility(View.GONE);
                    holder.good_list_item_coupon.setVisibility(View.GONE);
                    holder.good_list_item_price.setText(StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                } else {
                    holder.good_list_item_original_price.setVisibility(View.VISIBLE);
                    holder.good_list_item_coupon.setVisibility(View.VISIBLE);
                    holder.good_list_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                    // setFlags replaces every paint flag with strike-through, which drops
                    // anti-aliasing, so the next step switches it back on.
                    holder.good_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //加上抗锯齿:
                    holder.good_list_item_original_price.getPaint().setAntiAlias(true);
                    // The struck line shows zkFinalPrice, while the price line shows the result of
                    // subtracting the coupon from it through subtractNum.
                    holder.good_list_item_price.setText(StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
                    holder.good_list_item_coupon.setText("券" + StringFormatUtil.moneyFormat(goodDTO.denominations));
                }
                // Gaoyong users see tkPriceGaoyong with a tag icon on its left; other users see
                // tkPrice.
                if (goodDTO.tkPrice > 0) {
                    if (user != null && user.getGaoyong() == 1) {
                        holder.good_list_item_fan.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPriceGaoyong));
                        Drawable drawable = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.good_list_item_fan.setCompoundDrawablePadding(4);
                        holder.good_list_item_fan.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        holder.good_list_item_fan.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPrice));
                    }
                    holder.good_list_item_fan.setVisibility(View.VISIBLE);
                } else {
                    holder.good_list_item_fan.setVisibility(View.GONE);
                }
                // Only the items at positions 0 and 1 show the top line.
                if (postion == 0 || postion == 1) {
                    holder.good_list_item_image_top_line.setVisibility(View.VISIBLE);
                } else {
                    holder.good_list_item_image_top_line.setVisibility(View.GONE);
                }
                // A new listener is set on every bind and captures the good for this position.
                holder.good_list_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 上报统计
                        UploadMaidianStatsUtil.sendContentClick(2, UploadMaidianStatsUtil.getGoodItemParams(goodDTO), pageName, pageParams);
                        Map<String, Object> params = new HashMap<>();
                        params.put("platform", goodDTO.platform);
                        params.put("markId", goodDTO.markId);
                        // The same id can arrive in either of two field spellings: num_iid is used
                        // unless it is 0, and articleId unless it is null.
                        params.put("numIid", goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
                        params.put("articleId", goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);
                        params.put("fromPage", pageName);
                        params.put("fromPageParams", pageParams);
                        // Source code 10 marks a tap from search results, and 36 marks any other
                        // tap.
                        OpenShoppingDetailsUtil.openShoppingDetails(context, isFromSearch ? 10 : 36, goodDTO.item_url, params);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null view; null or empty text is shown as an empty string.
     */
    protected void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    /**
     * Does nothing for a null view, since a holder field is null when its view is not in the
     * layout.
     */
    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
