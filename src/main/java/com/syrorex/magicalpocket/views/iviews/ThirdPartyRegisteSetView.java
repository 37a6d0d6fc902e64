/*
 * Declares one callback that signals a user-info update succeeded and carries no data.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface ThirdPartyRegisteSetView {

    void updateUserInfoSuccess();
}
