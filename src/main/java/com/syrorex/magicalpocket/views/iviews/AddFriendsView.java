package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

/**
 * 为添加朋友 IView
 */

public interface AddFriendsView {
    public void addListView(UserListNew resp);
    /**
     * The user id and the site id are passed as strings.
     */
    public void notifyFollowUserItem(String userId, String siteId);
    public void addFollowUser(List<OtherUserDTO> resp);
}
