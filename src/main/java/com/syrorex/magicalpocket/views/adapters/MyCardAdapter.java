/*
 * Feeds a swipeable card view from a list of GoodDTO items. CardAdapter uses getLayoutId for each
 * card's layout and bindView to fill it, and calls onLikeAlpha, onLikeRotation and
 * obtainDraggableArea while a card is dragged. bindView reuses a ViewHolder kept in the view's
 * tag; the holder fills the price, coupon, rebate, title, follow and sub-tag views from the item.
 * For items with show == 1 it also reports an impression, and it wires clicks through
 * setOnItemClick to the CardItemViewClickListener. pageName and pageParams are set from outside
 * and are passed into the impression report and into the extras of every activity this adapter
 * starts.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.ThemeMarkListActivity;
import com.syrorex.magicalpocket.views.custom_views.card_view.CardAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片适配器
 */
public class MyCardAdapter extends CardAdapter {

    /**
     * Held by reference: setDataList stores the caller's list without copying it. getCount,
     * getItem and bindView index straight into it, so a position must be below its size.
     */
    public List<GoodDTO> dataList = new ArrayList<>();
    private Context context;
    /**
     * When true, a card with a positive tkPrice shows tkPriceGaoyong with a tag drawable instead
     * of tkPrice.
     */
    private boolean isGaoYong;

    /**
     * pageName and pageParams are public and are read at bind and click time, so values set after
     * construction still take effect.
     */
    public String pageName;
    public JSONObject pageParams;
    /**
     * May stay null; setOnItemClick checks it at click time, and while it is null every card click
     * is ignored, including the nick name click.
     */
    CardItemViewClickListener cardItemViewClickListener;


    public void setDataList(List<GoodDTO> dataList) {
        this.dataList = dataList;
    }

    public MyCardAdapter(Context context, boolean isGaoYong) {
        this.context = context;
        this.isGaoYong = isGaoYong;
    }

