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
     * The follow state and the user id are passed as strings.
     */
    public void notifyFollowUserItem(String relationshipBackValue, String id);
    public void addFollowUser(List<OtherUserDTO> resp);
}
