/*
 * Holds a feed item as public fields with no logic, so whoever fills it decides which of the many
 * overlapping fields are set. Boxed fields such as channel, template, status and createtime read
 * null when unset, while primitive ones such as type, likeCnt and the prices read 0, so only the
 * boxed ones can show that a value was absent. Nested static types describe the list entries one
 * item can carry, and Theme points back to DayMarkDTO through articleInfo, so items can nest
 * inside items.
 */
package com.zalteria.model.rest.bean;

import com.zalteria.model.rest.response.MeiwuRestResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One item of the feed and dynamic lists (article, goods, weibo, published content, theme or
 * module rows, chosen by template). Passed between screens as Serializable.
 */
public class DayMarkDTO implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it, and items serialized before that change then fail to read
     * back with InvalidClassException.
     */
    public String id;
    public String markId;
    public String articleId;
    public String userId;
    public String dyncId;
    public String qingdanId;
    /**
     * Boxed Shorts like this one unbox in a test such as template == 3, which throws
     * NullPointerException when the field is null; compare two Short objects with equals, since ==
     * between them checks identity and only values from -128 to 127 are cached.
     */
    public Short channel;
    public Short template;
    /**
     * Primitive short, so it reads 0 when never set, unlike the boxed channel and template above.
     */
    public short type;
    public int contentType;
    public Short status;
    public Short analysised;
    public Short analysisStatus;
    public Short attribute;
    public Short contentBorderEnable;
    public Short listBorderEnable;
    public Short collected;
    /**
     * isCollect and collected are two separate fields; nothing here keeps them equal, so a reader
     * must use the one its source fills.
     */
    public Short isCollect;
    public Short privated;
    public Short isRead;
    public Short topVideo;
    public Short favCount;
    /**
     * Boxed Long, null when unset; assigning it to a long unboxes it and throws
     * NullPointerException in that case.
     */
    public Long createtime;
    public Long updatetime;
    public String displayTime;
    public String title;
    public String customTitle;
    public String introduct;
    public String introductExtend;
    public String talkContent;
    public String url;
    public String articleUrl;
    public String androidUrl;
    public String deepLink;
    public List<String> deepLinkList;
    public String pic;
    public List<String> picList;
    /**
     * Entries are the nested Image type, whose width and height are Strings, unlike the int width
     * and height of the item itself.
     */
    public List<Image> imageList;
    public List<String> images;
    public List<String> videoImages;
    public List<String> videos;
    public List<String> videoUrlList;
    public List<String> voiceUrlList;
    public List<String> voiceList;
    public List<String> videoList;
    public String videoUrl;
    public boolean isLoadingUrl;
    /**
     * Both default to 0, so an aspect ratio must guard against zero: in int arithmetic 300 / 0
     * throws ArithmeticException, and as floats it gives Infinity.
     */
    public int width;
    public int height;
    public String readPosition;
    public String readOnTime;
    public String siteName;
    public String siteLogo;
    public String sourceId;
    public String sourceName;
    public String sourceLogo;
    public String pSourceId;
    public String pSourceName;
    public String pSourceLogo;
    public String rSourceId;
    public String rSourceName;
    public String rSourceLogo;
    public String nickname;
    public String headPic;
    public short followed;
    public int followedStrShow;
    public int needRemindUser;
    public String collectUserId;
    public String collectUserName;
    public short liked;
    /**
     * likeCnt and likeCount, like commentCnt and commentCount, are independent ints that each read
     * 0 when unset.
     */
    public int likeCnt;
    public int likeCount;
    public int collectCnt;
    public int commentCnt;
    public int commentCount;
    public int shareCnt;
    public int viewCnt;
    public int dynamicCount;
    /**
     * Counts held as Strings, such as articleReadCnt and tagCnt, must be parsed before arithmetic,
     * while tags is already an int.
     */
    public String articleReadCnt;
    public String tagCnt;
    public int tags;
    public Integer platform;
    public int isBaoKuan;
    public int isbaoliao;
    public long numIid;
    public List<String> numIidList;
    /**
     * zkFinalPrice and zk_final_price are separate doubles; as binary doubles, 0.1 + 0.2 gives
     * 0.30000000000000004, so round or format before display.
     */
    public double zkFinalPrice;
    public double zk_final_price;
    public double denominations;
    public double tkPrice;
    public double tkPriceGaoyong;
    /**
     * The only boxed price here, so it can be null where the primitive prices read 0.0.
     */
    public Double shareIncome;
    public double hdArrivalPrice;
    public String hdArrivalContent;
    public List<String> presaleDepositAndDiscountFee;
    public String pddBeianLink;
    public String huangtiao;
    public List<String> huangtiaoList;
    public String toupiaoTag;
    public String biaoqian;
    public String biaoqianId;
    public List<BiaoQian> biaoqianList;
    public String category;
    public List<CategoryDTO> categorys;
    public List<Goods.SubTags> tagList;
    public Integer genderPop;
    public String h5;
    public String h5Html;
    public int h5Animation;
    public float h5Height;
    public boolean contentIsZhanKai;
    public boolean isDynamicHuaTiItem;
    public int mokuaiId;
    public MoKuaiDataDTO mokuaiData;
    public List<ListTopMokuaiItemDTO> topMokuaiList;
    public List<MoKuaiDataDTO.MokuaiListBean> zhitongcheList;
    public int meidiaContentId;
    public ArticleDTO article;
    /**
     * goods and goodsDTO share the type GoodDTO but are separate references, either of which may
     * be null.
     */
    public GoodDTO goods;
    public GoodDTO goodsDTO;
    public WeiboContentDTO weibo;
    public PublishContentDTO publishContent;
    public CommentDTO comment;
    public CommentDTO grayComment;
    public List<Goods> goodsList;
    public List<ContentList> contentList;
    public List<Theme> data;
    public List<Theme> listHenghua;
    public List<ListMQ> listMQ;
    public List<Bandan> bangdans;
    public BaoLiaoData baoliaoData;
    public List<BaoLiaoData> listBaoliao;
    public List<BaoLiaoList> baoliaoList;
    public List<FollowKolDTO> listFollowKol;
    public List<FulihuodongDTO> listFulihuodong;
    public List<MeiwuRestResponse.MallTab> mallTabs;

    /**
     * Distinct from MarkDTO.Image, which adds id and select, so images move between the two only
     * by copying fields.
     */
    public static class Image implements Serializable {
        public String url;
        public String width;
        public String height;
    }

    /**
     * id is a String while themeID is an int; themeSource and themeUser each hold a single
     * recommended source or user.
     */
    public static class Theme implements Serializable {
        public String id;
        public int themeType;
        public int themeID;
        public String themeTitle;
        public String themeImageURL;
        public String themeH5;
        public String title;
        public String headTitle;
        public String headImage;
        public String headPic;
        public String color;
        public String imageId;
        public String imageUrl;
        public int imageWidth;
        public int imageHeight;
        public String articleId;
        public String articleUrl;
        /**
         * A whole DayMarkDTO, which can itself hold more Themes in data; Java serialization writes
         * a repeated reference once and restores the link, so such loops do not recurse without
         * end.
         */
        public DayMarkDTO articleInfo;
        public String categoryID;
        public String sourceId;
        public String sourceName;
        public String sourceLogo;
        public String sourceDescription;
        public String userId;
        public String nickname;
        public int isVip;
        public String reason;
        public short followed;
        public RecommendMark themeSource;
        public RecommendPerson themeUser;
        public List<Articles> articles;
        public List<SiteArticles> siteArticles;
        public List<UserMarks> userMarks;
        public List<SearchData> searchData;
    }

    /** A recommended source inside a theme. */
    public static class RecommendMark implements Serializable {
        public String sourceId;
        public String sourceName;
        public String sourceLogo;
        public String markCount;
        public short followed;
    }

    /** A recommended user inside a theme. */
    public static class RecommendPerson implements Serializable {
        public String userId;
        public String nickname;
        public String headPic;
        public String markCount;
        public short followed;
    }

    public static class Articles implements Serializable {
        public String articleId;
        public String title;
        public String introduct;
        public String imageUrl;
        public String sourceName;
        public String sourceLogo;
        public String markCount;
    }

    public static class SiteArticles implements Serializable {
        public String articleId;
        public String title;
        public String imageUrl;
    }

    public static class UserMarks implements Serializable {
        public String markId;
        public String title;
        public String imageUrl;
    }

    public static class SearchData implements Serializable {
        public String display;
        public String keyWord;
    }

    /**
     * numIid and num_iid, like deepLink and deeplink, are separate fields that differ only in
     * spelling or case.
     */
    public static class Goods implements Serializable {
        public String markId;
        public long numIid;
        public long num_iid;
        public String title;
        public String pic;
        public String img;
        public int platform;
        public int isBaoKuan;
        public double zkFinalPrice;
        public double denominations;
        public double tkPrice;
        public double tkPriceGaoyong;
        public double handPrice;
        public List<String> presaleDepositAndDiscountFee;
        public String huangtiao;
        public String likeCount;
        public String articleUrl;
        public String deepLink;
        public String deeplink;

        public static class SubTags implements Serializable {
            public String tagId;
            public String tagName;
        }
    }

    /**
     * numIid is a String here, unlike the long numIid on the item and on Goods, so moving ids
     * between them needs parsing.
     */
    public static class ContentList implements Serializable {
        public String articleId;
        public String numIid;
        public String publishContentId;
        public String title;
        public String pic;
        public String likeCount;
        public String deepLink;
        public List<TagListBean> tagList;

        public static class TagListBean implements Serializable {
            public String tagName;
            public String deepLink;
        }
    }

    public static class ListMQ implements Serializable {
        public String id;
        public String title;
        public List<Goods> listGoods;
    }

    public static class Bandan implements Serializable {
        public String bangdanId;
        public String mokuaiId;
        public String title;
        public String vicetitle;
        public String tip;
        public String pic;
        public String deepLink;
    }

    public static class BaoLiaoData implements Serializable {
        public String id;
        public String contentType;
        public String title;
        public String category;
        public String tag;
        public String pic;
        public String picTag;
        public String huangtiao;
        public double zkFinalPrice;
        public double handPrice;
        public String deepLink;
    }

    /**
     * handPrice is a String here but a double on BaoLiaoData.
     */
    public static class BaoLiaoList implements Serializable {
        public String baoliaoId;
        public String numIid;
        public String pic;
        public String handPrice;
    }

    public static class BiaoQian implements Serializable {
        public String id;
        public String name;
        public String pic;
        public String tagCnt;
    }
}
