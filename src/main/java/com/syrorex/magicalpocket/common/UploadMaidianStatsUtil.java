/*
 * Builds analytics event payloads as fastjson objects and sends them through a single upload path.
 * Each public send method fills a "params" object, wraps it with getBaseJson and serializes it.
 * getBaseJson supplies the user id, the timestamp, a fixed channel id, optional device fields and
 * an eventType code taken from the integer constants below. uploadStat may add A/B test groups
 * before handing the string to the stat rest source. The get...Params helpers send nothing; they
 * build itemType/itemParams pairs from data objects for callers to pass to the impression and
 * click senders. Content impressions are deduplicated through a list held on ZalteriaApplication.
 */
package com.syrorex.magicalpocket.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.constants.MarkTypeCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :
 *                 发送端外化对象的组装方法。
 */
public class UploadMaidianStatsUtil {
    /**
     * 内容
     */
    public static final int ARTICLE_CONTENT = 1;
    /**
     * 商品
     */
    public static final int GOOD_CONTENT = 2;

    /**
     * 模块
     */
    public static final int MOKUAI_CONTENT = 3;
    /**
     * 单品
     */
    public static final int QINGDAN_CONTENT = 4;

    /**
     * 原创单品
     */
    public static final int YUANCHUANG_QINGDAN_CONTENT = 5;

    /**
     * 焦点图
     */
    public static final int JIAO_DIAN_TU_CONTENT = 6;


    /**
     * 今日最值榜列表项
     */
    public static final int JIN_RI_ZUI_ZHI_BANG_ITEM_CONTENT = 7;
    /**
     * 话题
     */
    public static final int HUA_TI_CONTENT = 9;
    /*
     开屏广告
      */
    public static final int LAUNCH_AD_CONTENT = 10;

    /**
     * 首页 关注 话题页等落地页
     */
    public static final int FOLLOW_HUA_TI_CONTENT = 12;

    /**
     * 晒一晒
     */
    public static final int SHAI_YI_SHAI_CONTENT = 13;

    /**
     * These values are also used as eventType codes in getBaseJson: sendAppResume sends 1 and
     * sendAppPause sends 2, while sendPageExit reuses FOLLOW_HUA_TI_CONTENT for 12 and
     * sendClickBuy reuses LAUNCH_AD_CONTENT for 10. Changing any of these constants changes the
     * event code those methods upload.
     */
    public static final int ARTICLE_LOGIN = 1;
    public static final int BONUS_LOGIN = 2;

    public static final int MINI_LOGIN = 3;

    public static final int MY_LOGIN = 4;
    public static final int SHOPPING_DETAIL_LOGIN = 5;
    public static final int FOLLOW_AND_OTHER_LOGIN = 6;
    public static final int DEEPLINK_LOGIN = 7;
    /**
     * ARTICLE_LOGIN_SHUBAO (6) is sent as dialogType by the hand-guide senders. These numbers
     * overlap the event codes above, so which group a value belongs to depends on where it is
     * used.
     */
    public static final int ARTICLE_LOGIN_MEIDOU = 1;
    public static final int ARTICLE_LOGIN_COMMENT = 2;
    public static final int ARTICLE_LOGIN_LIKE = 3;
    public static final int ARTICLE_LOGIN_SHARE = 4;
    public static final int ARTICLE_LOGIN_COLLECT = 5;
    public static final int ARTICLE_LOGIN_SHUBAO = 6;

