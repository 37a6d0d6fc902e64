/*
 * Declares callbacks for a public article view: collect and follow state, HTML load completion,
 * images, tips, the read reward, category adding, source counts, tags, collect and bottom counts,
 * closing and timer cancel.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.ArticleContentBottomCountDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.bean.TagDTO;

import java.util.ArrayList;
import java.util.List;

public interface PublicMarkContentView {

    void setCollected(Boolean isCollect);

    void loadHtmlComplete(String divId);

    void updateSubscribeStatus(boolean isFollowed, Short followStatus);

    /**
     * This is the only method here that returns a value; the view supplies the height instead of
     * receiving data.
     */
    double getWebViewHeight();

    void close(boolean isFromMarkSource);

    void updateImages(ArrayList<String> imgUrlList);

    void cancelTimeCount();

    void showMarkTipShare(boolean needShowMarkTip);

    void showMarkTipComment();

    void showReadReward(ReadRewardDTO readRewardDTO);

    void markAddCategory(final String articleId);

    void refreshMarkSourceNum(SourceDTO sourceDTO);

    void showTags(List<TagDTO> tags);

    void updateMarkContentHowManyCollect(int collectOrLike);

    void articleContentBottomCount(ArticleContentBottomCountDTO countDTO);
}
