/*
 * Integer stat-event codes for goods. Values 1–10 name show or click events of specific
 * placements, and 11–26 all carry the same daily-goods tag comment. Two generic show and click
 * constants are mixed into the list.
 */
package com.zalteria.common.constants;

public class UploadGoodStatsCode {

    public static final int GOOD_STATS_1 = 1; //广告计划-推荐流显示
    public static final int GOOD_STATS_2 = 2; //广告计划-推荐流点击
    public static final int GOOD_STATS_3 = 3; //广告计划-单品页显示
    public static final int GOOD_STATS_4 = 4; //广告计划-单品页点击
    public static final int GOOD_STATS_5 = 5; //广告计划-单品页收藏点击
    public static final int GOOD_STATS_6 = 6; //广告计划-二维码显示
    public static final int GOOD_STATS_7 = 7; //广告计划-二维码关注点击
    public static final int GOOD_STATS_8 = 8; //广告计划-二维码收藏点击
    public static final int GOOD_STATS_9 = 9; //淘宝能量-二维码显示
    public static final int GOOD_STATS_10 = 10; //淘宝能量-二维码确认点击
    public static final int GOOD_STATS_11 = 11; //每日良品标签
    /**
     * GOOD_STATS_CLICK equals GOOD_STATS_2, and GOOD_STATS_SHOW below equals GOOD_STATS_1. The
     * generic show and click values therefore match the ad-plan feed codes, and a receiver cannot
     * tell them apart by value alone.
     */
    public static final int GOOD_STATS_CLICK = 2;//点击
    public static final int GOOD_STATS_12 = 12; //每日良品标签
    public static final int GOOD_STATS_SHOW = 1;//显示
    public static final int GOOD_STATS_13 = 13; //每日良品标签
    public static final int GOOD_STATS_14 = 14; //每日良品标签
    public static final int GOOD_STATS_15 = 15; //每日良品标签
    public static final int GOOD_STATS_16 = 16; //每日良品标签
    public static final int GOOD_STATS_17 = 17; //每日良品标签
    public static final int GOOD_STATS_18 = 18; //每日良品标签
    public static final int GOOD_STATS_19 = 19; //每日良品标签
    public static final int GOOD_STATS_20 = 20; //每日良品标签
    public static final int GOOD_STATS_21 = 21; //每日良品标签
    public static final int GOOD_STATS_22 = 22; //每日良品标签
    public static final int GOOD_STATS_23 = 23; //每日良品标签
    public static final int GOOD_STATS_24 = 24; //每日良品标签
    public static final int GOOD_STATS_25 = 25; //每日良品标签
    public static final int GOOD_STATS_26 = 26; //每日良品标签

}