    /**
     * Common fields for every event. Device id, OS, version code and channel are added only when
     * the default shared preference "uploadDevParams" is true. User id, the current millisecond
     * timestamp and the fixed userChannelId 5 are always present.
     */
    private static JSONObject getBaseParams() {
        JSONObject json = new JSONObject();
        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "uploadDevParams")) {
            json.put("deviceId", DeviceInfoUtil.getImei(ZalteriaApplication.getContext()));
            json.put("os", DeviceInfoUtil.getOs());
            json.put("appVersion", DeviceInfoUtil.getVersionCode(ZalteriaApplication.getContext()));
            json.put("appChannel", DeviceInfoUtil.getAppChannel(ZalteriaApplication.getContext()));
        }
        json.put("userId", ZalteriaApplication.getUserId_2());
        json.put("timestamp", System.currentTimeMillis());
        json.put("userChannelId", 5);
        return json;
    }

    /**
     * Every send method goes through here, so each payload carries the base fields and one
     * top-level eventType, next to the "params" object the caller adds.
     */
    private static JSONObject getBaseJson(int eventType){
        JSONObject json = getBaseParams();
        json.put("eventType", eventType);
        return json;
    }

    private static void uploadStat(String statJson){

        //所有的数据上传都走这一片area

        String abTestContent = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "list_ab_test_content");
        // When the preference "list_ab_test_content" holds text, the serialized event is parsed
        // back into an object so that a "groups" field can be added. Otherwise the string is
        // uploaded unchanged.
        if(!TextUtils.isEmpty(abTestContent)){
            JSONObject jsonParent = (JSONObject) JSONObject.parse(statJson);
            jsonParent.put("groups",abTestContent);//加入ab参数
            // The preference text is first stored as a string and then read back with
            // getJSONArray. In fastjson that call parses a string value as JSON array text, and
            // the array replaces the string. So the preference must hold array text such as
            // ["a","b"] for the upload to carry a real array.
            jsonParent.put("groups",(jsonParent.getJSONArray("groups")));
            DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadNew(jsonParent.toJSONString());//统一
        }else{
            DataCenter.getStatRestSource(ZalteriaApplication.getContext()).uploadNew(statJson);//统一
        }

    }

    /**
     * //应用进入前台
     */
    public static void sendAppResume() {
        uploadStat(getBaseJson(ARTICLE_LOGIN).toJSONString());
    }

    /**
     * 应用退入后台
     * @param duration 前台停留时间
     */
    public static void sendAppPause(long duration,String fromPage) {
        // eventType 2. duration is passed through as given, with no unit conversion here.
        JSONObject parm=new JSONObject();
        parm.put("pageName",fromPage);
        parm.put("duration", duration);
        JSONObject json=getBaseJson(BONUS_LOGIN);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 页面浏览
     * @param curPage 当前页面名称
     * @param curPageParams 当前页面参数json
     * @param fromPage 进入页面名称
     * @param fromPageParams 进入页面参数json
     */
    public static void sendPageView(String curPage, JSONObject curPageParams, String fromPage, JSONObject fromPageParams) {
        JSONObject parm=new JSONObject();
        parm.put("pageName", curPage);
        parm.put("pageParams", curPageParams);
        parm.put("fromPage", fromPage);
        parm.put("fromPageParams", fromPageParams);
        // eventType 3. fastjson's toJSONString leaves out null values by default, so a null page
        // name or params object simply produces no key.
        JSONObject json=getBaseJson(MINI_LOGIN);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 页面离开
     * @param curPage 当前页面名称
     * @param curPageParams 当前页面参数json
     * @param fromPage 进入页面名称
     * @param fromPageParams 进入页面参数json
     * @param duration 页面停留时间
     */
    public static void sendPageExit(String curPage, JSONObject curPageParams, String fromPage, JSONObject fromPageParams, long duration) {
        JSONObject parm=new JSONObject();
        parm.put("pageName", curPage);
        parm.put("pageParams", curPageParams);
        parm.put("fromPage", fromPage);
        parm.put("fromPageParams", fromPageParams);
        parm.put("pageDuration", duration);
        // Page exits are sent with eventType 12. The stay time goes under "pageDuration", not
        // under the "duration" key that sendAppPause uses.
        JSONObject json=getBaseJson(FOLLOW_HUA_TI_CONTENT);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 内容曝光
     * @param itemType 曝光内容类型
     * @param itemParams 曝光内容json
     */
    public static void sendContentImpression(int itemType, JSONObject itemParams, String fromPage, JSONObject fromPageParams) {
        JSONObject parm=new JSONObject();
        // itemType is sent only when positive; 0 or a negative value leaves the key out.
        if(itemType>0)
        parm.put("itemType", itemType);
        parm.put("itemParams", itemParams);
        parm.put("onPage", fromPage);
        parm.put("onPageParams", fromPageParams);
        // The upload date is part of the params and of the dedup key below. The same item on the
        // same page is therefore sent again once DateUtil.getFormData returns a different string
        // for the current time.
        parm.put("uploadDate", DateUtil.getFormData(System.currentTimeMillis()));
        // The key is built from the params alone, before the base fields with their per-call
        // timestamp are added. Including those fields would make every key unique and defeat the
        // check.
        String key = JSONObject.toJSONString(parm);
        // showStatsList is application-wide state. A key that is already present means this
        // impression was sent, and the call returns without uploading.
        if(ZalteriaApplication.showStatsList.contains(key)){
            return;
        }
        JSONObject json=getBaseJson(QINGDAN_CONTENT);
        json.put("params", parm);
        uploadStat(json.toJSONString());
        // The key is recorded only after uploadStat returns. An exception while building or
        // uploading therefore leaves it unrecorded, and a later call with the same params uploads
        // again.
        ZalteriaApplication.showStatsList.add(key);
    }

    /**
     * 内容曝光
     * @param itemType 曝光内容类型
     * @param itemParams 曝光内容json
     */
    public static void sendContentImpressionNo(int itemType, JSONObject itemParams, String fromPage, JSONObject fromPageParams) {
        // Same payload as sendContentImpression, but without uploadDate, the itemType guard or the
        // dedup list. Every call therefore uploads an event with eventType 4.
        JSONObject parm=new JSONObject();
        parm.put("itemType", itemType);
        parm.put("itemParams", itemParams);
        parm.put("onPage", fromPage);
        parm.put("onPageParams", fromPageParams);
        JSONObject json=getBaseJson(QINGDAN_CONTENT);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 内容点击
     * @param itemType 点击内容类型
     * @param itemParams 点击内容json
     * @param fromPage 进入页面名称
     * @param fromPageParams 进入页面参数json
     */
    public static void sendContentClick(int itemType, JSONObject itemParams, String fromPage, JSONObject fromPageParams) {
        JSONObject parm=new JSONObject();
        // Unlike sendContentImpression, negative itemType values are kept and only 0 is dropped.
        // Clicks are sent with eventType 5.
        if(itemType!=0)
        parm.put("itemType", itemType);
        parm.put("itemParams", itemParams);
        parm.put("onPage", fromPage);
        parm.put("onPageParams", fromPageParams);
        JSONObject json=getBaseJson(YUANCHUANG_QINGDAN_CONTENT);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * pop弹框曝光
     * @param dialogType 弹框类型
     * @param dialogParams 弹框参数
     */
    public static void sendPopImpression(int dialogType, JSONObject dialogParams) {
        JSONObject parm=new JSONObject();
        parm.put("dialogType", dialogType);
        parm.put("dialogParams", dialogParams);
        // Pop impressions use eventType 6, and the matching clicks in sendPopClick use eventType
        // 7.
        JSONObject json=getBaseJson(FOLLOW_AND_OTHER_LOGIN);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * pop弹框点击
     * @param dialogType 弹框类型
     * @param dialogParams 弹框参数
     */
    public static void sendPopClick(int dialogType, JSONObject dialogParams) {
        JSONObject parm=new JSONObject();
        parm.put("dialogType", dialogType);
        parm.put("dialogParams", dialogParams);
        JSONObject json=getBaseJson(DEEPLINK_LOGIN);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * pop弹框点击
     */
    public static void sendPayPopClick(JSONObject params) {
        // The caller's object becomes "params" directly, so it must already contain every field
        // the click needs. eventType is 7, as in sendPopClick.
        JSONObject json=getBaseJson(DEEPLINK_LOGIN);
        json.put("params", params);
        uploadStat(json.toJSONString());
    }

    /**
     * 小手引导曝光
     * @param dialogParams 数据json
     * @param fromPage 进入页面名称
     * @param fromPageParams 进入页面参数json
     */
    public static void sendHandImpression(JSONObject dialogParams, String fromPage, JSONObject fromPageParams) {
        JSONObject parm=new JSONObject();
        // Hand-guide events reuse the pop event codes (6 here, 7 for clicks) with dialogType fixed
        // at 6, and add the page the guide appeared on.
        parm.put("dialogType", ARTICLE_LOGIN_SHUBAO);
        parm.put("dialogParams", dialogParams);
        parm.put("onPage", fromPage);
        parm.put("onPageParams", fromPageParams);
        JSONObject json=getBaseJson(FOLLOW_AND_OTHER_LOGIN);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 小手引导点击
     * @param dialogParams 数据json
     * @param fromPage 进入页面名称
     * @param fromPageParams 进入页面参数json
     */
    public static void sendHandClick(JSONObject dialogParams, String fromPage, JSONObject fromPageParams) {
        JSONObject parm=new JSONObject();
        parm.put("dialogType", ARTICLE_LOGIN_SHUBAO);
        parm.put("dialogParams", dialogParams);
        parm.put("onPage", fromPage);
        parm.put("onPageParams", fromPageParams);
        JSONObject json=getBaseJson(DEEPLINK_LOGIN);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 推送通知点击
     * @param notifyId 整形推送id
     */
    public static void sendPushClick(String notifyId) {
        // notifyId must be decimal text within the long range. Otherwise, null included,
        // Long.parseLong throws NumberFormatException, which is printed and no event is sent. The
        // event code is 9.
        try {
            JSONObject parm=new JSONObject();
            parm.put("notifyId", Long.parseLong(notifyId));
            JSONObject json=getBaseJson(9);
            json.put("params", parm);
            uploadStat(json.toJSONString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 引导曝光 新手引导
     * @param step  步骤
     */
    public static void sendGuideShow(int step) {
        // Custom events all use eventType 11, with a "customKey" naming the event and a nested
        // "customParams". The guide's show and click events differ only in the key.
        JSONObject parm=new JSONObject();
        parm.put("customKey", "new_user_guide_show");
        JSONObject parm2=new JSONObject();
        parm2.put("step", step);
        parm.put("customParams", parm2);
        JSONObject json=getBaseJson(11);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }
    /**
     * 引导点击 新手引导
     * @param step  步骤
     */
    public static void sendGuideClick(int step) {
        JSONObject parm=new JSONObject();
        parm.put("customKey", "new_user_guide");
        JSONObject parm2=new JSONObject();
        parm2.put("step", step);
        parm.put("customParams", parm2);
        JSONObject json=getBaseJson(11);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 登录相关show
     * @param type  登录入口位置
     */
    public static void sendLoginShow(int type, int subPosition, String Url) {
        JSONObject parm=new JSONObject();
        parm.put("customKey", "login_show");
        JSONObject parm2=new JSONObject();
        parm2.put("position", type);
        // sub_position is left out when 0, and url is sent only for position 7. For example,
        // sendLoginShow(7, 0, u) sends customParams {position:7, url:u}.
        if (subPosition != 0) {
            parm2.put("sub_position", subPosition);
        }
        if (type == 7) {
            parm2.put("url", Url);
        }
        parm.put("customParams", parm2);
        JSONObject json=getBaseJson(11);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }
    /**
     * 登录相关 click
     * @param type  登录入口位置
     */
    public static void sendLoginClick(int type, int subPosition, String Url) {
        JSONObject parm=new JSONObject();
        // Same layout as sendLoginShow, including the sub_position and url rules, under customKey
        // "login_click".
        parm.put("customKey", "login_click");
        JSONObject parm2=new JSONObject();
        parm2.put("position", type);
        if (subPosition != 0) {
            parm2.put("sub_position", subPosition);
        }
        if (type == 7) {
            parm2.put("url", Url);
        }
        parm.put("customParams", parm2);
        JSONObject json=getBaseJson(11);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 购买
     * @param num_iid  商品id
     * @param platform  平台
     * @param adzoneType 推广位类型
     * @param fromPage  来源页面
     * @param fromPageParams 来源页面参数
     * @param result  购买结果
     * @param buyId 购买标记ID
     */
    public static void sendClickBuy(long num_iid, int platform,
                                    int adzoneType, String fromPage, JSONObject fromPageParams,
                                    int result, String buyId) {
        JSONObject parm=new JSONObject();
        parm.put("num_iid", num_iid);
        // A platform of 0 is sent as 1; other values pass through unchanged.
        platform = (platform == 0) ? 1 : platform;
        parm.put("platform", platform);
        parm.put("adzoneType", adzoneType);
        parm.put("fromPage", fromPage);
        parm.put("fromPageParams", fromPageParams);
        parm.put("result", result);
        parm.put("buyId", buyId);
        // Purchase events use eventType 10; result and buyId are forwarded as given.
        JSONObject json=getBaseJson(LAUNCH_AD_CONTENT);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 商品json
     * @param goodDTO 商品
     */
    public static JSONObject getGoodItemParams(GoodDTO goodDTO) {
        JSONObject parm=new JSONObject();
        // numIid is used when non-zero, otherwise num_iid. For example, a good with numIid 0 and
        // num_iid 123 reports 123.
        parm.put("numIid", goodDTO.numIid==0?goodDTO.num_iid:goodDTO.numIid);
        // A platform of 0 is written back into the passed GoodDTO as 1, so the caller's object
        // changes as well as the returned JSON.
        if(goodDTO.platform==0){
            goodDTO.platform=1;
        }
        parm.put("platform", goodDTO.platform);
        return parm;
    }

    /**
     * 内容json
     * @param goodDTO 内容
     */
    public static JSONObject getDayMarkGoodParams(DayMarkDTO goodDTO) {
        JSONObject parm=new JSONObject();
        parm.put("numIid", goodDTO.numIid);
        // Same 0-to-1 platform rule, also written back into the DayMarkDTO. numIid has no fallback
        // field here.
        if(goodDTO.platform==0){
            goodDTO.platform=1;
        }
        parm.put("platform", goodDTO.platform);
        return parm;
    }

    /**
     * 标签点击跳转MarkDTO的参数集
     * @param markDTO 模块类
     * @return 所有标签点击MarkDTO的参数集
     */
    public static Map<String, Object> getMarkDTOParams(MarkDTO markDTO) {
        JSONObject jsonObject = new JSONObject();
        int itemType;
        jsonObject.put("markId", markDTO.id);
        // type is a boxed short that is unboxed without a null check, so markDTO.type must not be
        // null. 21 maps to itemType 2, 22 maps to itemType 5 with qingdanId taken from author, and
        // anything else maps to article (1). numIid and platform are added only when positive.
        if(markDTO.type.shortValue() == 21){//商品
            itemType = UploadMaidianStatsUtil.GOOD_CONTENT;//2
            jsonObject.put("articleId", markDTO.articleId);
            if(markDTO.numIid > 0){
                jsonObject.put("numIid", markDTO.numIid);
            }
            if(markDTO.platform > 0){
                jsonObject.put("platform", markDTO.platform);
            }
        }else if(markDTO.type.shortValue() == 22){//单品
            itemType = UploadMaidianStatsUtil.YUANCHUANG_QINGDAN_CONTENT;//5
            jsonObject.put("qingdanId", markDTO.author);
            jsonObject.put("userId", markDTO.userId);
        }else{//其他
            itemType = UploadMaidianStatsUtil.ARTICLE_CONTENT;//1
            jsonObject.put("articleId", markDTO.articleId);
        }
        // The returned map holds two entries, itemType and itemParams, which match the argument
        // pair of the impression and click senders.
        Map<String, Object> map = new HashMap<>();
        map.put("itemType", itemType);
        map.put("itemParams", jsonObject);
        return  map;
    }

    /**
     * 标签点击跳转DayMarkDTO的参数集
     * @param dayMarkDTO 内容类
     * @return 所有标签点击DayMarkDTO的参数集
     */
    public static Map<String, Object> getDayMarkDTOParams(DayMarkDTO dayMarkDTO) {
        JSONObject jsonObject = new JSONObject();
        int itemType;
        // Checks run in order: type against MarkTypeCode.GOOD, then QINGDAN, then template 323 or
        // 111, then the article default. Both templates give itemType 3 with mokuaiId and
        // template. A QINGDAN match leaves itemParams empty. The null checks keep a missing
        // template from being unboxed.
        if(dayMarkDTO.type == MarkTypeCode.GOOD){//商品
            itemType = UploadMaidianStatsUtil.GOOD_CONTENT;//2
            jsonObject.put("articleId", dayMarkDTO.articleId);
        }else if(dayMarkDTO.type == MarkTypeCode.QINGDAN){//单品
            itemType = UploadMaidianStatsUtil.YUANCHUANG_QINGDAN_CONTENT;//5
        } else if (null != dayMarkDTO.template && dayMarkDTO.template.shortValue() == 323){//模块
            itemType = UploadMaidianStatsUtil.MOKUAI_CONTENT;//3
            jsonObject.put("mokuaiId", dayMarkDTO.id);
            jsonObject.put("template", dayMarkDTO.template);
        } else if (null != dayMarkDTO.template && dayMarkDTO.template.shortValue() == 111){
            itemType = UploadMaidianStatsUtil.MOKUAI_CONTENT;//3
            jsonObject.put("mokuaiId", dayMarkDTO.id);
            jsonObject.put("template", dayMarkDTO.template);
        }else{//其他
            itemType = UploadMaidianStatsUtil.ARTICLE_CONTENT;//1
            jsonObject.put("articleId", dayMarkDTO.articleId);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("itemType", itemType);
        map.put("itemParams", jsonObject);
        return  map;
    }

    /**
     * 动态列表的参数集
     * @param dynamicItem 动态列表
     * @return 动态列表点击的参数集
     */
    public static Map<String, Object> getDynamicListItemDTOParams(DayMarkDTO dynamicItem) {
        JSONObject jsonObject = new JSONObject();
        // itemType stays 0 when none of goods, article, publishContent and weibo is set. When
        // several are set, later blocks overwrite itemType and shared keys such as articleId and
        // userId, so the last non-null one in the order goods, article, publishContent, weibo
        // decides. For example, with goods and article both present, itemType is 1 and articleId
        // comes from article.
        int itemType = 0;
        if (!TextUtils.isEmpty(dynamicItem.id)){//动态id
            jsonObject.put("dyncId", dynamicItem.id);
        }
        if (dynamicItem.contentType != 0){
            jsonObject.put("contentType", dynamicItem.contentType);
        }
        if (dynamicItem.tags != 0){
            jsonObject.put("tags", dynamicItem.tags);
        }
        if (dynamicItem.goods != null){//商品
            itemType = UploadMaidianStatsUtil.GOOD_CONTENT;
            GoodDTO goods = dynamicItem.goods;
            // Same numIid fallback as getGoodItemParams, but platform is copied as is, without the
            // 0-to-1 default.
            jsonObject.put("numIid", goods.numIid==0?goods.num_iid:goods.numIid);
            jsonObject.put("platform", goods.platform);
            if (!TextUtils.isEmpty(dynamicItem.userId)){
                jsonObject.put("userId", dynamicItem.userId);
            }
            if (!TextUtils.isEmpty(dynamicItem.articleId)){//文章id
                jsonObject.put("articleId", dynamicItem.articleId);
            }
        }
        if (dynamicItem.article != null){//文章
            itemType = UploadMaidianStatsUtil.ARTICLE_CONTENT;
            jsonObject.put("articleId", dynamicItem.article.articleId);
            jsonObject.put("markId", dynamicItem.article.markId);
            if (!TextUtils.isEmpty(dynamicItem.article.userId)){
                jsonObject.put("userId", dynamicItem.article.userId);
            }
        }
        if (dynamicItem.publishContent != null){//单品
            itemType = UploadMaidianStatsUtil.YUANCHUANG_QINGDAN_CONTENT;
            jsonObject.put("qingdanId", dynamicItem.publishContent.id);
            if (!TextUtils.isEmpty(dynamicItem.publishContent.userId)){
                jsonObject.put("userId", dynamicItem.publishContent.userId);
            }
        }
        if (dynamicItem.weibo != null){//微博数据
            itemType = UploadMaidianStatsUtil.ARTICLE_CONTENT;
            jsonObject.put("articleId", dynamicItem.weibo.articleId);
            // The weibo userId is numeric. It is skipped when 0 and converted to a string, so
            // userId has the same type as in the other branches.
            if (dynamicItem.weibo.userId != 0){
                jsonObject.put("userId", String.valueOf(dynamicItem.weibo.userId));
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("itemType", itemType);
        map.put("itemParams", jsonObject);
        return  map;
    }

    /**
     * 按钮点击
     * @param key 统计类型key
     * @param btnType  按钮类型
     */
    public static void sendClickBtnType(String key, int btnType) {
        // Custom event (eventType 11) whose customParams holds only the button type, under
        // btn_type.
        JSONObject parm=new JSONObject();
        parm.put("customKey", key);
        JSONObject parm2=new JSONObject();
        parm2.put("btn_type", btnType);
        parm.put("customParams", parm2);
        JSONObject json=getBaseJson(11);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 商品对象转json
     * @param goodDTO 商品对象
     */
    public static JSONObject getJsonObject(GoodDTO goodDTO) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shaidanStatus",goodDTO.shaidanStatus);
        jsonObject.put("billId",goodDTO.billId);
        // The id comes from itemid under the lowercase key "numiid", unlike the numIid/num_iid
        // fields read by getGoodItemParams. platform is copied without the 0-to-1 default.
        jsonObject.put("numiid", goodDTO.itemid);
        jsonObject.put("platform",goodDTO.platform);
        return jsonObject;
    }
    /**
     * 自定义点击
     * @param key 统计类型key
     * @param jsonParent  参数
     */
    public static void sendCustomClick(String key, JSONObject jsonParent) {
        JSONObject parm=new JSONObject();
        parm.put("customKey", key);
        // A null jsonParent leaves customParams out instead of sending an empty object.
        if (jsonParent != null) {
            parm.put("customParams", jsonParent);
        }
        JSONObject json=getBaseJson(11);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

    /**
     * 带页面名称的自定义点击
     * @param key 统计类型key
     * @param jsonParent 参数
     */
    public static void sendWeiBoXiaoBaShouClick(String key, JSONObject jsonParent, String pagename) {
        JSONObject parm=new JSONObject();
        parm.put("customKey", key);
        if (jsonParent != null) {
            parm.put("customParams", jsonParent);
        }
        JSONObject json=getBaseJson(11);
        // pageName sits inside params next to customKey, not inside customParams.
        parm.put("pageName", pagename);
        json.put("params", parm);
        uploadStat(json.toJSONString());
    }

}
