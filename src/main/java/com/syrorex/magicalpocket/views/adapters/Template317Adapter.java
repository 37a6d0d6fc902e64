/*
 * Shows a horizontal row of cards, each built from the first goods of a list entry, plus a
 * trailing card picked by a marker title. getItemViewType decides the layout in onCreateViewHolder
 * and the branch in onBindViewHolder. Normal cards report their index and entry through
 * normalItemClick, and the marker card calls moreItemClick. Goods are supplied through setGoods
 * before the list is shown.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class Template317Adapter extends RecyclerView.Adapter<Template317Adapter.ViewHolder> {

    /**
     * Replaced in place by setGoods, with no change notification sent from there.
     */
    private final List<DayMarkDTO.ListMQ> goods = new ArrayList<>();

    Context context;

    public Template317Adapter(Activity activity) {
        context = activity;

    }

    public void setGoods(List<DayMarkDTO.ListMQ> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
    }

    GoodsHorizontalClickListener listener;

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when unset, taps are ignored.
     */
    public interface GoodsHorizontalClickListener {
        void normalItemClick(int index, DayMarkDTO.ListMQ listMQ);

        void moreItemClick();
    }


    /**
     * An entry whose title equals the marker string gets type 1, the trailing card. Every other
     * entry is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.equals("资源文件", goods.get(position).title)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Both layouts share one ViewHolder class. For the type-1 layout, fields whose IDs it
        // lacks are left without views and are never read.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_317_right_item, null);
            viewHolder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_317_item, null);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (getItemViewType(position) == 0) {
            DayMarkDTO.ListMQ listMQ = goods.get(position);
            // Only the first goods of the entry is shown, so each type-0 entry needs a non-empty
            // listGoods.
            final DayMarkDTO.Goods goodItem = listMQ.listGoods.get(0);

            holder.fragement_day_mark_list_item_template_317_tag_tv.setText(listMQ.title);

            // Skips reloading when the recycled holder already shows this URL.
            if (holder.simpleDraweeView.getTag() ==  null || !holder.simpleDraweeView.getTag().toString().equals(goodItem.pic)) {
                holder.simpleDraweeView.setImageURI(goodItem.pic);
                holder.simpleDraweeView.setTag(goodItem.pic);
            }

            // Resets the gray placeholder behind the image on every bind.
            setBackgroundColor(holder.simpleDraweeView, R.color.image_gray_background);

            if (goodItem.isBaoKuan == 1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("标签");
                CenterImageSpan imageSpan = new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableStringBuilder.setSpan(imageSpan, 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(" " + goodItem.title);
                holder.title.setText(spannableStringBuilder);
            } else {
                holder.title.setText(goodItem.title);
            }

            // Mutates the shared goods object, so its coupon stays 0 afterwards.
            if (ZalteriaApplication.isCommitVersion) {
                goodItem.denominations = 0;
            }

            if (goodItem.denominations > 0) {
                // setFlags replaces all paint flags, which also drops the fake-bold flag set by
                // the other branch on a recycled holder. Anti-aliasing must be re-added.
                holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.zkPrice.getPaint().setAntiAlias(true);
                holder.price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodItem.zkFinalPrice, goodItem.denominations)));
                holder.price.setVisibility(View.VISIBLE);
            } else {
                // Clears strike-through and anti-aliasing before setting bold and anti-aliasing
                // again, so a holder last used for a coupon item loses its strike.
                holder.zkPrice.getPaint().setFlags(0);
                holder.zkPrice.getPaint().setFakeBoldText(true);
                holder.zkPrice.getPaint().setAntiAlias(true);
                // INVISIBLE rather than GONE keeps the price slot's space, so cards with and
                // without coupons keep the same layout.
                holder.price.setVisibility(View.INVISIBLE);
            }
            // zkPrice always shows the original price: struck through when a coupon applies, bold
            // when it does not.
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zkFinalPrice));

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.card_317_item_fl.getLayoutParams();
            // The first card gets a 10dp left margin and later cards 5dp, giving a wider gap at
            // the row start. The params object is changed in place.
            if (position == 0) {
                layoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 10);
            } else {
                layoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 5);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.normalItemClick(position, goods.get(position));
                    }
                }
            });

        } else {

            // The marker card passes nothing, since it stands for no goods.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.moreItemClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Takes a color resource ID, not a color value, and resolves it against the adapter's context.
     * A null view is ignored.
     */
    protected void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView fragement_day_mark_list_item_template_317_tag_tv;

        SimpleDraweeView simpleDraweeView;

        TextView title;

        TextView zkPrice;

        TextView price;

        LCardView card_317_item_fl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
