package com.zalteria.model.rest.bean;

/** Share texts for a page, plus the optional pop-up content shown in the share dialog. */
public class AppShareInfoDTO {
    public String shareTitle;
    public String shareContent;
    public String shareLogo;
    public String sharePopContentPic;
    public float sharePopContentPicWidth;
    public int sharePopContentPicHeight;
    public String sharePopContentUrl;
    public String sharePopContentClickAndroidUrl;
    public String sharePopContentHtml;
    public float sharePopContentHeight;
}
