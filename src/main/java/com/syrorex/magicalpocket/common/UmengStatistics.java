package com.syrorex.magicalpocket.common;

/**
 *
 * Description :  umeng 事件统计
 */
public  class UmengStatistics {

    /**
     * These are event IDs for statistics. They are strings, so keep the leading zeros. Each ID
     * must be unique in the whole class, because they are not declared in numeric order.
     */
    public static final String FOLLOW_MARK_DISPLAY = "0010"; // "我关注的"列表展示
    public static final String FOLLOW_MARK_CLICK = "0011"; //点击我关注的列表内容
    public static final String FOLLOW_MARK_COLLECT = "0012"; //在"我关注的"列表收藏内容
    public static final String FOLLOW_SEARCH_CLICK = "0013"; // 点击"我关注的"内的搜索图标
    public static final String FOLLOW_ADD_CLICK = "0014"; // "添加关注"入口点击
    public static final String ADD_FOLLOW_VIEW  = "0015"; // "添加关注"页面访问
    public static final String ADD_FOLLOW_CLICK_FOLLOW  = "0016"; // "添加关注"按钮点击
    public static final String BONUS_VIEW  = "0017"; // "奖励"页面访问
    public static final String BONUS_LIST_CLICK  = "0018"; // 点击奖励 --> 列表
    public static final String BONUS_MEIDOU_CLICK  = "0019"; // 点击奖励 --> 美豆
    public static final String BONUS_INVITE_CLICK  = "0020"; // 点击邀请好友
    public static final String BONUS_WEIXIN_CLICK  = "0021"; // 点击分享按钮朋友圈
    public static final String FAVORITE_VIEW  = "0022"; // "收藏"页面访问
    public static final String FAVORITE_MARK_TAB = "0023"; // 我的 --> 收藏展示 -->  收藏列表
    public static final String FAVORITE_CATEGORY_TAB = "0024"; // 我的 --> 收藏展示 -->  收藏合集
    public static final String FAVORITE_MARK_DISPLAY = "0025"; // 收藏列表， 收藏合集展示 -->  收藏内容
    public static final String FAVORITE_MARK_CLICK = "0026"; // 点击收藏列表内容
    public static final String FAVORITE_CATEGORY_CLICK = "0027"; // 点击 合集
    public static final String FAVORITE_CATEGORY_MARK_DISPLAY = "0028"; // 收藏合集统计
    public static final String FAVORITE_CATEGORY_MARK_CLICK = "0029"; // 收藏合集内容显示
    public static final String CONTENT_SOURCE_CLICK  = "0030"; // 阅读页面点击查看源文
    public static final String CONTENT_FOLLOW_CLICK  = "0031"; // 阅读页面点击跟读 视频播放、语音模式
    public static final String CONTENT_COLLECT_CLICK  = "0032"; // 阅读页面点击收藏
    public static final String CONTENT_VOCIE_CLICK  = "0033"; // 阅读页面点击语音模式
    public static final String CONTENT_SHARE_CLICK  = "0034"; // 阅读页面点击分享
    public static final String DISCOVERY_GOOD_THEME_DISPLAY  = "0035"; // 发现 -->精选标签 --> 好物主题轮播展示
    public static final String DISCOVERY_GOOD_THEME_CLICK  = "0036"; // 发现 --> 精选标签 --> 好物主题 --> 点击某一个推荐
    public static final String DISCOVERY_GOOD_THEME_SLIDE  = "0037"; // 发现 --> 精选标签 --> 好物主题 --> 滑动好物主题轮播
    public static final String GOOD_MARK_CLICK  = "0038"; // 精选标签 --> 分类标签 --> 好物介绍点击内容
    public static final String OPEN_TAOBAO_CODE  = "0039"; // 精选标签 --> 好物唤起淘宝口令
    public static final String OPEN_TAOBAO_CODE_SAVE  = "0040"; // 弹出窗保存图片
    public static final String OPEN_TAOBAO_CODE_BUY  = "0041"; // 弹出窗底部去购买按钮
    public static final String OPEN_TAOBAO_CODE_GO_TAOBAO  = "0042"; // 淘宝口令弹窗在淘宝详情页面跳转
    public static final String GOOD_MARK_FANLI_CLICK  = "0043"; // 号贩子点击好物 正常价，带返利
    public static final String RECOMMEND_GOOD_MARK_DISPLAY  = "0044"; //精选标签 --> 推荐好物 展示

