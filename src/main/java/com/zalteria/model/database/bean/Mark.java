/*
 * Holds the data of one Mark as a plain Serializable bean: identifiers, text, media lists kept as
 * strings, and source details at three levels. It also holds status flags as Short and price and
 * income values as Double. The long constructor fills most fields at once, while a few list and
 * count values are set only through their own setters or public fields. Every accessor reads or
 * writes its field directly, with no checks or conversion beyond Java boxing.
 */
package com.zalteria.model.database.bean;

import com.zalteria.model.rest.bean.CategoryDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, every non-transient field must be serializable when the object is
 * written, including the categories list and its CategoryDTO elements; otherwise
 * ObjectOutputStream throws NotSerializableException.
 */
public class Mark implements Serializable {

    /**
     * Starts false and is not touched by any constructor; only setLoadingVideoUrl changes it.
     */
    private boolean isLoadingVideoUrl; //是否在加载视频信息中
    /**
     * Public and initialised to 0, so objects from new Mark() or Mark(Long) report 0 until
     * something writes the field or calls setIsBaoKuan.
     */
    public Integer isBaoKuan = 0;   //是否为爆款内容
    /**
     * Boxed Long that stays null unless Mark(Long), the long constructor or setId supplies it.
     */
    private Long id;
    private String markid;
    /**
     * channel and the other Short flags below are wrapper types that stay null until set, so any
     * caller that unboxes them must check for null first.
     */
    private Short channel;
    private String articleId;
    private String title;
    private String introduct;
    private String imageList;
    private String images;//图片列表
    private String videoImages;//视频封面
    private String videos;//视频url地址
    private String voiceUrlList;//音频地址
    /**
     * sourceId, sourceName and sourceLogo form one group; the p- and r-prefixed groups below hold
     * the same three kinds of value for the levels named in their comments.
     */
    private String sourceId;
    private String sourceName;
    private String sourceLogo;
    private Short analysised;
    private Short template;
    private Short status;
    private Short collected;
    private Short privated;
    private String url;//原始连接
    private Long createtime;
    private Long updatetime;
    private Short attribute;
    private Short analysisStatus;
    private Short contentBorderEnable;
    private Short listBorderEnable;
    private String content;//文章的内容
    private Long wordSize;
    private Short contentDownloadStatus;
    private String introductExtend;
    /**
     * readPosition and readOnTime are separate fields from localreadPosition and localreadOnTime;
     * nothing here copies one pair into the other.
     */
    private String readPosition;
    private String readOnTime;
    private Short markAddStatus;
    private String localreadPosition;
    private String localreadOnTime;
    private String customTitle; //自定义标题
    private Short type;
    private String videoUrlList;//视频播放列表
    private String voiceList;
    private String videoList;
    private Short topVideo;
    private String pSourceId; //上级source
    private String pSourceName;
    private String pSourceLogo;

    private String rSourceId; //最外层的source
    private String rSourceName;
    private String rSourceLogo;

    private Integer isReAnalysised;
    /**
     * The underscore stays in the accessor names, which are getZk_final_price and
     * setZk_final_price.
     */
    private Double zk_final_price;
    private String userId;
    private Double denominations;//商品面额
    private Double shareIncome;//分成收益
    private Double tkPrice;//淘宝客价格
    private Double tkPriceGaoyong;//高佣金淘宝客价格
    /**
     * Stored by reference, so later changes to the caller's list show through this object and the
     * reverse.
     */
    private List<CategoryDTO> categories;
    /**
     * Boxed, so it is null for objects built with new Mark() or Mark(Long).
     */
    private Integer platform;  //平台类型
    /**
     * Public, and also exposed through accessors; a direct write and setTalkContent change the
     * same value.
     */
    public String talkContent;
    /**
     * Primitive and not a constructor parameter, so it is 0 until setPosition is called.
     */
    private int position;//用于索引列表页的位置
    /**
     * Like noteCount, a primitive counter that defaults to 0 and is set only through its setter.
     */
    private long sourceCount;//订阅资源的数量
    private String sortLetters;//显示数据拼音的首字母
    private long noteCount;
    private String videoUrl;

