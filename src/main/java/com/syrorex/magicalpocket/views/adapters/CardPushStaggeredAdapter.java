/*
 * Feeds a list of GoodDTO products to a RecyclerView laid out by a StaggeredGridLayoutManager.
 * getItemViewType classifies each position from its title and index, and onCreateViewHolder
 * inflates the matching layout into the single ViewHolder class. onBindViewHolder fills in the
 * description, image, prices, coupon and rebate; the titled item at position 0 also gets a
 * full-width swipeable picture pager from setItemPic. Items are appended through addData or
 * addItem, which do not notify the RecyclerView, so the caller must call a notify method
 * afterwards. Taps on cards and pages go to the optional CardPushStaggeredItemClick listener along
 * with the bound item and its position.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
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

import www.linwg.org.lib.LCardView;

public class CardPushStaggeredAdapter extends RecyclerView.Adapter<CardPushStaggeredAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * values only need to be distinct.
     */
    private static final int TYPE_NORMAL_FOOT = 3;
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FIRST_BIG_NORMAL = 4;
    /**
     * getData returns this same list, so changes made through it change what the adapter shows.
     */
    private List<GoodDTO> list = new ArrayList<>();
    /**
     * Used to inflate rows, build pager pages and radio buttons, and load drawables.
     */
    Context context;
    private PageManager pageManager;
    /**
     * When true, the rebate label shows tkPriceGaoyong with a tag icon; whether the label appears
     * at all still depends on tkPrice.
     */
    private boolean isGaoYong;    // 是否开启高佣金模式

    public CardPushStaggeredAdapter(Activity context,boolean isGaoYong) {
        this.context = context;
        this.isGaoYong=isGaoYong;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A non-empty title at position 0 gives the large full-span card, later titled items are
     * normal cards, and an item whose title is null or empty is drawn as the full-span footer. For
     * titles [A, B, empty] the types are 4, 2 and 3. TYPE_FOOT is returned only when the list is
     * null or empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(list.get(position).title)) {
                if (position == 0) {
                    return TYPE_FIRST_BIG_NORMAL;
                } else {
                    return TYPE_NORMAL;
                }
            } else {
                return TYPE_NORMAL_FOOT;
            }
        } else {
            return TYPE_FOOT;
        }
    }

    /**
     * Both footer types share good_list_foot_item. Each call inflates a new row without attaching
     * it to parent, because RecyclerView attaches rows itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_FIRST_BIG_NORMAL:
                return new ViewHolder(layoutInflater.inflate(R.layout.card_staggered_push_item, parent, false));
            case TYPE_NORMAL:
                return new ViewHolder(layoutInflater.inflate(R.layout.card_staggered_item, parent, false));
            case TYPE_NORMAL_FOOT:
                return new ViewHolder(layoutInflater.inflate(R.layout.good_list_foot_item, parent, false));
            case TYPE_FOOT:
                return new ViewHolder(layoutInflater.inflate(R.layout.good_list_foot_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so a failure part-way leaves the
        // rest of the row showing whatever the recycled holder held before.
        try {
            int viewType = getItemViewType(position);
            if (TYPE_NORMAL_FOOT == viewType) {
                // The instanceof check guards the cast, since the params have
                // StaggeredGridLayoutManager's type only under that layout manager; full span
                // stretches the footer across all columns.
                if (holder.fragement_day_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_day_mark_list_foot_item.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
                String tip = "~ 人家也是有底线的 ~";
                setText(holder.fragement_mark_list_foot_item_tv, tip);
            } else if (TYPE_NORMAL == viewType || TYPE_FIRST_BIG_NORMAL == viewType) {
                final GoodDTO listBean = list.get(position);
                // The description is hidden when disc is null or empty, and otherwise shown
                // wrapped in curly quotes.
                if (TextUtils.isEmpty(listBean.disc)) {
                    holder.card_staggered_item_introduce.setVisibility(View.GONE);
                } else {
                    holder.card_staggered_item_introduce.setVisibility(View.VISIBLE);
                    holder.card_staggered_item_introduce.setText("“" + listBean.disc + "”");
                }
                if (TYPE_FIRST_BIG_NORMAL == viewType) {
                    // Full span lets the big card take the whole width of the grid; this cast
                    // assumes the RecyclerView uses a StaggeredGridLayoutManager.
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.card_LCardView.getLayoutParams();
                    layoutParams.setFullSpan(true);
                    setItemPic(holder, listBean, position);
                }
                // The null check matters because the image view exists only in layouts that
                // contain it.
                if (holder.card_staggered_item_image != null) {
                    float aspectRatio;
                    // The aspect ratio is width over height, with the height clamped to twice the
                    // width, so no image is more than twice as tall as it is wide. For 300x900,
                    // h/w is 3, h becomes 600 and aspectRatio is 0.5. A missing dimension (0)
                    // gives a square ratio of 1.0.
                    if (listBean.picHeight == 0 || listBean.picWidth == 0) {
                        aspectRatio = 1.00f;
                    } else {
                        float w = listBean.picWidth;
                        float h = listBean.picHeight;
                        float ratio = h / w;
                        if (ratio > 2) {
                            h = w * 2;
                        }
                        aspectRatio = w / h;
                    }
                    holder.card_staggered_item_image.setAspectRatio(aspectRatio);
                    holder.card_staggered_item_image.setImageURI(listBean.pic);
                }
                // Hot items get a drawable laid over the placeholder text 标签 at the start,
                // followed by a space and the title. The span covers only the placeholder because
                // it is set before the title is appended.
                if (listBean.isBaoKuan == 1) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("标签");
                    spannableStringBuilder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + listBean.title);
                    holder.card_staggered_item_name.setText(spannableStringBuilder);
                } else {
                    holder.card_staggered_item_name.setText(listBean.title);
                }
                // This writes zeros into the shared GoodDTO itself, so the coupon and rebate
                // labels are hidden and the item stays changed in the list for later binds and for
                // getData.
                if (ZalteriaApplication.isCommitVersion) {//是否是提交版本
                    listBean.tkPrice=0;
                    listBean.denominations=0;
                }
                // Without a coupon only zkFinalPrice is shown. The original-price and coupon views
                // must be hidden here, because a recycled holder may still show them from a
                // previous item.
                if (listBean.denominations==0){//不显示优惠券样式
                    holder.card_staggered_item_original_price.setVisibility(View.GONE);
                    holder.card_staggered_item_coupon.setVisibility(View.GONE);
                    holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat(listBean.zkFinalPrice));
                }else{
                    holder.card_staggered_item_original_price.setVisibility(View.VISIBLE);
                    holder.card_staggered_item_coupon.setVisibility(View.VISIBLE);
                    holder.card_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(listBean.zkFinalPrice));
                    // setFlags replaces all paint flags, which is why fake bold and anti-alias are
                    // turned on again after it.
                    holder.card_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                    holder.card_staggered_item_original_price.getPaint().setFakeBoldText(true);//设置是否为粗体文字
                    holder.card_staggered_item_original_price.getPaint().setAntiAlias(true);//设置抗锯齿
                    // With a coupon, zkFinalPrice becomes the struck-through original price, and
                    // the main price is zkFinalPrice minus the coupon value denominations, as
                    // computed by subtractNum.
                    holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(listBean.zkFinalPrice, listBean.denominations)));
                    holder.card_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat(listBean.denominations));
                }
                // The rebate label appears only when tkPrice is above zero, even in
                // high-commission mode, where the amount shown is tkPriceGaoyong instead.
                if (listBean.tkPrice>0){
                    if (isGaoYong) {
                        holder.card_staggered_item_fan.setVisibility(View.VISIBLE);
                        holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(listBean.tkPriceGaoyong));
                        Drawable drawable= context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; otherwise the icon would have empty
                        // bounds.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.card_staggered_item_fan.setCompoundDrawablePadding(4);
                        holder.card_staggered_item_fan.setCompoundDrawables(drawable,null,null,null);
                    }else {
                        holder.card_staggered_item_fan.setVisibility(View.VISIBLE);
                        holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(listBean.tkPrice));
                    }
                }else{
                    holder.card_staggered_item_fan.setVisibility(View.GONE);
                }

                // A new listener is set on every bind and captures this item and position, so a
                // recycled card reports its current item. Taps are ignored while no listener is
                // set.
                holder.card_LCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cardPushStaggeredItemClick != null)
                        cardPushStaggeredItemClick.click(listBean,position);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One holder class serves all view types. The companion ViewBinder fills the fields through
     * ButterKnife.bind, and any view missing from the inflated layout leaves its field null.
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
        ViewPager card_big_mark_content_item_pic_vp;
        RadioGroup card_big_mark_content_item_pic_rg;
        TextView card_staggered_item_introduce;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds the big card's picture pager: the main pic, if non-empty, followed by each entry of
     * small_pic_arr. Each becomes a rounded full-size page, and every page reports the same item
     * and position on tap. The pager height is set to the first value returned by
     * ScreenCalcUtil.getWidthAndHeight, and indicator radio buttons appear only with two or more
     * pages.
     */
    public void setItemPic(final ViewHolder holder, final GoodDTO listBean, final int position) {
        holder.card_big_mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(context)[0]));
        // This local list of pages shadows the adapter's data field.
        List<View> list = new ArrayList<>();
        if (!TextUtils.isEmpty(listBean.pic)) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            setRound(simpleDraweeView);
            simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            simpleDraweeView.setImageURI(Uri.parse(listBean.pic));
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardPushStaggeredItemClick != null)
                    cardPushStaggeredItemClick.click(listBean, position);
                }
            });
            list.add(simpleDraweeView);
        }
        if (listBean.small_pic_arr != null) {
            for (String pic : listBean.small_pic_arr) {
                SimpleDraweeView item = new SimpleDraweeView(context);
                setRound(item);
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                item.setImageURI(Uri.parse(pic));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cardPushStaggeredItemClick != null)
                        cardPushStaggeredItemClick.click(listBean, position);
                    }
                });
                list.add(item);
            }
        }
        if (list.size() >= 2) {
            // Old buttons are removed because a recycled holder still holds those from a previous
            // bind, and they would otherwise pile up.
            if (holder.card_big_mark_content_item_pic_rg.getChildCount() > 0) {
                holder.card_big_mark_content_item_pic_rg.removeAllViews();
            }
            holder.card_big_mark_content_item_pic_rg.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setButtonDrawable(R.drawable.card_big_rb_bg_select);
                // Each button's id equals its page index, so RadioGroup.check(position) in the
                // page listener selects the matching dot. For a pic plus two small pics, the pages
                // and ids are 0, 1 and 2.
                radioButton.setId(i);
                radioButton.setPadding(ScreenCalcUtil.dip2px(context, 7), 0, 0, 0);
                holder.card_big_mark_content_item_pic_rg.addView(radioButton);
            }
            // The first dot starts checked, matching the first page.
            holder.card_big_mark_content_item_pic_rg.check(0);
        } else {
            holder.card_big_mark_content_item_pic_rg.setVisibility(View.GONE);
        }
        ThemePagerAdapter adapter = new ThemePagerAdapter(list);
        holder.card_big_mark_content_item_pic_vp.setAdapter(adapter);
        // Clearing first stops listeners from earlier binds of this holder from piling up on the
        // pager.
        holder.card_big_mark_content_item_pic_vp.clearOnPageChangeListeners();
        holder.card_big_mark_content_item_pic_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                holder.card_big_mark_content_item_pic_rg.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 添加数据集合
     */
    public void addData(List<GoodDTO> data) {
        // Appends without notifying the RecyclerView; a null argument throws NullPointerException
        // from addAll.
        this.list.addAll(data);
    }

    /**
     * 获取数据集合
     */
    public List<GoodDTO> getData() {
        // Returns the live list, not a copy.
        return this.list;
    }

    public void addItem(GoodDTO data) {
        // Like addData, this adds without notifying the RecyclerView.
        list.add(data);
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Does nothing for a null view and writes an empty string for null or empty text, so the view
     * is cleared rather than left with a recycled value.
     */
    protected void setText(TextView textView, String string) {
        if (textView == null) return;
        if (TextUtils.isEmpty(string))
            string = "";
        textView.setText(string);
    }

    /**
     * Null-safe wrapper for setVisibility.
     */
    protected void setVisibility(View v, int visibility) {
        if (v == null) return;
        v.setVisibility(visibility);
    }

    /**
     * Optional tap listener, set through setCardPushStaggeredItemClick; while it is null, taps on
     * cards and pager pages do nothing.
     */
    public CardPushStaggeredItemClick cardPushStaggeredItemClick;

    public void setCardPushStaggeredItemClick(CardPushStaggeredItemClick cardPushStaggeredItemClick) {
        this.cardPushStaggeredItemClick = cardPushStaggeredItemClick;
    }

    /**
     * Receives the tapped GoodDTO and the adapter position captured when the row was bound.
     */
    public interface CardPushStaggeredItemClick {
        void click(GoodDTO listBean,int position);
    }

    /**
     * Gives the view a fresh Fresco hierarchy with 10-pixel radii on the top-left and top-right
     * corners and square bottom corners, replacing any hierarchy it had.
     */
    public void setRound(SimpleDraweeView simpleDraweeView) {
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(10, 10, 0, 0);
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(roundingParams)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
    }

}
