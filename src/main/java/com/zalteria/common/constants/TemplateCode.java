/*
 * Integer template codes in two numbering schemes. Product and list templates sit in the 100xx
 * block. Page-area templates are numbered by hundreds: 1xx search, 2xx marks, 3xx personal center,
 * 4xx QQ login, 5xx topics, 6xx Alipay, 7xx general. The schemes don't overlap, so one int can
 * carry a code from either without ambiguity.
 */
package com.zalteria.common.constants;

public class TemplateCode {

    /**
     * The 100xx block is listed by meaning, not by value. Its values cover 10001–10039 except
     * 10010 and 10038, with each value used once.
     */
    public static final int TEMPLATE_ADD_BABY = 10007; // 加入百宝箱模版
    public static final int TEMPLATE_ARTICLE_BOTTOM_RECOMMEND = 10032; //文章底下的，标签推荐模块
    public static final int TEMPLATE_DAY_TOP_LINEAR = 10012; //良品每日热卖，线性
    public static final int TEMPLATE_DAY_TOP_STAGGER = 10013; //良品每日热卖，瀑布流
    /**
     * Shares its waterfall description with TEMPLATE_STAGGERED (10004) and TEMPLATE_STAGGERED_GOOD
     * (10030), but all three are different values. Comparisons go by value, so they are not
     * interchangeable.
     */
    public static final int TEMPLATE_EFFICIENCY=10005;// 商品模版（瀑布流）
    public static final int TEMPLATE_EMPTY = 10009; // 空模版（用于良品种内部控制模版渲染区域）
    public static final int TEMPLATE_EMPTY_LINE = 10029; // 占用一个空行
    public static final int TEMPLATE_EXQUISITE=10002;// 商品模版（精致）
    /**
     * Has the same description as TEMPLATE_SIMPLICITY, but it is a separate code (10011 versus
     * 10003).
     */
    public static final int TEMPLATE_GOOD=10011;// 商品模版（简约）
    public static final int TEMPLATE_SIMPLICITY=10003;// 商品模版（简约）
    public static final int TEMPLATE_STAGGERED=10004;// 商品模版（瀑布流）
    public static final int TEMPLATE_STAGGERED_GOOD=10030;// 商品模版（瀑布流2版本）
    public static final int TEMPLATE_SINGLE_PIC=10001;// 单商品模版（简约）
    public static final int TEMPLATE_SEARCH=10006;// 模板样式：搜索
    public static final int TEMPLATE_MARK_LIST=10015;// 单列表模版（简约）
    public static final int TEMPLATE_GOOD_LIST=10008;// 良品列表模版
    public static final int TEMPLATE_GOOD_DAY_HOT_TEXT=10014; //每日热卖标题
    public static final int TEMPLATE_GOOD_CATEGORY_HEAD=10016; //良品分类头部模版（最下面的长条带3种文字颜色）
    public static final int TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE=10017; //良品分类头部模版（上面一个图片)
    public static final int TEMPLATE_GOOD_CATEGORY_HEAD_TEXT=10018; //良品分类头部模版（下面的长条只带2种文字颜色）
    public static final int TEMPLATE_GOOD_TB_AUTH=10019; //良品列表模版, 授权模板
    public static final int TEMPLATE_MY_MARK_CATEGORY=10020;// 我自己的书签标签分类，点击面描列表模版（简约）
    public static final int TEMPLATE_MARK_LIST_HEAD=10021;// 书签列表头模版（簡約）
    public static final int TEMPLATE_FOLLOW_RECOMMEND=10022;//发现页面的关注页
    public static final int TEMPLATE_MARK_LIST_UNCATEGORY_HEAD=10023;// 书签列表头模版（最近收藏）
    public static final int TEMPLATE_GOOD_SINGLE_QING_DAN=10024;// 单列数据（良品单行）
    public static final int TEMPLATE_GOOD_MORE_QING_DAN=10025;// 列表卡片形式（收奇 - 淘宝）
    public static final int TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD=10026;// 大卡片（良品 - 淘宝）
    public static final int TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT=10027;// 好物列表模板-默认
    public static final int TEMPLATE_GOOD_SEX_CHANGE=10028;// 性别切换
    public static final  int TEMPLATE_PLATFORM_TAB_MOKUAI=10031; //平台活动模块
    /**
     * The 310 and 313 appear only in the names: these codes are 10033 and 10034 and have no
     * numeric link to TEMPLATE_310 or TEMPLATE_313. The same holds for
     * TEMPLATE_TEMPLATE_323_STAGGERED (10035) and TEMPLATE_323.
     */
    public static final  int TEMPLATE_TEMPLATE_310_OLD=10033;
    public static final  int TEMPLATE_TEMPLATE_313_OLD=10034;
    public static final  int TEMPLATE_TEMPLATE_323_STAGGERED=10035;
    public static final  int TEMPLATE_TEMPLATE_PDD_SHOUQUAN=10036;
    public static final int TEMPLATE_FOLLOW_RECOMMEND_TAB = 10037;//关注的推荐标
    public static final int TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI = 10039;//关注的推荐标模块

