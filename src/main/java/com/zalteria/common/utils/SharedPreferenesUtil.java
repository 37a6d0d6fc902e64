/*
 * Stores app and user settings as key/value pairs in Android SharedPreferences, using two kinds of
 * file. One is the shared "zalteria_config" file. The other is a per-user "<userId>_user_config"
 * file, where userId is the "login_user" value that getLoginUser reads from the shared file. So
 * storeLoginUser must run before the per-user accessors do anything: with no login user they read
 * 0, "" or false and write nothing. The shared token is kept only while a login user exists. Each
 * accessor that opens SharedPreferences catches any exception, logs it through LogUtil.e and falls
 * back to a default, so callers never see a failure. Writes go through commit, and some keys are
 * built at call time by putting the current date text from DateUtil.toDate in front of a constant.
 */
package com.zalteria.common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * All members are static and the class holds no state of its own. The string constants are keys
 * passed to the accessors below. Their text values, not the constant names, are what land in the
 * preference files, so changing a value leaves data stored under the old text unreachable.
 */
public class SharedPreferenesUtil {

    public static final String FIRST_REQUEST_PERMISSION = "first_request_permission";
    public static final String SHOW_NEW_FUNCTION_DIALOG = "show_new_function_dialog_new";
    public static final String SHOW_ORDER = "show_order";
    public static final String SHOW_TEXT_ADV = "show_text_adv";
    public static final String MY_LIST_APP_ID = "mylist_appId";
    public static final String MY_LIST_AD_KEY = "mylist_adKey";
    public static final String TEXT_APP_ID = "text_app_id";
    public static final String MY_LIST_AD_SPLIT = "mylist_adsplit";
    public static final String MY_LIST_AD_VISIBLE = "mylist_advisible";
    public static final String COLLECT_RED_TIP_TYPE = "collect_red_tip_type";
    public static final String COMMENT_RED_TIP_TYPE = "comment_red_tip_type";
    public static final String LIKE_RED_TIP_TYPE = "like_red_tip_type";
    public static final String FANS_RED_TIP_TYPE = "like_red_tip_type";
    public static final String TEXT_ADKEY = "text_adkey";
    public static final String OPEN_SCREEN_APPID = "open_screen_appid";
    public static final String OPEN_SCREEN_ADKEY = "open_screen_adkey";
    public static final String SHOW_OPEN_SCREEN_ADV = "show_open_screen_adv";
    /**
     * The AD_ keys are plain key names with no prefix. Like every constant here they only name an
     * entry; which file it goes into depends on whether the caller uses a Defult or a User
     * accessor.
     */
    public static final String AD_CLK_URL = "clk_url";
    public static final String AD_COUNT_DOWM = "count_down";
    public static final String AD_IMG_URL = "img_url";
    public static final String AD_OUT_TIME = "ad_out_time";
    public static final String CARD_SWIPE_TIP = "card_swipe_tip";
    public static final String SHOW_TAOBAO_SHOU_QUAN = "show_taobao_shou_quan";
    public static final String SHOW_FOLLOW_NEW_FUNCTION_DIALOG = "show_follow_function_dialog";
    public static final String LAST_FOREGROUND_TIME = "last_foreground_time";
    public static final String MARK_CONTENT_SHOW_TIP_COUNT_SHARE = "mark_content_show_tip_count_share";
    public static final String MARK_CONTENT_SHOW_TIP_COUNT_COMMENT = "mark_content_show_tip_count_comment";
    public static final String BAI_CAI_JIA_TOP_SEX_CHANGE = "BAI_CAI_JIA_TOP_SEX_CHANGE";
    public static final String LIST_AB_TEST_CONTENT = "list_ab_test_content";
    public static final String RECOMMEND_LOGIN_DIALOG_IMAGE = "recommend_login_dialog_image";
    public static final String REMIND_GET_MEI_DOU_DIALOG = "remind_get_mei_dou_dialog";
    public static final String REMIND_GET_MEI_DOU_IMAGE = "remind_get_mei_dou_image";
    public static final String REMIND_GET_MEI_DOU_IMAGE_CLICK = "remind_get_mei_dou_image_click";


    /**
     * 存放发送消息信息
     */
    public static final String SEND_MESSAGE = "send_message";
    public static final String SHOW_GUIDE_SUBSCRIPTION = "show_guide_subscription";

    public static final String GET_RED_BAG_DAY = "get_red_bag_day";
    public static final String TAG_LAST_VIEW_TIME = "tag_last_view_time";
    public static final String DAY_TOP_VIEW_SCROLL = "day_top_view_scroll";
    public static final String IS_CLOSE_LIKE_TAB = "isCloseLikeTab";
    public static final String LIST_TOP_ARROW_SHOW_NUM = "list_top_arrow_show_num";
    public static final String WEI_BO_CONTENT_BOTTOM_ARROW_COUNT = "wei_bo_content_bottom_arrow_count";
    public static final String WEI_BO_SHOW_TIP_COUNT_SHARE = "wei_bo_show_tip_count_share";
    public static final String FIRST_REC_PAGE_NAV_MORE_BTN_NEED_SHOW = "first_rec_page_nav_more_btn_need_show";