    /**
     * Unboxes platform, so while it is still null, as after new Mark(), this throws
     * NullPointerException; set it through setPlatform or the long constructor first.
     */
    public int getPlatform() {
        return platform;
    }

    /**
     * Autoboxes the int, so after this call getPlatform can no longer meet a null field.
     */
    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
    }

    public Integer getIsBaoKuan() {
        return isBaoKuan;
    }

    public void setIsBaoKuan(Integer isBaoKuan) {
        this.isBaoKuan = isBaoKuan;
    }

    /**
     * Leaves every object field null except isBaoKuan, which keeps its initial 0; primitives and
     * flags start at 0 or false.
     */
    public Mark() {
    }

    /**
     * Sets only id; every other field keeps the defaults of the no-argument constructor.
     */
    public Mark(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name without validation. position,
     * sourceCount, sortLetters, noteCount, videoUrl, hasLoadAd and isLoadingVideoUrl are not
     * parameters and keep their defaults.
     */
    public Mark(Long id, String markid, Short channel, String articleId, String title, String introduct,
                String imageList, String images, String videoImages, String videos, String voiceUrlList,
                String sourceId, String sourceName, String sourceLogo, Short analysised, Short template,
                Short status, Short collected, Short privated, String url, Long createtime, Long updatetime,
                Short attribute, Short analysisStatus, Short contentBorderEnable, Short listBorderEnable,
                String content, Long wordSize, Short contentDownloadStatus, String introductExtend,
                String readPosition, String readOnTime, Short markAddStatus, String localreadPosition,
                String localreadOnTime, String customTitle, Short type, String videoUrlList, String voiceList,
                String videoList, Short topVideo, String pSourceId, String pSourceName, String pSourceLogo,
                String rSourceId, String rSourceName, String rSourceLogo, Integer isReAnalysised,
                Double zk_final_price, String userId, Double denominations, Double shareIncome, Double tkPrice,
                Double tkPriceGaoyong, List<CategoryDTO> categories, Integer platform, String talkContent,
                Integer isBaoKuan) {
        this.id = id;
        this.markid = markid;
        this.channel = channel;
        this.articleId = articleId;
        this.title = title;
        this.introduct = introduct;
        this.imageList = imageList;
        this.images = images;
        this.videoImages = videoImages;
        this.videos = videos;
        this.voiceUrlList = voiceUrlList;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceLogo = sourceLogo;
        this.analysised = analysised;
        this.template = template;
        this.status = status;
        this.collected = collected;
        this.privated = privated;
        this.url = url;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.attribute = attribute;
        this.analysisStatus = analysisStatus;
        this.contentBorderEnable = contentBorderEnable;
        this.listBorderEnable = listBorderEnable;
        this.content = content;
        this.wordSize = wordSize;
        this.contentDownloadStatus = contentDownloadStatus;
        this.introductExtend = introductExtend;
        this.readPosition = readPosition;
        this.readOnTime = readOnTime;
        this.markAddStatus = markAddStatus;
        this.localreadPosition = localreadPosition;
        this.localreadOnTime = localreadOnTime;
        this.customTitle = customTitle;
        this.type = type;
        this.videoUrlList = videoUrlList;
        this.voiceList = voiceList;
        this.videoList = videoList;
        this.topVideo = topVideo;
        this.pSourceId = pSourceId;
        this.pSourceName = pSourceName;
        this.pSourceLogo = pSourceLogo;
        this.rSourceId = rSourceId;
        this.rSourceName = rSourceName;
        this.rSourceLogo = rSourceLogo;
        this.isReAnalysised = isReAnalysised;
        this.zk_final_price = zk_final_price;
        this.userId = userId;
        this.denominations = denominations;
        this.shareIncome = shareIncome;
        this.tkPrice = tkPrice;
        this.tkPriceGaoyong = tkPriceGaoyong;
        this.categories = categories;
        this.platform = platform;
        this.talkContent = talkContent;
        // Assigned from the last parameter, so passing null here replaces the field's initial 0
        // with null.
        this.isBaoKuan = isBaoKuan;

    }

    /**
     * Returns the boxed id, which is null for objects built with new Mark().
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMarkid() {
        return this.markid;
    }

    public void setMarkid(String markid) {
        this.markid = markid;
    }

    public Short getChannel() {
        return this.channel;
    }

    public void setChannel(Short channel) {
        this.channel = channel;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduct() {
        return this.introduct;
    }

    public void setIntroduct(String introduct) {
        this.introduct = introduct;
    }

    public String getImageList() {
        return this.imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getImages() {
        return this.images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideoImages() {
        return this.videoImages;
    }

    public void setVideoImages(String videoImages) {
        this.videoImages = videoImages;
    }

    public String getVideos() {
        return this.videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getVoiceUrlList() {
        return this.voiceUrlList;
    }

    public void setVoiceUrlList(String voiceUrlList) {
        this.voiceUrlList = voiceUrlList;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceLogo() {
        return this.sourceLogo;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public Short getAnalysised() {
        return this.analysised;
    }

    public void setAnalysised(Short analysised) {
        this.analysised = analysised;
    }

    public Short getTemplate() {
        return this.template;
    }

    public void setTemplate(Short template) {
        this.template = template;
    }

    public Short getStatus() {
        return this.status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getCollected() {
        return this.collected;
    }

    public void setCollected(Short collected) {
        this.collected = collected;
    }

    public Short getPrivated() {
        return this.privated;
    }

    public void setPrivated(Short privated) {
        this.privated = privated;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * createtime and updatetime are boxed Long values that are null until set; nothing here fixes
     * their unit or checks that one comes before the other.
     */
    public Long getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Long getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public Short getAttribute() {
        return this.attribute;
    }

    public void setAttribute(Short attribute) {
        this.attribute = attribute;
    }

    public Short getAnalysisStatus() {
        return this.analysisStatus;
    }

    public void setAnalysisStatus(Short analysisStatus) {
        this.analysisStatus = analysisStatus;
    }

    public Short getContentBorderEnable() {
        return this.contentBorderEnable;
    }

    public void setContentBorderEnable(Short contentBorderEnable) {
        this.contentBorderEnable = contentBorderEnable;
    }

    public Short getListBorderEnable() {
        return this.listBorderEnable;
    }

    public void setListBorderEnable(Short listBorderEnable) {
        this.listBorderEnable = listBorderEnable;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Boxed Long, so it is null rather than 0 when never set.
     */
    public Long getWordSize() {
        return this.wordSize;
    }

    public void setWordSize(Long wordSize) {
        this.wordSize = wordSize;
    }

    public Short getContentDownloadStatus() {
        return this.contentDownloadStatus;
    }

    public void setContentDownloadStatus(Short contentDownloadStatus) {
        this.contentDownloadStatus = contentDownloadStatus;
    }

    public String getIntroductExtend() {
        return this.introductExtend;
    }

    public void setIntroductExtend(String introductExtend) {
        this.introductExtend = introductExtend;
    }

    public String getReadPosition() {
        return this.readPosition;
    }

    public void setReadPosition(String readPosition) {
        this.readPosition = readPosition;
    }

    public String getReadOnTime() {
        return this.readOnTime;
    }

    public void setReadOnTime(String readOnTime) {
        this.readOnTime = readOnTime;
    }

    public Short getMarkAddStatus() {
        return this.markAddStatus;
    }

    public void setMarkAddStatus(Short markAddStatus) {
        this.markAddStatus = markAddStatus;
    }

    public String getLocalreadPosition() {
        return this.localreadPosition;
    }

    public void setLocalreadPosition(String localreadPosition) {
        this.localreadPosition = localreadPosition;
    }

    public String getLocalreadOnTime() {
        return this.localreadOnTime;
    }

    public void setLocalreadOnTime(String localreadOnTime) {
        this.localreadOnTime = localreadOnTime;
    }

    public String getCustomTitle() {
        return this.customTitle;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public Short getType() {
        return this.type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getVideoUrlList() {
        return this.videoUrlList;
    }

    public void setVideoUrlList(String videoUrlList) {
        this.videoUrlList = videoUrlList;
    }

    public String getVoiceList() {
        return this.voiceList;
    }

    public void setVoiceList(String voiceList) {
        this.voiceList = voiceList;
    }

    public String getVideoList() {
        return this.videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }

    public Short getTopVideo() {
        return this.topVideo;
    }

    public void setTopVideo(Short topVideo) {
        this.topVideo = topVideo;
    }

    /**
     * By the JavaBeans decapitalize rule, getPSourceId defines a property named PSourceId, not
     * pSourceId, because its first two letters are upper case; the same holds for the other
     * p-prefixed accessors.
     */
    public String getPSourceId() {
        return this.pSourceId;
    }

    public void setPSourceId(String pSourceId) {
        this.pSourceId = pSourceId;
    }

    public String getPSourceName() {
        return this.pSourceName;
    }

    public void setPSourceName(String pSourceName) {
        this.pSourceName = pSourceName;
    }

    public String getPSourceLogo() {
        return this.pSourceLogo;
    }

    public void setPSourceLogo(String pSourceLogo) {
        this.pSourceLogo = pSourceLogo;
    }

    /**
     * The r-prefixed accessors follow the same naming rule, giving properties such as RSourceId.
     */
    public String getRSourceId() {
        return this.rSourceId;
    }

    public void setRSourceId(String rSourceId) {
        this.rSourceId = rSourceId;
    }

    public String getRSourceName() {
        return this.rSourceName;
    }

    public void setRSourceName(String rSourceName) {
        this.rSourceName = rSourceName;
    }

    public String getRSourceLogo() {
        return this.rSourceLogo;
    }

    public void setRSourceLogo(String rSourceLogo) {
        this.rSourceLogo = rSourceLogo;
    }

    public Integer getIsReAnalysised() {
        return this.isReAnalysised;
    }

    public void setIsReAnalysised(Integer isReAnalysised) {
        this.isReAnalysised = isReAnalysised;
    }

    public Double getZk_final_price() {
        return this.zk_final_price;
    }

    public void setZk_final_price(Double zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Double getDenominations() {
        return this.denominations;
    }

    public void setDenominations(Double denominations) {
        this.denominations = denominations;
    }

    public Double getShareIncome() {
        return this.shareIncome;
    }

    public void setShareIncome(Double shareIncome) {
        this.shareIncome = shareIncome;
    }

    public Double getTkPrice() {
        return this.tkPrice;
    }

    public void setTkPrice(Double tkPrice) {
        this.tkPrice = tkPrice;
    }

    public Double getTkPriceGaoyong() {
        return this.tkPriceGaoyong;
    }

    public void setTkPriceGaoyong(Double tkPriceGaoyong) {
        this.tkPriceGaoyong = tkPriceGaoyong;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null when no list was set.
     */
    public List<CategoryDTO> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryDTO> categories) {
        this.categories = categories;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns 0 unless setSourceCount was called, because no constructor assigns it.
     */
    public long getSourceCount() {
        return sourceCount;
    }

    public void setSourceCount(long sourceCount) {
        this.sourceCount = sourceCount;
    }

    /**
     * Null unless setSortLetters was called; no method here derives it from the title or any other
     * field.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Primitive, so it never returns null and starts at 0.
     */
    public long getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(long noteCount) {
        this.noteCount = noteCount;
    }

    /**
     * Public flag with no accessor, read and written directly; it is false until a caller sets it.
     */
    public boolean hasLoadAd;//是否完成了广告读取

    /**
     * A single string kept apart from videos and videoUrlList; no method here fills one from the
     * others.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The boolean getter uses the is prefix, so under JavaBeans rules the property is
     * loadingVideoUrl, matching setLoadingVideoUrl below.
     */
    public boolean isLoadingVideoUrl() {
        return isLoadingVideoUrl;
    }

    /**
     * Assigns the field without this., which works because the parameter name differs from the
     * field name isLoadingVideoUrl.
     */
    public void setLoadingVideoUrl(boolean loadingVideoUrl) {
        isLoadingVideoUrl = loadingVideoUrl;
    }
}
