/*
 * Holds the logged-in user's profile as one stored row. UserDbSource builds it from the server's
 * DTO through the no-argument constructor, matching fields by name. The all-field constructor sets
 * everything at once, and each field has one plain getter and setter. Primitive fields read 0 when
 * unset; boxed ones read null.
 */
package com.zalteria.model.database.bean;

import java.io.Serializable;

/**
 * The logged-in user as last fetched (user/getInfo, login). Nested objects of the server's user
 * (alipayInfo, payFollow, weixinList, userWeixinOpenIdDO) are kept as JSON text.
 */
public class User implements Serializable {
    /**
     * Local row key, separate from userid. A User made by storeLoginUserInfo has it null, because
     * the DTO's id is moved into userid.
     */
    private Long id;
    /**
     * The server's user id. storeLoginUserInfo deletes every row with this value before inserting,
     * which keeps the unique() lookup in loadUserInfoByUserid to one row.
     */
    private String userid;
    /**
     * From here on, each field is filled by name from the DTO's JSON under Gson's default naming.
     * Renaming a field here or in UserDTO leaves it null or 0 without any error.
     */
    private String nickname;
    private String headPic;
    private String phone;
    private Short sex;
    private Short age;
    private String introduce;
    private String invitationCode;
    /**
     * Written by updateInvitationCodeChecked with the code the server accepted; invitationCode
     * above is a separate field.
     */
    private String invitationCodeChecked;
    private Integer isOpen;
    /**
     * Primitive, so an absent or null JSON value leaves 0, and 0 cannot be told apart from unset.
     */
    private int delayTime;
    /**
     * Set by updateListViewMode, which widens its short argument to int. Null until the server or
     * that method sets it.
     */
    private Integer listViewMode;
    /**
     * Primitive short, 0 when the DTO carries no value.
     */
    private short autoSetReaded;
    /**
     * Primitive short too, read as 0 when unset.
     */
    private short categorySort;
    private Integer defaultLaunch;
    private Integer followListType;
    private Integer followCount;
    private Integer followSiteCount;
    /**
     * goodsQuantity and markQuantity are primitive ints, 0 when unset, unlike the boxed counts
     * above them.
     */
    private int goodsQuantity;
    private int markQuantity;
    private Integer gaoyong;
    private String specialId;
    private String relationId;
    private Integer isToTaobaoShouquan;
    private Integer isBaoma;
    private Integer isSuper;
    private Integer isVip;
    /**
     * Short rather than Integer, unlike the neighbouring is-fields; the setter takes a boxed
     * Short.
     */
    private Short isNewUser;
    private Integer isSplitCategory;
    private Integer has1Yuan;
    private Integer localPicId;
    private String customPicUrl;
    /**
     * Boxed Double, null when unset. Kept as the binary value Gson parsed, with no rounding here.
     */
    private Double newUserCash;
    private Long readSizePerMin;
    private Integer tixianRoute;
    private Integer taobaoCnt;
    private Integer jdCnt;
    private Integer pddCnt;
    /**
     * Fields from here may hold JSON text. storeLoginUserInfo turns a nested object or array of
     * the DTO into its JSON string, so {"a":1} becomes the text {"a":1}, while plain string values
     * stay as they are.
     */
    private String payFollow;
    private String alipayInfo;
    private String userWeixinId;
    private String userWeixinOpenIdDO;
    private String weixinList;
    private String weixinThird;
    /**
     * Because of the underscore, default Gson naming matches only the key weixin_third_unionid
     * exactly.
     */
    private String weixin_third_unionid;
    private String qqThird;
    private String qqThirdNickname;
    private String weiboThird;
    private String weiboThirdNickname;

    /**
     * Gson builds a User through this constructor when storeLoginUserInfo converts the JSON tree.
     */
    public User() {
    }

