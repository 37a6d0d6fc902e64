/*
 * Declares callbacks that scroll a channel list, toggle an empty view, and finish loading.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface SubscribeManageFragmentView {

    void scrollChannelList(int position);

    void showEmptyView(boolean isShow);

    void completeLoading();
}