    public static final String MARK_BOTTOM_TIP_WINDOW = "mark_bottom_tip_window";
    public static final String COLLECT_PRODUCT_TIP_WINDOW = "collect_product_tip_window";

    public static final String MEI_WU_ID = "mei_wu_id";
    public static final String UTDID = "utdid";
    public static final String UPLOAD_DEV_PARAMS = "uploadDevParams";
    public static final String OAID = "oaid";

    public static final String MARK_CONTENT_BOTTOM_ARROW_COUNT = "mark_content_bottom_arrow_count";

    public static final String TU_PIAN_SHI_BIE = "tu_pian_shi_bie";

    public static final String SHOWED_SEX_AGE_TIME = "showed_sex_age_time";
    public static final String SHOWED_SEX_AGE_NO_LOGIN = "showed_sex_age_no_login";
    public static final String SEX_AGE_DIALOG_HAVE_SHOW = "sex_age_dialog_have_show";
    public static final String USER_TAO_BAO_VIDEO_PLAY_FINISH = "user_tao_bao_video_play_finish";

    public static final String DISCOVERY_SHOW_BOTTOM_GOOD_TIP_MAIN = "discovery_show_bottom_good_tip_main";

    public static final String DISCOVERY_SHOW_BOTTOM_GOOD_TIP = "discovery_show_bottom_good_tip";
    public static final String SHOW_LEFT_ARROW_TIP = "show_left_arrow_tip";

    public static final String HAVE_PLAY_VIDEO_TIP = "have_play_video_tip";
    public static final String VIDEO_OPEN_TB_URL = "video_open_tb_url";
    public static final String CLICK_VIDEO_GO_TAOBAO_BTN = "click_video_go_taobao_btn";

    public static final String PASTE_BOARD_INFO_CHECK = "pasteboardInfoCheck";
    public static final String LAST_UMENG_ALIAS = "last_ument_alias";
    public static final String LAST_PUSH_SETTING_TIME = "last_push_setting_time";
    public static final String TOTAL_PUSH_SETTING_NUM = "total_push_setting_num";

    public static final String REGULAR_TITLE = "regular_title";
    public static final String REGULAR_TAO = "regular_tao";
    public static final String REGULAR_TKL = "regular_tkl";


    public static final String SIGN_GET_DATA_FOR_DATE = "sign_get_data_for_date";

    public static final String UNREAD_COMMENT_NUM = "unread_comment_num";
    public static final String UNREAD_LIKE_NUM = "unread_like_num";
    public static final String UNREAD_FANS_NUM = "unread_fans_num";
    public static final String UNREAD_COLLECT_NUM = "unread_collect_num";

    public static final String DISCOVERY_SHOW_RIGHT_ARROW = "discovery_show_right_arrow";
    public static final String DISCOVERY_SHOW_LEFT_ARROW = "discovery_show_left_arrow";
    public static final String RIGHT_ANIM_ARROW_SHOW = "right_anim_arrow_show";
    public static final String LEFT_ANIM_ARROW_SHOW = "left_anim_arrow_show";

    public static final String FIRST_READ_REWARD = "first_read_reward";

    public static final String TEMPLATE_344_ANIMATION = "template_344_animation";


    /**
     * 分享相关信息
     */
    public static final String SHARE_DOMAIN = "shareDomain";
    public static final String SHARE_MENUE_BTN_ORDER = "share_menue_btn_order";

    public static final String MAIN_TOP_IMG_VALID_TIME = "main_top_img_valid_time";
    public static final String MAIN_TOP_IMG_ID = "main_common_img_id";
    public static final String MAIN_TOP_IMG = "main_top_img";
    public static final String MAIN_COMMON_IMG_ID = "main_common_img_id";
    public static final String MAIN_COMMON_IMG = "main_common_img";

    public static final String TIME_REWARD_PIC = "time_reward_pic";
    public static final String FOLLOW_TIME_REWARD_PIC = "follow_time_reward_pic";
    public static final String FOLLOW_TIME_REWARD_HUANG_TIAO = "follow_time_reward_huang_tiao";

    public static final String LAST_UN_TKL_URL = "last_un_tkl_url";

    public static final String PUSH_DEVICE_TOKEN = "push_device_token";
    public static final String STATC_LICK_PERCENT_IS_CLICK = "statc_lick_percent_is_click";
    public static final String STATC_LICK_PERCENT_PERCENT = "statc_lick_percent_percent";

