/*
 * Supplies the content and swipe feedback for a stack of swipeable cards, each showing one
 * DayMarkDTO and its GoodDTO. The CardAdapter overrides getCount, getLayoutId, getItem and
 * bindView expose dataList, and bindView caches a ViewHolder in the view's tag so view lookups run
 * once per view. While a card is dragged, onLikeAlpha and onLikeRotation fade the like and unlike
 * icons and tilt the card, and obtainDraggableArea gives its touch area. Clicks on card parts go
 * through one dispatcher that either calls the registered CardItemViewClickListener or starts
 * another activity carrying pageName and pageParams.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.DynamicHuaTiActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.ThemeMarkListActivity;
import com.syrorex.magicalpocket.views.custom_views.card_view.CardAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要处理cardview的ui
 *
 */
public class MyCardHuaTiAdapter extends CardAdapter {

    /**
     * Public and only appended to. getCount, getItem and bindView all index into it, so any index
     * passed in must be below its size.
     */
    public List<DayMarkDTO> dataList = new ArrayList<>();
    private Context context;
    /**
     * Chooses whether bindData shows tkPriceGaoyong with the gao_yong_tag_image drawable or plain
     * tkPrice.
     */
    private boolean isGaoYong;

    /**
     * Source page name and parameters forwarded to OthersHomePageActivity, ThemeMarkListActivity
     * and impression uploads. Both stay null until a caller assigns them.
     */
    public String pageName;
    public JSONObject pageParams;

    public MyCardHuaTiAdapter(Context context, boolean isGaoYong) {
        this.context = context;
        this.isGaoYong = isGaoYong;
    }

    /**
     * Appends rather than replaces, so existing cards keep their indices. Duplicate items become
     * separate cards.
     */
    public void addDataList(List<DayMarkDTO> dataList){
        this.dataList.addAll(dataList);
    }

    /**
     * Without a listener, the click handler ignores every click, including those that would only
     * start an activity.
     */
    public void setCardItemViewClickListener(CardItemViewClickListener cardItemViewClickListener) {
        this.cardItemViewClickListener = cardItemViewClickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_item_hua_ti;
    }



    /**
     * Thanks to the tag check, view lookup runs only the first time a view is bound. Later binds
     * of a reused view keep its holder and only rebind data.
     */
    @Override
    public void bindView(View view, int index) {
        ViewHolder viewHolder;
        Object tag = view.getTag();
        if (tag != null) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        DayMarkDTO markDTO = dataList.get(index);
        viewHolder.bindData(markDTO,index);
    }

    @Override
    public Object getItem(int index) {
        return dataList.get(index);
    }

    /**
     * bindData may leave both icons INVISIBLE with alpha 0, so they are made visible first or the
     * alpha set below would not show. A left drag sets the unlike icon's alpha to the progress and
     * a right drag the like icon's, so 0.4 gives 40% opacity. The icon on the other side keeps its
     * last alpha.
     */
    @Override
    public void onLikeAlpha(View cardItem, boolean isLeftDirection, float scrollXProgress) {
        if (cardItem.findViewById(R.id.card_unlike_imageView).getVisibility() == View.INVISIBLE) {
            cardItem.findViewById(R.id.card_unlike_imageView).setVisibility(View.VISIBLE);
        }
        if (cardItem.findViewById(R.id.card_like_imageView).getVisibility() == View.INVISIBLE) {
            cardItem.findViewById(R.id.card_like_imageView).setVisibility(View.VISIBLE);
        }

        if (isLeftDirection) {     // 负方向
            cardItem.findViewById(R.id.card_unlike_imageView).setAlpha(scrollXProgress);

        } else {
            cardItem.findViewById(R.id.card_like_imageView).setAlpha(scrollXProgress);

        }
    }

