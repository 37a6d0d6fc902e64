/*
 * Callbacks for a category's mark list: the list itself, the category, its owner, follow state,
 * talk content, refresh end and network errors. Single items are addressed by position, deleteMark
 * also carrying the mark id and updateMark the new MarkDTO, each with its own boolean flag.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;

/**
 * 合集收藏列表 IView
 */

public interface CategoryMarkListView {
    void refreshMarkList(MarkListDTO response);

    void updateCategoryFollowedStatus(CategoryFollowedDTO body);

    void updateCategory(CategoryDTO data);

    void deleteMark(int position, String id, boolean isRefresh);

    void updateMark(int position, MarkDTO markDTO, boolean needToast);

    void stopRefreshing();

    void updateUserInfo(OtherUserDTO userDTO);

    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse data);

    void netWorkError();
}