    public static final String TAO_PASSWORD_REQUEST_TIMEOUT = "tao_password_request_timeout";
    public static final String TAO_PASSWORD_FIRST_SERVER_JIE_XI = "tao_password_first_server_jie_xi";

    public static final String BOTTOM_SHARE_TIP_CNT = "bottom_share_tip_cnt";
    public static final String BOTTOM_COMMENT_TIP_CNT = "bottom_comment_tip_cnt";
    public static final String BOTTOM_WEI_BO_SHARE_TIP_CNT = "bottom_wei_bo_share_tip_cnt";

    /**
     * Read and written by getCircleAlreadyProgress and setCircleAlreadyProgress in zalteria_config
     * as a plain key. Unlike MEDIA_ALREADY_PROGRESS it has no date prefix, so the stored value
     * carries over from one day to the next.
     */
    public static final String CIRCLE_PROGRESS_ALREADY_PROGRESS = "circle_progress_already_progress";

    public static final String CALENDAR_REMINDER_ID = "calendar_reminder_id";

    public static final String LUNCH_XIE_YI_DIALOG = "lunch_xie_yi_dialog";

    public static final String PDD_NUM_FL_TOP_IV_SHOW_NUM = "pdd_num_fl_top_iv_show_num";

    public static final String STORY_1_URL = "story_1_Url";
    public static final String STORY_2_URL = "story_2_Url";
    public static final String ANDROID_STORY_1_REMOVE_AD_JS = "android_story_1_remove_ad_js";
    public static final String ANDROID_STORY_2_REMOVE_AD_JS = "android_story_2_remove_ad_js";

    public static final String CARTOON_URL = "cartoon_url";
    public static final String ANDROID_CARTOON_REMOVE_AD_JS = "android_cartoon_remove_ad_js";

    public static final String TAOBAO_CODE_REGULAR = "taobao_code_regular";
    public static final String TAOBAO_CODE_REGULAR_VIP = "taobao_code_regular_vip";
    public static final String TAOBAO_CODE_REGULAR_SUNING = "taobao_code_regular_suning";

    public static final String FOLLOW_DEFAULT_USER = "follow_default_user";

    public static final String LIST_TOP_USER_TIME = "listTopUserTime";

    public static final String HAVE_BABY = "have_baby";

    public static final String LOGIN_TAO_BAO_SHOU_QUAN = "login_tao_bao_shou_quan";

    public static final String ADD_BABY_DIALOG_SHOW = "add_baby_dialog_show";

    public static final String DIALOG_SEX_ROLE_SELECT_SEX_AND_BAO_MA = "dialog_sex_role_select_sex_and_bao_ma";

    public static final String DIALOG_SEX_ROLE_SELECT_DATA = "dialog_sex_role_select_data";

    public static final String DIALOG_SEX_ROLE_SELECT_SEX_AND_ZHONG_XIAO_XUE_SHENG = "DIALOG_SEX_ROLE_SELECT_SEX_AND_ZHONG_XIAO_XUE_SHENG";

    public static final String HUA_TI_TIP_SHOW_NUM = "hua_ti_tip_show_num";
    public static final String HUA_TI_TIP_SHOW_NUM_1 = "hua_ti_tip_show_num_1";

    public static final String NEW_USER_READ_CLICK = "new_user_read_click";

    /**
     * 美豆相关
     */
    public static final String MEDIA_CHOU_JIANG_TIME = "media_chou_jiang_time";
    /**
     * In the shown accessors this value is never used alone. It always follows the current date
     * text from DateUtil.toDate, so each day has its own entry.
     */
    public static final String MEDIA_ALREADY_PROGRESS = "media_already_progress";
    /**
     * Removed from zalteria_config by logOutCleanPreferences as a plain key, with no date prefix.
     */
    public static final String MEDIA_YOU_XI_LEI_JI_MEI_DOU = "media_you_xi_lei_ji_mei_dou";
    /**
     * Also cleared at logout from the shared file, not the per-user file.
     */
    public static final String MEDIA_XIAO_SHUO_BOOK_ID_PAGE_NUM = "media_xiao_shuo_book_id_page_num";

    public static final String NEW_FOLLOW_UPDATE = "new_follow_update";

    public static final String INVITATION_CODE = "invitation_code";
    public static final String HAS_LIST_POP = "has_list_pop";

    public static final String ALREADY_SHOW_TIMES = "already_show_times";
    public static final String SHOW_TIMES = "show_times";
    public static final String SHOW_INVITATION_MATERIAL = "show_invitation_material";
    public static final String USER_LIST_VIEW_MODE = "user_list_view_mode";
    public static final String INVITATION_MATERIAL_TIP = "invitation_material_tip";

