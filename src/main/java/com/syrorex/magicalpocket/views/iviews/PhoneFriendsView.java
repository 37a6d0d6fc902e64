/*
 * Declares callbacks that show friends in two lists, followed-and-friends and others, change one
 * status for a String of ids, and show search results.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.PhoneFriendInfoDTO;

import java.util.List;

public interface PhoneFriendsView {

    void notifyList(List<PhoneFriendInfoDTO> followedAndFriends, List<PhoneFriendInfoDTO> otherFriends);

    void refreshListById(String sourceIds, short newStatus);

    void searchFriend(List<PhoneFriendInfoDTO> showFriendsList);
}
