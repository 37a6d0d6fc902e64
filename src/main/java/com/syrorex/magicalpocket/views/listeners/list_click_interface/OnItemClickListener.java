package com.syrorex.magicalpocket.views.listeners.list_click_interface;

import android.view.View;

import com.syrorex.magicalpocket.views.adapters.DiscoveryItemAdapter;
import com.zalteria.model.rest.bean.DayMarkDTO;

/**
 * This interface has the same simple name as views.listeners.OnItemClickListener but is a
 * different type, so check the import when implementing it.
 */
public interface OnItemClickListener {

    void onItemGoodsDetails(DayMarkDTO dayMarkDTO);

    void startMarkContentActivity(int isShowImgText, DayMarkDTO dayMarkDTO);

    void onLikeClick(View view, int position);

    void onShareClick(View view, int position);

    void onItemClick(View view, int position);

    void onItemSourceClick(View view, int position);


    /**
     * 收藏、点击标签、点击人物或来源
     *
     * @param position             列表在主题内的position
     * @param listPosition         主题在列表的position
     * @param themeType            the theme's themeType: 1 or 7 a person, 2 or 8 a source
     * @param followed             the follow flag: 1 from the follow button, 0 from the followed label
     * @param discoveryItemAdapter 主题adapter对象，用户线程内进行更新UI操作
     */
    void onSubPersonOrSourceClick(int position, int listPosition, int themeType, short followed, DiscoveryItemAdapter discoveryItemAdapter);

    /**
     * This overload has no adapter, so handlers of this form cannot refresh the
     * theme adapter through the call itself.
     */
    void onSubPersonOrSourceClick(int position, int type, short followed);

    void onAddBabyClick(int position);

    void openMarkById(int type, String id);

    void onItemLongClick(View view, int position);

    void onAdClick(View view, int position);

    void onItemMoreClick(View view, int position);

    void onItemAdCloseClick(View view, int position);

    void intoDeepLinkDetails(String deepLinkDetails);

    void onItemListMQ(View view, int parentPosition, String deepLinkDetails, String pageName);

    void playVideo(View view, int position);

    void onItemLoadMoreClick(View view, int position);

    void hotSearchByContent(String display, String keyWord);

    void onHotItemFromClick(View view, String keywords, String pageIndex);


    void onThemeItemClick(View view);
    void onSubSourceClick(String url, int position);


    /**
     * @param view           theme253 内嵌的recyclerView的子布局item点击事件
     * @param childPosition  theme253 recyclerView的子布局item点击位置
     * @param themeType      the theme's themeType: 1 opens the person's homepage, others the source list
     * @param listPosition   当前页面是第几个主题的点击，用于统计
     */
    void onRecomendThemeItemClick(View view, int childPosition, int themeType, int listPosition);

    /**
     * Takes the same arguments as onItemListMQ, plus the image width and the follow state.
     */
    void onItemListMQ315(View view, int parentPosition, String deepLinkDetails, String pageName, int imageWidth, boolean isFollow);


    void onItemListMQ316(View view, DayMarkDTO.Bandan bandan, boolean isAdType);

    void onHeadClick(DayMarkDTO.Theme theme, int position);

    void onItemOthersHomePage(String url);

}
