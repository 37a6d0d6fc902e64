/*
 * Loads a paged list of marks for the user through UserRestSource1.traceList and passes the reply
 * to a CategoryMarkListView. getLikedMarkList only sends the request. The answer arrives
 * separately as a GetLikedMarkListResponse event, and getLikedMarkListResponse uses it to update
 * the shared PageManager and the view. Like events from both the SNS and the dynamic sources
 * restart the list from the first page. setPageManager must be called before any load, because the
 * PageManager is used without a null check.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IPersonalMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.CategoryMarkListView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.UserRestSource1;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class MyFootPrintListPresenter extends Presenter implements IPersonalMarkListPresenter {
    private CategoryMarkListView categoryMarkListView;
    private UserRestSource1 markRestSource;
    public boolean isLoadMore;
    public long lastUpDate;

    private PageManager pageManager;

    public void setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    }

    public MyFootPrintListPresenter(CategoryMarkListView categoryMarkListView, Activity activity) {
        this.categoryMarkListView = categoryMarkListView;
        context = activity;
        markRestSource = UserRestSource1.getUserRestSourceInstance(ZalteriaApplication.getContext());
    }


    public void getLikedMarkList(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        if (!isLoadMore) {
            pageManager.init();
            // A fresh load resets paging and fixes the cutoff to the current time divided by 1000.
            // Load-more calls reuse that cutoff, so every later page is cut at the same moment.
            lastUpDate = DateUtil.getCurrentTime()/1000;
        }
        // The result arrives on the bus in getLikedMarkListResponse, not as a return value.
        markRestSource.traceList(pageManager.current_page,pageManager.page_num,lastUpDate);



    }



    @Subscribe
    public void getLikedMarkListResponse(MarkRestResponse.GetLikedMarkListResponse getLikedMarkListResponse) {
        try {
            // The reply counts as a success only when data is present and the code is HTTP 200;
            // anything else shows the network error state.
            boolean isSuccess = (getLikedMarkListResponse.data != null);
            isSuccess &= (getLikedMarkListResponse.code == HttpURLConnection.HTTP_OK);
            if (isSuccess) {

                // The server sends the last-page flag as a number, and any non-zero value marks
                // the last page.
                pageManager.isLastPage = getLikedMarkListResponse.data.isLastPage != 0;

                List<MarkDTO> likedMarkList = getLikedMarkListResponse.data.list;


                // Only a null list falls through to stopRefreshing; an empty non-null list still
                // goes to refreshMarkList.
                if (likedMarkList != null && likedMarkList.size() >= 0) {
                    // The first item is flagged only on page 1 and only when the list has at least
                    // one item, so get(0) is never called on an empty list.
                    if (pageManager.current_page == 1 && likedMarkList.size() > 0) {
                        likedMarkList.get(0).isFirstItem = true;
                    }
                    categoryMarkListView.refreshMarkList(getLikedMarkListResponse.data);

                } else {
                    categoryMarkListView.stopRefreshing();
                }
            } else {
                categoryMarkListView.netWorkError();
            }
        } catch (Exception e) {
            // Exceptions, including any thrown by the view, are printed and swallowed so they do
            // not escape the bus callback.
            e.printStackTrace();
        }
    }


    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }

    @Override
    public void updateMark(MarkDTO mark, int position, int type) {

    }


    @Override
    public void deleteKeepMark(String markId, List<String> markCategoryTags, int position) {

    }

    @Override
    public void deleteMark(String markId, int position) {

    }

    @Subscribe
    public void likeResponse(SnsRestResponse.LikeResponse likeResponse) {
        // Any like reply reloads from page 1 with a new cutoff time, rather than updating only the
        // affected item.
        getLikedMarkList(false);
    }

    @Subscribe
    public void likeResponse(DynamicRestResponse.DyncLikeResponse likeResponse) {
        getLikedMarkList(false);
    }
}
