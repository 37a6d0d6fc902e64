/*
 * Declares two callbacks, each receiving a list of SourceDTO items from a different response.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.SourceDTO;

import java.util.List;

public interface SubscribeRecommedView {
    // 获得推荐frgment的已关注列表
    void getSiteFollowedResponse(List<SourceDTO> sources);

    // 获取其他源推荐列表
    void getPreparedSourcelistResponse(List<SourceDTO> sources);
}
