/*
 * Declares four operations on marks: delete, update, set show mode and talk content, and delete a
 * kept mark. Each takes the item's list position.
 */
package com.syrorex.magicalpocket.presenters.base;

import com.zalteria.model.rest.bean.MarkDTO;

import java.util.List;

public interface IPersonalMarkListPresenter {

    void deleteMark(String markId, int position);

    void updateMark(MarkDTO mark, int position,int type);

    void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position);

    void deleteKeepMark(String markId, List<String> markCategoryTags, int position);


}