    /**
     * 0045 is not assigned. The codes jump from 0044 to 0046.
     */
    public static final String TAOBAO_ORDER_CHECK  = "0046"; // 精选标签 --> 跨过切换页面查看是否有淘宝订单
    public static final String TAOBAO_ORDER_PUSH  = "0047"; // 精选标签 --> 跨过切换页面显示推送收藏列表
    public static final String GUIDE_CARD_DISPLAY  = "0048"; // 线下引导页展示
    public static final String GUIDE_CARD_SKIP_CLICK  = "0049"; // 线下引导页面点击跳过
    public static final String GUIDE_CARD_LOGIN_CLICK  = "0050"; // 线下引导页面点击去登录
    public static final String LOGIN_DISPLAY  = "0051"; //登录页面展示

    public static final String DISCOVERY_TAG_MARK_THEME_DISPLAY  = "0052"; //发现 --> 分类标签 --> 图解主题轮播展示
    public static final String DISCOVERY_TAG_MARK_THEME_CLICK  = "0053"; // 发现 --> 分类标签 --> 图解主题点击某一个主题
    public static final String DISCOVERY_TAG_RECOMMEND_DISPLAY  = "0054"; //发现 --> 分类标签 --> 热点灰色主题 展示
    public static final String DISCOVERY_TAG_RECOMMEND_CLICK  = "0055"; // 发现 --> 分类标签 --> 热点灰色主题 点击某一个主题
    public static final String DISCOVERY_TAG_FOCUS_DISPLAY  = "0056"; //发现 --> 分类标签 -->  标签主题新加焦点图展示
    public static final String DISCOVERY_TAG_FOCUS_CLICK  = "0057"; // 发现 --> 分类标签 -->  标签主题新加焦点图展示 点击焦点图
    public static final String BONUS_FANLI_CLICK  = "0058"; // 我的 --> 点击详情的返利功能
    public static final String BONUS_GET_MEIDOU_CLICK  = "0059"; // 奖励页面的申请提现按钮
    /**
     * 0060 is not assigned. The codes jump from 0059 to 0061.
     */
    public static final String BONUS_INVITE_FRIEND_SHARE  = "0061"; // 邀请好友页面，分享朋友圈，微信好友
    public static final String BONUS_WITHDRAW_DETAIL_CLICK  = "0062"; // 点击显示美豆提现功能,跳转提现明细列表


    public static final String WITHDRAW_DETAIL_APPLY_CLICK  = "0063"; // 明细提现页面点击申请提现
    public static final String WITHDRAW_DETAIL_APPLY_SUCCESS  = "0064"; // 添加微信页面，点击我以添加，成功后显示再次点击申请
    public static final String WITHDRAW_DETAIL_FANLI_CLICK  = "0065"; // 申请返利的返利说明

    public static final String HELP_CLICK  = "0066"; // 首页点击背景banner，跳转美豆说明
    public static final String DISCOVERY_BANNER_TWO_CLICK  = "0067"; // 邀请好友实质性跳转至奖励页面标签2
    public static final String BONUS_FOCUS_DISPLAY  = "0068"; // 奖励页发现公众号标签展示
    public static final String BONUS_FOCUS_CLICK  = "0069"; // 奖励页发现公众号标签点击
    public static final String GOOD_MARK_BUY_CLICK  = "0070"; // 帖子里面的立即购买按钮
    /**
     * 0071 is the highest code in use.
     */
    public static final String INPUT_INVITE_CODE_DIALOG_SHOW  = "0071"; //输入邀请码页面展示

    /**
     * Codes 0001 to 0009 are declared here, after the later codes. Check this block too before
     * reusing a number.
     */
    public static final String DISCOVERY_SEARCH_CLICK  = "0007"; // 点击搜索图标
    public static final String DISCOVERY_TAG_CLICK  = "0002"; // 点击订阅图标
    public static final String DISCOVERY_TAG_FOLLOW_CLICK  = "0008"; // 精选页面点击关注分公众号
    public static final String DISCOVERY_TAG_MARK_DISPLAY  = "0005"; // 发现 --> 分类标签 --> 推荐帖子 展示列表
    public static final String DISCOVERY_TAG_LOAD_MORE  = "0004"; // 发现 -->精选标签 --> 帖子展示 上拉加载
    public static final String DISCOVERY_TAG_PULL_REFRESH  = "0003"; // 发现 -->精选标签 --> 帖子展示 下拉刷新
    public static final String DISCOVERY_VIEW  = "0001"; // "发现"页面访问
    public static final String DISCOVERY_TAG_MARK_CLICK  = "0006"; // 发现 --> 分类标签 --> 推荐帖子 点击
    public static final String FOLLOW_VIEW  = "0009"; // "我关注的"页面访问

}
