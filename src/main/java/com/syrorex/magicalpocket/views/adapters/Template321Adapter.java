/*
 * Shows a horizontal strip of goods cards, where an entry whose pic equals a fixed marker string
 * becomes a trailing "more" card with its own layout. Callers fill the public goodDTOS list and
 * set the listener, and getItemViewType chooses the layout from each entry. onBindViewHolder fills
 * a goods card with its image, yellow strip, title, price, coupon, rebate and presale tip, or just
 * wires the click for the "more" card. Clicks go to GoodsHorizontalClickListener. Each bind runs
 * inside one try block, so a failure leaves the row partly filled and is only printed.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class Template321Adapter extends RecyclerView.Adapter<Template321Adapter.RecyclerViewHolder>{
    private final static int TYPE_LEFT = 0;
    private final static int TYPE_RIGHT = 1;
    /**
     * Public and filled directly by callers. Each entry is read by position, so no entry may be
     * null.
     */
    public List<DayMarkDTO.Goods> goodDTOS = new ArrayList<>();
    public Context context;
    GoodsHorizontalClickListener listener;
    public int fromWhichCode;
    public User user;
    public String pageName;// 上报字段
    public JSONObject pageParams;
    protected PageManager pageManager;

    public Template321Adapter(Context context) {
        this.context = context;
        user = ZalteriaApplication.getUser_2();
    }

    @Override
    public int getItemCount() {
        return goodDTOS.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A pic equal to this marker marks the "more" entry, and any other value, including null,
        // is a normal goods card.
        if(TextUtils.equals("\u8d44\u6e90\u6587\u4ef6", goodDTOS.get(position).pic)){//用于标识，最后item为更多商品
            return TYPE_RIGHT;
        }
        return TYPE_LEFT;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_RIGHT) {
            // Both layouts inflate against the parent without attaching to it, so their root
            // layout attributes are kept.
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_321_right_item, parent, false));
        } else {
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_day_mark_list_item_template_321_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
            // The view type is computed again from the entry, so this branch always matches the
            // layout chosen in onCreateViewHolder.
            final DayMarkDTO.Goods goodDTO = goodDTOS.get(position);
            if (getItemViewType(position) == TYPE_LEFT) {
                // The tag is compared by reference to the goods object. The image reloads whenever
                // the holder gets a different instance, even one with the same URL. A null or
                // empty pic is parsed as an empty URI.
                if(holder.good_list_item_image.getTag() == null || holder.good_list_item_image.getTag() != goodDTO){
                    holder.good_list_item_image.setImageURI(Uri.parse(TextUtils.isEmpty(goodDTO.pic) ? "":goodDTO.pic));
                    holder.good_list_item_image.setTag(goodDTO);
                }
                if (!TextUtils.isEmpty(goodDTO.huangtiao)) {
                    setText(holder.qiang_gou_good_item_huangtiao, goodDTO.huangtiao);
                    setVisibility(holder.qiang_gou_good_item_huangtiao, View.VISIBLE);
                } else {
                    setVisibility(holder.qiang_gou_good_item_huangtiao, View.GONE);
                }

                holder.good_list_item_name.setText(goodDTO.title);


                // This writes zero into the shared goods object, so the price and rebate stay
                // hidden for later binds, and the listener receives the zeroed object.
                if(ZalteriaApplication.isCommitVersion){
                    goodDTO.tkPrice = 0;
                    goodDTO.denominations = 0;
                }


                // With zkFinalPrice 59.9 and denominations 10, the struck-through original shows
                // 59.9. The main price shows subtractNum(59.9, 10), which is 49.9, and the coupon
                // label shows 10. With denominations 0, only 59.9 is shown and the original and
                // coupon views are hidden.
                if (goodDTO.denominations == 0.0) {
                    holder.good_list_item_original_price.setVisibility(View.GONE);
                    holder.good_list_item_quan.setVisibility(View.GONE);
                    holder.good_list_item_price.setText("\u00a5 " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                } else {
                    holder.good_list_item_original_price.setVisibility(View.VISIBLE);
                    holder.good_list_item_original_price.setText("\u00a5 " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                    // setFlags replaces every paint flag with strike-through alone, so
                    // anti-aliasing has to be turned back on after it.
                    holder.good_list_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线样式
                    holder.good_list_item_original_price.getPaint().setAntiAlias(true);//抗锯齿
                    holder.good_list_item_price.setText("\u00a5 " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
                    holder.good_list_item_quan.setText("\u5238" + StringFormatUtil.moneyFormat(goodDTO.denominations));
                    holder.good_list_item_quan.setVisibility(View.VISIBLE);
                }

                // The rebate amount is appended as the raw number and is not passed through
                // moneyFormat like the prices.
                if (goodDTO.tkPrice > 0 ) {
                    holder.good_list_item_fan.setText("\u8fd4" + goodDTO.tkPrice);
                    holder.good_list_item_fan.setVisibility(View.VISIBLE);
                } else {
                    holder.good_list_item_fan.setVisibility(View.GONE);
                }

                // Only the first presale entry is shown, and a null or empty list hides the tip.
                if (goodDTO.presaleDepositAndDiscountFee != null && !goodDTO.presaleDepositAndDiscountFee.isEmpty()) {
                    holder.good_list_item_huodong_tip.setVisibility(View.VISIBLE);
                    holder.good_list_item_huodong_tip.setText(goodDTO.presaleDepositAndDiscountFee.get(0));
                } else {
                    holder.good_list_item_huodong_tip.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null)
                            listener.onItemClick(goodDTO);
                    }
                });

                // The cast works only when the card is the item's root view laid out by the
                // RecyclerView. If it is not, the exception is caught below and the margin is left
                // unchanged.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.card_321_item.getLayoutParams();
                if (position == 0) {
                    params.leftMargin = ScreenCalcUtil.dip2px(context, 5.0F);
                } else {
                    params.leftMargin = ScreenCalcUtil.dip2px(context, 0.0F);
                }
            }else {
                // The "more" card only wires a click and shows no entry data.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onMoreClick();
                        }
                    }
                });
            }


        }catch (Exception e){
            // Any exception in binding, such as a null view or an index beyond the list, is
            // printed and the bind stops where it failed.
            e.printStackTrace();
        }
    }

    /**
     * A null view is skipped, and a null or empty string is shown as empty text.
     */
    protected void setText(TextView view, String s) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(s) ? "" : s);
        }
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick gets the bound goods object, and onMoreClick fires only from the trailing "more"
     * card.
     */
    public interface GoodsHorizontalClickListener{
        void onItemClick(DayMarkDTO.Goods good);
        void onMoreClick();
    }

    /**
     * Fields that the "more" layout lacks stay null. The goods-card branch is the only one that
     * touches them.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView good_list_item_image;
        TextView good_list_item_name;
        TextView good_list_item_price;
        TextView good_list_item_original_price;
        TextView good_list_item_quan;
        TextView good_list_item_fan;
        TextView good_list_item_huodong_tip;
        TextView qiang_gou_good_item_huangtiao;
        LCardView card_321_item;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