    //搜索页面
    public static final int TEMPLATE_101 = 101; //搜索框-下拉-文章
    public static final int TEMPLATE_102 = 102; //英文下拉标题
    public static final int TEMPLATE_103 = 103; //搜索结果-普通文章
    public static final int TEMPLATE_104 = 104; //搜索-暂无结果
    public static final int TEMPLATE_105 = 105; //搜索-正在搜索
    public static final int TEMPLATE_106 = 106; //搜索-按名称排序-文章、标签
    public static final int TEMPLATE_107 = 107; //搜索-按备注排序-文章、标签
    public static final int TEMPLATE_108 = 108; //搜索-按创建时间降序-文章、标签
    public static final int TEMPLATE_109 = 109; //搜索-按创建时间升序-文章、标签
    public static final int TEMPLATE_110 = 110; //搜索结果-最新标签-无标签
    public static final int TEMPLATE_111 = 111;

    //标记相关
    public static final int TEMPLATE_201 = 201;
    public static final int TEMPLATE_202 = 202;
    public static final int TEMPLATE_203 = 203;
    public static final int TEMPLATE_204 = 204;
    public static final int TEMPLATE_205 = 205;
    public static final int TEMPLATE_206 = 206;
    public static final int TEMPLATE_207 = 207;

    //个人中心
    public static final int TEMPLATE_301 = 301;
    public static final int TEMPLATE_302 = 302;
    public static final int TEMPLATE_303 = 303;
    public static final int TEMPLATE_304 = 304;
    public static final int TEMPLATE_305 = 305;
    public static final int TEMPLATE_306 = 306;
    public static final int TEMPLATE_307 = 307;
    public static final int TEMPLATE_308 = 308;
    public static final int TEMPLATE_309 = 309;
    public static final int TEMPLATE_310 = 310;
    public static final int TEMPLATE_311= 311;
    public static final int TEMPLATE_312= 312;
    public static final int TEMPLATE_313 = 313;
    public static final int TEMPLATE_314 = 314;
    public static final int TEMPLATE_315 = 315;
    public static final int TEMPLATE_316 = 316;
    public static final int TEMPLATE_317 = 317;
    public static final int TEMPLATE_318 = 318;
    public static final int TEMPLATE_320 = 320;
    public static final int TEMPLATE_321 = 321;
    public static final int TEMPLATE_322 = 322;//微信扫码关注
    public static final int TEMPLATE_323 = 323;//清理缓存
    public static final int TEMPLATE_324 = 324;//清理缓存
    public static final int TEMPLATE_325 = 325;//清理缓存
    public static final int TEMPLATE_326 = 326;//清理缓存
    public static final int TEMPLATE_327 = 327;//清理缓存
    public static final int TEMPLATE_328 = 328;//清理缓存
    public static final int TEMPLATE_329 = 329;//微信登录
    public static final int TEMPLATE_330 = 330;// 个人中心的用户列表
    public static final int TEMPLATE_331 = 331;// 听书模版
    public static final int TEMPLATE_332 = 332;// 签到模版
    public static final int TEMPLATE_333 = 333;// 通知消息模版
    public static final int TEMPLATE_334 = 334;// 收藏模版
    public static final int TEMPLATE_335 = 335;//邀请好友模版
    public static final int TEMPLATE_336 = 336; //沃缘模版
    public static final int TEMPLATE_337 = 337; //刷文章
    public static final int TEMPLATE_338 = 338; //签到提醒开关
    public static final int TEMPLATE_339 = 339; //我的打卡
    public static final int TEMPLATE_340 = 340; //我参加的挑战列表
    public static final int TEMPLATE_341 = 341; //我的草稿箱
    public static final int TEMPLATE_342 = 342; //等级说明
    public static final int TEMPLATE_343 = 343; //收货地址
    public static final int TEMPLATE_344 = 344; //我的宝贝
    public static final int TEMPLATE_345 = 345; //出行偏好
    public static final int TEMPLATE_346 = 346; //子女信息
    public static final int TEMPLATE_347 = 347; //听书处理
    public static final int TEMPLATE_348 = 348; //积分商城
    public static final int TEMPLATE_350 = 350; //我的任务模块
    public static final int TEMPLATE_351 = 351; //我的任务- 推荐博主
    public static final int TEMPLATE_352 = 352; //提现轨迹
    public static final int TEMPLATE_353 = 353; //话费模版
    // QQ登录
    public static final int TEMPLATE_401 = 401;
    public static final int TEMPLATE_402 = 402;
    public static final int TEMPLATE_403 = 403;
    public static final int TEMPLATE_404 = 404;
    public static final int TEMPLATE_405 = 405;

    //话题
    public static final int TEMPLATE_501 = 501;
    public static final int TEMPLATE_502 = 502;
    public static final int TEMPLATE_503 = 503;
    public static final int TEMPLATE_504 = 504;
    public static final int TEMPLATE_505 = 505;
    public static final int TEMPLATE_506 = 506;
    public static final int TEMPLATE_507 = 507;
    public static final int TEMPLATE_508 = 508;
    public static final int TEMPLATE_509 = 509;
    public static final int TEMPLATE_510 = 510;
    public static final int TEMPLATE_511 = 511;
    public static final int TEMPLATE_512 = 512;

    // 支付寶
    public static final int TEMPLATE_601 = 601;
    public static final int TEMPLATE_602 = 602;
    public static final int TEMPLATE_603 = 603;
    public static final int TEMPLATE_604 = 604;
    public static final int TEMPLATE_605 = 605;
    public static final int TEMPLATE_606 = 606;
    public static final int TEMPLATE_607 = 607;
    public static final int TEMPLATE_609 = 609;

    //通用, 空，还有标记
    public static final int TEMPLATE_701 = 701;
}
