package com.syrorex.magicalpocket.views.listeners.list_click_interface;

import android.view.View;

/**
 * Click callbacks for discovery themes; parentPos is the theme's index in the outer list.
 */
public interface DiscoveryItemClickListener {

    void theme302ItemSubClick(int parentPos, int position, short type);

    void theme302ItemClick(View view, int parentPos, int position);

    void theme306ItemClick(int type, String id);

    void theme301ItemClick(View view, int position);

    void theme308ItemClick(String url, int parentPos);

    void themeHotSearchItemCLick(String display, String keyWord);


}
