/*
 * Declares two callbacks: one passes a user-followed response, and the other takes no data.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.response.FollowRestResponse;

public interface OtherPersonView {

    void payForFollow(FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse);

    void updateOpen();
}
