/*
 * Converts server-side mark data into the stored Mark entity, and converts day-list items, goods
 * and stored Marks into MarkDTO. A DTO that carries nested article, goods, weibo or publish
 * content is mapped from the first of those objects that is non-null, in a fixed order for each
 * method. List fields that Mark keeps as text pass through toJson, and createMarkDTO(Mark) parses
 * them back with the same Gson instance from JsonUtil.getGSON(). No state is shared between calls,
 * so the methods can be called in any order.
 */
package com.syrorex.magicalpocket.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.ArticleDTO;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicListItemDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.WeiboContentDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Declares no fields and only static methods, so callers use it without an instance.
 */
public class MarkCreateUtil {
    /**
     * Copies a MarkDTO into a Mark field by field with no exception handling, so a null markDTO
     * throws to the caller. The leading null and the (short) 1, "", "" constants sit in the same
     * positions in every Mark this class builds.
     */
    public static Mark createMark(MarkDTO markDTO) {
        JsonUtil.getGSON();
        // Each list goes through toJson, so a null list is stored as null and an empty list as
        // "[]", and createMarkDTO(Mark) can parse the stored text back.
        return new Mark(null, markDTO.id, markDTO.channel, markDTO.articleId, markDTO.title, markDTO.introduct, toJson(markDTO.imageList), toJson(markDTO.images), toJson(markDTO.videoImages), toJson(markDTO.videos), toJson(markDTO.voiceUrlList), markDTO.sourceId, markDTO.sourceName, markDTO.sourceLogo, markDTO.analysised, markDTO.template, markDTO.status, markDTO.collected, markDTO.privated, markDTO.url, markDTO.createtime, markDTO.updatetime, markDTO.attribute, markDTO.analysisStatus, markDTO.contentBorderEnable, markDTO.listBorderEnable, null, null, null, markDTO.introductExtend, markDTO.readPosition, markDTO.readOnTime, (short) 1, "", "", markDTO.customTitle, markDTO.type, toJson(markDTO.videoUrlList), toJson(markDTO.voiceList), toJson(markDTO.videoList), markDTO.topVideo, markDTO.pSourceId, markDTO.pSourceName, markDTO.pSourceLogo, markDTO.rSourceId, markDTO.rSourceName, markDTO.rSourceLogo, markDTO.isReAnalysised, markDTO.zk_final_price, markDTO.userId, markDTO.denominations, markDTO.shareIncome, markDTO.tkPrice, markDTO.tkPriceGaoyong, markDTO.categorys, markDTO.platform, markDTO.talkContent, markDTO.isBaoKuan);
    }

