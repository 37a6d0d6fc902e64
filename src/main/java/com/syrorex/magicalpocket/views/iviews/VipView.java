/*
 * Declares callbacks that refresh a page from a User and show a price string.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.User;

public interface VipView {
    void updatePage(User user);
    void setPrice(String price);
}
