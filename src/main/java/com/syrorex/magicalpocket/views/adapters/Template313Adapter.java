/*
 * Shows a list of DayMarkDTO goods in a RecyclerView. setGoods copies the list, getItemViewType
 * marks entries whose pic equals a fixed literal as type 1, and onCreateViewHolder picks one of
 * two layouts by that type. For type 0, onBindViewHolder fills the image, labels and prices and
 * sets the card's left margin. It also installs a click handler that opens a deep link or a
 * details page, then reports the click on a ThreadManager thread. A type 1 item only forwards
 * clicks to the GoodsHorizontalClickListener.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Template313Adapter extends RecyclerView.Adapter<Template313Adapter.ViewHolder> {

    private long startClickTime;
    /**
     * Filled only by setGoods, which copies the entries, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final List<DayMarkDTO.Goods> goods =  new ArrayList<>();
    Context context;
    /**
     * Source page details that are passed through to deep links, the details page and click
     * statistics; they are read when a click runs, not when the item is bound.
     */
    public JSONObject pageParams;
    public String pageName;
    GoodsHorizontalClickListener listener;
    public int mokuaiId;

    public Template313Adapter(Activity context){
        this.context = context;
    }

    /**
     * Replaces the contents rather than the list object. A null goods argument throws from addAll
     * after the old items have already been cleared.
     */
    public void setGoods(List<DayMarkDTO.Goods> goods, int mokuaiId) {
        this.goods.clear();
        this.goods.addAll(goods);
        this.mokuaiId = mokuaiId;
    }

    public void setListener(GoodsHorizontalClickListener listener) {
        this.listener = listener;
    }

    /**
     * Type 1 is the entry whose pic equals the fixed literal. TextUtils.equals accepts null, so a
     * null pic gives type 0 rather than an exception.
     */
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
        // Type 1 gets the right-item layout and any other value gets the regular card layout; both
        // are inflated without a parent and wrapped by the same ViewHolder class.
        if(viewType == 1){
            View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_313_right_item, null);
            viewHolder = new ViewHolder(inflate);
        }else{
            View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_313_item, null);
            viewHolder = new ViewHolder(inflate);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            final DayMarkDTO.Goods goodBean = goods.get(position);

            if(getItemViewType(position) == 0) {

                // The tag remembers the pic last loaded into this image view, so a recycled holder
                // showing the same pic again skips setImageURI.
                if (holder.simpleDraweeView.getTag() == null ||
                        !holder.simpleDraweeView.getTag().toString().equals(goodBean.pic)) {
                    holder.simpleDraweeView.setImageURI(goodBean.pic);
                    holder.simpleDraweeView.setTag(goodBean.pic);
                }

                // Each flag sets visibility both ways because the holder may be recycled from an
                // item in the opposite state.
                if (goodBean.isBaoKuan == 1) {
                    holder.fragement_day_mark_list_item_template_311_baokuan.setVisibility(View.VISIBLE);
                } else {
                    holder.fragement_day_mark_list_item_template_311_baokuan.setVisibility(View.GONE);

                }

                if (!TextUtils.isEmpty(goodBean.huangtiao)){
                    holder.fragement_day_mark_list_item_template_311_huangtiao.setText(goodBean.huangtiao);
                    holder.fragement_day_mark_list_item_template_311_huangtiao.setVisibility(View.VISIBLE);
                }else{
                    holder.fragement_day_mark_list_item_template_311_huangtiao.setVisibility(View.GONE);

                }

                holder.title.setText(goodBean.title);

                // Writes 0 into the model object itself, so while isCommitVersion is set no coupon
                // is shown and the entry keeps the zeroed value for later binds.
                if (ZalteriaApplication.isCommitVersion) {
                    goodBean.denominations = 0;
                }

                if (goodBean.denominations > 0) {
                    holder.zkPrice.setVisibility(View.VISIBLE);
                    holder.quan.setVisibility(View.VISIBLE);
                    // setFlags replaces the whole paint flag set, which also drops anti-aliasing,
                    // so anti-aliasing is switched back on next.
                    holder.zkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.zkPrice.getPaint().setAntiAlias(true);
                    holder.zkPrice.setText("¥ " + StringFormatUtil.moneyFormat(goodBean.zkFinalPrice));
                    // The price shown is the subtractNum result of the final price and the coupon,
                    // while zkPrice shows the final price struck through. Without a coupon, only
                    // the final price is shown and zkPrice and quan are hidden.
                    holder.price.setText(StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodBean.zkFinalPrice,
                            goodBean.denominations)));
                    holder.quan.setText("券" + StringFormatUtil.moneyFormat(goodBean.denominations));
                } else {
                    holder.zkPrice.setVisibility(View.GONE);
                    holder.quan.setVisibility(View.GONE);
                    holder.price.setText(StringFormatUtil.moneyFormat(goodBean.zkFinalPrice));
                }

                // The fan label appears only for a positive tkPrice; a value of 0 or below hides
                // it.
                if(goodBean.tkPrice > 0){
                    holder.fan.setVisibility(View.VISIBLE);
                    holder.fan.setText("返" + StringFormatUtil.moneyFormat(goodBean.tkPrice));
                }else{
                    holder.fan.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click that DoubleClickUtil treats as repeated returns here, so neither
                        // navigation nor the statistics upload happens for it.
                        if(DoubleClickUtil.isDoubleClick()){
                            return;
                        }

                        // A non-empty deepLink wins. Only when it is null or empty is the details
                        // page opened from articleUrl with the tracking map.
                        if(!TextUtils.isEmpty(goodBean.deepLink)){
                            DeepLinkUtil.openDeepLink(goodBean.deepLink, 40, pageName, pageParams);

                        }else {

                            Map<String,Object> map = new HashMap<String,Object>();
                            map.put("position", position);
                            map.put("platform", goodBean.platform);
                            map.put("markId", goodBean.markId);
                            // num_iid takes priority unless it is 0; for example, num_iid 0 with
                            // numIid 123 sends 123.
                            map.put("numIid", goodBean.num_iid == 0 ? goodBean.numIid : goodBean.num_iid);
                            map.put("fromPage", pageName);
                            map.put("fromPageParams", pageParams);

                            OpenShoppingDetailsUtil.openShoppingDetails(context, 36, goodBean.articleUrl, map);
                        }

                        //用户行为上报
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after either navigation path on a ThreadManager thread and
                                // reads mokuaiId, pageName and pageParams from the adapter at that
                                // moment.
                                JSONObject paramJson = new JSONObject();
                                paramJson.put("mokuaiId", mokuaiId);
                                // A platform of 0 is reported as 1; any other value is sent
                                // unchanged.
                                paramJson.put("platform", goodBean.platform == 0 ? 1 : goodBean.platform);
                                paramJson.put("numIid", goodBean.num_iid == 0 ? goodBean.numIid : goodBean.num_iid);
                                UploadMaidianStatsUtil.sendContentClick(3, paramJson, pageName, pageParams);
                            }
                        });
                    }
                });


                // The cast needs the card's layout params to be FrameLayout.LayoutParams. The
                // first card gets a 15dp left margin and every later card 10dp, converted with
                // dip2px.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.card_313_item_fl.getLayoutParams();
                if(position == 0){
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 15);
                }else{
                    layoutParams.leftMargin = ScreenCalcUtil.dip2px(context, 10);
                }
            }else{

                // Type 1 items bind no views and only forward clicks; nothing happens while no
                // listener is set.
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
            // Any exception during binding ends here. Only its message is logged, and the item
            // keeps whatever was set before the failure.
            LogUtil.e(e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Nullable
        @Bind(R.id.card_313_item_fl)
        FrameLayout card_313_item_fl;

        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_image)
        SimpleDraweeView simpleDraweeView;

        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_baokuan)
        ImageView fragement_day_mark_list_item_template_311_baokuan;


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
        @Bind(R.id.fragement_day_mark_list_item_template_311_quan)
        TextView quan;

        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_fan)
        TextView fan;

        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_template_311_huangtiao)
        TextView fragement_day_mark_list_item_template_311_huangtiao;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Notified when a type 1 item is clicked; registered through setListener.
     */
    public interface GoodsHorizontalClickListener{
        void goodsHorizontalClick();
    }
}
