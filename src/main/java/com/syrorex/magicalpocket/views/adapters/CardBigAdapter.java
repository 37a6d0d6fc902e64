/*
 * Shows a list of GoodDTO goods in a RecyclerView as large cards, with title-less items drawn as
 * an end-of-list footer. getItemViewType decides this per item, and onCreateViewHolder inflates
 * the matching layout into the one shared ViewHolder type. onBindViewHolder fills a card's title
 * badge, description, prices, coupon, commission, like icon, tag chips and image pager (through
 * setItemPic). It routes taps either to the CardBigItemClick listener or straight to new
 * activities and the share dialog. The list, pageName, pageParams and the listener are supplied
 * from outside, and addData and addItem only append, so the caller must notify the adapter itself.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.ThemeMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.dialog.ShareGoodMenuDialog;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.GoodDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.linwg.org.lib.LCardView;

public class CardBigAdapter extends     RecyclerView.Adapter<CardBigAdapter.ViewHolder> {
    private PageManager pageManager;
    /**
     * Read only when a tag chip is tapped, where it becomes the fromPage extra; callers assign it
     * directly, and it goes out as null if never set.
     */
    public String pageName;
    /**
     * Fixed at construction, so every bound card takes the same commission branch: either the
     * high-commission amount with its tag icon, or the plain tkPrice.
     */
    private boolean isGaoYong;
    public CardBigItemClick cardBigItemClick;

    /**
     * Sent alongside pageName as the fromPageParams extra of the tag-click intent.
     */
    public JSONObject pageParams;

    private static final int TYPE_FOOT = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_NORMAL_FOOT = 3;
    /**
     * Backing list, never null. getItemCount, getItemViewType and each bind index into it by
     * adapter position, and getData hands out this same instance.
     */
    private List<GoodDTO> list = new ArrayList<>();

    private int itemHeight;
    private boolean isGetHeight;

    /**
     * Declared as Context but always the Activity passed to the constructor, which the share click
     * relies on when it casts it back.
     */
    Context context;

    public CardBigAdapter(Activity context, boolean isGaoYong) {
        this.context = context;
        this.isGaoYong = isGaoYong;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A title that is null or empty turns the item into a footer row, so appending a
        // title-less GoodDTO is how the list gets its end marker.
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(list.get(position).title)) {
                return TYPE_NORMAL;
            } else {
                return TYPE_NORMAL_FOOT;
            }
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        switch (viewType) {
            case TYPE_NORMAL:
                return new ViewHolder(layoutInflater.inflate(R.layout.card_big_item, parent, false));
            case TYPE_NORMAL_FOOT:
                return new ViewHolder(layoutInflater.inflate(R.layout.good_list_foot_item, parent, false));
            case TYPE_FOOT:
                return new ViewHolder(layoutInflater.inflate(R.layout.good_list_foot_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so from the failing step on the
        // row keeps whatever the recycled holder showed before.
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_NORMAL_FOOT:
                    // Footer rows only get the fixed end-of-list text; setText skips the call if
                    // this holder has no footer text view.
                    setText(holder.fragement_mark_list_foot_item_tv, "~ 人家也是有底线的 ~");
                    break;

                case TYPE_NORMAL:
                     // Final so the click listeners created below capture the item bound now. Each
                     // bind replaces the listeners, so a recycled holder never fires for its
                     // previous item.
                     final GoodDTO listBean = list.get(position);
                    if (listBean.isBaoKuan == 1) {
                        // The two placeholder characters, range 0 to 2, are drawn as the badge
                        // image span, then a space and the title follow. For a title "Bag" the row
                        // reads badge, space, "Bag".
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("标签");
                        CenterImageSpan imageSpan = new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE);
                        builder.setSpan(imageSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(" " + listBean.title);
                        holder.card_staggered_item_name.setText(builder);
                    } else {
                        holder.card_staggered_item_name.setText(listBean.title);
                    }

                    // A null or empty disc hides the line; otherwise it is shown wrapped in curly
                    // quotes. Visibility is set in both branches because the holder may be
                    // recycled.
                    if (TextUtils.isEmpty(listBean.disc)) {
                        holder.card_staggered_item_introduce.setVisibility(View.GONE);
                    } else {
                        holder.card_staggered_item_introduce.setVisibility(View.VISIBLE);
                        holder.card_staggered_item_introduce.setText("“" + listBean.disc + "”");
                    }

                    // The bean itself is changed here, so the zeros stay in the list, and the
                    // coupon block and commission line are hidden on every later bind too.
                    if (ZalteriaApplication.isCommitVersion) {
                        listBean.tkPrice=0;
                        listBean .denominations = 0;
                    }
                    // No coupon: only the final price is shown, at 14sp. setFlags(0) replaces all
                    // paint flags, which removes the strike-through a recycled holder may still
                    // carry from a coupon item.
                    if (listBean.denominations == 0) {//优惠券为0,不显示优惠价
                        holder.card_staggered_item_original_price.setVisibility(View.GONE);
                        holder.card_staggered_item_coupon.setVisibility(View.GONE);
                        holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat(listBean.zkFinalPrice));
                        holder.card_staggered_item_price.setTextSize(14);
                        holder.card_staggered_item_original_price.getPaint().setFlags(0);
                    } else {
                        // With a coupon, the final price is struck through and the shown price is
                        // the difference. For example, zkFinalPrice 59.9 and denominations 10 give
                        // a struck 59.9, a price of 49.9 and a coupon label of 10, each formatted
                        // by moneyFormat.
                        holder.card_staggered_item_original_price.setVisibility(View.VISIBLE);
                        holder.card_staggered_item_coupon.setVisibility(View.VISIBLE);
                        holder.card_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat(listBean.zkFinalPrice));
                        holder.card_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.card_staggered_item_original_price.getPaint().setFakeBoldText(true);//应用粗体
                        holder.card_staggered_item_original_price.getPaint().setAntiAlias(true);//去锯齿
                        holder.card_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(listBean.zkFinalPrice, listBean.denominations)));
                        holder.card_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat(listBean.denominations));
                    }

                    // The commission line depends on tkPrice being positive, even in
                    // high-commission mode, where the amount shown is tkPriceGaoyong instead.
                    if (listBean.tkPrice > 0) {
                        holder.card_staggered_item_fan.setVisibility(View.VISIBLE);
                        if (isGaoYong) {
                            holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(listBean.tkPriceGaoyong));
                            // setCompoundDrawables draws with the drawable's existing bounds, so
                            // they are set first, to its minimum width and height.
                            Drawable drawable = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            holder.card_staggered_item_fan.setCompoundDrawablePadding(4);
                            holder.card_staggered_item_fan.setCompoundDrawables(drawable, null, null, null);
                        } else {//普通佣金
                            holder.card_staggered_item_fan.setText("返" + StringFormatUtil.moneyFormat(listBean.tkPrice));
                        }
                    } else {
                        holder.card_staggered_item_fan.setVisibility(View.GONE);
                    }
                    if (listBean.isLike == 0) {
                        holder.card_big_item_like.setImageResource(R.drawable.card_like_n);
                    } else {
                        holder.card_big_item_like.setImageResource(R.drawable.card_like);
                    }
                    holder.card_big_item_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (cardBigItemClick != null) {
                                // The icon view is passed along so the listener has the view whose
                                // image it may update.
                                cardBigItemClick.cardBigItemLike(listBean, holder.card_big_item_like);
                            }
                        }
                    });

                    //标签
                    holder.card_big_sub_tag_ll.removeAllViews();
                    // The tag row was emptied just before this, so a recycled holder starts with
                    // no chips. One chip is added per tag, and a null subTags leaves the row
                    // empty.
                    List<GoodDTO.GoodTag> subTags = listBean.subTags;
                    if (subTags != null) {
                        for (int i = 0; i < subTags.size(); i++) {
                            TextView textView = new TextView(context);
                            textView.setTextColor(Color.parseColor("#FF7272"));
                            textView.setTextSize(12);
                            textView.setText("#" + subTags.get(i).tagName);
                            textView.setBackgroundResource(R.drawable.card_sub_tag_bg);
                            // The tag id travels in the view's tag and is read back with toString
                            // in the click handler, so the listener needs no reference to the loop
                            // item.
                            textView.setTag(subTags.get(i).tagId);
                            // Padding is 5dp left and right and 2dp top and bottom, with a 5dp
                            // bottom margin, all converted to pixels with the application context.
                            textView.setPadding(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));
                            textView.setLayoutParams(params);
                            holder.card_big_sub_tag_ll.addView(textView);

                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens ThemeMarkListActivity with type 2 and the tapped
                                    // chip's id as key, plus this adapter's page name and
                                    // parameters.
                                    Intent intent = new Intent(context, ThemeMarkListActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("key", view.getTag().toString());
                                    intent.putExtra("fromPage", pageName);
                                    intent.putExtra("fromPageParams", pageParams);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }

                    //显示图片
                    setItemPic(holder, listBean, position);

                    // The whole card reports the item and the position it was bound at; the null
                    // check lets the adapter run without a listener.
                    holder.card_LCardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cardBigItemClick != null) {
                                cardBigItemClick.cardBigItemClick(listBean, position);
                            }
                        }
                    });
                    holder.card_big_item_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> small_pic_arr = listBean.small_pic_arr;
                            List miniPics = new ArrayList();
                            if (small_pic_arr != null) {
                                for (int i = 0; i < small_pic_arr.size(); i++) {
                                    Map map = new HashMap();
                                    map.put("url", small_pic_arr.get(i));
                                    miniPics.add(map);
                                }
                            }
                            Mark mark = new Mark(null, listBean.markId, (short) 42, listBean.articleId, listBean.title, null, JsonUtil.getGSON().toJson(miniPics), null, null, null, null, null,
                                    null, null, (short) 0, (short) 101, null, null, null, listBean.articleUrl, 0L, 0L, null, null, null,
                                    null, null, null, null, null, null, null, (short) 1, "", "", null, (short) 21, null
                                    , null, null, null, null, null, null, null, null, null, 0
                                    , listBean.zkFinalPrice, "" + listBean.userId, listBean.denominations, listBean.shareIncome, listBean.tkPrice, listBean.tkPriceGaoyong, null, listBean.platform, null,listBean.isBaoKuan);
                            // Sharing needs a logged-in user. Without one, analytics event 0051 is
                            // recorded and the login screen opens instead of the share dialog.
                            if (!ZalteriaApplication.checkLogin()) {// 未登陆
                                Map<String, String> pvData = new HashMap<>();
                                pvData.put("loginPage", "大卡片页面分享点击");
                                MobclickAgent.onEvent(context, "0051", pvData);

                                Intent intent = new Intent(context, UserLoginActivity.class);
                                intent.putExtra("from_which", "CardActivity");
                                context.startActivity(intent);

                            } else {
                                ShareGoodMenuDialog shareGoodMenuDialog = new ShareGoodMenuDialog((Activity) context, listBean, 32);
                                shareGoodMenuDialog.show();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the card's image pager from scratch on each bind. The main pic comes first if
     * non-empty, then every small_pic_arr entry, each as a rounded SimpleDraweeView that taps
     * through to cardBigItemClick. Unlike the card click, these taps call the listener without a
     * null check, so setCardBigItemClick must be called before images are tapped.
     */
    public void setItemPic(final ViewHolder holder, final GoodDTO listBean, final int position) {
        // The pager gets a fixed pixel height, the first value returned by
        // ScreenCalcUtil.getWidthAndHeight, and a width that fills the parent.
        holder.card_big_mark_content_item_pic_vp.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenCalcUtil.getWidthAndHeight(context)[0]));
        List<View> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(listBean.pic)) {
            SimpleDraweeView high_pic = new SimpleDraweeView(context);
            setRound(high_pic);
            high_pic.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            high_pic.setImageURI(Uri.parse(listBean.pic));
            high_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardBigItemClick.cardBigItemClick(listBean, position);
                }
            });
            pics.add(high_pic);
        }
        if (listBean.small_pic_arr != null) {
            for (String url : listBean.small_pic_arr) {
                SimpleDraweeView small_pic = new SimpleDraweeView(context);
                setRound(small_pic);
                small_pic.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                small_pic.setImageURI(Uri.parse(url));
                small_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cardBigItemClick.cardBigItemClick(listBean, position);
                    }
                });
                pics.add(small_pic);
            }
        }
        //两张及以上图片时显示选择控件
        if (pics.size() >= 2) {
            // Indicators appear only for two or more pages. Old buttons are removed first, then
            // one button is added per page with its id set to the page index, so check(position)
            // selects the matching dot. For example, a main pic plus two small pics gives ids 0, 1
            // and 2, with 0 checked.
            if (holder.card_big_mark_content_item_pic_rg.getChildCount() > 0)
                holder.card_big_mark_content_item_pic_rg.removeAllViews();
            holder.card_big_mark_content_item_pic_rg.setVisibility(View.VISIBLE);
            for (int i = 0; i < pics.size(); i++) {
                RadioButton rb = new RadioButton(context);
                rb.setButtonDrawable(R.drawable.card_big_rb_bg_select);
                rb.setId(i);
                rb.setPadding(ScreenCalcUtil.dip2px(context, 7), 0, 0, 0);
                holder.card_big_mark_content_item_pic_rg.addView(rb);
            }
            holder.card_big_mark_content_item_pic_rg.check(0);
        } else {
            // With zero or one page the group is only hidden; buttons from an earlier bind stay
            // inside it until the next multi-page bind clears them.
            holder.card_big_mark_content_item_pic_rg.setVisibility(View.GONE);
        }
        ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(pics);
        holder.card_big_mark_content_item_pic_vp.setAdapter(themePagerAdapter);
        // Drops listeners left by earlier binds of this recycled holder; without it, each bind
        // would add another listener, and old ones would keep moving the dots.
        holder.card_big_mark_content_item_pic_vp.clearOnPageChangeListeners();
        holder.card_big_mark_content_item_pic_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index equals radio button id, so this keeps the checked dot on the visible
                // page.
                holder.card_big_mark_content_item_pic_rg.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * One holder type serves cards and footers. ButterKnife.bind fills the fields by id and leaves
     * null any view the inflated layout lacks, so card fields are read only for TYPE_NORMAL rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {//继承RecyclerView.ViewHolder

        LCardView card_LCardView;

        //标名,价格,优惠价,券,返
        TextView card_staggered_item_name;
        TextView card_staggered_item_price;
        TextView card_staggered_item_original_price;
        TextView card_staggered_item_coupon;
        TextView card_staggered_item_fan;

        //分享图片,收藏按钮
        ImageView card_big_item_send;
        ImageView card_big_item_like;

        //分类标签
        LinearLayout card_big_sub_tag_ll;

        ViewPager card_big_mark_content_item_pic_vp;
        RadioGroup card_big_mark_content_item_pic_rg;

        //到达尾部
        FrameLayout fragement_mark_list_foot_item;
        TextView fragement_mark_list_foot_item_tv;
        TextView card_staggered_item_introduce;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must call a notify method
     * afterwards; passing null makes addAll throw.
     */
    public void addData(List<GoodDTO> data) {
        list.addAll(data);
    }

    public List<GoodDTO> getData() {
        return list;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Appends one item, also without notifying; an item with an empty title becomes the footer
     * row.
     */
    public void addItem(GoodDTO item) {
        list.add(item);
    }

    /**
     * Skips a missing view and turns null or empty text into the empty string.
     */
    protected void setText(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setCardBigItemClick(CardBigItemClick cardBigItemClick) {
        this.cardBigItemClick = cardBigItemClick;
    }

    public int getItemHeight() {
        return itemHeight;
    }


    //设置圆角矩形
    public void setRound(SimpleDraweeView img) {
        GenericDraweeHierarchyBuilder builder =
                GenericDraweeHierarchyBuilder.newInstance(context.getResources());
        // Radii run top-left, top-right, bottom-right, bottom-left, so only the top corners are
        // rounded, by 10 pixels. A new hierarchy is built for each image view.
        builder.setRoundingParams(RoundingParams.fromCornersRadii(10f, 10f, 0, 0));
        GenericDraweeHierarchy hierarchy = builder.build();
        img.setHierarchy(hierarchy);
    }

    /**
     * Callbacks for card taps. cardBigItemLike gets the item and its like icon. cardBigItemClick
     * gets the item and its bind-time position, from the card and from every pager image.
     */
    public interface CardBigItemClick {
        public void cardBigItemLike(GoodDTO listBean, ImageView click);

        public void cardBigItemClick(GoodDTO v, int position);

    }
}
