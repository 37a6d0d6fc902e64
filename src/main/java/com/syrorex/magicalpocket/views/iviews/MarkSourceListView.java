/*
 * Declares two view callbacks: one receives a source's site fields, collect count, head picture
 * and update count; the other receives a FollowedDTO.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.FollowedDTO;

public interface MarkSourceListView {

    void refreshMarkSourceNum(String site, String siteId, String markId,
                              String site_url, long collects, String headPic,String printing,
                              int updates);

    void updateSubscribeStatus(FollowedDTO followedDTO);
}
