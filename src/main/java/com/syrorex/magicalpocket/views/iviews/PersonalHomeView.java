/*
 * Declares callbacks that set a User's details, four separate integer counters, a notice update
 * count, a night-mode refresh and a welfare list.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.WelfareDTO;

public interface PersonalHomeView {

    void initUserInfo(User user);

    void setFromNum(int size);

    void setShareNum(int size);

    void setWrittenNum(int size);

    void setCollectedNum(int size);

    void updateNoticeStatus(int updateCount);

    void refreshForNightModel();

    void updateWelfareList(WelfareDTO welfareResponse);
}
