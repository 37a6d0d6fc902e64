/*
 * Holds every field that any good-related screen reads, as public fields with no logic, split by
 * the section comments into coupon, user-state and order fields. Several values come in pairs
 * under two spellings, such as articleId and article_id or clickUrl and click_url; each is a
 * separate field and nothing here copies one into the other. All prices are primitive doubles, so
 * an absent price reads 0.0. Nested types hold the tag, label and picture pieces a good carries.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A good (Taobao/JD/PDD item) as the server sends it, also used for orders/bills and for goods
 * inside dynamics and qingdans. Passed between screens as Serializable.
 */
public class GoodDTO implements Serializable {

    public String articleId;
    public String article_id;
    public String markId;
    public String mark_id;
    public String userId;
    public String nickname;
    public String headPic;
    public String title;
    public String titleSub;
    public String customTitle;
    public String talkContent;
    public String pic;
    public String smallPic;
    public String small_pic;
    public List<String> small_pic_arr;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList or a subclass of it can be
     * assigned here.
     */
    public ArrayList<String> goodsDetailArr;
    public int picWidth;
    public int picHeight;
    public String descHtml;
    public String goodDesc;
    public String disc;
    public String expDisc;
    public String remark;
    public String price_talk;
    public String huangtiao;
    public String logo;
    public String volume;
    /**
     * Primitive long, reading 0 when unset, unlike the boxed Long createtime on DayMarkDTO and
     * MarkDTO.
     */
    public long createtime;
    public int type;
    public int privated;
    /** Review score, shown as text. */
    public String score;

    public int platform;
    public String platformName;
    public long numIid;
    public long num_iid;
    public long itemid;
    public String item_url;
    public String articleUrl;
    public String clickUrl;
    public String click_url;
    public String androidUrl;
    public String categoryId;
    public String categoryName;
    public int isTmall;
    public int isWaimai;
    public int is_orig_price;
    public int zero_buy;
    public int plus;
    public int pddBijia;
    public int isBaoKuan;
    public int itemRecommendCount;
    /**
     * Boxed Short, null when unset, while DayMarkDTO holds genderPop as an Integer, so moving it
     * between them needs a conversion.
     */
    public Short genderPop;

    public double price;
    public double zkFinalPrice;
    public double zk_final_price;
    public double denominations;
    public double tkPrice;
    public double tkPriceGaoyong;
    public double tkPriceSuper;
    /**
     * Primitive double here but a boxed Double on DayMarkDTO and MarkDTO; assigning a null Double
     * from those to this field throws NullPointerException.
     */
    public double shareIncome;
    public double handPrice;
    public double arrivalPrice;
    public double hdArrivalPrice;
    public String hdArrivalContent;
    public double income;
    public double amount;
    public String couponDateText;
    public String immediateDeposit;
    public List<String> presaleDepositAndDiscountFee;
    public List<PreDesc> preDesc;
    public DivTkPrice divTkPrice;
    public ActivityHand activityHand;

    // gaofan (extra rebate) coupon
    public int isGaofan;
    public String gaofanQuanId;
    public String usedGaofanId;
    public int gaofanUseState;
    public GaofanInfo gaofanInfo;
    public boolean useGaofanQuan;

    // user state for this good
    public int followed;
    public int isLike;
    public int isCollection;
    public int tklCollect;
    public int show;
    public int postion;
    public int tabId;
    public int isShowIncome;
    public int hideChaKanFanLiText;

    // orders / bills
    public String billId;
    public String billNo;
    public String bill_no;
    public int state;
    public String stateTitle;
    public String stateTxt;
    public int friendBillState;
    public int hongbaoState;
    public String orderBtnTxt;
    public String orderBtnUrl;
    public String remarkClickUrl;
    public String isRedEnTBRemark;
    public String tbRemarkClickUrl;
    public String yellowText;
    public String yellowClickUrl;
    public int shaidanStatus;
    public String shaidanBtn;
    public String shaidanAndroidUrl;
    public String shaidanTextStr1;
    public List<NotifyDTO> notifyList;

    public List<HuaTiItemDTO> biaoqianList;
    public List<GoodTag> tagList;
    public List<GoodTag> subTags;
    /**
     * GoodCommentDTO, HuaTiItemDTO and GoodVideoDTO implement Serializable, and every non-null
     * element in these lists is written when a GoodDTO is serialized.
     */
    public List<GoodCommentDTO> comment;
    public int commenttotal;
    public List<ShoppingStoreDTO__.RateBean.KeywordsBean> keywords;
    public List<GoodVideoDTO> video;

    /**
     * Carries both an int id and a String tagId.
     */
    public static class GoodTag implements Serializable {
        public int id;
        public String tagId;
        public String tagName;
    }

    public static class GaofanInfo implements Serializable {
        public String pic;
        public String text;
        public String color;
        public String linkText;
        public String linkColor;
        public String linkAndroid;
    }

    public static class PreDesc implements Serializable {
        public String desc;
        public String color;
    }

    public static class ActivityHand implements Serializable {
        public String pic;
        public String clickUrl;
    }

    /** Picture and colours of the rebate-price label. */
    public static class DivTkPrice implements Serializable {
        public String pic;
        public String colorBg;
        public String colorText;
    }
}
