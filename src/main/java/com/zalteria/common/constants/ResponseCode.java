/*
 * Integer status codes. 200, 404 and 500 reuse HTTP meanings, and the rest are custom codes
 * grouped by area: 600–720 for verification, 700x for users, 801–803 for binding and 7029 for
 * goods. NETWORK_ERROR is 2000 and the reading-mode code is -1001, both outside the HTTP status
 * range 100–599.
 */
package com.zalteria.common.constants;

public class ResponseCode {

    public static final int SUCCESS=200;//success,OK
    public static final int  NOT_FOUND=404;// 资源找不到
    public static final int SERVER_ERROR=500;// 服务器内部错误
    public static final int NETWORK_ERROR=2000;//网络异常

    //-----自定义错误码---------------------------------
    //----- 验证解决
    public static final int VERIFICATION_CODE_ERROR = 600;// 验证码错误
    public static final int PHONE_NUMBER_HAVE_REGISTER = 601;// 手机号码已经被注册
    public static final int NOT_LOGIN=602;// 用户未登录
    public static final int NO_PERMISSION=603;// 用户无权限
    public static final int LOGIN_QUICK_NO_MONEY=608;// 快速注册无佣金
    public static final int SIGN_ALREADY = 720; //用户已经签过到了
    //----- 用户模块
    public static final int USER_REGISTER_FAILED = 7004;// 注册失败
    /**
     * This group is not listed in value order: 7002 comes after 7004.
     */
    public static final int USER_IS_REGISTERED = 7002; //用户已注册
    public static final int USER_LOGIN_FAILED=7005;// 登录失败
    public static final int USER_IS_LOCKED = 7006; // 被锁定

    //--------与用户登录相关-----------------------------

    public static final int BIND_BILL_CODE_801 = 801; //需要支付宝与户籍信息
    public static final int BIND_BILL_CODE_802 = 802; //不需要户籍信息，仅需要支付宝
    public static final int BIND_BILL_CODE_803 = 803; //账号已经提现，不需要户籍信息与支付宝

    //良品相关
    public static final int FOLLOWED_FOR_MONEY = 7029; // 已经关注过，不能领钱

    //-----------------阅读模式相关-----------------------
    public static final int SIM_READ_CARD_EXCEPTION=-1001;
}