    public static final String LAST_GET_FRIENDS_REWARD_NEW_COUNT_TIME = "lastGetFriendsRewardNewCountTime";
    public static final String USER_INFO = "user_info";

    public static final String CLICK_INTO_WEN_ZHANG_TIP_FIRST = "click_into_wen_zhang_tip_first";
    public static final String COPY_CODE = "copy_code";

    public static final String SHOW_SEX_AGE_DIALOG_OLD_USER = "show_sex_age_dialog_old_user";
    public static final String HAVE_SHOW_CUSTOM_FIRST_AGE_SEX_DIALOG = "have_show_custom_first_age_sex_dialog";
    public static final String HAVE_SHOW_CUSTOM_FIRST_AGE_SEX_DIALOG_CLICK = "have_show_custom_first_age_sex_dialog_click";

    public static final String GOODS_CONTENT_SHOW_BIND_TB = "goods_content_show_bind_tb";
    public static final String GOOD_DETAILS_SHARE_TIP_IV_NUM = "good_details_share_tip_iv_num";
    public static final String FENG_MIAN_TIP_SHOW_NUM = "feng_mian_tip_show_num";

    public static final String SORT_TIP_SHOW_NUM = "sortTipShowNum";

    public static final String HAS_NEW_DRAFTS = "has_new_drafts";

    public static final String ARTICLE_JS_HASH = "article_js_hash";
    public static final String BASE_JS_HASH = "base_js_hash";
    public static final String COMMON_JS_HASH = "common_js_hash";
    public static final String CSS_HASH = "css_hash";

    public static final String ANDROID_TB_GOODS_CONTENT_JS = "android_tb_goods_content_js";
    public static final String ANDROID_TB_GOODS_IMGS_CONTENT_JS = "android_tb_goods_imgs_content_js";
    public static final String JUDGE_ARTICLE_DELETED_JS = "judge_article_deleted_js";
    public static final String PLUGIN_JS_HASH = "plugin_js_hash";

    public static final String MARK_CONTENT_IMAGE_STAGGERED_BREATH_LAMP = "mark_content_image_staggered_breath_lamp";

    public static final String IS_SELECT_FIRST_SEX_AND_ROLE = "is_select_first_sex_and_role";

    public static final String IS_XUE_SHENG_DANG_INTO_TIAO_GUO = "is_xue_sheng_dang_into_tiao_guo";
    public static final String IS_XUE_SHENG_DANG_INTO_TIAO_GUO_NEXT = "is_xue_sheng_dang_into_tiao_guo_next";

    public static final String FOCUS_IMAGE_CHANGE_TIME = "focus_image_change_time";

    public static final String SITE_COMMENT_OPEN = "site_comment_open";

    public static final String SHOW_CHANGE_VERSION_TIP = "show_change_version_tip";
    public static final String SHOW_UPGRADE_TIP_DIALOG = "show_upgrade_tip_dialog";

    public static final String SHOW_ONE_YUAN_TIP = "show_one_yuan_tip";
    public static final String SHOW_TOW_YUAN_TIP = "show_tow_yuan_tip";

    public static final String MAIN_ACTIVITY_GUIDE = "main_activity_guide";
    public static final String MAIN_ACTIVITY_TO_CARD_ACTIVITY = "main_activity_to_card_activity";
    public static final String MAIN_ACTIVITY_GUIDE_LOOK_FORWARD = "main_activity_guide_look_forward";


    public static final String EXCEPTION_ARR = "exception_arr";
    public static final String NO_LOGIN_BABY_DTO_LIST_DATA = "no_login_baby_dto_list_data";

    public static final String HAS_SHOW_QINGDAN_GOOD_LIST_GUIDE = "has_show_qingdan_good_list_guide";
    public static final String HAS_SHOW_CATEGORY_MARK_LIST_GUIDE = "has_show_category_mark_list_guide";
    public static final String HAS_SHOW_ADD_QINGDAN_TIP = "has_show_add_qingdan_tip";

    public static final String SHOW_LEFT_ARROW_TIP_RECOMMEND = "show_left_arrow_tip_recommend";

    public static final String HAS_NEW_QINGDAN = "has_new_qingdan";

    public static final String PUBLIS_QING_DAN_PING_CE_TIP = "publis_qing_dan_ping_ce_tip";
    public static final String PUBLIS_QING_DAN_TIP = "publis_qing_dan_tip";

    public static final String SHOW_SHENG_QIAN_PAGE_POP_DATE = "show_sheng_qian_page_pop_date";

    public static final String OPEN_DEEP = "open_deep";

    public static final String SHOW_MAIN_TIP_USER_AND_COUNT = "show_main_tip_user_and_count";
    public static final String SHOW_MAIN_TIP_USER_AND_COUNT_DATE = "show_main_tip_user_and_count_date";
    public static final String SHOW_MAIN_TIP_USER_AND_COUNT_SHOW = "show_main_tip_user_and_count_show";

