/*
 * Turns an integer channel into an ad-zone code through getAdZone, a switch that returns only the
 * constants declared here.
 */
package com.zalteria.common.constants;

//不同页面好物的广告位
public class TaobaoAdZoneCode {
    public static final int DEFAULT=1;
    public static final int QUERY_CODE=2;
    public static final int SEARCH=3;
    public static final int HAOWU_TUIJIAN_GOOD=4;
    public static final int BANGDAN=5;
    public static final int H5=7;
    public static final int RECOMMEND_GOOD=6;
    public static final int YUANCHUANG_QINGDAN=8;
    public static final int JINGXUAN_QINGDAN=9;
    public static final int COMMENT=16;
    public static final int CATEGORY=12;
    public static final int HAOWU_PING_DAO=11;
    public static final int FOLLOW_GOOD=10;
    public static final int MY_PAGE_GOOD=14;
    public static final int OTHER_PAPGE_GOOD=13;
    public static final int TAG=15;
    public static final int GOOD_STORE=17;

    //根据渠道获取广告位
    public static int getAdZone(int channel) {
        // DEFAULT (1) is what comes back for any channel the switch doesn't list, including
        // negative or unknown values.
        int adZone=DEFAULT;
        // Several channels share a zone: 4, 5, 6 and 7 all give BANGDAN (5), and 14, 28, 33, 35
        // and 37 give MY_PAGE_GOOD (14). Channel numbers and zone values are separate number
        // spaces: channel 7 gives zone 5, while zone 7 (H5) comes from channel 42.
        switch (channel) {
            case 4:
            case 5:
            case 6:
            case 7:
                adZone= BANGDAN;
                break;
            case 8:
                adZone= HAOWU_PING_DAO;
                break;
            case 9:
                adZone= CATEGORY;
                break;
            case 10:
                adZone= SEARCH;
                break;
            case 14:
            case 28:
            case 33:
            case 35:
            case 37:
                adZone= MY_PAGE_GOOD;
                break;
            case 20:
                adZone= FOLLOW_GOOD;
                break;
            case 21:
            case 38:
                adZone= OTHER_PAPGE_GOOD;
                break;
            case 24:
                adZone= GOOD_STORE;
                break;
            case 25:
                adZone= TAG;
                break;
            case 26:
            case 41:
                adZone= COMMENT;
                break;
            case 32:
                adZone= JINGXUAN_QINGDAN;
                break;
            case 34:
                adZone= YUANCHUANG_QINGDAN;
                break;
            case 36:
                adZone= RECOMMEND_GOOD;
                break;
            case 40:
                adZone= HAOWU_TUIJIAN_GOOD;
                break;
            case 42:
                adZone= H5;
                break;
            case 46:
                adZone= QUERY_CODE;
                break;
        }

        return adZone;
    }
}