    /**
     * Sets every field from the parameter of the same name. The five primitive parameters cannot
     * take null, so boxed values must be checked before they are unboxed into them.
     */
    public User(Long id, String userid, String nickname, String headPic, String phone, Short sex,
            Short age, String introduce, String invitationCode, String invitationCodeChecked,
            Integer isOpen, int delayTime, Integer listViewMode, short autoSetReaded,
            short categorySort, Integer defaultLaunch, Integer followListType, Integer followCount,
            Integer followSiteCount, int goodsQuantity, int markQuantity, Integer gaoyong,
            String specialId, String relationId, Integer isToTaobaoShouquan, Integer isBaoma,
            Integer isSuper, Integer isVip, Short isNewUser, Integer isSplitCategory,
            Integer has1Yuan, Integer localPicId, String customPicUrl, Double newUserCash,
            Long readSizePerMin, Integer tixianRoute, Integer taobaoCnt, Integer jdCnt,
            Integer pddCnt, String payFollow, String alipayInfo, String userWeixinId,
            String userWeixinOpenIdDO, String weixinList, String weixinThird,
            String weixin_third_unionid, String qqThird, String qqThirdNickname, String weiboThird,
            String weiboThirdNickname) {
        this.id = id;
        this.userid = userid;
        this.nickname = nickname;
        this.headPic = headPic;
        this.phone = phone;
        this.sex = sex;
        this.age = age;
        this.introduce = introduce;
        this.invitationCode = invitationCode;
        this.invitationCodeChecked = invitationCodeChecked;
        this.isOpen = isOpen;
        this.delayTime = delayTime;
        this.listViewMode = listViewMode;
        this.autoSetReaded = autoSetReaded;
        this.categorySort = categorySort;
        this.defaultLaunch = defaultLaunch;
        this.followListType = followListType;
        this.followCount = followCount;
        this.followSiteCount = followSiteCount;
        this.goodsQuantity = goodsQuantity;
        this.markQuantity = markQuantity;
        this.gaoyong = gaoyong;
        this.specialId = specialId;
        this.relationId = relationId;
        this.isToTaobaoShouquan = isToTaobaoShouquan;
        this.isBaoma = isBaoma;
        this.isSuper = isSuper;
        this.isVip = isVip;
        this.isNewUser = isNewUser;
        this.isSplitCategory = isSplitCategory;
        this.has1Yuan = has1Yuan;
        this.localPicId = localPicId;
        this.customPicUrl = customPicUrl;
        this.newUserCash = newUserCash;
        this.readSizePerMin = readSizePerMin;
        this.tixianRoute = tixianRoute;
        this.taobaoCnt = taobaoCnt;
        this.jdCnt = jdCnt;
        this.pddCnt = pddCnt;
        this.payFollow = payFollow;
        this.alipayInfo = alipayInfo;
        this.userWeixinId = userWeixinId;
        this.userWeixinOpenIdDO = userWeixinOpenIdDO;
        this.weixinList = weixinList;
        this.weixinThird = weixinThird;
        this.weixin_third_unionid = weixin_third_unionid;
        this.qqThird = qqThird;
        this.qqThirdNickname = qqThirdNickname;
        this.weiboThird = weiboThird;
        this.weiboThirdNickname = weiboThirdNickname;
    }

    public Long getId() {
        return id;
    }

