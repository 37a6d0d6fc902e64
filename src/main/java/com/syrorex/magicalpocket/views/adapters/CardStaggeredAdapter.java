/*
 * Shows a list of GoodDTO goods in a staggered grid, where each entry's title decides whether it
 * becomes a product card or a full-width end-of-list footer. Callers append goods with addData or
 * addItem and register a click listener; onBindViewHolder then builds each card's picture size,
 * badge, coupon price and rebate label from the bean's fields. All view types share one ViewHolder
 * whose fields are filled by optional view lookups, so only the views present in the inflated
 * layout are non-null.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class CardStaggeredAdapter extends RecyclerView.Adapter<CardStaggeredAdapter.ViewHolder> {

    /**
     * Starts empty and is never replaced, so getItemCount and getData never see null.
     */
    private List<GoodDTO> list = new ArrayList<>();

    Context context;

    private PageManager pageManager;

    /**
     * Fixed at construction; when true, cards show tkPriceGaoyong plus a tag image in the rebate
     * label instead of tkPrice.
     */
    private boolean isGaoYong;

    public CardStaggeredAdapter(Activity context, boolean isGaoYong) {
        this.context = context;
        this.isGaoYong = isGaoYong;
    }

    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_NORMAL_FOOT = 3;

    public interface CardStaggeredItemClick {
        void click(GoodDTO item, int position);
    }

    public CardStaggeredItemClick cardStaggeredItemClick;

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_FOOT;

        if (list != null && list.size() > 0) {
            // An entry with an empty or null title is treated as a footer marker, e.g. a GoodDTO
            // with only a null title renders the end-of-list row instead of a card.
            viewType = !TextUtils.isEmpty(list.get(position).title) ? TYPE_NORMAL : TYPE_NORMAL_FOOT;
        }
        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching the row to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_FOOT:
                return new ViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
            case TYPE_NORMAL:
                return new ViewHolder(inflater.inflate(R.layout.card_staggered_item, parent, false));
            case TYPE_NORMAL_FOOT:
                return new ViewHolder(inflater.inflate(R.layout.good_list_foot_item, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Any exception while binding, for example a null field from a layout that lacks a view,
        // is printed and the row stays partly bound instead of crashing the list.
        try {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_NORMAL_FOOT) {
                // The params are only StaggeredGridLayoutManager.LayoutParams under that manager;
                // full span makes the footer cover every column instead of sitting in one.
                if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams();
                    p.setFullSpan(true);
                }

                setText(holder.fragement_mark_list_foot_item_tv, "~ 人家也是有底线的 ~");
            } else if (viewType == TYPE_NORMAL) {
                final GoodDTO listBean = list.get(position);

                if (TextUtils.isEmpty(listBean.disc)) {

                    holder.card_staggered_item_introduce.setVisibility(View.GONE);

                } else {

                    holder.card_staggered_item_introduce.setVisibility(View.VISIBLE);
                    holder.card_staggered_item_introduce.setText("“" + listBean.disc + "”");
                }

                // Width / height, with the height capped at twice the width
                float aspectRatio = 1;
                // Example: 300×900 has ratio 3, so the denominator becomes 600 and the aspect is
                // 0.5; 400×200 gives 2. A zero dimension keeps the square default of 1.
                if (listBean.picHeight != 0 && listBean.picWidth != 0) {

                    float heightWidthRatio = (float) listBean.picHeight / (float) listBean.picWidth;
                    aspectRatio = (float) listBean.picWidth / (heightWidthRatio > 2 ? (float) listBean.picWidth * 2 : (float) listBean.picHeight);

                }
                // The ratio lets the image view derive its height from the column width before the
                // picture loads, so the card keeps its size while loading.
                holder.card_staggered_item_image.setAspectRatio(aspectRatio);
                holder.card_staggered_item_image.setImageURI(listBean.pic);
                if (listBean.isBaoKuan == 1 ){
                    SpannableStringBuilder builder =new SpannableStringBuilder();
                    builder.append("标签");
                    // The image span covers only the placeholder characters; with an exclusive
                    // end, the title appended next falls outside the span and shows as plain text.
                    builder.setSpan(new CenterImageSpan(context,R.drawable.bao_kuan_tip,ImageSpan.ALIGN_BASELINE),0,builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(" "+listBean.title);
                    holder.card_staggered_item_name.setText(builder);
                }else {
                    holder.card_staggered_item_name.setText(listBean.title);
                }

                // This writes zeros into the list's own bean, so every later bind of this item,
                // and anything else reading getData, also sees no coupon and no rebate.
                if (ZalteriaApplication.isCommitVersion){
                    listBean.tkPrice = 0;
                    listBean.denominations = 0;
                }

                // With no coupon, the struck-through original price and the coupon label are
                // hidden and zkFinalPrice is shown as the price.
                if (listBean.denominations == 0) {
                    holder.card_staggered_item_original_price.setVisibility(View.GONE);
                    holder.card_staggered_item_coupon.setVisibility(View.GONE);
                    holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat(listBean.zkFinalPrice));
                } else {

                    holder.card_staggered_item_original_price.setVisibility(View.VISIBLE);
                    holder.card_staggered_item_coupon.setVisibility(View.VISIBLE);

                    holder.card_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(listBean.zkFinalPrice));
                    // Paint.setFlags replaces all flags with strike-through alone, which is why
                    // bold and anti-aliasing are switched back on in the next two lines.
                    holder.card_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    holder.card_staggered_item_original_price.getPaint().setFakeBoldText(true);//加粗
                    holder.card_staggered_item_original_price.getPaint().setAntiAlias(true);// 去掉锯齿
                    // The main price is zkFinalPrice after the coupon amount is taken off through
                    // StringFormatUtil.subtractNum, while the struck-through label keeps the
                    // pre-coupon figure.
                    holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(listBean.zkFinalPrice, listBean.denominations)));
                    holder.card_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat(listBean.denominations));
                }


                // Visibility is decided by tkPrice even when isGaoYong makes the label display
                // tkPriceGaoyong.
                if (listBean.tkPrice > 0) {
                    holder.card_staggered_item_fan.setVisibility(View.VISIBLE);

                    if (isGaoYong) {
                        holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(listBean.tkPriceGaoyong));
                        Drawable mDrawable = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                        // setCompoundDrawables draws a drawable at its current bounds, so without
                        // these bounds the tag would have no size.
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        holder.card_staggered_item_fan.setCompoundDrawablePadding(4);
                        holder.card_staggered_item_fan.setCompoundDrawables(mDrawable, null, null, null);
                    } else {
                        holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(listBean.tkPrice));
                    }

                } else {
                    holder.card_staggered_item_fan.setVisibility(View.GONE);
                }


                // The listener is replaced on every bind because holders are recycled; it captures
                // this bind's bean and position.
                holder.card_LCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (cardStaggeredItemClick != null) {
                            cardStaggeredItemClick.click(listBean, position);
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without calling any notify method, so the caller must notify the RecyclerView after
     * adding. A null list throws from addAll.
     */
    public void addData(List<GoodDTO> data) {
        list.addAll(data);
    }

    /**
     * Returns the adapter's own list, so changes made through it change what is displayed.
     */
    public List<GoodDTO> getData() {
        return list;
    }

    public void addItem(GoodDTO data) {
        list.add(data);
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * One holder type serves both the card and foot layouts; the fields are package-visible so the
     * view binder can assign them, and those missing from the inflated layout remain null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LCardView card_LCardView;
        SimpleDraweeView card_staggered_item_image;
        TextView card_staggered_item_name;

        TextView card_staggered_item_price;
        TextView card_staggered_item_original_price;

        TextView card_staggered_item_coupon;

        TextView card_staggered_item_fan;
        FrameLayout fragement_day_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;

        TextView card_staggered_item_introduce;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Does nothing for a null view and shows an empty string for null or empty text.
     */
    protected void setText(TextView tv, String txt) {
        if (tv != null) {
            tv.setText(TextUtils.isEmpty(txt) ? "" : txt);
        }
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The listener may be left null; clicks on cards are then ignored.
     */
    public void setCardStaggeredItemClick(CardStaggeredItemClick cardStaggeredItemClick) {
        this.cardStaggeredItemClick = cardStaggeredItemClick;
    }
}
