/*
 * Holds a saved item as public fields, built either field by field after the empty constructor or
 * all at once through the positional one. The positional constructor fills exactly the fields
 * declared before platform and leaves the rest at their defaults, so code that needs platform,
 * numIid, billId and the fields after them must set them afterwards. Boxed Shorts and Longs are
 * null when unset and throw NullPointerException if unboxed. The nested Image and Html types hold
 * picture entries and a content page.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved item (article or goods) as the server sends it; MarkCreateUtil converts it to and from
 * the stored Mark entity. Passed between screens as Serializable.
 */
public class MarkDTO implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing the
     * fields makes items serialized earlier fail to read back with InvalidClassException.
     */
    public String id;
    public Short channel;
    public String userId;
    public String articleId;
    public String title;
    public String introduct;
    /**
     * Entries are MarkDTO.Image, a different type from DayMarkDTO.Image even though most fields
     * match.
     */
    public List<Image> imageList;
    public List<String> images;
    public List<String> videoImages;
    public List<String> videos;
    public List<String> voiceUrlList;
    public List<String> videoUrlList;
    public List<String> voiceList;
    public List<String> videoList;
    public String videoUrl;
    public String js;
    public Short topVideo;
    public String sourceId;
    public String sourceName;
    public String sourceLogo;
    public List<CategoryDTO> categorys;
    public Short status;
    public Short analysised;
    public Short template;
    public Short collected;
    public Short privated;
    public String url;
    public Long createtime;
    public Long updatetime;
    public Short attribute;
    public Short analysisStatus;
    public Short contentBorderEnable;
    public Short listBorderEnable;
    public String introductExtend;
    public String readPosition;
    public String readOnTime;
    public String customTitle;
    public Short type;
    public String pSourceId;
    public String pSourceName;
    public String pSourceLogo;
    public String rSourceId;
    public String rSourceName;
    public String rSourceLogo;
    public Integer isReAnalysised;
    public double zk_final_price;
    public double denominations;
    public double tkPrice;
    public double tkPriceGaoyong;
    public Double shareIncome;
    public String content;
    public String talkContent;
    /**
     * The initializer runs before either constructor body, so the empty constructor leaves this at
     * 0.
     */
    public Integer isBaoKuan = 0;

    /**
     * The positional constructor never touches the fields from here on: references stay null,
     * numIid, is_orig_price, tklCollect and orderid stay 0, arrivalPrice stays 0.0, and select and
     * isFirstItem stay false.
     */
    public Integer platform;
    public long numIid;
    public double arrivalPrice;
    public String price_talk;
    public int is_orig_price;
    public int tklCollect;
    public String billId;
    public long orderid;
    public List<HuaTiItemDTO> biaoqianList;
    public Short isCollect;
    public String collectCnt;
    public String nickname;
    public String headPic;
    public String author;
    public String dyncId;
    public boolean select;
    public boolean isFirstItem;

    /**
     * Java adds no default constructor once another is declared, so this one is what allows
     * building an empty instance and filling fields one at a time.
     */
    public MarkDTO() {
    }

    /**
     * Positional constructor used by MarkCreateUtil. The Short slots after updatetime and after
     * readOnTime and the int, String and boolean slots after shareIncome carry the same fixed
     * values from every caller and are not kept.
     */
    public MarkDTO(String id, Short channel, String userId, String articleId, String title, String introduct,
                   List<Image> imageList, List<String> images, List<String> videoImages, List<String> videos,
                   List<String> voiceUrlList, List<String> videoUrlList, List<String> voiceList,
                   List<String> videoList, String videoUrl, String js, Short topVideo, String sourceId,
                   String sourceName, String sourceLogo, List<CategoryDTO> categorys, Short status,
                   Short analysised, Short template, Short collected, Short privated, String url, Long createtime,
                   Long updatetime, Short unused1, Short attribute, Short analysisStatus, Short contentBorderEnable,
                   Short listBorderEnable, String introductExtend, String readPosition, String readOnTime,
                   Short unused2, Short unused3, Short unused4, String customTitle, Short type, String pSourceId,
                   String pSourceName, String pSourceLogo, String rSourceId, String rSourceName, String rSourceLogo,
                   Integer isReAnalysised, double zk_final_price, double denominations, double tkPrice,
                   double tkPriceGaoyong, double shareIncome, int unused5, String unused6, boolean unused7,
                   String content, String talkContent, Integer isBaoKuan) {
        // Lists are stored by reference, not copied, so later changes to a list passed in show
        // through this object and the other way round.
        this.id = id;
        this.channel = channel;
        this.userId = userId;
        this.articleId = articleId;
        this.title = title;
        this.introduct = introduct;
        this.imageList = imageList;
        this.images = images;
        this.videoImages = videoImages;
        this.videos = videos;
        this.voiceUrlList = voiceUrlList;
        this.videoUrlList = videoUrlList;
        this.voiceList = voiceList;
        this.videoList = videoList;
        this.videoUrl = videoUrl;
        this.js = js;
        this.topVideo = topVideo;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceLogo = sourceLogo;
        this.categorys = categorys;
        this.status = status;
        this.analysised = analysised;
        this.template = template;
        this.collected = collected;
        this.privated = privated;
        this.url = url;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.attribute = attribute;
        this.analysisStatus = analysisStatus;
        this.contentBorderEnable = contentBorderEnable;
        this.listBorderEnable = listBorderEnable;
        this.introductExtend = introductExtend;
        this.readPosition = readPosition;
        this.readOnTime = readOnTime;
        this.customTitle = customTitle;
        this.type = type;
        this.pSourceId = pSourceId;
        this.pSourceName = pSourceName;
        this.pSourceLogo = pSourceLogo;
        this.rSourceId = rSourceId;
        this.rSourceName = rSourceName;
        this.rSourceLogo = rSourceLogo;
        this.isReAnalysised = isReAnalysised;
        // zk_final_price through shareIncome are five adjacent double parameters, so swapping two
        // at a call site still compiles and stores prices in the wrong fields.
        this.zk_final_price = zk_final_price;
        this.denominations = denominations;
        this.tkPrice = tkPrice;
        this.tkPriceGaoyong = tkPriceGaoyong;
        // The double argument is autoboxed into the Double field, so this path never leaves
        // shareIncome null.
        this.shareIncome = shareIncome;
        this.content = content;
        this.talkContent = talkContent;
        // Replaces the initializer's 0 with the argument as given, so a null argument leaves
        // isBaoKuan null.
        this.isBaoKuan = isBaoKuan;
    }

    /**
     * Adds an int id and a select boolean to url and the String width and height, which must be
     * parsed before use as numbers.
     */
    public static class Image implements Serializable {
        public int id;
        public String url;
        public String width;
        public String height;
        public boolean select;
    }

    /** Body of a mark's reflowed content page. */
    public static class Html {
        public String h5;
        public ArrayList<String> images;
        public int qingdanId;
        public int rewardtime;
        public List<TagDTO> subTags;
    }
}