    /**
     * userDao.update locates the row by this key, so rows loaded by a query already carry it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The value loadUserInfoByUserid matches against the logged-in user id.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    /**
     * Called by updateHeadPic, which then writes the row back with userDao.update.
     */
    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Short getSex() {
        return sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public Short getAge() {
        return age;
    }

    public void setAge(Short age) {
        this.age = age;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * Distinct from invitationCodeChecked. In UserDbSource, only storeLoginUserInfo's whole-object
     * copy writes this field.
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInvitationCodeChecked() {
        return invitationCodeChecked;
    }

    /**
     * updateInvitationCodeChecked sets this on the loaded row and updates it; with no stored row,
     * nothing changes.
     */
    public void setInvitationCodeChecked(String invitationCodeChecked) {
        this.invitationCodeChecked = invitationCodeChecked;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Returns 0 when the server sent no value.
     */
    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * May return null; unboxing it into an int would throw NullPointerException.
     */
    public Integer getListViewMode() {
        return listViewMode;
    }

    /**
     * updateListViewMode passes its short cast to int, which is boxed here.
     */
    public void setListViewMode(Integer listViewMode) {
        this.listViewMode = listViewMode;
    }

    /**
     * Primitive, so never null; 0 when unset.
     */
    public short getAutoSetReaded() {
        return autoSetReaded;
    }

    public void setAutoSetReaded(short autoSetReaded) {
        this.autoSetReaded = autoSetReaded;
    }

    public short getCategorySort() {
        return categorySort;
    }

    public void setCategorySort(short categorySort) {
        this.categorySort = categorySort;
    }

    public Integer getDefaultLaunch() {
        return defaultLaunch;
    }

    public void setDefaultLaunch(Integer defaultLaunch) {
        this.defaultLaunch = defaultLaunch;
    }

    public Integer getFollowListType() {
        return followListType;
    }

    public void setFollowListType(Integer followListType) {
        this.followListType = followListType;
    }

    /**
     * Null when unset, so check it before any arithmetic.
     */
    public Integer getFollowCount() {
        return followCount;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public Integer getFollowSiteCount() {
        return followSiteCount;
    }

    public void setFollowSiteCount(Integer followSiteCount) {
        this.followSiteCount = followSiteCount;
    }

    /**
     * Never null; 0 means either none or unset.
     */
    public int getGoodsQuantity() {
        return goodsQuantity;
    }

    public void setGoodsQuantity(int goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    /**
     * Like getGoodsQuantity, never null.
     */
    public int getMarkQuantity() {
        return markQuantity;
    }

    public void setMarkQuantity(int markQuantity) {
        this.markQuantity = markQuantity;
    }

    public Integer getGaoyong() {
        return gaoyong;
    }

    public void setGaoyong(Integer gaoyong) {
        this.gaoyong = gaoyong;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public Integer getIsToTaobaoShouquan() {
        return isToTaobaoShouquan;
    }

    public void setIsToTaobaoShouquan(Integer isToTaobaoShouquan) {
        this.isToTaobaoShouquan = isToTaobaoShouquan;
    }

    public Integer getIsBaoma() {
        return isBaoma;
    }

    public void setIsBaoma(Integer isBaoma) {
        this.isBaoma = isBaoma;
    }

    public Integer getIsSuper() {
        return isSuper;
    }

    public void setIsSuper(Integer isSuper) {
        this.isSuper = isSuper;
    }

    /**
     * Returned as stored; null when the DTO had no value.
     */
    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    /**
     * Boxed Short, so it may be null.
     */
    public Short getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Short isNewUser) {
        this.isNewUser = isNewUser;
    }

    public Integer getIsSplitCategory() {
        return isSplitCategory;
    }

    public void setIsSplitCategory(Integer isSplitCategory) {
        this.isSplitCategory = isSplitCategory;
    }

    public Integer getHas1Yuan() {
        return has1Yuan;
    }

    public void setHas1Yuan(Integer has1Yuan) {
        this.has1Yuan = has1Yuan;
    }

    public Integer getLocalPicId() {
        return localPicId;
    }

    public void setLocalPicId(Integer localPicId) {
        this.localPicId = localPicId;
    }

    public String getCustomPicUrl() {
        return customPicUrl;
    }

    public void setCustomPicUrl(String customPicUrl) {
        this.customPicUrl = customPicUrl;
    }

    /**
     * Null when unset.
     */
    public Double getNewUserCash() {
        return newUserCash;
    }

    public void setNewUserCash(Double newUserCash) {
        this.newUserCash = newUserCash;
    }

    public Long getReadSizePerMin() {
        return readSizePerMin;
    }

    public void setReadSizePerMin(Long readSizePerMin) {
        this.readSizePerMin = readSizePerMin;
    }

    public Integer getTixianRoute() {
        return tixianRoute;
    }

    public void setTixianRoute(Integer tixianRoute) {
        this.tixianRoute = tixianRoute;
    }

    public Integer getTaobaoCnt() {
        return taobaoCnt;
    }

    public void setTaobaoCnt(Integer taobaoCnt) {
        this.taobaoCnt = taobaoCnt;
    }

    public Integer getJdCnt() {
        return jdCnt;
    }

    public void setJdCnt(Integer jdCnt) {
        this.jdCnt = jdCnt;
    }

    public Integer getPddCnt() {
        return pddCnt;
    }

    public void setPddCnt(Integer pddCnt) {
        this.pddCnt = pddCnt;
    }

    /**
     * Holds JSON text when the DTO had an object or array here. Parse it with JsonUtil.getGSON()
     * to get the structure back.
     */
    public String getPayFollow() {
        return payFollow;
    }

    public void setPayFollow(String payFollow) {
        this.payFollow = payFollow;
    }

    /**
     * Same JSON text form as payFollow.
     */
    public String getAlipayInfo() {
        return alipayInfo;
    }

    public void setAlipayInfo(String alipayInfo) {
        this.alipayInfo = alipayInfo;
    }

    public String getUserWeixinId() {
        return userWeixinId;
    }

    public void setUserWeixinId(String userWeixinId) {
        this.userWeixinId = userWeixinId;
    }

    /**
     * Same JSON text form; the setter takes the text, not an object.
     */
    public String getUserWeixinOpenIdDO() {
        return userWeixinOpenIdDO;
    }

    public void setUserWeixinOpenIdDO(String userWeixinOpenIdDO) {
        this.userWeixinOpenIdDO = userWeixinOpenIdDO;
    }

    /**
     * JSON text when the DTO's value was an array, for example [] for an empty one.
     */
    public String getWeixinList() {
        return weixinList;
    }

    public void setWeixinList(String weixinList) {
        this.weixinList = weixinList;
    }

    public String getWeixinThird() {
        return weixinThird;
    }

    public void setWeixinThird(String weixinThird) {
        this.weixinThird = weixinThird;
    }

    /**
     * The getter and setter keep the underscore name, matching the field.
     */
    public String getWeixin_third_unionid() {
        return weixin_third_unionid;
    }

    public void setWeixin_third_unionid(String weixin_third_unionid) {
        this.weixin_third_unionid = weixin_third_unionid;
    }

    public String getQqThird() {
        return qqThird;
    }

    public void setQqThird(String qqThird) {
        this.qqThird = qqThird;
    }

    public String getQqThirdNickname() {
        return qqThirdNickname;
    }

    public void setQqThirdNickname(String qqThirdNickname) {
        this.qqThirdNickname = qqThirdNickname;
    }

    public String getWeiboThird() {
        return weiboThird;
    }

    public void setWeiboThird(String weiboThird) {
        this.weiboThird = weiboThird;
    }

    /**
     * Last field; returned as stored, or null when the DTO carried none.
     */
    public String getWeiboThirdNickname() {
        return weiboThirdNickname;
    }

    public void setWeiboThirdNickname(String weiboThirdNickname) {
        this.weiboThirdNickname = weiboThirdNickname;
    }

}
