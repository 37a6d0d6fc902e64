/*
 * Declares callbacks that push another user's info, their category list and their follow status
 * into a view, plus a network-error signal.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.OthersCatrgoryDTO;

import java.util.List;

public interface OthersHomePageView {

    void updateUserInfo(OtherUserDTO otherUserDTO);

    void updateCategoryInfo(List<OthersCatrgoryDTO> catrgories);

    void updateUserFollowedStatus(FollowedDTO followedDTO);

    void netWorkError();
}
