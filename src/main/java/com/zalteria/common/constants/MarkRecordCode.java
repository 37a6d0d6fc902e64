/*
 * Integer codes that the comments tie to pages and lists. Most run from 10001 to 10010, but the
 * two tag-ID codes are six digits long (100011, 100012), so they stay clear of the five-digit page
 * codes, and no value repeats.
 */
package com.zalteria.common.constants;

public class MarkRecordCode {
    public static final int CHANNEL_PERSONAL_MARK_LIST=10001;// 个人收藏首页
    public static final int CHANNEL_FOLLOW=10002;// 个人关注页
    public static final int CHANNEL_OTHER=10003;// 其他页面
    public static final int CHANNEL_PERSONAL_CATEGORY_MARK_LIST=10004;// 个人自定义标签组下的收藏列表
    public static final int CHANNEL_SPLASH=10005;// 启动页面
    public static final int CHANNEL_ARTICLE_FOLLOW_TAG_ID=100012;
    public static final int CHANNEL_GOOD_RECOMMEND=10010;//良品推荐
    public static final int CHANNEL_GOOD_RECOMMEND_TAG_ID=100011;//良品推荐中的tID

    public static final int CONTENT_AD=10006;// 广告页面

    public static final int CHANNEL_RECOMMEND=10007; // 推荐流页面
    public static final int CHANNEL_DISCOVERY_TAG_RECOMMEND=10008; // 发现页面的热门标签推荐
    public static final int CHANNEL_DISCOVERY_TAG_GOOD=10009; // 发现页面的良品热门标签推荐
}
