/*
 * Shows up to three discounted goods as rows with image, title, struck-through original price,
 * coupon price, coupon and rebate labels. The list is filled through setGoods and the user is read
 * once in the constructor. onBindViewHolder reads both for each row, and a row tap is forwarded to
 * the optional GoodsItemClickListener without any item data.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

public class Template315Adapter extends RecyclerView.Adapter<Template315Adapter.ViewHolder> {

    /**
     * The adapter's own copy of the goods, so changes to a list passed to setGoods do not reach
     * the rows.
     */
    private final List<DayMarkDTO.Goods> goods = new ArrayList<>();

    Context context;

    public Template315Adapter(Activity activity) {
        context = activity;
        // The user is taken once here, so a login change after construction does not change which
        // rebate value the rows show.
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Replaces the contents in place and sends no change notification from here. Passing a list of
     * 5 leaves 5 stored, of which getItemCount exposes 3.
     */
    public void setGoods(List<DayMarkDTO.Goods> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
    }

    GoodsItemClickListener listener;

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Carries no position or item, so the receiver cannot tell which row was tapped.
     */
    public interface GoodsItemClickListener {
        void goodsClick();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_315_item_item, null);
        return new ViewHolder(view);
    }

    public User user;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DayMarkDTO.Goods goodItem = goods.get(position);

        // The URL is kept in the view tag so that rebinding a recycled holder to the same picture
        // skips setImageURI. A null tag or a different URL triggers a new load.
        if (holder.simpleDraweeView.getTag() == null || !holder.simpleDraweeView.getTag().toString().equals(goodItem.pic)) {
            holder.simpleDraweeView.setImageURI(goodItem.pic);
            holder.simpleDraweeView.setTag(goodItem.pic);
        }

        if (goodItem.isBaoKuan == 1) {
            // The image span covers the placeholder text "标签" (0 to 2), so the icon replaces those
            // characters. The title is appended after a space, outside the span.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("标签");
            CenterImageSpan imageSpan = new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableStringBuilder.setSpan(imageSpan, 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(" " + goodItem.title);
            holder.title.setText(spannableStringBuilder);
        } else {
            holder.title.setText(goodItem.title);
        }

        // This writes to the shared item, so its coupon stays 0 for every later binding and any
        // other reader of that object.
        if (ZalteriaApplication.isCommitVersion) {
            goodItem.denominations = 0;
        }

        if (goodItem.denominations > 0) {
            holder.zkPrice.setVisibility(View.VISIBLE);
            // setFlags replaces the whole flag set with strike-through only, which clears
            // anti-aliasing. That is why the next line turns it back on.
            holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zkPrice.getPaint().setAntiAlias(true);
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zkFinalPrice));

            holder.price.setVisibility(View.VISIBLE);
            // Coupon price is derived from the original price and the coupon amount via
            // subtractNum.
            holder.price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodItem.zkFinalPrice, goodItem.denominations)));

            holder.quan.setText("券" + StringFormatUtil.moneyFormat(goodItem.denominations));
            holder.quan.setVisibility(View.VISIBLE);
        } else {
            // zkPrice keeps its strike-through paint flag here, but it is hidden, so the flag is
            // not seen.
            holder.quan.setVisibility(View.GONE);
            holder.zkPrice.setVisibility(View.GONE);

            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("¥ " + StringFormatUtil.moneyFormat(goodItem.zkFinalPrice));
        }

        // The gate uses tkPrice even for gaoyong users, who are then shown tkPriceGaoyong instead.
        // A null user falls back to tkPrice.
        if (goodItem.tkPrice > 0) {
            holder.fanLi.setVisibility(View.VISIBLE);
            if (user != null && user.getGaoyong() == 1) {
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodItem.tkPriceGaoyong));
            } else {
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodItem.tkPrice));
            }
        } else {
            holder.fanLi.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one left by an earlier item on a
        // recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.goodsClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: 2 goods give 2 rows, and 7 goods give 3.
        if (goods.size() <= 3) {
            return goods.size();
        } else {
            return 3;
        }
    }

    /**
     * Fields are filled by the generated ViewBinder during ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView simpleDraweeView;

        TextView title;

        TextView zkPrice;

        TextView price;

        TextView quan;

        TextView fanLi;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
