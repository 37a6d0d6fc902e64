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
     * @param parentPos            主题在列表的position
     * @param position             列表在主题内的position
     * @param collectOrLabelOrSort 0、点击了收藏   1、点击了标签  2、点击了来源或者人物
     * @param curSortType          分类tab选中一级分类类型，-1：为选择，0、1、2、3分别对应一、二、三、四级分类
     * @param discoveryItemAdapter 主题adapter对象，用户线程内进行更新UI操作
     */
    void onSubPersonOrSourceClick(int parentPos, int position, int collectOrLabelOrSort, short curSortType, DiscoveryItemAdapter discoveryItemAdapter);

    /**
     * This overload has no curSortType or adapter, so handlers of this form cannot refresh the
     * theme adapter through the call itself.
     */
    void onSubPersonOrSourceClick(int parentPos, int position, short collectOrLabelOrSort);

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
     * @param position       theme253 recyclerView在主题中的位置
     * @param subPosition    theme253 recyclerView的子布局item点击位置
     * @param lastPageOrItem 当前页面是第几个主题的点击，用于统计
     */
    void onRecomendThemeItemClick(View view, int position, int subPosition, int lastPageOrItem);

    /**
     * Takes the same arguments as onItemListMQ, plus the image width and the follow state.
     */
    void onItemListMQ315(View view, int parentPosition, String deepLinkDetails, String pageName, int imageWidth, boolean isFollow);


    void onItemListMQ316(View view, DayMarkDTO.Bandan bandan, boolean isAdType);

    void onHeadClick(DayMarkDTO.Theme theme, int position);

    void onItemOthersHomePage(String url);

}
