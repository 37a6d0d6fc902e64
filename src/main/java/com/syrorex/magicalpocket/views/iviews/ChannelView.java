/*
 * Callbacks for channel tags: locally stored tags, a REST channel list, a channel update signal
 * and a day or night redraw.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.rest.bean.GroupTagsDTO;

import java.util.List;

/**
 * 频道信息 IView
 */

public interface ChannelView {
    void loadLocalTags(List<Tag> tags);
    void refreshChannelList(List<GroupTagsDTO> channels);
    void updateChannel();
    void refreshNightOrDay();
}
