/*
 * Declares callbacks that refresh for a site id and set a header count.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface SubView {
    void notifySubRefresh(String siteid);

    void subHeaderNum(int refreshSum);
}
