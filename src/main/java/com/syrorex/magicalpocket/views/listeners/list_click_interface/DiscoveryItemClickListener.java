package com.syrorex.magicalpocket.views.listeners.list_click_interface;

import android.view.View;

/**
 * Click callbacks for discovery themes; position is the item's index inside the theme.
 */
public interface DiscoveryItemClickListener {

    void theme302ItemSubClick(int position, int themeType, short followed);

    void theme302ItemClick(View view, int position, int themeType);

    void theme306ItemClick(int type, String id);

    void theme301ItemClick(View view, int position);

    void theme308ItemClick(String articleId, int position);

    void themeHotSearchItemCLick(String display, String keyWord);


}
