/*
 * Public fields only, grouped with three static nested holders for the version and ad settings,
 * the cached script or style files and the main-page pictures; because they are static, those
 * holders can be built without an AppConfigDTO instance. No field has a default, a check or any
 * logic, so an unset value stays 0 for numbers and null for strings, lists and nested objects.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** Start-up configuration from user/config: switches, texts, scripts, ad and update settings. */
public class AppConfigDTO {
    /**
     * Null until set, so check it before reading the version or ad fields inside.
     */
    public AppVersionDTO appVersion;
    public List<CssJsDTO> cssjsList;
    public String siteUrl;
    public String regular;
    public String regularTitle;
    public String regularTao;
    public String regularTkl;
    public String regularVip;
    public String regularSuning;
    public int genderPopAndroid;
    public int genderPopTimeSpace;
    public int loginTiShiShowType;
    public MainImg mainTopImg;
    public MainImg mainCommonImg;
    /**
     * Both lists stay null, not empty, when they are not set.
     */
    public List<String> siteCommentOpen;
    public List<String> exception;
    /**
     * Unlike the other fields, this name starts with a capital letter; with name-based JSON
     * mapping, that exact spelling is the key.
     */
    public int FirstRecPageNavMoreBtnNeedShow;
    /**
     * These JS strings are only held here; this class never runs them.
     */
    public String androidCartoonRemoveAdJs;
    public String androidStoryRemoveAdJs;
    public String androidStory2RemoveAdJs;
    public String androidTbGoodsContentJS;
    public String androidTbGoodsImgsContentJS;
    public String judgeArticleDeletedJsAndroid;
    public int bottomCommentTipCnt;
    public int bottomShareTipCnt;
    public int bottomWeiboShareTipCnt;
    public String cartoonUrl;
    public String story1Url;
    public String story2Url;
    public String videoOpenTbUrl;
    public int focusImageChangeSeconds;
    public String followTimeRewardHuangTiao;
    public String followTimeRewardPic;
    public String timeRewardPic;
    public int goodsContentShowBindTb;
    public String invitationMaterialTip;
    public int showInvitationMaterial;
    public int loginTaobaoShouquan;
    public int showTaobaoShouquan;
    public String meidouPopupPic;
    public String meidouPopupPicClickurl;
    public String noLoginPopupPic;
    public int pasteboardInfoCheck;
    public String shareMenueBtnOrder;
    public int taoPasswordFirstServerJieXi;
    public int taoPasswordRequestTimeout;
    public int tupianshibie;

    /** Version update and ad settings. */
    public static class AppVersionDTO {
        public String willUpVersion;
        public int latestversion_build;
        public int update_method;
        /**
         * A long, unlike the int fields around it, so larger values fit.
         */
        public long time_interval;
        public String updateinfo;
        public String download_url;
        public int isShowOpenScreenAdv;
        public String openScreenAppId;
        public String openScreenAdKey;
        public int show_times;
        public String imgURL;
        public String clkURL;
        /**
         * A String, while MainImg.validtime is a long, so the two time values need different
         * handling.
         */
        public String invalidtime;
        public int countdown;
        public int isShowTextAdv;
        public String textAppId;
        public String textAdKey;
        public int mylist_advisible;
        public String mylist_appId;
        public String mylist_adKey;
        public int mylist_adsplit;
        public int isShowJDShare;
    }

    /** A script or style file to cache; articleHash tells when it changed. */
    public static class CssJsDTO {
        public String fileName;
        public String filepath;
        public String articleHash;
    }

    /** A picture for the main page; validtime is when it expires. */
    public static class MainImg {
        public int id;
        public String pic;
        public long validtime;
    }
}