    public static final String SHOW_GUIDE_PERSONAL_MARK_CONTENT_BASE = "show_guide_personal_mark_content_base";

    public static final String SHOW_JD_SHARE = "show_jd_share";

    public static final String APP_RUNNING_TIME = "app_running_time";
    public static final String APP_START_TIME_INTERVAL_FROM_THIS_TO_LAST = "app_start_time_interval_from_this_to_last";
    public static final String AFTER_VIDEO_DIALOG = "after_video_dialog";

    public static final String MAIN_TAB_INIT_INDEX = "main_tab_init_index";
    public static final String TAG_LIST = "tagList";
    public static final String TAG_LIST_HAO_WEN = "tagList_haowen";
    /**
     * This key and USER_HAOWU_CATEGORY_LIST are removed from zalteria_config at logout, even
     * though their names suggest per-user data.
     */
    public static final String USER_HAOWEN_CATEGORY_LIST = "user_haowen_category_list";

    public static final String USER_HAOWU_CATEGORY_LIST = "user_haowu_category_list";

    /**
     * Points the context's SharedPreferences directory at the folder returned by
     * context.getDir("shared_prefs", MODE_PRIVATE). Android names that folder "app_" followed by
     * the given name inside the app's data directory. The change is made by writing a private
     * field of the base context through reflection. Only lookups that use that field after this
     * call see the new folder, so it has to run before the preferences it should affect are
     * opened.
     */
    public static void defaultSharePrfsDir(Context context) {
        try {
            // getDeclaredField finds only fields declared on ContextWrapper itself, so this works
            // for any subclass. If the passed context is not a ContextWrapper, mBaseField.get
            // throws IllegalArgumentException, which goes to the catch below.
            Field mBaseField = ContextWrapper.class.getDeclaredField("mBase");
            mBaseField.setAccessible(true);
            Object oContextImpl = mBaseField.get(context);

            // The field is looked up on the runtime class of the wrapped base context, and
            // getDeclaredField does not search superclasses. If that class does not declare
            // mPreferencesDir, NoSuchFieldException is thrown and the directory is left as it was.
            Field mPreferencesDirField = oContextImpl.getClass().getDeclaredField("mPreferencesDir");
            mPreferencesDirField.setAccessible(true);
            // 统一使用getDir返回的目录作为配置文件目录
            mPreferencesDirField.set(oContextImpl, context.getDir("shared_prefs", Context.MODE_PRIVATE));

        } catch (Exception e) {
            // Any reflection failure is only logged. The caller gets no return value or exception,
            // and preferences keep their usual location.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Every "Defult" accessor uses the single zalteria_config file (mode 0 is MODE_PRIVATE). A
     * missing key or any exception yields false.
     */
    public static boolean getDefultBoolean(Context ctx, String key) {
        // 初始化返回值
        boolean value = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 取出数据
            value = settings.getBoolean(key, false);
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        // false means a stored false, an absent key or a failure, and callers cannot tell these
        // apart. getBoolean throws ClassCastException when the key holds another type. For
        // example, a key written with setDefultInt is caught and read here as false.
        return value;
    }


    /**
     * Unlike the int, long and string setters, this returns nothing, so a failed write shows up
     * only in the log.
     */
    public static void setDefultBoolean(Context ctx, String key, boolean value) {
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();

            editor.putBoolean(key, value);

            // commit writes to disk on the calling thread before returning. Its own boolean result
            // is not used, so a failed disk write is not reported by this method.
            editor.commit();
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Keys are shared across the typed getters. If the key holds a long or a string, getInt throws
     * ClassCastException, the catch logs it and 0 is returned. For example, setDefultLong(ctx, k,
     * 5L) followed by getDefultInt(ctx, k) gives 0, not 5.
     */
    public static int getDefultInt(Context ctx, String key) {
        // 初始化返回值
        int value = 0;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 取出数据
            value = settings.getInt(key, 0);
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        // 0 is returned for an absent key, a stored 0 or any exception alike.
        return value;
    }

    /**
     * The same type rule applies. A value written by setDefultInt is stored as an Integer, so
     * getLong on it throws ClassCastException and this returns 0L rather than the int widened to
     * long.
     */
    public static long getDefultLong(Context ctx, String key) {
        // 初始化返回值
        long value = 0;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 取出数据
            value = settings.getLong(key, 0);
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        // Callers that store timestamps here get 0 when the key has never been written.
        return value;
    }


    /**
     * Returns true once commit has been called, without looking at commit's own result. false
     * means an exception was thrown before that point, for example while opening the file or
     * building the editor.
     */
    public static boolean setDefultInt(Context ctx, String key, int value) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();

            // putInt replaces any earlier value of any type under the same key, so a later
            // getDefultString on this key gets "" through the ClassCastException path.
            editor.putInt(key, value);

            editor.commit();
            // Set only after commit returns, so an exception inside commit leaves the result
            // false.
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Mirrors setDefultInt for long values. The value is stored as a long, so only getDefultLong
     * or getUserLong-style reads of the same file return it.
     */
    public static boolean setDefultLong(Context ctx, String key, long value) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();

            // This overwrites any int, string or boolean already stored under the key.
            editor.putLong(key, value);

            editor.commit();
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * An absent key gives "" rather than null, so callers can use the result without a null check.
     * A failure also gives "".
     */
    public static String getDefultString(Context ctx, String key) {
        // 初始化返回值
        String value = "";
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 取出数据
            value = settings.getString(key, "");
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        // "" is also what a reader sees after setDefultString was called with null, because
        // putString with null removes the key.
        return value;
    }

    /**
     * Writes the value into zalteria_config and returns true after commit has been called. Passing
     * null for value deletes the key instead of storing a null.
     */
    public static boolean setDefultString(Context ctx, String key, String value) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();

            // Under the SharedPreferences.Editor contract, putString with a null value acts like
            // remove.
            editor.putString(key, value);
            editor.commit();

            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Performs the same open, put and commit steps as setDefultString. commit completes the write
     * before the method returns true.
     */
    public static boolean setDefultStringSync(Context ctx, String key, String value) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);

            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();
            // The same null rule as setDefultString applies here: a null value removes the key.
            editor.putString(key, value);
            editor.commit();

            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Deletes one key from zalteria_config. Removing an absent key still commits and returns true,
     * so true does not mean that something was there.
     */
    public static boolean removeDefaultPreferences(Context ctx, String key) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();
            // 删除操作
            editor.remove(key);
            // 提交修改
            editor.commit();
            // 执行成功
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        // false only when an exception was raised while opening, editing or committing.
        return flag;
    }

    /**
     * The file name is built from the current login_user value, so the same key gives a different
     * value after another user logs in. With no login user the file is never opened and 0 is
     * returned.
     */
    public static int getUserInt(Context ctx, String key) {
        // 初始化返回值
        int value = 0;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // Without this check an empty id would produce a file named "_user_config" shared by
            // every logged-out session.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 取出数据
                value = settings.getInt(key, 0);
            }
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        // Also 0 when the key holds a non-int value in the user's file, through
        // ClassCastException.
        return value;
    }