    public void setCardItemViewClickListener(CardItemViewClickListener cardItemViewClickListener) {
        this.cardItemViewClickListener = cardItemViewClickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * The first bind of a view creates a ViewHolder, which runs the ButterKnife lookups once, and
     * stores it in the view's tag. Later binds of the same view reuse it and only refill the data.
     */
    @Override
    public void bindView(View view, int position) {
        Object tag = view.getTag();
        ViewHolder viewHolder;
        if (tag != null) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder.bindData(dataList.get(position), position);

    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Any overlay still INVISIBLE is made visible first, because bindData leaves both hidden with
     * alpha 0 on show == 1 cards. When isLike is true the alpha is applied to
     * card_unlike_imageView, otherwise to card_like_imageView; the other overlay keeps its
     * previous alpha.
     */
    @Override
    public void onLikeAlpha(View selectedView, boolean isLike, float alpha) {
        if (selectedView.findViewById(R.id.card_unlike_imageView).getVisibility() == View.INVISIBLE) {
            selectedView.findViewById(R.id.card_unlike_imageView).setVisibility(View.VISIBLE);
        }
        if (selectedView.findViewById(R.id.card_like_imageView).getVisibility() == View.INVISIBLE) {
            selectedView.findViewById(R.id.card_like_imageView).setVisibility(View.VISIBLE);
        }
        if (isLike) {
            selectedView.findViewById(R.id.card_unlike_imageView).setAlpha(alpha);
        } else {
            selectedView.findViewById(R.id.card_like_imageView).setAlpha(alpha);
        }
    }

    /**
     * The card rotates by -10 degrees times process when isToward equals isLike, and by +10
     * otherwise. The two conditions cover all four cases, so exactly one branch runs. Example:
     * isLike true, isToward true, process 0.5 gives -5 degrees.
     */
    @Override
    public void onLikeRotation(View selectedView, boolean isLike, boolean isToward, float process) {
        if ((isToward && isLike) || (!isToward && !isLike)) {
            selectedView.setRotation(-10f * process);
        } else if ((isToward && !isLike) || (!isToward && isLike)) {
            selectedView.setRotation(10f * process);
        }
    }

    /**
     * The rectangle is in the parent's coordinates, since getLeft and the other getters are
     * relative to the parent. It is inset by the content and top layout paddings on the left,
     * right and top sides, and by the content and bottom layout paddings at the bottom. Example:
     * left 20, content padding 10, top layout padding 8 gives 38. The card layout must contain all
     * three ids.
     */
    @Override
    public Rect obtainDraggableArea(View selectedView) {
        View content = selectedView.findViewById(R.id.card_item_content);
        View topView = selectedView.findViewById(R.id.card_top_layout);
        View bottomView = selectedView.findViewById(R.id.card_bottom_layout);
        int left = selectedView.getLeft() + content.getPaddingLeft() + topView.getPaddingLeft();
        int right = selectedView.getRight() - content.getPaddingRight() - topView.getPaddingRight();
        int top = selectedView.getTop() + content.getPaddingTop() + topView.getPaddingTop();
        int bottom = selectedView.getBottom() - content.getPaddingBottom() - bottomView.getPaddingBottom();
        return new Rect(left, top, right, bottom);
    }

    /**
     * This layout must contain every id the generated binder requires, or binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_item;
    }

    class ViewHolder {

        SimpleDraweeView card_image_view;

        View card_fg;
        LinearLayout card_item_bottom_ll;

        ImageView card_like_imageView;
        ImageView card_unlike_imageView;


        TextView card_nick_name; //用户名称
        SimpleDraweeView card_image_head_view; //用户头像
        TextView card_item_price; //现价
        TextView card_item_original_price_tv; //原价
        TextView card_item_coupon_tv;
        TextView card_item_fanli_tv;
        TextView card_item_title; //商品标题
        ImageView card_bottom_unlike; //不喜欢
        ImageView card_bottom_like; //爱心
        ImageView card_bottom_middle; //查看商品
        TextView card_follow_tv;
        LinearLayout sub_tag_ll;
        LinearLayout card_nick_name_ll;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(GoodDTO itemData, int position) {
            card_image_view.setImageURI(itemData.pic);
            card_nick_name.setText(itemData.nickname);
            card_image_head_view.setImageURI(itemData.headPic);

            // Zeroes tkPrice and denominations on the item object itself, so the coupon and rebate
            // views are hidden below. The change stays in dataList after this bind.
            if (ZalteriaApplication.isCommitVersion) {
                itemData.tkPrice = 0;
                itemData.denominations = 0;
            }

            // With no coupon, only zkFinalPrice is shown. Otherwise the original price is struck
            // through and the shown price is zkFinalPrice minus denominations. Example: 59.9 and
            // 10 show the difference 49.9 formatted by moneyFormat, and the coupon label shows 10.
            if (itemData.denominations == 0){
                card_item_original_price_tv.setVisibility(View.GONE);
                card_item_coupon_tv.setVisibility(View.GONE);
                card_item_price.setText("¥ " + StringFormatUtil.moneyFormat(itemData.zkFinalPrice));
            }else {
                card_item_original_price_tv.setVisibility(View.VISIBLE);
                card_item_original_price_tv.setText("¥ " + StringFormatUtil.moneyFormat(itemData.zkFinalPrice));
                // setFlags replaces all paint flags with strike-through only, so bold and
                // anti-aliasing are set again afterwards.
                card_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间线
                card_item_original_price_tv.getPaint().setFakeBoldText(true);    //粗体
                card_item_original_price_tv.getPaint().setAntiAlias(true);   //设置画笔的锯齿效果
                card_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(itemData.zkFinalPrice, itemData.denominations)));
                card_item_coupon_tv.setVisibility(View.VISIBLE);
                card_item_coupon_tv.setText("券" + StringFormatUtil.moneyFormat(itemData.denominations));
            }
            // The rebate label is shown only when tkPrice > 0, even in the isGaoYong branch, which
            // displays tkPriceGaoyong.
            if (itemData.tkPrice > 0){
                card_item_fanli_tv.setVisibility(View.VISIBLE);
                if (isGaoYong) {
                    card_item_fanli_tv.setText("返" + StringFormatUtil.moneyFormat(itemData.tkPriceGaoyong));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                    // setCompoundDrawables uses the drawable's existing bounds, so they must be
                    // set first or the drawable does not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    card_item_fanli_tv.setCompoundDrawablePadding(4);
                    card_item_fanli_tv.setCompoundDrawables(drawable, null, null, null);
                }else {
                    card_item_fanli_tv.setText("返" + StringFormatUtil.moneyFormat(itemData.tkPrice));
                }
            }else {
                card_item_fanli_tv.setVisibility(View.GONE);
            }
            // The placeholder text is covered by the image span over its full length at that
            // moment. With SPAN_INCLUSIVE_EXCLUSIVE, the space and title appended afterwards fall
            // outside the span.
            if(itemData.isBaoKuan == 1){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("标签");
                builder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip,DynamicDrawableSpan.ALIGN_BASELINE), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(" "+itemData.title);
                card_item_title.setText(builder);
            }else{
                card_item_title.setText(itemData.title);
            }


            // The overlays are reset to invisible with alpha 0 so onLikeAlpha starts from a clean
            // state. In the report, numIid falls back to num_iid when it is 0, and platform falls
            // back to 1 when it is 0. Every bindData call for such an item sends one more report.
            if (itemData.show == 1) {
                card_fg.setVisibility(View.GONE);
                card_like_imageView.setVisibility(View.INVISIBLE);
                card_unlike_imageView.setVisibility(View.INVISIBLE);
                card_like_imageView.setAlpha(0);
                card_unlike_imageView.setAlpha(0);

                JSONObject object = new JSONObject();

                object.put("numIid", itemData.numIid == 0 ? itemData.num_iid : itemData.numIid);
                object.put("platform", itemData.platform == 0 ? 1 : itemData.platform);
                UploadMaidianStatsUtil.sendContentImpressionNo(2,object, pageName, pageParams);
            } else {
                card_fg.setVisibility(View.VISIBLE);
            }
            if (itemData.followed == 1) {
                card_follow_tv.setTextColor(Color.parseColor("#FFFFFF"));
                card_follow_tv.setBackgroundResource(R.drawable.card_item_follow_bg);
                card_follow_tv.setText("已关注");
            } else {
                card_follow_tv.setTextColor(Color.parseColor("#FF7272"));
                card_follow_tv.setBackgroundResource(R.drawable.card_item_follow_bg_un);
                card_follow_tv.setText("关注");
            }
            // The holder is reused, so the old tag views are removed first; without this, tags
            // would pile up across binds.
            sub_tag_ll.removeAllViews();
            List<GoodDTO.GoodTag> tagList = itemData.subTags;
            if (tagList != null) {
                for (int i = 0; i < tagList.size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setTextColor(Color.parseColor("#FF7272"));
                    textView.setTextSize(12);
                    textView.setText("#" + tagList.get(i).tagName);
                    textView.setBackgroundResource(R.drawable.card_sub_tag_bg);
                    // The tagId stored here is read back at click time and sent as the "key"
                    // extra, converted with toString.
                    textView.setTag(tagList.get(i).tagId);

                    // Each tag gets 5dp horizontal and 2dp vertical padding, plus a 5dp bottom
                    // margin.
                    textView.setPadding(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2),
                            ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));
                    textView.setLayoutParams(params);
                    sub_tag_ll.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ThemeMarkListActivity.class);
                            intent.putExtra("type",2);
                            intent.putExtra("fromPage",pageName);
                            intent.putExtra("fromPageParams",pageParams);
                            intent.putExtra("key",view.getTag().toString());
                            context.startActivity(intent);

                        }
                    });
                }
            }
            // Listeners are set again on every bind so the closures capture the current item and
            // position, replacing those from an earlier bind.
            setOnItemClick(card_bottom_unlike, itemData, position);
            setOnItemClick(card_bottom_like, itemData, position);
            setOnItemClick(card_image_view, itemData, position);
            setOnItemClick(card_bottom_middle, itemData, position);
            setOnItemClick(card_follow_tv, itemData, position);
            setOnItemClick(card_nick_name_ll, itemData, position);
            setOnItemClick(card_item_bottom_ll, itemData, position);
        }
    }

    /**
     * Dispatches on the clicked view's id and reads cardItemViewClickListener at click time, so a
     * listener set after binding still receives clicks. Three ids (middle button, image and bottom
     * strip) all open the item through intoShoppingMarkActivityListener.
     */
    private void setOnItemClick(View v, final GoodDTO itemData, final int postion) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardItemViewClickListener != null) {
                    switch (view.getId()) {
                        case R.id.card_bottom_like:
                            cardItemViewClickListener.cardBottomLike();
                            break;
                        case R.id.card_bottom_middle:
                        case R.id.card_image_view:
                        case R.id.card_item_bottom_ll:
                            cardItemViewClickListener.intoShoppingMarkActivityListener(itemData, postion);
                            break;
                        case R.id.card_bottom_unlike:
                            cardItemViewClickListener.cardBottomUnlike();
                            break;
                        case R.id.card_follow_tv:
                            cardItemViewClickListener.cardFollowTv(itemData);
                            break;
                        case R.id.card_nick_name_ll:
                            Intent intent = new Intent(context, OthersHomePageActivity.class);
                            // userId is sent as a String, made by concatenating it with an empty
                            // string.
                            intent.putExtra("_userId", "" + itemData.userId);
                            intent.putExtra("fromPage", pageName);
                            intent.putExtra("fromPageParams", pageParams);
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Like and unlike carry no item, while the open-item callback gets the item and its position
     * in dataList.
     */
    public interface CardItemViewClickListener {
        void cardBottomUnlike();
        void cardBottomLike();
        void intoShoppingMarkActivityListener(GoodDTO itemData, int postion);
        void cardFollowTv(GoodDTO itemData);
    }
}
