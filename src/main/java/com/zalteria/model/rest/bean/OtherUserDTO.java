/*
 * Plain data holder for another user's profile, with public fields only and a nested category
 * entry type.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** Another user as shown on profiles and in user lists. */
public class OtherUserDTO {
    public String userId;
    /**
     * Kept apart from userId; this class does not relate the two.
     */
    public String _userId;
    public String nickname;
    public String headPic;
    public String customPicUrl;
    public String localPicUrl;
    public Integer localPicId;
    public String introduce;
    /**
     * followed is a primitive short, so a missing value reads as 0 rather than null, unlike the
     * boxed localPicId.
     */
    public short followed;
    public long followtime;
    public int fansCount;
    public int followCount;
    public String showHeat;
    public long markCount;
    public int markQuantity;
    public int goodsQuantity;
    public long categoryCount;
    public int bookmarkCount;
    public String bookmarkImg;
    public List<CategoryInfo> categories;
    public int isHaowu;
    public int isNew;
    public int isExpert;
    public int isSuper;
    public int gaoyong;

    public static class CategoryInfo {
        public String categoryId;
        public String categoryName;
    }
}
