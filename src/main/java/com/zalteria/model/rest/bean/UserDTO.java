package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * The logged-in user as user/getInfo, login and alterinfo return it; UserDbSource stores it as
 * the User entity. Also built by the app for alterinfo, where every field left null is not sent,
 * so all settings are boxed.
 */
public class UserDTO {
    public String id;
    public String nickname;
    public String headPic;
    public String customPicUrl;
    public Integer localPicId;
    public Short sex;
    public Short age;
    public Integer isBaoma;
    public String introduce;
    public String personalSignature;
    public Long createtime;
    public Short isNewUser;
    public String invitationCode;

    // bound accounts
    public String phone;
    public String phonebak;
    public String qqThird;
    public String qqThirdNickname;
    public String weiboThird;
    public String weiboThirdNickname;
    public String weixinThird;
    public String weixin_third_unionid;
    public String userWeixinId;
    public UserWeixinOpenIdDO userWeixinOpenIdDO;
    public List<WeiXinListDTO> weixinList;
    public AlipayInfo alipayInfo;

    // settings
    public Short listViewMode;
    public Integer listPlatform;
    public Integer followListType;
    public Integer defaultLaunch;
    public Integer delayTime;
    public Short isOpen;
    public Short readstatus;
    public Short autoSetReaded;
    public Short categorySort;
    public Short haowuCategorySort;
    public Short haowenCategorySort;
    public Short customCategory;
    public Short listHintDisplay;
    public Short contentHintDisplay;
    public Short menuDisplay;
    public Short isDisplayWechat;
    public Short setCopyLink;
    public Short setSystemShare;
    public String emailKindle;
    public Short autoShareKindle;
    public Short allMarksShareKindle;
    public Long readSizePerMin;
    public Integer isSplitCategory;
    public PayFollow payFollow;

    // rebate account
    public Integer gaoyong;
    public Integer isSuper;
    public Integer isVip;
    public Integer has1Yuan;
    public Integer isToTaobaoShouquan;
    public String relationId;
    public String specialId;
    public Integer tixianRoute;
    public Double newUserCash;
    public Integer taobaoCnt;
    public Integer jdCnt;
    public Integer pddCnt;

    // counts
    public Integer followCount;
    public Integer followSiteCount;
    public Integer markQuantity;
    public Integer goodsQuantity;

    public static class UserWeixinOpenIdDO {
        public String weixin_open_id;
        public String weixin_third_nickname;
        public String weixin_head_pic;
    }

    public static class AlipayInfo {
        public String fullName;
        public String payeeAccount;
        public String payeeFullAccount;
    }

    /** Paid-follow setting; followUser is null when it is off. */
    public static class PayFollow {
        public FollowUser followUser;

        public static class FollowUser {
            public Integer subscriptionMethod;
            public Double cash;
        }
    }

    /** A picture upload result. */
    public static class Image {
        public String picSrc;
    }

    /** Notification settings (user/getNotify); the app reads none of its fields. */
    public static class Notify {
    }
}
