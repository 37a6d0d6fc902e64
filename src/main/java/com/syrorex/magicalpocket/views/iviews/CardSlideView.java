/*
 * Callbacks for a card-slide screen that deliver a read reward, a page of cards with a loadMore
 * flag, liked goods, follow status and a login result.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CardLikeDTO;
import com.zalteria.model.rest.bean.CardSlideDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;

public interface CardSlideView {
    void showReadReward(ReadRewardDTO readReward);
    void initGoods(CardSlideDTO cardSlide, boolean loadMore);
    void listGoodsByUserlike(CardLikeDTO cardlikeDto);
    void updateUserFollowedStatus(FollowedDTO responseBody);
    void loginSuccess();
}
