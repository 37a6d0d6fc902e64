/*
 * Shows GoodDTO products in a RecyclerView, choosing per position between a product card and an
 * end-of-list footer row. getItemViewType picks the type from the item's title, and
 * onCreateViewHolder inflates the matching layout into a single ViewHolder type. onBindViewHolder
 * then either writes the footer text or calls processByTemplate, which fills the card's margins,
 * image, title, prices, coupon and rebate. processByTemplate also routes taps to the listener set
 * through setCardLeftImgRightText. addData and addItem only append to the list and call no notify
 * method, so the caller refreshes the RecyclerView itself.
 */
package com.syrorex.magicalpocket.views.adapters;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

public class CardLeftImgRightTextAdapter extends RecyclerView.Adapter<CardLeftImgRightTextAdapter.ViewHolder> {
    private final static int TYPE_FOOT = 1;
    private final static int TYPE_NORMAL = 2;
    private final static int TYPE_NORMAL_FOOT = 3;
    /**
     * Public and mutable, so callers may change items directly. Its size is the item count, and
     * each position indexes it directly.
     */
    public List<GoodDTO> list = new ArrayList<>();
    private Context context;
    private PageManager pageManager;
    /**
     * Chooses which rebate field the fanLi label shows: tkPriceGaoyong when true, tkPrice
     * otherwise.
     */
    private boolean isGaoYong;

    public CardLeftImgRightTextAdapter(Context con, boolean isGaoYong) {
        super();
        context = con;
        this.isGaoYong = isGaoYong;

    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Appends the given items in order and keeps any items already present. A null argument throws
     * from addAll.
     */
    public void addData(List<GoodDTO> list) {
        this.list.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(list.get(position).title)) {
                return TYPE_NORMAL;
            } else {
                return TYPE_NORMAL_FOOT;
            }
        }
        return TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public CardLeftImgRightTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CardLeftImgRightTextAdapter.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FOOT:
                holder = new ViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
                break;
            case TYPE_NORMAL:
                holder = new ViewHolder(inflater.inflate(R.layout.pindao_good_item, parent, false));
                break;
            case TYPE_NORMAL_FOOT:
                holder = new ViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CardLeftImgRightTextAdapter.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed. The row then stays partly bound
        // and keeps whatever a recycled holder showed before.
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            switch (getItemViewType(position)) {
                case TYPE_NORMAL_FOOT:
                    setText(holder.fragement_mark_list_foot_item_tv, "~ 人家也是有底线的 ~");
                    break;
                case TYPE_NORMAL:
                    processByTemplate(holder, position, list);
                    break;
                // TYPE_FOOT reaches this branch and binds nothing.
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The emptiness check reads the adapter's own list, but the item is read from the list
     * parameter. onBindViewHolder passes the adapter's list, so both are the same there.
     */
    protected void processByTemplate(final CardLeftImgRightTextAdapter.ViewHolder holder, final int position, final List<GoodDTO> list) {
        if (this.list == null || this.list.size() == 0) {
            return;
        }
        // New params are set on every bind: 18dp on each side and 24dp on top, converted to pixels
        // for the current screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenCalcUtil.dip2px(context, 18.0F);
        params.rightMargin = ScreenCalcUtil.dip2px(context, 18.0F);
        params.topMargin = ScreenCalcUtil.dip2px(context, 24.0F);
        holder.itemView.setLayoutParams(params);

        final GoodDTO goodDTO = list.get(position);
        String pic = goodDTO.pic;
        // The tag caches the URL last loaded into this view, so a recycled view showing the same
        // product skips reloading. A null pic never matches, so it is set again on each bind.
        if (holder.day_top_item_image.getTag() == null || !holder.day_top_item_image.getTag().toString().equals(pic)) {
            holder.day_top_item_image.setImageURI(pic);

            setBackgroundColor(holder.day_top_item_image, R.color.image_gray_background);
            holder.day_top_item_image.setTag(pic);
        }
        // Only a value of exactly 1 adds the badge. Any other value shows the plain title.
        if (goodDTO.isBaoKuan == 1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("标签");// placeholder text, drawn over by the image span
            CenterImageSpan imageSpan = new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE);
            // The span covers only the placeholder characters, so the drawable replaces them.
            // Because the span's end is exclusive, the title appended next stays plain text.
            ssb.setSpan(imageSpan, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(" " + goodDTO.title);
            holder.day_top_item_name.setText(ssb);
        } else {
            setText(holder.day_top_item_name, goodDTO.title);

        }

        // This changes the shared GoodDTO itself, not a copy. Zeroing both fields hides the coupon
        // and rebate labels and shows one plain price.
        if (ZalteriaApplication.isCommitVersion) {
            goodDTO.tkPrice = 0;
            goodDTO.denominations = 0;
        }

        // Example: with zkFinalPrice 59.9 and denominations 10, zkPrice shows the struck-through
        // original price and price shows 59.9 minus 10 computed by subtractNum. Both values are
        // formatted by moneyFormat after the "¥ " prefix.
        if (goodDTO.denominations > 0) {
            holder.zkPrice.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags, anti-aliasing included, which is why the next
            // line turns anti-aliasing back on.
            holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zkPrice.getPaint().setAntiAlias(true);
            holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));

            holder.price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zkFinalPrice, goodDTO.denominations)));
            holder.price.setVisibility(View.VISIBLE);
        } else {
            holder.zkPrice.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("¥ " + StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
        }
        if (goodDTO.denominations > 0) {
            holder.quan.setText("券" + StringFormatUtil.moneyFormat(goodDTO.denominations));
            setVisibility(holder.quan, View.VISIBLE);
        } else {
            setVisibility(holder.quan, View.GONE);
        }
        // The rebate label appears only when tkPrice is positive, even in the mode that shows
        // tkPriceGaoyong instead.
        if (goodDTO.tkPrice > 0) {
            if (isGaoYong) {
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPriceGaoyong));
            } else {
                holder.fanLi.setText("返" + StringFormatUtil.moneyFormat(goodDTO.tkPrice));
            }
            setVisibility(holder.fanLi, View.VISIBLE);
        } else {
            setVisibility(holder.fanLi, View.GONE);
        }
        // A new listener is made on each bind, holding this bind's goodDTO and position.
        // setCardLeftImgRightText must be called before any tap, since the field is used without a
        // null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardLeftImgRightText.cardLeftImgRightText(goodDTO, position);
            }
        });

    }

    private void setVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }

    private void setText(TextView tv, String content) {
        tv.setText(content);
    }

    /**
     * Skips a null view and resolves the color resource through the adapter's context.
     */
    protected void setBackgroundColor(View v, int colorResId) {
        if (v != null) {
            v.setBackgroundColor(ContextCompat.getColor(context, colorResId));
        }
    }

    public CardLeftImgRightTextItemClick cardLeftImgRightText;

    public void setCardLeftImgRightText(CardLeftImgRightTextItemClick cardLeftImgRightText) {
        this.cardLeftImgRightText = cardLeftImgRightText;
    }

    /**
     * Holds every view id that either layout might contain. A view missing from the inflated
     * layout stays null, so the footer row has no card views to set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        SimpleDraweeView day_top_item_image;
        TextView day_top_item_name;
        TextView zkPrice;
        TextView price;
        TextView quan;
        TextView fanLi;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    public interface CardLeftImgRightTextItemClick {

        void cardLeftImgRightText(GoodDTO goodDTO, int position);
    }

    /**
     * Appends a single item at the end of the list. Like addData, it does not notify the adapter.
     */
    public void addItem(GoodDTO goodDTO) {
        list.add(goodDTO);
    }
}
