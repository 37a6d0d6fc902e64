/*
 * Callbacks for login and logout, page switching, a sex selection dialog, an A/B test flag, tip
 * visibility with a like count, and an unread message count.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.UserDTO;

/**
 * 首页 IView
 */

public interface MainView {
    void loginSuccess(UserDTO user);
    void userLogOut();
    void updatePager(int page);
    void showSelectSexDialog();
    void abTest(String ABTestFlag);
    void updatePersonalHomeTip(boolean show,int likeCount);
    void updateFollowMomentsNormalTip(boolean show);
    void showMeiqiaMessageTip(int unreadNum);
}
