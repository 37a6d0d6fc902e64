/*
 * Shows goods as card rows in a RecyclerView: picture, title and prices, plus coupon and rebate
 * labels for goods already liked. onCreateViewHolder inflates one row, and the ViewHolder fills
 * its fields through ButterKnife. onBindViewHolder hands the row's GoodDTO to processCommonView,
 * which sets texts and visibility and attaches three click handlers. The buy button requires a
 * login, opens the shop page and reports the click 500 ms later; the row opens the goods details;
 * the like button requires a login, marks the good as liked and starts MarkAddService. The public
 * pageName and pageParams are shared by every row and go into both the buy report and the details
 * parameters.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.services.MarkAddService;
import com.syrorex.magicalpocket.views.activities.CardActivity;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.syrorex.magicalpocket.views.activities.OpenTaobaoErrorActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardLikeItemAdapter extends RecyclerView.Adapter<CardLikeItemAdapter.ViewHolder> {

    /**
     * Items reach the adapter only through getListLike. The adapter has no setter and never calls
     * notify itself, so whoever changes this list must refresh the view.
     */
    private List<GoodDTO> listLike = new ArrayList<>();

    public List<GoodDTO> getListLike() {
        return listLike;
    }

    private Context context;
    /**
     * Set by the owner before any click. It is read when a buy report is sent and when details are
     * opened, not when the row is bound.
     */
    public JSONObject pageParams = new JSONObject();
    public String pageName;

    @Override
    public int getItemCount() {
        return listLike.size();
    }

    /**
     * isGaoYong picks which rebate amount the label shows. The context is also used to start
     * activities, and the buy click casts it to Activity.
     */
    public CardLikeItemAdapter(Context context, boolean isGaoYong) {
        this.context = context;
        this.isGaoYong = isGaoYong;
    }

    private boolean isGaoYong;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ViewHolder(layoutInflater.inflate(R.layout.view_card_like_item_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout view_card_like_item_item_rl;
        SimpleDraweeView view_card_like_item_item_image;
        TextView view_card_like_item_item_title;
        TextView view_card_like_item_item_price;
        TextView view_card_like_item_item_price_zk;
        TextView card_item_coupon_tv;
        TextView card_item_fanli_tv;
        TextView view_card_like_item_item_btn;
        TextView view_card_like_item_item_change_like;


        /**
         * ButterKnife.bind fills the fields below from itemView through the matching ViewBinder,
         * so every field may be null if its id is missing from the layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        processCommonView(holder, listLike.get(position));
    }

    /**
     * Rows are recycled, so each branch sets visibility explicitly for every optional label.
     * Otherwise a label could keep the state of a good bound earlier.
     */
    public void processCommonView(ViewHolder holder, final GoodDTO listLikeBean) {
        // The zeroing is written into the bean held in listLike, so it persists across rebinds.
        // With both fields at zero, the coupon label, the rebate label and the struck-through
        // price all stay hidden.
        if (ZalteriaApplication.isCommitVersion) {
            listLikeBean.tkPrice = 0;
            listLikeBean.denominations = 0;
        }
        if (!TextUtils.isEmpty(listLikeBean.pic))
            holder.view_card_like_item_item_image.setImageURI(listLikeBean.pic);

        // Only liked goods (isLike 1) show coupon and rebate labels. Any other value shows the
        // like button and hides both labels.
        if (listLikeBean.isLike == 1) {
            //已经改为喜欢
            holder.view_card_like_item_item_change_like.setVisibility(View.GONE);
            holder.card_item_coupon_tv.setVisibility(View.VISIBLE);
            holder.card_item_fanli_tv.setVisibility(View.VISIBLE);
            if (listLikeBean.denominations > 0) {
                holder.card_item_coupon_tv.setVisibility(View.VISIBLE);
                holder.card_item_coupon_tv.setText("券" + StringFormatUtil.moneyFormat(listLikeBean.denominations));
            } else {
                holder.card_item_coupon_tv.setVisibility(View.GONE);
            }
            // Visibility depends on tkPrice even when isGaoYong shows tkPriceGaoyong. For example,
            // with tkPrice 0 and tkPriceGaoyong 5 the label stays hidden.
            if (listLikeBean.tkPrice > 0) {
                holder.card_item_fanli_tv.setVisibility(View.VISIBLE);
                if(isGaoYong){
                    holder.card_item_fanli_tv.setText("返"+StringFormatUtil.moneyFormat(listLikeBean.tkPriceGaoyong));
                }else{
                    holder.card_item_fanli_tv.setText("返"+StringFormatUtil.moneyFormat(listLikeBean.tkPrice));
                }
                 
            } else {
                holder.card_item_fanli_tv.setVisibility(View.GONE);
            }

        } else {
            //待改为喜欢
            holder.view_card_like_item_item_change_like.setVisibility(View.VISIBLE);
            holder.card_item_coupon_tv.setVisibility(View.GONE);
            holder.card_item_fanli_tv.setVisibility(View.GONE);
        }
        holder.view_card_like_item_item_title.setText(listLikeBean.title);
        // The main price shows the result of subtractNum on zkFinalPrice and the coupon amount.
        // The original zkFinalPrice appears struck through below only when a coupon exists.
        holder.view_card_like_item_item_price.setText("¥ " + StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(listLikeBean.zkFinalPrice, listLikeBean.denominations)));
        // With denominations 0 the struck-through price is hidden, and the main price shows
        // zkFinalPrice combined with zero.
        if (listLikeBean.denominations > 0) {
            holder.view_card_like_item_item_price_zk.setVisibility(View.VISIBLE);
            holder.view_card_like_item_item_price_zk.setText("¥ " + StringFormatUtil.moneyFormat(listLikeBean.zkFinalPrice));
            holder.view_card_like_item_item_price_zk.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.view_card_like_item_item_price_zk.getPaint().setAntiAlias(true);
        } else {
            holder.view_card_like_item_item_price_zk.setVisibility(View.GONE);
        }
        holder.view_card_like_item_item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, the click logs event 0051 and opens the login screen, then
                // returns. No shop page opens and no buy id is made.
                if (!ZalteriaApplication.checkLogin()) {//登录
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginPage", "大卡页面滑完点击购买");//属性名称，属性值
                    MobclickAgent.onEvent(context, "0051", map);
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    intent.putExtra("from_which", "CardActivity");
                    context.startActivity(intent);
                    return;
                }
                // buyId is one adapter field, so the delayed runnable reads a copy taken at this
                // click and each report carries its own id.
                buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
                final String clickBuyId = buyId;
                // A Handler created without a Looper uses the click thread's looper. After 500 ms
                // it checks the activity log. If the log contains AlibcWebViewActivity, the report
                // carries flag 1 and OpenTaobaoErrorActivity is opened; an empty log sends no
                // report.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        String currentActLog = ProcessMonitor.popActivity();
                        if (!TextUtils.isEmpty(currentActLog)) {
                            UploadMaidianStatsUtil.sendClickBuy(listLikeBean.numIid, listLikeBean.platform, 9, pageName, pageParams, currentActLog.contains("AlibcWebViewActivity") ? 1 : 0, clickBuyId);
                            if (currentActLog.contains("AlibcWebViewActivity")) {
                                context.startActivity(new Intent(context, OpenTaobaoErrorActivity.class));
                            }
                        }
                    }
                }, 500);
                // The cast requires the adapter's context to be an Activity. buyId still equals
                // clickBuyId here, because both were set in this click just above.
                OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(listLikeBean.platform, (Activity) context, listLikeBean.clickUrl, listLikeBean.articleUrl, 9, buyId, 0L);
            }
        });

        holder.view_card_like_item_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoShppingMarkActivity(listLikeBean);
            }
        });

        holder.view_card_like_item_item_change_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZalteriaApplication.checkLogin()) {//登录
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("loginPage", "大卡片页面改为喜欢点击");//属性名称，属性值
                    MobclickAgent.onEvent(context, "0051", map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }
                // The liked state is sent first, then MarkAddService is started with the good's
                // article URL, channel 42 and mark type 1.
                DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).isLike(listLikeBean.numIid, listLikeBean.articleId, 1, true);
                Intent intent = new Intent(context, MarkAddService.class);
                intent.putExtra("url", listLikeBean.articleUrl);
                intent.putExtra("channel", (short) 42);
                intent.putExtra("startUp", true);
                intent.putExtra("mark_type", 1);
                //商品文章id 。
                String articleId = listLikeBean.articleId == null ? null : listLikeBean.articleId + "";
                if (!TextUtils.isEmpty(articleId)) {
                    intent.putExtra("articleId", articleId);
                }
                // The picture is stored in static fields of MainActivity and NewMarkEditActivity.
                // A later like from any row overwrites it.
                if (!TextUtils.isEmpty(listLikeBean.pic)) {
                    MainActivity.collectTipPic = listLikeBean.pic;
                    NewMarkEditActivity.collectTipPic = listLikeBean.pic;
                }
                new MarkAddService().startService(intent, context, null);
            }
        });
    }

    /**
     * Builds the details parameters, choosing between the two spellings of the id fields, and
     * opens the details page with code 32 and the article URL.
     */
    private void intoShppingMarkActivity(GoodDTO listLikeBean) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("platform", listLikeBean.platform);
        params.put("qingdanId", CardActivity.themeID);
        params.put("markId", listLikeBean.markId);
        // num_iid wins unless it is 0. For example, num_iid 0 and numIid 123 sends 123.
        params.put("numIid", listLikeBean.num_iid == 0 ? listLikeBean.numIid : listLikeBean.num_iid);
        // article_id is used only when articleId is null.
        params.put("articleId", listLikeBean.articleId == null ? listLikeBean.article_id : listLikeBean.articleId);
        params.put("fromPage", pageName);
        params.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(context, 32,
                listLikeBean.articleUrl, params);
    }

    /**
     * Holds the id of the latest buy click across all rows. Each new click overwrites it.
     */
    public String buyId;


}
