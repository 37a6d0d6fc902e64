package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.List;
import java.util.Map;

public interface PersonalMarkListView {

    /**
     * latestDynamic is a list of untyped maps, so keys and value types aren't checked at compile
     * time.
     */
    void refreshCategory(List<CategoryDTO> categories, List<Map<String, Object>> latestDynamic);

    void stopRefreshing();

    void updateUserInfo(OtherUserDTO otherUserDTO);

    void netWorkError();
}
