package com.zalteria.common.constants;

/**
 * Server addresses and H5 pages. Every address derives from SERVER_IP, which the Java system
 * property "magicalpocket.server" overrides (default http://localhost:8900/, always ending in "/").
 */
public class Constants {

    public static final String SERVER_IP = serverIp();

    /** SERVER_IP without its trailing "/"; callers append "/path" to the hosts built from it. */
    private static final String SERVER_HOST = SERVER_IP.substring(0, SERVER_IP.length() - 1);

    /** Default Retrofit base of the RestSources; DOMAIN_URL + "user/getQRCode" is one of its paths. */
    public static final String DOMAIN_URL = SERVER_IP + "api/";
    /** Base of DomRestSource (recieve/*). */
    public static final String CRAWLER_URL = SERVER_IP + "crawler/";
    /** Beacons: MARK_COUNT_DOMAIN + "/click", + "/getimage". */
    public static final String MARK_COUNT_DOMAIN = SERVER_IP + "count";
    /** Article scripts are referenced as MARK_JS_DOMAIN + "/article/js/base.js". */
    public static final String MARK_JS_DOMAIN = SERVER_HOST;
    /** Stands in for the help host in page urls, so it ends with "/". */
    public static final String HELP_SERVER_DOMAIN = SERVER_IP;
    public static final String WEBSOCKET_URL = SERVER_HOST.replaceFirst("^http", "ws") + "/ws";

    /** Share links: SITE_URL + "/share?...". Replaced by the config's siteUrl. */
    public static String SITE_URL = SERVER_IP + "site";

    /** Local copies replace these once MainPresenter has downloaded them. */
    public static String CSS_PATH = MARK_JS_DOMAIN + "/article/css/article.css";
    public static String ARTICLE_JS_PATH = MARK_JS_DOMAIN + "/article/js/article.js";
    public static String BASE_JS_PATH = MARK_JS_DOMAIN + "/article/js/base.js";
    public static String COMMON_JS_PATH = MARK_JS_DOMAIN + "/article/js/common.js";
    public static String PLUGIN_JS_PATH = MARK_JS_DOMAIN + "/article/js/plugin.js";

    // H5 pages
    public static final String HELP_PAGE = page("help");
    public static final String APP_HELP_HOW_TO_COLLECT = page("how_to_collect");
    public static final String APP_HOW_TO_ADD_GOODS_FROM_TAOBAO = page("how_to_add_goods_from_taobao");
    public static final String APP_HOW_TO_GET_INVITE_CODE = page("how_to_get_invite_code");
    public static final String APP_PRIVACY = page("privacy");
    public static final String APP_PRIVACY_OLD = page("privacy_old");
    public static final String APP_USER_CONTRACT = page("user_contract");
    public static final String APP_MASTER_INTRO = page("master_intro");
    public static final String APP_WECHAT_REMIND_POP = page("wechat_remind_pop");
    public static final String MSQ_PUB_APP_WECHAT_REMIND = page("wechat_remind");
    public static final String APP_ZHIFUBAO_CONFIRM_NAME = page("zhifubao_confirm_name");
    public static final String APP_PDD_AUTH_INDEX = page("pdd_auth");
    public static final String ADVANCE_USER_PAGE = page("advance_user");
    public static final String SUPER_USER_PAGE = page("super_user");
    public static final String MEIDOU_PAGE = page("meidou");
    public static final String MEIDOU_SHANG_CHENG_HOME = page("meidou_shop");
    public static final String PIN_DUO_DUO_BIJIA = page("pdd_bijia");
    public static final String PIN_DUO_DUO_BIJIA_WAIT_LIST = page("pdd_bijia_wait_list");
    public static final String TB_BIJIA = page("tb_bijia");
    public static final String INVITE_MATERIALS = page("invite_materials");
    public static final String PING_CE_TUAN_ZHAO_MU = page("ping_ce_tuan_zhao_mu");
    public static final String PUB_FANXIAN_DETAIL = page("fanxian_detail");
    public static final String PUSH_2018_0930 = page("push_2018_0930");
    public static final String REMOVE_ACCOUNT = page("remove_account");
    public static final String SHARE_WAIMAI_HONGBAO = page("waimai_hongbao");
    public static final String SPA_VIDEO_XIN_SHOU = page("video_xin_shou");
    public static final String WITHDRAW_ERROR_FAQ_INDEX = page("withdraw_error_faq");

    private static String serverIp() {
        String ip = System.getProperty("magicalpocket.server", "http://localhost:8900/");
        return ip.endsWith("/") ? ip : ip + "/";
    }

    private static String page(String name) {
        return SERVER_IP + "h5/" + name + ".html";
    }
}
