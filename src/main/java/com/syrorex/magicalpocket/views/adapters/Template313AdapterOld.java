/*
 * Works like Template313Adapter but uses the older item layouts. setGoods copies the goods and
 * keeps the given DayMarkDTO, and a pic equal to a fixed literal selects the type 1 layout. Type 0
 * items get an image, title, stock count, prices, a margin, and a click handler that navigates and
 * then reports the click on a ThreadManager thread. Type 1 items only call the
 * GoodsHorizontalClickListener. The bind differs in three ways: the isBaoKuan marker is drawn as
 * an image span inside the title, likeCount fills the num label, and zkPrice always gets the final
 * price text.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Template313AdapterOld extends RecyclerView.Adapter<Template313AdapterOld.ViewHolder> {

    private long startClickTime;
    private DayMarkDTO dayMarkDTO;

    private final List<DayMarkDTO.Goods> goods =  new ArrayList<>();
    Context context;
    public JSONObject pageParams;
    public String pageName;
    GoodsHorizontalClickListener listener;
    public int mokuaiId;

    public Template313AdapterOld(Activity context){
        this.context = context;
    }

    /**
     * Clears and refills the list in place; a null goods argument throws from addAll after the old
     * entries are gone.
     */
    public void setGoods(DayMarkDTO dayMarkDTO,List<DayMarkDTO.Goods> goods, int mokuaiId) {
        this.dayMarkDTO = dayMarkDTO;
        this.goods.clear();
        this.goods.addAll(goods);
        this.mokuaiId = mokuaiId;
    }

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if(TextUtils.equals("资源文件", goods.get(position).pic)){
            return 1;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Type 1 uses the old right-item layout and every other type the old card layout; both
        // inflate with no parent.
        if(viewType == 1){
            View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_313_right_item_old, null);
            viewHolder = new ViewHolder(inflate);
        }else{
            View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_313_item_old, null);
            viewHolder = new ViewHolder(inflate);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            final DayMarkDTO.Goods goodBean = goods.get(position);

            if(getItemViewType(position) == 0) {

                // Skips reloading when the image view's tag already holds this pic, as happens
                // when a recycled holder shows the same item.
                if (holder.simpleDraweeView.getTag() == null ||
                        !holder.simpleDraweeView.getTag().toString().equals(goodBean.pic)) {
                    holder.simpleDraweeView.setImageURI(goodBean.pic);
                    holder.simpleDraweeView.setTag(goodBean.pic);
                }

                if (goodBean.isBaoKuan == 1) {
                    // The span covers only the placeholder text appended first, from 0 to its
                    // length, so the drawable replaces it on screen and the title follows after
                    // one space. SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start
                    // join it, while text at its end does not.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("标签");
                    builder.setSpan(new CenterImageSpan(context, R.drawable.bao_kuan_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(" " + goodBean.title);
                    holder.title.setText(builder);
                } else {
                    // A plain title, so a recycled holder that had the image span loses it.
                    holder.title.setText(goodBean.title);
                }

                // likeCount is placed between a fixed prefix and suffix.
                holder.num.setText("仅剩"+goodBean.likeCount+"件");

                // Zeroes the coupon on the model object, so this and every later bind of it take
                // the non-coupon branch while isCommitVersion is set.
                if (ZalteriaApplication.isCommitVersion) {
                    goodBean.denominations = 0;
                }

                if (goodBean.denominations > 0) {

                    // With a coupon, zkPrice is struck through and price shows the subtractNum
                    // result of the final price and the coupon. setFlags resets all paint flags,
                    // so anti-aliasing is set again after it.
                    holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.zkPrice.getPaint().setAntiAlias(true);
                    String price = "¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodBean.zkFinalPrice,
                            goodBean.denominations));

                    holder.price.setText(price);
                    holder.price.setVisibility(View.VISIBLE);
                } else {
                    // Resetting flags to 0 removes a strike-through left by a recycled holder.
                    // Fake bold is also a paint flag, so the coupon branch's setFlags clears it
                    // again. Price is made INVISIBLE, not GONE, so it still takes up its space.
                    holder.zkPrice.getPaint().setFlags(0);
                    holder.zkPrice.getPaint().setFakeBoldText(true);
                    holder.zkPrice.getPaint().setAntiAlias(true);
                    holder.price.setVisibility(View.INVISIBLE);
                }

                // Set after the branch because zkPrice shows the final price in both cases; only
                // its paint differs.
                holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodBean.zkFinalPrice));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(DoubleClickUtil.isDoubleClick()){
                            return;
                        }

                        // deepLink is used when non-empty; otherwise the details page opens from
                        // articleUrl with the position, ids and source page in the map.
                        if(!TextUtils.isEmpty(goodBean.deepLink)){
                            DeepLinkUtil.openDeepLink(goodBean.deepLink, 40, pageName, pageParams);

                        }else {

                            Map<String,Object> map = new HashMap<String,Object>();
                            map.put("position", position);
                            map.put("platform", goodBean.platform);
                            map.put("markId", goodBean.markId);
                            map.put("numIid", goodBean.num_iid == 0 ? goodBean.numIid : goodBean.num_iid);
                            map.put("fromPage", pageName);
                            map.put("fromPageParams", pageParams);

                            OpenShoppingDetailsUtil.openShoppingDetails(context, 36, goodBean.articleUrl, map);
                        }

                        //用户行为上报
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Built when the background task runs, so mokuaiId, pageName and
                                // pageParams are whatever the adapter holds then. Platform 0 is
                                // sent as 1, and numIid replaces num_iid only when num_iid is 0.
                                JSONObject paramJson = new JSONObject();
                                paramJson.put("mokuaiId", mokuaiId);
                                paramJson.put("platform", goodBean.platform == 0 ? 1 : goodBean.platform);
                                paramJson.put("numIid", goodBean.num_iid == 0 ? goodBean.numIid : goodBean.num_iid);
                                UploadMaidianStatsUtil.sendContentClick(3, paramJson, pageName, pageParams);
                            }
                        });
                    }
                });


                // Spacing is narrower than in Template313Adapter: 10dp before the first card and
                // 5dp before each later one. If the card's layout params are not
                // FrameLayout.LayoutParams, the cast throws and the catch below logs it.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.card_313_item_fl.getLayoutParams();
                if(position == 0){
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 10);
                }else{
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 5);
                }
            }else{

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.goodsHorizontalClick();
                        }
                    }
                });

            }

        }catch (Exception e){
            // Any exception during binding ends here; only its message is logged, and the item
            // keeps whatever state was set before the failure.
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Holds six optional view references; type 1 items use none of them, which is why each may be
     * null.
     */
    class ViewHolder extends RecyclerView.ViewHolder{


        @Nullable
        @Bind(R.id.card_313_item_fl)
        FrameLayout card_313_item_fl;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_image)
        SimpleDraweeView simpleDraweeView;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_title)
        TextView title;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_zk_price)
        TextView zkPrice;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_price)
        TextView price;

        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_person_num)
        TextView num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GoodsHorizontalClickListener{
        void goodsHorizontalClick();
    }
}