    /**
     * Tilts by -10 × progress degrees when isLeftDirection equals isOriginDirection, and by +10 ×
     * progress otherwise. The two conditions cover all four combinations, so exactly one applies.
     * Example: both flags true at progress 0.5 gives -5 degrees, and left true with origin false
     * gives +5 degrees.
     */
    @Override
    public void onLikeRotation(View cardItem, boolean isLeftDirection, boolean isOriginDirection, float scrollXProgress) {
        if (( isLeftDirection &&  isOriginDirection) || (!isLeftDirection && !isOriginDirection)) {
            cardItem.setRotation(-10 * scrollXProgress);

        } else if (( isLeftDirection && !isOriginDirection) || (!isLeftDirection &&  isOriginDirection)) {
            cardItem.setRotation( 10 * scrollXProgress);

        }
    }

    /**
     * Shrinks the card's bounds by the content padding plus the top layout's padding on the left,
     * top and right, and by the bottom layout's padding at the bottom. getLeft and the related
     * getters are in parent coordinates, so the rect is too. Example: left 20 with paddings 10 and
     * 8 gives 38.
     */
    @Override
    public Rect obtainDraggableArea(View cardItem) {

        View card_item_content = cardItem.findViewById(R.id.card_item_content);
        View card_top_layout = cardItem.findViewById(R.id.card_top_layout);
        View card_bottom_layout = cardItem.findViewById(R.id.card_bottom_layout);
        int left = cardItem.getLeft() + card_item_content.getPaddingLeft() + card_top_layout.getPaddingLeft();
        int right = cardItem.getRight() - card_item_content.getPaddingRight() - card_top_layout.getPaddingRight();
        int top = cardItem.getTop() + card_item_content.getPaddingTop() + card_top_layout.getPaddingTop();
        int bottom = cardItem.getBottom() - card_item_content.getPaddingBottom() - card_bottom_layout.getPaddingBottom();
        return new Rect(left, top, right, bottom);
    }

