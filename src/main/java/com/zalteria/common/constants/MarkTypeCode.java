package com.zalteria.common.constants;

/**
 * 标记类型
 */

public class MarkTypeCode {
    /**
     * Values do not follow declaration order and have gaps: nothing between 13 and 21, and ORTHER
     * is 99. Match types by value, not by position.
     */
    public static final short ARTICLE=1;//文章
    public static final short PICTURE=5;//图片
    public static final short PLAIN_TXT=11;//无格式文本
    public static final short VIDEO1=2;//视频(腾讯优图解析)
    public static final short VIDEO2=4;//视频（解析视频地址）
    public static final short AUDIO=3;//音频
    public static final short PDF=6;//pdf
    public static final short TXT=7;//text
    public static final short WORD=8;//word
    public static final short EXCEL=9;//excel
    public static final short PPT=10;//ppt
    public static final short ORTHER=99;//其他
    public static final short VIDEO_PERSONAL=12;//个人上传视频
    public static final short VIDEO_NO_URL=13;//只是视频网址
    public static final short GOOD = 21; //良品
    public static final short QINGDAN = 22; //良品清单
}