    public static Mark createMark(DayMarkDTO dayMarkDTO) {
        // Any exception in the branches below is caught and turns into an empty Mark. This method
        // never returns null, whereas the DynamicListItemDTO version returns null on failure.
        try {
            ArticleDTO articleDTO = dayMarkDTO.article;
            GoodDTO good = dayMarkDTO.goods;
            WeiboContentDTO weiboContentDTO = dayMarkDTO.weibo;
            Mark mark;
            // images starts empty and imagesJson starts as "[]", so a goods item with no small_pic
            // still stores an empty JSON array rather than null.
            List<DayMarkDTO.Image> images = new ArrayList<>();
            String imagesJson = "[]";
            if (articleDTO != null) {
                // A missing imageList leaves images empty, so the result is a Mark without
                // images.
                for (int i = 0; articleDTO.imageList != null && i < articleDTO.imageList.size(); i++) {
                    DayMarkDTO.Image image = new DayMarkDTO.Image();
                    image.url = articleDTO.imageList.get(i);
                    images.add(image);
                }
                // Each plain URL string becomes an Image object holding a url, so a list of two
                // URLs is stored as a JSON array of two objects, not as an array of strings.
                imagesJson = toJson(images);
                // Short.parseShort("" + template) turns a template of 3 into "3" and then 3. A
                // null template is mapped to "0" first, as in the weibo branch.
                mark = new Mark(null, articleDTO.markId, dayMarkDTO.channel, articleDTO.articleId, articleDTO.title,
                        dayMarkDTO.introduct, imagesJson, null, null, null, null, articleDTO.siteId,
                        dayMarkDTO.siteName, dayMarkDTO.siteLogo, dayMarkDTO.analysised,
                        Short.parseShort(dayMarkDTO.template == null ? "0" : "" + dayMarkDTO.template), null, dayMarkDTO.collected, dayMarkDTO.privated,
                        articleDTO.url, dayMarkDTO.createtime, dayMarkDTO.updatetime, null,
                        dayMarkDTO.analysisStatus, null, null, null, null, null,
                        dayMarkDTO.introductExtend, null, null, (short) 1, "", "",
                        null, articleDTO.type, null, null,
                        null, null, articleDTO.pid, dayMarkDTO.siteName, dayMarkDTO.siteLogo,
                        articleDTO.siteId, dayMarkDTO.siteName, dayMarkDTO.siteLogo, 0,
                        null, articleDTO.userId, null, null, null, null, null,
                        null, articleDTO.talkContent, articleDTO.isBaoKuan);
                // The article branch returns first even when goods or weibo are also set. siteId
                // fills both the source and r-source ids, pid fills the p-source id, and siteName
                // and siteLogo repeat for all three sources.
                return mark;
            }
            // Reached only when article is null. Goods have no site id, so every source id is
            // null.
            if (good != null) {
                if (!TextUtils.isEmpty(good.small_pic)) {
                    // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two
                    // images, while "a.jpg,,b.jpg" keeps an empty middle piece and gives three,
                    // one with an empty url.
                    String[] ps = good.small_pic.split(",");
                    for (int i = 0; i < ps.length; i++) {
                        DayMarkDTO.Image image = new DayMarkDTO.Image();
                        image.url = ps[i];
                        images.add(image);
                    }
                    imagesJson = toJson(images);
                }
                // item_url becomes the Mark url, and (short) good.type narrows the goods type. The
                // price, denomination and share-income fields come from the goods object, which
                // only this branch carries.
                mark = new Mark(null, good.markId, dayMarkDTO.channel, good.articleId, good.title,
                        dayMarkDTO.introduct, imagesJson, null, null, null, null, null,
                        dayMarkDTO.siteName, dayMarkDTO.siteLogo, dayMarkDTO.analysised,
                        Short.parseShort(dayMarkDTO.template == null ? "0" : "" + dayMarkDTO.template), null, dayMarkDTO.collected, dayMarkDTO.privated,
                        good.item_url, dayMarkDTO.createtime, dayMarkDTO.updatetime, null,
                        dayMarkDTO.analysisStatus, null, null, null, null, null,
                        dayMarkDTO.introductExtend, null, null, (short) 1, "", "",
                        null, (short) good.type, null, null,
                        null, null, null, dayMarkDTO.siteName, dayMarkDTO.siteLogo,
                        null, dayMarkDTO.siteName, dayMarkDTO.siteLogo, 0,
                        good.zk_final_price, good.userId, good.denominations, good.shareIncome,
                        good.tkPrice, good.tkPriceGaoyong, null, good.platform, good.talkContent,
                        good.isBaoKuan);
                return mark;
            }
            // Reached only when article and goods are both null.
            if (weiboContentDTO != null) {
                // The weibo imageList is serialized as it stands, with no wrapping. A null
                // imageList makes imagesJson null, replacing the "[]" default.
                imagesJson = toJson(weiboContentDTO.imageList);
                // The title is left null and the weibo introduct is used instead of the day
                // item's. collected is parsed through its text, so a value that is not a valid
                // short, including a null reference, throws NumberFormatException, and the catch
                // then returns an empty Mark.
                mark = new Mark(null, weiboContentDTO.markId, dayMarkDTO.channel, weiboContentDTO.articleId, null,
                        weiboContentDTO.introduct, imagesJson, null, null, null, null, null,
                        dayMarkDTO.siteName, dayMarkDTO.siteLogo, dayMarkDTO.analysised,
                        Short.parseShort(dayMarkDTO.template == null ? "0" : "" + dayMarkDTO.template), null, Short.parseShort("" + weiboContentDTO.collected), dayMarkDTO.privated,
                        weiboContentDTO.url, dayMarkDTO.createtime, dayMarkDTO.updatetime, null,
                        dayMarkDTO.analysisStatus, null, null, null, null, null,
                        dayMarkDTO.introductExtend, null, null, (short) 1, "", "",
                        null, null, null, null,
                        null, null, null, dayMarkDTO.siteName, dayMarkDTO.siteLogo,
                        null, dayMarkDTO.siteName, dayMarkDTO.siteLogo, 0,
                        null, String.valueOf(weiboContentDTO.userId), null, null, null,
                        null, null, null, weiboContentDTO.talkContent, null);
                return mark;
            }
            // With no nested content, the Mark is built from the DayMarkDTO's own flat fields, as
            // createMark(MarkDTO) does. The differences are that categories is null and the
            // re-analysed flag is fixed at 0.
            Mark dayMark = new Mark(null, dayMarkDTO.id, dayMarkDTO.channel, dayMarkDTO.articleId,
                    dayMarkDTO.title, dayMarkDTO.introduct, toJson(dayMarkDTO.imageList),
                    toJson(dayMarkDTO.images), toJson(dayMarkDTO.videoImages), toJson(dayMarkDTO.videos),
                    toJson(dayMarkDTO.voiceUrlList), dayMarkDTO.sourceId, dayMarkDTO.sourceName,
                    dayMarkDTO.sourceLogo, dayMarkDTO.analysised, dayMarkDTO.template, dayMarkDTO.status,
                    dayMarkDTO.collected, dayMarkDTO.privated, dayMarkDTO.url, dayMarkDTO.createtime,
                    dayMarkDTO.updatetime, dayMarkDTO.attribute, dayMarkDTO.analysisStatus,
                    dayMarkDTO.contentBorderEnable, dayMarkDTO.listBorderEnable, null, null, null,
                    dayMarkDTO.introductExtend, dayMarkDTO.readPosition, dayMarkDTO.readOnTime, (short) 1,
                    "", "", dayMarkDTO.customTitle, Short.valueOf(dayMarkDTO.type),
                    toJson(dayMarkDTO.videoUrlList), toJson(dayMarkDTO.voiceList),
                    toJson(dayMarkDTO.videoList), dayMarkDTO.topVideo, dayMarkDTO.pSourceId, dayMarkDTO.pSourceName,
                    dayMarkDTO.pSourceLogo, dayMarkDTO.rSourceId, dayMarkDTO.rSourceName, dayMarkDTO.rSourceLogo,
                    0, dayMarkDTO.zk_final_price, dayMarkDTO.userId, dayMarkDTO.denominations, dayMarkDTO.shareIncome,
                    dayMarkDTO.tkPrice, dayMarkDTO.tkPriceGaoyong, null, dayMarkDTO.platform, dayMarkDTO.talkContent, dayMarkDTO.isBaoKuan);
            return dayMark;
        } catch (Exception e) {
            e.printStackTrace();
            // A caller can tell this failure result from a real mark only by its unset fields.
            return new Mark();
        }
    }

