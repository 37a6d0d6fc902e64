/*
 * Declares callbacks that show an authorization prompt for a given URL and then dismiss it.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface PddShouquanView {

    void showPddShouquan(String authUrl);

    void dismissPddShouquan();
}
