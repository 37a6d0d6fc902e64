package com.syrorex.magicalpocket.presenters.base;

import com.zalteria.model.rest.bean.MarkDTO;

import java.util.List;

/**
 * Mark operations for a personal list. Each one takes the item's list position alongside the mark.
 */
public interface IPersonalMarkListPresenter {

    void deleteMark(String markId, int position);

    void updateMark(MarkDTO mark, int type,int position);

    void showModeAndTalkContent(String modeId, String content, Integer showPasteboard, String topic_id, int topicType);

    void deleteKeepMark(String markId, List<String> targetUserIdList, int position);


}
