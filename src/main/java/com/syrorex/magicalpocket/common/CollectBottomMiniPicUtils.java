/*
 * Picks a preview picture for a day mark and stores the same value in the static collectTipPic
 * field of both MainActivity and NewMarkEditActivity. Sources are tried in a fixed order: goods,
 * article, publishContent, then weibo. Only the first non-null source is consulted, even when it
 * yields no picture, and the fallback value is then used instead of trying later sources.
 */
package com.syrorex.magicalpocket.common;

import android.text.TextUtils;

import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.zalteria.model.rest.bean.DayMarkDTO;

public class CollectBottomMiniPicUtils {
    public static void setPic(DayMarkDTO dayMarkDTO){
        if (dayMarkDTO!=null){
            // goods.pic is copied as it is, with no empty check, unlike the other sources.
            if (dayMarkDTO.goods !=null){
                MainActivity.collectTipPic = dayMarkDTO.goods.pic;
                NewMarkEditActivity.collectTipPic = dayMarkDTO.goods.pic;
            }else if (dayMarkDTO.article != null){
                // The first article image must itself be non-empty; a list whose first entry is
                // empty falls back even if later entries hold pictures.
                if (dayMarkDTO.article.imageList != null && dayMarkDTO.article.imageList.size()>0  && !TextUtils.isEmpty(dayMarkDTO.article.imageList.get(0))){
                    MainActivity.collectTipPic = dayMarkDTO.article.imageList.get(0);
                    NewMarkEditActivity.collectTipPic = dayMarkDTO.article.imageList.get(0);
                }else {
                    // When no picture is found, both activities get the literal string "null", not
                    // null.
                    MainActivity.collectTipPic = "null";
                    NewMarkEditActivity.collectTipPic = "null";
                }
            }else if (dayMarkDTO.publishContent !=null){
                if (!TextUtils.isEmpty(dayMarkDTO.publishContent.contentPic)){
                    // A comma-separated contentPic keeps only its first entry, so "a.jpg,b.jpg"
                    // gives "a.jpg".
                    if (dayMarkDTO.publishContent.contentPic.contains(",")){
                        MainActivity.collectTipPic = dayMarkDTO.publishContent.contentPic.split(",")[0];
                        NewMarkEditActivity.collectTipPic = dayMarkDTO.publishContent.contentPic.split(",")[0];
                    }else {
                        MainActivity.collectTipPic = dayMarkDTO.publishContent.contentPic;
                        NewMarkEditActivity.collectTipPic = dayMarkDTO.publishContent.contentPic;
                    }
                }else {
                    // Without contentPic, the picture of the first linked goods or article is
                    // used.
                    if (dayMarkDTO.publishContent.goodsArticleIds != null && !dayMarkDTO.publishContent.goodsArticleIds.isEmpty()){
                        MainActivity.collectTipPic = dayMarkDTO.publishContent.goodsArticleIds.get(0).pic;
                        NewMarkEditActivity.collectTipPic = dayMarkDTO.publishContent.goodsArticleIds.get(0).pic;
                    }else {
                        MainActivity.collectTipPic = "null";
                        NewMarkEditActivity.collectTipPic = "null";
                    }
                }
            }else if (dayMarkDTO.weibo != null){
                // The first weibo image's url is copied without an empty check.
                if (dayMarkDTO.weibo.imageList != null && !dayMarkDTO.weibo.imageList.isEmpty()){
                    MainActivity.collectTipPic = dayMarkDTO.weibo.imageList.get(0).url;
                    NewMarkEditActivity.collectTipPic = dayMarkDTO.weibo.imageList.get(0).url;
                }else {
                    MainActivity.collectTipPic = "null";
                    NewMarkEditActivity.collectTipPic = "null";
                }
            }else {
                MainActivity.collectTipPic = "null";
                NewMarkEditActivity.collectTipPic = "null";
            }
        }else {
            MainActivity.collectTipPic = "null";
            NewMarkEditActivity.collectTipPic = "null";
        }

    }

}
