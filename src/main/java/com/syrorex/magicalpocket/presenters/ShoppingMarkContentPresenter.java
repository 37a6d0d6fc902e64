/*
 * Drives a goods detail screen. Requests for the goods detail and for recommendations go through
 * MarkRestSource, and their replies arrive on Otto @Subscribe handlers that push data into
 * ShoppingMarkContentView. Shop page HTML is fetched over a separate OkHttp client, and click and
 * buy events are reported to analytics. Shared state sits in the params map and in goodDTO, which
 * getGoodsResponse sets and uploadGoodPicsResponse reads. fromWhichCode and taobaoAdzone are
 * static: each new presenter overwrites them for every instance and for the nested LoginTask
 * classes that read them.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.ProcessMonitor;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.LoginTask;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.syrorex.magicalpocket.views.activities.OpenTaobaoErrorActivity;
import com.syrorex.magicalpocket.views.dialog.ShareGoodMenuDialog;
import com.syrorex.magicalpocket.views.iviews.ShoppingMarkContentView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.constants.MarkRecordCode;
import com.zalteria.common.constants.TaobaoAdZoneCode;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShoppingMarkContentPresenter extends Presenter {

    private MarkRestSource markSource;
    private GoodsRestSource goodsRestSource;

    private PageManager manager;

    private ShoppingMarkContentView markContentView;

    /**
     * Recommendation paging cursor: tuijianGoods sends it, and tuijianGoodsResponse replaces it
     * with the server's value.
     */
    public long lastUpDate;

    public Map<String, Object> params;

    public GoodDTO goodDTO;

    /**
     * Recommendation id from the last good recommendation reply, sent back with the next
     * tuijianGoods request.
     */
    public String recid;

    /**
     * Static and set by each constructor, so it holds the origin of the most recently created
     * presenter.
     */
    public static int fromWhichCode;

    public static int taobaoAdzone ;

    public String buyId;


    public ShoppingMarkContentPresenter(ShoppingMarkContentView markContentView, Activity activity, int ifFromWhere,Map<String, Object> params){
        this.markContentView = markContentView;
        this.context = activity;
        this.markSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
        fromWhichCode = ifFromWhere;
        this.params = params;
        // A non-zero customAdzoneType overrides the origin table. For example, "3" gives adzone 3,
        // while "0" or a missing key falls back to TaobaoAdZoneCode.getAdZone(ifFromWhere). A
        // non-numeric value makes the constructor throw NumberFormatException.
        if(params.get("customAdzoneType") != null && Integer.parseInt(params.get("customAdzoneType").toString()) != 0){
            taobaoAdzone = Integer.parseInt(params.get("customAdzoneType").toString());
        }else{
            taobaoAdzone = TaobaoAdZoneCode.getAdZone(ifFromWhere);
        }
        // One buyId per presenter. It goes with both the click-buy report and the open-shopping
        // task, so the two share an id.
        buyId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        uploadClick();
    }

    public void setManager(PageManager manager){
        this.manager = manager;
    }

    public void uploadClickBuyStats(){
        // params must hold numIid, and later platform, both as parseable numbers; otherwise this
        // throws before anything is scheduled.
        final long numIid = Long.parseLong(params.get("numIid").toString());
        String fromPage = params.get("fromPage") != null ? params.get("fromPage").toString() : null;
        JSONObject fromPageParams = params.get("fromPageParams") != null ? (JSONObject) params.get("fromPageParams") : null;
        // new Handler() binds to the calling thread's Looper. After 500 ms, the name from
        // ProcessMonitor.popActivity() decides the outcome: an empty name sends nothing, a name
        // containing AlibcWebViewActivity sends flag 1, and any other name sends 0.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                String clsName = ProcessMonitor.popActivity();
                if(!TextUtils.isEmpty(clsName)){
                    UploadMaidianStatsUtil.sendClickBuy(numIid,Integer.parseInt(params.get("platform").toString()),taobaoAdzone,fromPage,fromPageParams,clsName.contains("AlibcWebViewActivity")?1:0,buyId);
                    // 打开手淘失败的处理页面
                    if (clsName.contains("AlibcWebViewActivity")){
                        context.startActivity(new Intent(context, OpenTaobaoErrorActivity.class));
                    }
                }
            }
        }, 500);
    }


    public static long getNumIid(String mOpenTaobaoUrl){
        long num_iid = 0;
        try{
            if(!TextUtils.isEmpty(mOpenTaobaoUrl)){
                String num_iid_str = "";
                if (mOpenTaobaoUrl.contains("a.m.taobao.com/i")) {
                    String tmp = mOpenTaobaoUrl;
                    String regex = "(?<=com/i)(.+?)(?=\\.htm)";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(tmp);
                    while (m.find()) {
                        tmp = m.group();
                    }
                    num_iid_str = tmp;
                }else{
                    num_iid_str = UrlUtil.getValueByName(mOpenTaobaoUrl, "id");
                }
                num_iid = Long.parseLong(TextUtils.isEmpty(num_iid_str) ? "0" : num_iid_str);
            }
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num_iid;
    }

    public void getGoods(){
        // All six params keys must be present. markId must be non-null here even though
        // getGoodsResponse overwrites it later.
        markSource.getGoods(
                params.get("articleId").toString(),
                params.get("itemUrl").toString(),
                taobaoAdzone,
                Integer.parseInt(params.get("platform").toString()),
                params.get("markId").toString(),
                Long.parseLong(params.get("hostUserId").toString()),
                Long.parseLong(params.get("numIid").toString())
        );
    }

    @Subscribe
    public void getGoodsResponse(MarkRestResponse.GetGoodsResponse response){
        try{
            // Only a reply with code 200 and data is used. Its markId is written back into params,
            // so deleteGood acts on the server's mark. Any exception, including one from the view,
            // is printed and swallowed.
            if(response.code == HttpURLConnection.HTTP_OK && response.data != null){
                goodDTO = response.data;
                params.put("markId",goodDTO.markId);
                markContentView.refreshItemDetail(response.data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe
    public void uploadGoodPicsResponse(MarkRestResponse.UploadGoodPicsResponse response){
        // Needs goodDTO from an earlier getGoodsResponse. A numIid of 0 falls back to num_iid.
        goodsRestSource.storeGoodsContentImgs(
                goodDTO.markId,
                goodDTO.article_id,
                goodDTO.numIid == 0? goodDTO.num_iid : goodDTO.numIid,
                response.js);
    }

    public void getShopInfo(String url){
        getDataByUrl(url);
    }

    private void getDataByUrl(final String url){
        // A fresh client is built per call, with a 15 s connect timeout and 30 s read and write
        // timeouts. The app's Dns is used only when OkHttpUtil supplies one.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        Dns mDns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if(mDns != null)builder.dns(mDns);
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.85 Mobile Safari/537.36")
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, not the UI thread, so
        // refreshShopInfo is called off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The view gets the literal "ERROR" on a network failure and on any non-200
                // status. It gets the page body only on 200.
                markContentView.refreshShopInfo("ERROR");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code() == HttpURLConnection.HTTP_OK){
                    // string() reads the whole body and closes it, so only the non-200 branch
                    // needs an explicit close.
                    markContentView.refreshShopInfo(response.body().string());
                }else{
                    response.close();
                    markContentView.refreshShopInfo("ERROR");
                }
            }
        });
    }

    public void tuijianGoods(boolean isNewStar){
        // A false isNewStar restarts from the current time. A true value keeps the cursor from the
        // last reply. Page size 20 and page number 1 are fixed.
        if(!isNewStar){
            lastUpDate = DateUtil.getCurrentTime();
        }
        markSource.tuiJianGoods(20,1,lastUpDate,
                params.get("articleId").toString(),
                params.get("numIid").toString(),
                (Integer)params.get("platform"),
                recid);
    }

    @Subscribe
    public void tuijianGoodsResponse(MarkRestResponse.TuijianGoodsResponse response){
        try{
            // On success, lastUpDate and recid are kept for the next request. Any other reply
            // sends null to the view.
            if(response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null){
                lastUpDate = response.data.lastUpDate;
                recid = response.data.recid;
                markContentView.refershRecommendItemList(response.data);
                //商品推荐加入推荐记录表
                storeMarkrRecords(response.data.list);

            }else{
                markContentView.refershRecommendItemList(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadClick(){
        Map<String, String> click = new HashMap<String, String>();
        // Four origin codes, 19, 28, 20 and 15, each get their own label; every other code uses
        // the default label. The map is sent as event "0038".
        if (ShoppingMarkContentPresenter.fromWhichCode == 19){
            click.put("from","好物专题");
        }else if (ShoppingMarkContentPresenter.fromWhichCode == 28){
            click.put("from","我的收藏夹");

        }else if (ShoppingMarkContentPresenter.fromWhichCode == 20){
            click.put("from","关注");
        }else if (ShoppingMarkContentPresenter.fromWhichCode == 15){
            click.put("from","相关推荐");
        }else {
            click.put("from","其它");
        }

        MobclickAgent.onEvent(context,"0038", click);
    }

    private void storeMarkrRecords(List<GoodDTO> goodlist){
        // Runs on the ThreadManager pool. The shared sync list on ZalteriaApplication is created
        // if absent before the records are stored against it.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ZalteriaApplication.recommendGoodRecordSyncList == null){
                    ZalteriaApplication.recommendGoodRecordSyncList = new ArrayList<>();
                }
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext())
                        .storeRecommendGoodRecords(goodlist, MarkRecordCode.CHANNEL_GOOD_RECOMMEND, ZalteriaApplication.recommendGoodRecordSyncList,"详情页");
            }
        });

    }

    public void deleteGood(){
        // Does nothing without a non-empty markId. When it runs, params must also hold a numeric
        // position for the posted DeleteMarkResponse.
        if(params.get("markId") != null && !TextUtils.isEmpty(params.get("markId").toString())){
            MarkUpdateUtil.delete(params.get("markId").toString());
            BusProvider.getDataBusInstance().post(new MarkViewResponse.DeleteMarkResponse(Integer.parseInt(params.get("position").toString()),params.get("markId").toString(),false));
        }
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse response){
        // Only type 6 replies are shown. Other types are ignored even with code 200.
        if(response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.type == 6){
            markContentView.setHuangTiaoView(response.data.huangtiaoList);
        }
    }

   /**
    * This task's own fromWhichCode field shadows the outer static one, so the save path uses the
    * value passed in. Before launching, it sets the collect tip picture on two activities. Only
    * origins 21, 20 and 17 pass _userId and _markId. small_pic is rewritten in place with pic
    * prefixed: pic "a.jpg" and small_pic "b.jpg" give "a.jpg,b.jpg". An empty small_pic is passed
    * unchanged.
    */
   public static class ShoppingMarkContentSaveTask extends LoginTask{
        GoodDTO goodItem;
        int fromWhichCode;
        public ShoppingMarkContentSaveTask(GoodDTO goodItem,int fromWhichCode){
            this.goodItem = goodItem;
            this.fromWhichCode = fromWhichCode;
        }

        @Override
        public void run() {
            if (goodItem != null){
                MainActivity.collectTipPic = goodItem.pic;
                com.syrorex.magicalpocket.views.activities.NewMarkEditActivity.collectTipPic = goodItem.pic;
                Intent intent = new Intent(context, NewMarkEditActivity.class);
                intent.putExtra("url", goodItem.item_url);
                intent.putExtra("type_step",1);
                intent.putExtra("channel",(short) 43);
                intent.putExtra("mark_type",1);
                if (fromWhichCode == 21 || fromWhichCode == 20 || fromWhichCode == 17){
                    intent.putExtra("_userId",goodItem.userId);
                    intent.putExtra("_markId",goodItem.markId);
                }
                intent.putExtra("_title",goodItem.title);
                if (!TextUtils.isEmpty(goodItem.small_pic)){
                    goodItem.small_pic = goodItem.pic + ","+goodItem.small_pic;
                }
                intent.putExtra("images",goodItem.small_pic);
                if (!TextUtils.isEmpty(goodItem.articleId)){
                    intent.putExtra("articleId",goodItem.articleId);
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * Reads the outer static fromWhichCode. It returns quietly when the LoginTask context is null
     * or its Activity is finishing or destroyed. Any exception from building or showing the dialog
     * is printed and swallowed.
     */
    public static class ShoppingMarkContentShareTask extends LoginTask{
        GoodDTO goodItem;
        public ShoppingMarkContentShareTask(GoodDTO goodItem){
            this.goodItem = goodItem;
        }

        @Override
        public void run() {
            try{
                if(context == null || ((Activity)context).isFinishing() || ((Activity)context).isDestroyed()) return;
                ShareGoodMenuDialog menuDialog = new ShareGoodMenuDialog((Activity)context,goodItem, fromWhichCode);
                menuDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class ShoppingMarkContentOpenTaobaoTask extends LoginTask{
        String url;
        String itemUrl;
        GoodDTO goodItem;
        int platform;
        String buyId;
        long hostUserId;
        public ShoppingMarkContentOpenTaobaoTask(GoodDTO goodItem, int platform, String url,String itemUrl,String buyId,long hostUserId){
            this.platform = platform;
            this.url = url;
            this.itemUrl = itemUrl;
            this.goodItem = goodItem;
            this.buyId = buyId;
            this.hostUserId = hostUserId;
        }

        @Override
        public void run() {
            // The gaofan coupon is redeemed only when it is enabled and has a non-empty id. The
            // shopping app then opens with the static taobaoAdzone either way.
            if(this.goodItem != null && this.goodItem.useGaofanQuan && !TextUtils.isEmpty(this.goodItem.gaofanQuanId)){
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).useGaofan(goodItem.gaofanQuanId,this.goodItem.platform,goodItem.num_iid,this.goodItem.title,this.goodItem.item_url);
            }
            OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(platform,(Activity) context,url,itemUrl,taobaoAdzone,buyId,hostUserId);
        }
    }
}
