package com.zalteria.model.rest.bean;

/** A past theme; themeType 0 opens the theme list, 3 an H5 page, 4 an article. */
public class HistoryThemeDTO {
    public int themeID;
    public int themeType;
    public String themeTitle;
    public String themeImageURL;
    public String themeDisc;
    public String themeH5;
    public String articleId;
    /** 1 shows the user (nickname/head picture), 2 the source (name/logo). */
    public int fromType;
    public String themeUserId;
    public String themeNickname;
    public String themeHeadPic;
    public String themeSourceId;
    public String themeSourceName;
    public String themeSourceLogo;
}