    /**
     * 动态列表item，转Mark
     */
    public static Mark createMark(DynamicListItemDTO item) {
        // Tries the same order as the DayMarkDTO version: article, then goods, then weibo. It has
        // no flat-field fallback, returns an empty Mark when all three are null, and returns null
        // only when an exception is caught.
        try {
            ArticleDTO articleDTO = item.article;
            GoodDTO good = item.goods;
            WeiboContentDTO weiboContentDTO = item.weibo;
            Mark mark;
            List<DayMarkDTO.Image> images = new ArrayList<>();
            String imagesJson = "[]";
            if (articleDTO != null) {
                // imageList is not checked for null here. A null list throws NullPointerException,
                // which the catch below turns into a null result.
                for (int i = 0; i < articleDTO.imageList.size(); i++) {
                    DayMarkDTO.Image image = new DayMarkDTO.Image();
                    image.url = articleDTO.imageList.get(i);
                    images.add(image);
                }
                imagesJson = toJson(images);
                // template is parsed without the null guard the weibo branch uses. A null template
                // becomes the text "null", fails Short.parseShort, and makes the method return
                // null.
                mark = new Mark(null, articleDTO.markId, item.channel, articleDTO.articleId, articleDTO.title,
                        item.introduct, imagesJson, null, null, null, null, articleDTO.siteId,
                        item.siteName, item.siteLogo, item.analysised,
                        Short.parseShort("" + item.template), null, item.collected, item.privated,
                        articleDTO.url, item.createtime, item.updatetime, null,
                        item.analysisStatus, null, null, null, null, null,
                        item.introductExtend, null, null, (short) 1, "", "",
                        null, articleDTO.type, null, null,
                        null, null, articleDTO.pid, item.siteName, item.siteLogo,
                        articleDTO.siteId, item.siteName, item.siteLogo, 0,
                        null, articleDTO.userId, null, null, null, null, null,
                        null, articleDTO.talkContent, articleDTO.isBaoKuan);
                return mark;
            }
            // Builds images the same way as the DayMarkDTO goods branch, so the same split rules
            // apply to small_pic.
            if (good != null) {
                if (!TextUtils.isEmpty(good.small_pic)) {
                    String[] ps = good.small_pic.split(",");
                    for (int i = 0; i < ps.length; i++) {
                        DayMarkDTO.Image image = new DayMarkDTO.Image();
                        image.url = ps[i];
                        images.add(image);
                    }
                    imagesJson = toJson(images);
                }
                // The template here also has no null guard, so a null template gives a null
                // result, as in the article branch.
                mark = new Mark(null, good.markId, item.channel, good.articleId, good.title,
                        item.introduct, imagesJson, null, null, null, null, null,
                        item.siteName, item.siteLogo, item.analysised,
                        Short.parseShort("" + item.template), null, item.collected, item.privated,
                        good.item_url, item.createtime, item.updatetime, null,
                        item.analysisStatus, null, null, null, null, null,
                        item.introductExtend, null, null, (short) 1, "", "",
                        null, (short) good.type, null, null,
                        null, null, null, item.siteName, item.siteLogo,
                        null, item.siteName, item.siteLogo, 0,
                        good.zk_final_price, good.userId, good.denominations, good.shareIncome,
                        good.tkPrice, good.tkPriceGaoyong, null, good.platform, good.talkContent, good.isBaoKuan);
                return mark;
            }
            // This is the only branch in this method that maps a null template to 0.
            if (weiboContentDTO != null) {
                imagesJson = toJson(weiboContentDTO.imageList);
                mark = new Mark(null, weiboContentDTO.markId, item.channel, weiboContentDTO.articleId, null,
                        weiboContentDTO.introduct, imagesJson, null, null, null, null, null,
                        item.siteName, item.siteLogo, item.analysised,
                        Short.parseShort(item.template == null ? "0" : "" + item.template), null, Short.parseShort("" + weiboContentDTO.collected), item.privated,
                        weiboContentDTO.url, item.createtime, item.updatetime, null,
                        item.analysisStatus, null, null, null, null, null,
                        item.introductExtend, null, null, (short) 1, "", "",
                        null, null, null, null,
                        null, null, null, item.siteName, item.siteLogo,
                        null, item.siteName, item.siteLogo, 0,
                        null, String.valueOf(weiboContentDTO.userId), null, null, null,
                        null, null, null, weiboContentDTO.talkContent, null);
                return mark;
            }
            // No nested content gives an empty Mark, not null, so null from this method always
            // means an exception was caught.
            return new Mark();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null argument or when serialization fails. Otherwise it returns Gson's
     * JSON text, for example "[]" for an empty list.
     */
    public static String toJson(Object obj) {
        String json = null;

        try {
            // The Gson instance comes from JsonUtil, so this method and createMarkDTO(Mark) use
            // the same configuration to write and read stored JSON.
            Gson gson = JsonUtil.getGSON();
            if (obj != null) {
                json = gson.toJson(obj);
            }
        } catch (Exception e) {
            // The failure is only printed, and the method returns null, the same result as for a
            // null argument.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Tries article, then goods, then publishContent, then weibo. It returns null when none is set
     * or when any step throws, so callers must handle null.
     */
    public static MarkDTO createMarkDTO(DayMarkDTO dayMarkDTO) {
        try {
            ArticleDTO articleDTO = dayMarkDTO.article;
            WeiboContentDTO weiboContentDTO = dayMarkDTO.weibo;
            GoodDTO good = dayMarkDTO.goods;
            PublishContentDTO publishContentDTO = dayMarkDTO.publishContent;
            List<MarkDTO.Image> images = new ArrayList<>();
            MarkDTO markDTO;
            if (articleDTO != null) {
                // A null imageList is skipped and the MarkDTO gets an empty image list rather than
                // null.
                if (articleDTO.imageList != null) {
                    for (int i = 0; i < articleDTO.imageList.size(); i++) {
                        MarkDTO.Image image = new MarkDTO.Image();
                        image.url = articleDTO.imageList.get(i);
                        images.add(image);
                    }
                }
                // markId, userId and articleId come from the day item, not the article, while
                // privated comes from the article. The position that createMarkDTO(Mark) fills
                // from getType() gets 1 here, and template is parsed without a null guard, so a
                // null template ends in the catch.
                markDTO = new MarkDTO(dayMarkDTO.markId, null, dayMarkDTO.userId, dayMarkDTO.articleId,
                        articleDTO.title, null, images, null, null, null,
                        null, null, null, null, null, null,
                        null, null, null, null, null, null, null,
                        Short.parseShort("" + dayMarkDTO.template), dayMarkDTO.collected, Short.parseShort("" + articleDTO.privated),
                        articleDTO.url, dayMarkDTO.createtime, null, (short) 0,
                        null, null, null, null,
                        null, null, null, (short) 0,
                        (short) 0, (short) 0, null, (short) 1, null, null,
                        null, null, null, null, 0,
                        0, 0, 0, 0, 0, 0, "0", false,
                        null, articleDTO.talkContent, articleDTO.isBaoKuan);
                return markDTO;
            }
            if (good != null) {
                // pic is added first, then every small_pic piece. A pic that also appears in
                // small_pic is listed twice.
                if (!TextUtils.isEmpty(good.pic)) {
                    MarkDTO.Image image = new MarkDTO.Image();
                    image.url = good.pic;
                    images.add(image);
                }
                if (!TextUtils.isEmpty(good.small_pic)) {
                    String[] ps = good.small_pic.split(",");
                    for (int i = 0; i < ps.length; i++) {
                        MarkDTO.Image image = new MarkDTO.Image();
                        image.url = ps[i];
                        images.add(image);
                    }
                }
                List<CategoryDTO> categoryList = new ArrayList<>();
                // With no categoryId the category list stays empty rather than null, and it holds
                // at most one entry.
                if (!TextUtils.isEmpty(good.categoryId)) {
                    CategoryDTO categoryDTO = new CategoryDTO();
                    categoryDTO.id = good.categoryId;
                    categoryDTO.name = good.categoryName;
                    categoryList.add(categoryDTO);
                }
                // The type position gets 21 here instead of the 1 used by the article, publish and
                // weibo branches. The price fields are copied from the goods object.
                markDTO = new MarkDTO(dayMarkDTO.markId, null, dayMarkDTO.userId, dayMarkDTO.articleId,
                        good.title, null, images, null, null, null,
                        null, null, null, null, null, null,
                        null, null, null, null, categoryList, null, null,
                        Short.parseShort("" + dayMarkDTO.template), dayMarkDTO.collected, Short.parseShort("" + good.privated),
                        good.item_url, dayMarkDTO.createtime, null, (short) 0,
                        null, null, null, null,
                        null, null, null, (short) 0,
                        (short) 0, (short) 0, null, (short) 21, null, null,
                        null, null, null, null, 0,
                        good.zk_final_price, good.denominations, good.tkPrice, good.tkPriceGaoyong,
                        good.shareIncome, 0, "0", false,
                        null, good.talkContent, good.isBaoKuan);
                // biaoqianList is set after construction. dayMarkDTO.goods is the same object as
                // good, read directly from the DTO.
                markDTO.biaoqianList = dayMarkDTO.goods.biaoqianList;
                return markDTO;
            }
            // Publish content has no article id or url, so both are passed as null. privated comes
            // from the day item.
            if (publishContentDTO != null) {
                String title = null;
                // The title falls back to the content text, and stays null when both are empty.
                if (!TextUtils.isEmpty(publishContentDTO.title)) {
                    title = publishContentDTO.title;
                } else if (!TextUtils.isEmpty(publishContentDTO.content)) {
                    title = publishContentDTO.content;
                }
                if (!TextUtils.isEmpty(publishContentDTO.contentPic)) {
                    // Only the first picture is kept: "a.jpg,b.jpg" gives one image, "a.jpg".
                    if (publishContentDTO.contentPic.contains(",")) {
                        MarkDTO.Image image = new MarkDTO.Image();
                        image.url = publishContentDTO.contentPic.split(",")[0];
                        images.add(image);
                    } else {
                        MarkDTO.Image image = new MarkDTO.Image();
                        image.url = publishContentDTO.contentPic;
                        images.add(image);
                    }
                } else if (publishContentDTO.goodsArticleIds != null && !publishContentDTO.goodsArticleIds.isEmpty()) {
                    MarkDTO.Image image = new MarkDTO.Image();
                    image.url = publishContentDTO.goodsArticleIds.get(0).pic;
                    images.add(image);
                }
                markDTO = new MarkDTO(dayMarkDTO.markId, null, dayMarkDTO.userId, null,
                        title, null, images, null, null, null,
                        null, null, null, null, null, null,
                        null, null, null, null, null, null, null,
                        Short.parseShort("" + dayMarkDTO.template), dayMarkDTO.collected, Short.parseShort("" + dayMarkDTO.privated),
                        null, dayMarkDTO.createtime, null, (short) 0,
                        null, null, null, null,
                        null, null, null, (short) 0,
                        (short) 0, (short) 0, null, (short) 1, null, null,
                        null, null, null, null, 0,
                        0, 0, 0, 0, 0, 0, "0", false,
                        null, dayMarkDTO.talkContent, dayMarkDTO.isBaoKuan);
                return markDTO;
            }
            if (weiboContentDTO != null) {
                // Weibo images are objects, so their url is read from each element, whereas
                // article images are plain strings.
                if (weiboContentDTO.imageList != null) {
                    for (int i = 0; i < weiboContentDTO.imageList.size(); i++) {
                        MarkDTO.Image image = new MarkDTO.Image();
                        image.url = weiboContentDTO.imageList.get(i).url;
                        images.add(image);
                    }
                }
                // The weibo introduct fills the title, createtime is left null, and isBaoKuan is
                // fixed at 0. userId goes through String.valueOf, and the template null guard here
                // matches the weibo branches above.
                markDTO = new MarkDTO(dayMarkDTO.markId, null, String.valueOf(dayMarkDTO.userId), weiboContentDTO.articleId,
                        weiboContentDTO.introduct, null, images, null, null, null,
                        null, null, null, null, null, null,
                        null, null, null, null, null, null, null,
                        Short.parseShort(dayMarkDTO.template == null ? "0" : "" + dayMarkDTO.template), Short.parseShort("" + weiboContentDTO.collected), Short.parseShort("" + weiboContentDTO.privated),
                        weiboContentDTO.url, null, null, (short) 0,
                        null, null, null, null,
                        null, null, null, (short) 0,
                        (short) 0, (short) 0, null, (short) 1, null, null,
                        null, null, null, null, 0,
                        0, 0, 0, 0, 0, 0, "0", false,
                        null, weiboContentDTO.talkContent, 0);
                return markDTO;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no nested content is present or after an exception has been printed.
        return null;
    }

    /**
     * Returns a MarkDTO despite its name. It has no try/catch, so a null good or a failing
     * conversion throws to the caller. Images are built as in the goods branch of
     * createMarkDTO(DayMarkDTO).
     */
    public static MarkDTO createMark(GoodDTO good) {
        List<MarkDTO.Image> images = new ArrayList<>();
        if (!TextUtils.isEmpty(good.pic)) {
            MarkDTO.Image image = new MarkDTO.Image();
            image.url = good.pic;
            images.add(image);
        }
        if (!TextUtils.isEmpty(good.small_pic)) {
            String[] ps = good.small_pic.split(",");
            for (int i = 0; i < ps.length; i++) {
                MarkDTO.Image image = new MarkDTO.Image();
                image.url = ps[i];
                images.add(image);
            }
        }

        // template is fixed at 0, isCollection is narrowed into the collected position, and the
        // type position gets 21, matching the goods branch above. Long.valueOf parses createtime
        // here.
        MarkDTO markDTO = new MarkDTO(good.markId, null, good.userId, good.articleId,
                good.title, null, images, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                (short) 0, (short) good.isCollection, Short.parseShort("" + good.privated),
                good.item_url, Long.valueOf(good.createtime), null, (short) 0,
                null, null, null, null,
                null, null, null, (short) 0,
                (short) 0, (short) 0, null, (short) 21, null, null,
                null, null, null, null, 0,
                good.zk_final_price, good.denominations, good.tkPrice, good.tkPriceGaoyong,
                good.shareIncome, 0, "0", false,
                null, good.talkContent, good.isBaoKuan);
        return markDTO;
    }

    /**
     * Reverses the Mark mapping by parsing the stored JSON columns back into lists. Any exception,
     * such as malformed JSON, gives null.
     */
    public static MarkDTO createMarkDTO(Mark mark) {
        try {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // MarkDTO.Image objects instead of generic maps.
            Type deserializeType = new TypeToken<Collection<MarkDTO.Image>>() {
            }.getType();

            // Gson returns null for null JSON text, so a Mark stored without images yields a null
            // list here, not an empty one. Array elements are filled by field name, so the url
            // written from DayMarkDTO.Image lands in MarkDTO.Image.url.
            List<MarkDTO.Image> images = JsonUtil.getGSON().fromJson(mark.getImageList(), deserializeType);
            // getImages() is parsed as a raw ArrayList, so any JSON objects in it come back as
            // Gson's default map types, not typed beans. channel is carried over only by this
            // method, and the positions with no Mark counterpart are filled with null or 0.
            MarkDTO markDTO = new MarkDTO(mark.getMarkid(), mark.getChannel(), mark.getUserId(), mark.getArticleId(),
                    mark.getTitle(), mark.getIntroduct(), images, JsonUtil.getGSON().fromJson(mark.getImages(), ArrayList.class), null, null,
                    null, null, null, null, mark.getVideoUrl(), null,
                    mark.getTopVideo(), mark.getSourceId(), mark.getSourceName(), mark.getSourceLogo(), mark.getCategories(), mark.getStatus(),
                    mark.getAnalysised(), mark.getTemplate(), mark.getCollected(), mark.getPrivated(),
                    mark.getUrl(), mark.getCreatetime(), mark.getUpdatetime(), (short) 0, mark.getAttribute(),
                    mark.getAnalysisStatus(), mark.getContentBorderEnable(), mark.getListBorderEnable(), mark.getIntroductExtend(), mark.getReadPosition(),
                    mark.getReadOnTime(), (short) 0, (short) 0, (short) 0, mark.getCustomTitle(), mark.getType(),
                    mark.getPSourceId(), mark.getPSourceName(), mark.getPSourceLogo(), mark.getRSourceId(), mark.getRSourceName()
                    , mark.getRSourceLogo(), mark.getIsReAnalysised(), mark.getZk_final_price(), mark.getDenominations(), mark.getTkPrice(), mark.getTkPriceGaoyong(),
                    mark.getShareIncome(), 0, "0", false,
                    mark.getContent(), mark.getTalkContent(), mark.getIsBaoKuan());
            return markDTO;
        } catch (Exception e) {
            e.printStackTrace();
            // Null here means the Mark could not be converted, so callers cannot rely on a
            // non-null result.
            return null;
        }
    }
}
