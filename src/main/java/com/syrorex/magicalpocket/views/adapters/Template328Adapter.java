/*
 * Feeds a RecyclerView with at most three DayMarkDTO goods; each row shows an image, a title, one
 * or two prices and an optional description. The owner fills the list with setGoods and registers
 * a GoodsItemClickListener. Each bind attaches a click handler that hands the bound goods object
 * to that listener. The prices and the description line are chosen per item from its fields, and
 * denominations decides whether a struck-through original price appears.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

public class Template328Adapter extends RecyclerView.Adapter<Template328Adapter.ViewHolder> {
    Context context;

    public User user;

    /**
     * The adapter's own copy of the goods; setGoods replaces its contents rather than keeping the
     * caller's list.
     */
    private final List<DayMarkDTO.Goods> goods = new ArrayList<>();
    GoodsItemClickListener listener;

    public Template328Adapter(Activity activity) {
        this.context = activity;
        user = ZalteriaApplication.getUser_2();
    }

    public void setGoods(List<DayMarkDTO.Goods> g) {
        goods.clear();
        goods.addAll(g);
    }

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_328_item_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DayMarkDTO.Goods goodDTO = goods.get(position);
        // The picture URL is kept in the view tag, so a recycled holder already showing the same
        // picture skips reloading it. Any other URL, or a missing tag, triggers a new load.
        if (holder.simpleDraweeView.getTag() == null || !holder.simpleDraweeView.getTag().toString().equals(goodDTO.pic)) {
            holder.simpleDraweeView.setImageURI(goodDTO.pic);
            holder.simpleDraweeView.setTag(goodDTO.pic);
        }
        if (goodDTO.isBaoKuan == 1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("标签");
            // The image span covers the whole placeholder text appended just above, so the
            // drawable appears in its place, and the title follows after a space.
            spannableStringBuilder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + goodDTO.title);
            holder.title.setText(spannableStringBuilder);
        } else {
            holder.title.setText(goodDTO.title);
        }

        // This changes the goods object itself. With the flag set, every later bind also sees zero
        // and takes the single-price branch.
        if (ZalteriaApplication.isCommitVersion) {
            goodDTO.denominations = 0;
        }
        if (goodDTO.denominations > 0) {
            holder.zkPrice.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, which clears anti-aliasing, so it is switched
            // back on in the next line.
            holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zkPrice.getPaint().setAntiAlias(true);
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat1point(goodDTO.zkFinalPrice));

            holder.price.setVisibility(View.VISIBLE);
            // The current price is the result of subtractNum on zkFinalPrice and denominations,
            // shown with the same prefix and formatting.
            holder.price.setText("¥ " + StringFormatUtil.moneyFormat1point(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
        } else {
            holder.zkPrice.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("¥ " + StringFormatUtil.moneyFormat1point(goodDTO.zkFinalPrice));
        }
        // A null or empty huangtiao hides the line, so a recycled row never keeps an earlier
        // item's text.
        if (!TextUtils.isEmpty(goodDTO.huangtiao)) {
            holder.template_328_item_item_des.setText(goodDTO.huangtiao);
            holder.template_328_item_item_des.setVisibility(View.VISIBLE);
        } else {
            holder.template_328_item_item_des.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.goodsClick(goodDTO);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: five goods give 3, two goods give 2, and an empty list gives 0.
        return goods.size() <= 3 ? goods.size() : 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView title;
        TextView zkPrice;
        TextView price;
        TextView template_328_item_item_des;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GoodsItemClickListener {
        void goodsClick(DayMarkDTO.Goods good);
    }
}
