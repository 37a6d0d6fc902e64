/*
 * Short codes for share targets: 0–9 and 99 for share channels, and 100–105 for the picture-share
 * options. The two ranges don't overlap, so one short value can hold either kind without
 * ambiguity.
 */
package com.zalteria.common.constants;

public class ShareChannelCode {

    public static final short DEFAULT=0;
    public static final short WEIXIN_SHARE=1;
    public static final short WEIXIN_FRIENDS_SHARE=2;
    public static final short QQ_SHARE=3;
    public static final short QQ_ZONE_SHARE=4;
    public static final short SINA_SHARE=5;
    public static final short SYSTEM_SHARE=6;//系统分享
    public static final short KINDLE_SHARE=7;//KINDLE分享
    public static final short RECOMMEND_SHARE = 8;//推荐
    public static final short PIC_SHARE = 9;//图片保存本地分享
    public static final short TEXT_COPY_SHARE = 99;

    // 图片分享点击项
    public static final short PIC_SAVE_LOC_SHARE = 100;//图片保存到本地
    public static final short PIC_WX_SHARE = 101;//图片分享到微信
    public static final short PIC_WX_FRIENDS_SHARE = 102;//图片分享到朋友圈
    public static final short PIC_QQ_SHARE = 103;//图片分享到QQ好友
    public static final short PIC_QQ_ZONE_SHARE = 104;//图片分享到QQ空间
    public static final short PIC_WEIBO_SHARE = 105;//图片分享到微博
}