    /**
     * The parameter order here is value before key, unlike the other setters, which take key then
     * value. Swapping them at a call site does not compile, because the types differ.
     */
    public static boolean setUserInt(Context ctx, int value, String key) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // With no login user, nothing is written to any file.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 获取Editor对象
                SharedPreferences.Editor editor = settings.edit();

                // The key is scoped to this user's file, so the same key in zalteria_config is a
                // separate entry.
                editor.putInt(key, value);

                editor.commit();
            }
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Returns "" when no user is logged in, when the key is absent or when an exception occurs.
     */
    public static String getUserString(Context ctx, String key) {
        // 初始化返回值
        String value = "";
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // getLoginUser is read again on every call, so the result follows whichever user is
            // current at that moment.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 取出数据
                value = settings.getString(key, "");
            }
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    /**
     * Same per-user lookup as getUserInt, with 0 as the fallback for an absent key, a missing
     * login user or a failure.
     */
    public static long getUserLong(Context ctx, String key) {
        // 初始化返回值
        long value = 0;
        // This method has no comment of its own explaining the try, but it follows the same
        // catch-and-log rule as the others.
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 取出数据
                value = settings.getLong(key, 0);
            }
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    /**
     * Writes a long into the current user's file. A later user id sees its own separate value
     * under the same key.
     */
    public static boolean setUserLong(Context ctx, String key, long value) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // With an empty login_user, the editor is never created and nothing is stored.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 获取Editor对象
                SharedPreferences.Editor editor = settings.edit();

                editor.putLong(key, value);

                editor.commit();
            }
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Stores a string in the current user's file. A null value removes the key there, as with
     * setDefultString.
     */
    public static boolean setUserString(Context ctx, String key, String value) {
        // 初始化返回值
        boolean flag = false;
        // Any exception from reading login_user or from committing is logged, and false is
        // returned.
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 获取Editor对象
                SharedPreferences.Editor editor = settings.edit();

                editor.putString(key, value);

                editor.commit();
            }
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Runs the same lookup, put and commit steps as setUserString, with the same empty login_user
     * skip.
     */
    public static boolean setUserStringSync(Context ctx, String key, String value) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 获取Editor对象
                SharedPreferences.Editor editor = settings.edit();

                // putString here is bounded by the userId check above, so it only ever targets a
                // "<userId>_user_config" file.
                editor.putString(key, value);

                editor.commit();
            }
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }



    /**
     * 按照key remove 掉 对应用户的存储
     */
    public static boolean removeUserPreferences(Context ctx, String key) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // The key is removed only from the current user's file. Other users' files, and
            // zalteria_config, keep their copies.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 获取Editor对象
                SharedPreferences.Editor editor = settings.edit();
                // 删除操作
                editor.remove(key);
                // 提交修改
                editor.commit();
            }
            // 完成删除
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * defaultValue is passed straight to getBoolean, so it is what a logged-in user gets for a key
     * never written to their file.
     */
    public static boolean getUserBoolean(Context ctx, String key, boolean defaultValue) {
        // 初始化返回值
        boolean value = false;
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // The per-user file is chosen by the login_user value at call time, so a switch of
            // user between a write and a read returns the other user's value.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 取出数据
                value = settings.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            // This path also prints the stack trace in addition to logging the message, which the
            // other accessors do not do.
            e.printStackTrace();
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    /**
     * Writes a boolean into the current user's file. A matching read uses getUserBoolean with the
     * same key.
     */
    public static boolean setUserBoolean(Context ctx, String key, boolean value) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences(userId
                        + "_user_config", 0);
                // 获取Editor对象
                SharedPreferences.Editor editor = settings.edit();

                editor.putBoolean(key, value);

                editor.commit();
            }
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Every per-user accessor, and both token methods, call this first. This one key therefore
     * decides which file they use and whether they act at all.
     */
    public static String getLoginUser(Context ctx) {
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // "" is the fallback for a never-stored value. clearLoginUser also writes "", so the
            // two cases look the same to callers.
            return settings.getString("login_user", "");
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        // Reached only when an exception is thrown. It gives the same "" as a logged-out state, so
        // dependent accessors treat a failure as no user.
        return "";
    }

    /**
     * Records the id whose per-user file all User accessors will use from now on. Any values
     * already in that user's file become visible again immediately.
     */
    public static boolean storeLoginUser(Context ctx, String userId) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // TextUtils.isEmpty is true for both null and "", so this method never empties
            // login_user; clearLoginUser does that.
            if (TextUtils.isEmpty(userId)) return false;
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("login_user", userId);
            // Because commit completes the write before returning, a per-user accessor called
            // right after this sees the new user.
            editor.commit();

            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Per-user files are not deleted. If the same id is later passed to storeLoginUser, that
     * user's stored values show up again unchanged.
     */
    public static void clearLoginUser(Context ctx) {
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // token置空操作
            storeLoginUserToken(ctx, "");
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();
            // This must stay after storeLoginUserToken, which writes only while login_user is
            // non-empty. If login_user were cleared first, the token write would be skipped and
            // the old token would remain in zalteria_config.
            editor.putString("login_user", "");
            // After this commit, getLoginUser returns "", so every User accessor and
            // getLoginUserToken fall back to their empty results.
            editor.commit();
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Kept under its own key in zalteria_config, separate from login_user. clearLoginUser does not
     * touch it, so it survives logout.
     */
    public static String getUnLoginUserId(Context ctx) {
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            return settings.getString("un_login_user", "");
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return "";
    }

    /**
     * Unlike storeLoginUser there is no empty check, so any value is written. A null removes the
     * key, after which getUnLoginUserId returns "".
     */
    public static boolean storeUnLoginUserId(Context ctx, String userId) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();
            // Stored whether or not a user is logged in.
            editor.putString("un_login_user", userId);
            editor.commit();
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * 获得当前登录用户的token
     */
    public static String getLoginUserToken(Context ctx) {
        // 默认的返回值
        String value = "";
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // The token is read only while login_user is non-empty. With no user, "" is returned
            // even if a token is still stored.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
                // The key is the same "token" entry in the shared file for every user id, not one
                // per user.
                value = settings.getString("token", "");
            }
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    /**
     * 保存当前登录用户的token
     */
    public static boolean storeLoginUserToken(Context ctx, String token) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取登陆号码
            String userId = getLoginUser(ctx);
            // The token lives in the shared zalteria_config file, not the per-user file, but it is
            // written only while a user is logged in. With no login user this returns false and
            // stores nothing.
            if (!TextUtils.isEmpty(userId)) {
                // 获取默认操作环境
                SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
                // 获取Editor对象
                SharedPreferences.Editor editor = settings.edit();
                // Overwrites the single shared token. Passing "" empties it, which is how
                // clearLoginUser resets it.
                editor.putString("token", token);
                editor.commit();
                // true is reached only when a login user existed and commit was called. Otherwise
                // false is returned with nothing stored.
                flag = true;
            }
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * Reads a long stored under "ignore_time" in zalteria_config and returns 0 when it has never
     * been stored or on failure.
     */
    public static long getUpdateIgnoreTime(Context ctx) {
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // getLong would throw ClassCastException if the key held another type; the catch turns
            // that into 0.
            return settings.getLong("ignore_time", 0);
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return 0L;
    }

    /**
     * Writes the time value as given, with no check or conversion, and returns true after commit
     * has been called.
     */
    public static boolean storeUpdateIgnoreTime(Context ctx, long time) {
        // 初始化返回值
        boolean flag = false;
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", 0);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("ignore_time", time);
            // The write completes before true is returned, so getUpdateIgnoreTime called right
            // after sees the new value.
            editor.commit();
            flag = true;
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    /**
     * 圆环当前进度
     */
    public static String getCircleAlreadyProgress(Context context) {
        // Returns "" until a value has been stored, because getDefultString falls back to "".
        return getDefultString(context, CIRCLE_PROGRESS_ALREADY_PROGRESS);
    }

    /**
     * A null argument removes the key rather than storing null, so the next read gives "".
     */
    public static boolean setCircleAlreadyProgress(Context context, String circleAlreadyProgress) {
        return setDefultString(context, CIRCLE_PROGRESS_ALREADY_PROGRESS, circleAlreadyProgress);
    }


    /**
     * 获取美豆进度
     */
    public static String getMediaAlreadyProgress(Context context) {
        // The key is the DateUtil.toDate text of the current date followed directly by
        // "media_already_progress", with no separator. The value therefore starts from "" each new
        // day. Entries from earlier days stay in zalteria_config and are never read again.
        return getDefultString(context, DateUtil.toDate(new Date()) + MEDIA_ALREADY_PROGRESS);
    }

    /**
     * 设置美豆进度
     */
    public static boolean setMediaAlreadyProgress(Context context, String mediaAlreadyProgress) {
        // The date prefix is computed again on each call, separately from the getter. A write just
        // before the date changes and a read just after use different keys, and the read gets "".
        return setDefultString(context, DateUtil.toDate(new Date()) + MEDIA_ALREADY_PROGRESS, mediaAlreadyProgress);
    }

    /**
     * 注销时清楚SP
     */
    public static void logOutCleanPreferences(Context context) {
        // All of these keys are removed from the default zalteria_config file, not the per-user
        // file.
        removeDefaultPreferences(context, USER_HAOWEN_CATEGORY_LIST);
        // Like the line before, this is a plain key with no date prefix, removed from the shared
        // file.
        removeDefaultPreferences(context, USER_HAOWU_CATEGORY_LIST);
        // The date-prefixed progress key for today only, built the same way as in
        // getMediaAlreadyProgress and setMediaAlreadyProgress.
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + MEDIA_ALREADY_PROGRESS);
        // These keys are the date text, then "_1_", "_2_" or "_4_", then "media_chou_jiang_time".
        // Only today's entries for these three variants are removed; entries from earlier days
        // remain.
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + "_1_" + MEDIA_CHOU_JIANG_TIME);
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + "_2_" + MEDIA_CHOU_JIANG_TIME);
        removeDefaultPreferences(context, DateUtil.toDate(new Date()) + "_4_" + MEDIA_CHOU_JIANG_TIME);
        // Plain, undated key removed from zalteria_config.
        removeDefaultPreferences(context, MEDIA_XIAO_SHUO_BOOK_ID_PAGE_NUM);
        // The last key cleared here. Per-user files and login_user are not touched by this method.
        removeDefaultPreferences(context, MEDIA_YOU_XI_LEI_JI_MEI_DOU);
    }

    /**
     * Opened with MODE_MULTI_PROCESS so that a value written by another process is reloaded from
     * disk. The other accessors open the same zalteria_config file without this flag and can return
     * a stale in-memory copy.
     */
    public static boolean isForeground(Context ctx) {
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            // Defaults to false when the flag has never been written or the read fails.
            return settings.getBoolean("is_foreground", false);
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
        return false;
    }

    /**
     * Writes the flag with the same multi-process mode flags as isForeground. Like
     * setDefultBoolean, it returns nothing, so a failure appears only in the log.
     */
    public static void setForegroud(Context ctx, boolean foreground) {
        // 如果发生异常则直接返回，不影响程序的主线任务
        try {
            // 获取默认操作环境
            SharedPreferences settings = ctx.getSharedPreferences("zalteria_config", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            // 获取Editor对象
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("is_foreground", foreground);
            // commit writes the file before returning, so a reader in another process that opens
            // it afterwards can load the new value from disk.
            editor.commit();
        } catch (Exception e) {
            // 打印异常信息
            LogUtil.e(e.getMessage());
        }
    }
}
