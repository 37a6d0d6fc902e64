/*
 * Declares callbacks for a personal article view: source counts, category, collect and follow
 * state, HTML load completion, images, share and collect counts, tips, the read reward, bottom
 * counts, closing and timer cancel.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;

import java.util.ArrayList;

public interface PersonalMarkContentView {

    void refreshMarkSourceNum(long markSourceId, long changeValue, short siteId, int chatId);

    void setCategory(String category);

    void setCollected(Boolean isCollect);

    void loadHtmlComplete(String divId);

    void updateSubscribeStatus(boolean isFollowed, Short followStatus);

    /**
     * getWebViewHeight is the only method here that returns a value, so callers read the height
     * from the view instead of pushing data into it.
     */
    double getWebViewHeight();

    void close(boolean isFromMarkSource);

    void updateImages(ArrayList<String> imgUrlList);

    void updateShareCount(int shareCount);

    void updateMarkContentHowManyCollect(int collectOrLike);

    void cancelTimeCount();

    void showMarkTipShare();

    void showMarkTipComment();

    void showReadReward(ReadRewardDTO readRewardDTO);

    void articleContentBottomCount(ArticleContentBottomCountDTO countDTO);
}