    /**
     * One listener instance per view switches on the clicked id. The like, unlike and follow ids
     * defer to cardItemViewClickListener. The image and bottom areas open DynamicHuaTiActivity,
     * and the nickname row opens OthersHomePageActivity.
     */
    private void setOnItemClick(View view,final DayMarkDTO itemData,final int position) {

        // Read once per bind, so the follow callback receives the goods of the item bound when the
        // listener was attached.
        final GoodDTO goodDTO = itemData.goods;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardItemViewClickListener != null) {
                    switch (v.getId()){
                        case R.id.card_bottom_unlike:
                            cardItemViewClickListener.cardBottomUnlike();
                            break;
                        case R.id.card_bottom_like:
                            cardItemViewClickListener.cardBottomLike();
                            break;
                        case R.id.card_image_view:
                        case R.id.card_bottom_middle:
                        case R.id.card_item_bottom_ll:
                            Intent intent = new Intent(context, DynamicHuaTiActivity.class);
                            // A null id sends 0; otherwise the id string is parsed as an int.
                            intent.putExtra("dyncId",itemData.id == null?0:Integer.parseInt(itemData.id));
                            context.startActivity(intent);
                            break;
                        case R.id.card_follow_tv:
                            cardItemViewClickListener.cardFollowTv(goodDTO);
                            break;
                        case R.id.card_nick_name_ll:
                            Intent intent_1 = new Intent(context, OthersHomePageActivity.class);
                            // The user id goes as a string, with this adapter's pageName and
                            // pageParams as the source extras.
                            intent_1.putExtra("_userId", itemData.userId+"");
                            intent_1.putExtra("fromPage", pageName);
                            intent_1.putExtra("fromPageParams", pageParams);
                            context.startActivity(intent_1);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Package-private, set through setCardItemViewClickListener and checked for null on each
     * click.
     */
    CardItemViewClickListener cardItemViewClickListener;
    public interface CardItemViewClickListener {
        void intoShoppingMarkActivityListener(GoodDTO goodDTO,int position);
        void cardBottomUnlike();
        void cardBottomLike();
        void cardFollowTv(GoodDTO goodDTO);
    }


    /**
     * Holds one card layout's views. As an inner class it reads the adapter's context, isGaoYong,
     * pageName and pageParams.
     */
    class ViewHolder {

        SimpleDraweeView card_image_view;
        View card_fg;
        LinearLayout card_item_bottom_ll;
        ImageView card_like_imageView;
        ImageView card_unlike_imageView;
        TextView card_nick_name;
        SimpleDraweeView card_image_head_view;
        TextView card_item_price;
        TextView card_item_original_price_tv;
        TextView card_item_coupon_tv;
        TextView card_item_fanli_tv;
        TextView card_item_title;
        ImageView card_bottom_unlike;
        ImageView card_bottom_like;
        ImageView card_bottom_middle;
        TextView card_follow_tv;
        LinearLayout sub_tag_ll;
        LinearLayout card_nick_name_ll;



        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

        /**
         * Most checks below set visibility or style in both branches because the view may last
         * have shown a different item.
         */
        public void bindData(final DayMarkDTO itemData, int position){
            GoodDTO goodDTO = itemData.goods;

            card_image_view.setImageURI(goodDTO.pic);

            card_nick_name.setText(itemData.nickname);
            // With no head picture, the image is cleared and a background chosen from the
            // nickname's lower-case first letter is shown instead.
            if (TextUtils.isEmpty(itemData.headPic)){
                card_image_head_view.setImageURI(Uri.parse(""));
                card_image_head_view.setBackground(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(itemData.nickname))));
            }else {
                card_image_head_view.setImageURI(Uri.parse(itemData.headPic));
            }

            // Zeroing changes the GoodDTO itself, so the coupon and rebate checks below take their
            // hidden branches. The change also persists for later binds of the same item.
            if (ZalteriaApplication.isCommitVersion){
                goodDTO.tkPrice = 0.0;
                goodDTO.denominations = 0.0;
            }


            // With no coupon, only the final price shows. Otherwise zkFinalPrice is struck through
            // as the original price, and card_item_price shows
            // StringFormatUtil.subtractNum(zkFinalPrice, denominations) with the coupon value
            // beside it.
            if(goodDTO.denominations == 0){
                card_item_original_price_tv.setVisibility(View.GONE);
                card_item_coupon_tv.setVisibility(View.GONE);
                card_item_price.setText("¥ "+StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
            }else {
                card_item_original_price_tv.setVisibility(View.VISIBLE);
                card_item_original_price_tv.setText("¥ "+StringFormatUtil.moneyFormat(goodDTO.zkFinalPrice));
                card_item_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                card_item_original_price_tv.getPaint().setFakeBoldText(true);
                card_item_original_price_tv.getPaint().setAntiAlias(true);
                card_item_price.setText("¥ "+StringFormatUtil.moneyFormat(
                        StringFormatUtil.subtractNum(goodDTO.zkFinalPrice,goodDTO.denominations))
                );
                card_item_coupon_tv.setVisibility(View.VISIBLE);
                card_item_coupon_tv.setText("券"+ StringFormatUtil.moneyFormat(goodDTO.denominations));
            }

            // Visibility depends on tkPrice even when isGaoYong makes the text show
            // tkPriceGaoyong.
            if(goodDTO.tkPrice > 0){
                card_item_fanli_tv.setVisibility(View.VISIBLE);

                if (isGaoYong){
                    //高拥项目是显示 高拥返利的钱数, 返多少
                    card_item_fanli_tv.setText("返"+StringFormatUtil.moneyFormat(goodDTO.tkPriceGaoyong));

                    // 设置 高拥返
                    Drawable drawable = context.getResources().getDrawable(R.drawable.gao_yong_tag_image);
                    // / 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // This padding, between the drawable and the text, is in pixels, not dp.
                    card_item_fanli_tv.setCompoundDrawablePadding (4);
                    // setCompoundDrawables draws with the drawable's current bounds, which is why
                    // setBounds runs first.
                    card_item_fanli_tv.setCompoundDrawables(drawable,null,null,null);


                }else {
                    card_item_fanli_tv.setText("返"+StringFormatUtil.moneyFormat(goodDTO.tkPrice));
                }



            }else {
                card_item_fanli_tv.setVisibility(View.GONE);
            }

            // The placeholder text is covered by a CenterImageSpan. The span's end is exclusive,
            // so the title appended next is drawn as text, not as part of the image.
            if(goodDTO.isBaoKuan == 1){
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                //添加表情
                String emj = "标签";
                spannableStringBuilder.append(emj);
                spannableStringBuilder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip,ImageSpan.ALIGN_BASELINE), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                //添加文字
                spannableStringBuilder.append(" " + goodDTO.title);

                card_item_title.setText(spannableStringBuilder);
            }else {
                card_item_title.setText(goodDTO.title);
            }

                // When show is 1, card_fg is hidden and the swipe icons are reset to invisible and
                // transparent for onLikeAlpha to fade in. An impression is also uploaded, once on
                // every bind of such an item.
                if(goodDTO.show == 1){
                    card_fg.setVisibility(View.GONE);
                    card_like_imageView.setVisibility(View.INVISIBLE);
                    card_unlike_imageView.setVisibility(View.INVISIBLE);
                    card_like_imageView.setAlpha(0);
                    card_unlike_imageView.setAlpha(0);
                            /*
                    上传 商品曝光(已浏览的)
                     */
                    JSONObject data = new JSONObject();
                    // numIid falls back to num_iid when it is 0, and a platform of 0 is reported
                    // as 1.
                    data.put("numIid",goodDTO.numIid==0?goodDTO.num_iid:goodDTO.numIid);
                    data.put("platform",goodDTO.platform==0?1:goodDTO.platform);
                    UploadMaidianStatsUtil.sendContentImpressionNo(2, data,pageName,pageParams);

                }else {
                    card_fg.setVisibility(View.VISIBLE);
                }
            // Both branches set color, background and text, so a reused view never keeps the other
            // follow state.
            if(goodDTO.followed ==  1){
                card_follow_tv.setTextColor(Color.parseColor("#FFFFFF"));
                card_follow_tv.setBackgroundResource(R.drawable.card_item_follow_bg);
                card_follow_tv.setText("已关注");
            }else {
                card_follow_tv.setTextColor(Color.parseColor("#FF7272"));
                card_follow_tv.setBackgroundResource(R.drawable.card_item_follow_bg_un);
                card_follow_tv.setText("关注");
            }

            // Tags are rebuilt from scratch; without clearing, a reused view would pile up tags
            // from earlier items. A null subTags list leaves the row empty.
            sub_tag_ll.removeAllViews();
            List<GoodDTO.GoodTag> tagsArray = goodDTO.subTags;
            if(tagsArray != null){
                for(int i=0 ; i< tagsArray.size(); i++){

                    final TextView tag = new TextView(context);
                    tag.setTextColor(Color.parseColor("#FF7272"));
                    tag.setTextSize(12);
                    tag.setText("#" + (tagsArray.get(i)).tagName);
                    tag.setBackgroundResource(R.drawable.card_sub_tag_bg);
                    // The tagId stored as the view's tag becomes the key extra when that tag is
                    // clicked.
                    tag.setTag(tagsArray.get(i).tagId);
                    // 5dp horizontal and 2dp vertical padding, converted to pixels.
                    tag.setPadding(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),5),
                            ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),2),
                            ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),5),
                            ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),2));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 5dp bottom margin below each tag.
                    layoutParams.setMargins(0,0,0,ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(),5));
                    tag.setLayoutParams(layoutParams);


                    sub_tag_ll.addView(tag);
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ThemeMarkListActivity.class);
                            // Type 2 plus the tag id as key tells ThemeMarkListActivity which list
                            // to show.
                            intent.putExtra("type", 2);
                            intent.putExtra("fromPage", pageName);
                            intent.putExtra("fromPageParams", pageParams);
                            intent.putExtra("key", tag.getTag().toString());
                            context.startActivity(intent);
                        }
                    });
                }
            }
            // Listeners are reattached on every bind so they capture this item's data rather than
            // that of the item the view showed before.
            setOnItemClick(card_bottom_unlike,itemData,position);
            setOnItemClick(card_bottom_like,itemData,position);
            setOnItemClick(card_image_view,itemData,position);
            setOnItemClick(card_bottom_middle,itemData,position);
            setOnItemClick(card_follow_tv,itemData,position);
            setOnItemClick(card_nick_name_ll,itemData,position);
            setOnItemClick(card_item_bottom_ll,itemData,position);

        }
    }


}
