/*
 * Pages through the user's liked marks. getLikedMarkList either restarts from the first page with
 * a fresh timestamp or continues from the stored one, and the response handler updates the
 * PageManager's last-page flag and the timestamp before handing the page to the view. Any like
 * event restarts the list from the first page. setPageManager must be called before loading, since
 * both the request and the handler use the page manager.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IPersonalMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.CategoryMarkListView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class PersonalLikedListPresenter extends Presenter implements IPersonalMarkListPresenter {

    /**
     * Records whether the latest request was a load-more or a restart.
     */
    public boolean isLoadMore;
    /**
     * Starts as the current time divided by 1000, is replaced by the server's lastUpDate after
     * each good reply, and is sent with the next page request.
     */
    public long lastUpDate;
    private CategoryMarkListView categoryMarkListView;
    private MarkRestSource markRestSource;
    private PageManager pageManager;

    public PersonalLikedListPresenter(CategoryMarkListView categoryMarkListView, Activity context) {
        this.categoryMarkListView = categoryMarkListView;
        this.context = context;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }


    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public void updateMark(MarkDTO markDTO, int position, int type) {

    }

    @Override
    public void deleteKeepMark(String markId, List<String> markCategoryTags, int position) {

    }

    @Override
    public void deleteMark(String markId, int position) {

    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }

    public void getLikedMarkList(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        // A restart resets paging and takes a new timestamp; integer division drops the remainder,
        // so 12,345 becomes 12.
        if (!isLoadMore) {
            pageManager.init();
            lastUpDate = DateUtil.getCurrentTime() / 1000;
        }
        markRestSource.getLikedMarkList(pageManager.current_page, pageManager.page_num, lastUpDate);
    }

    @Subscribe
    public void getLikedMarkListResponse(MarkRestResponse.GetLikedMarkListResponse response) {
        try {
            // Success needs both a body and a 200 code.
            boolean success = response.data != null & response.code == HttpURLConnection.HTTP_OK;
            if (success) {
                // Any nonzero isLastPage counts as the last page.
                pageManager.isLastPage = (response.data.isLastPage != 0);
                lastUpDate = response.data.lastUpDate;
                List<MarkDTO> result = response.data.list;
                if (result == null || result.size() < 0) {
                    categoryMarkListView.stopRefreshing();
                    return;
                }
                // Only on page 1, and only when the page has items, is its first item marked
                // isFirstItem.
                if (pageManager.current_page == 1 && result.size() > 0) {
                    result.get(0).isFirstItem = true;
                }
                categoryMarkListView.refreshMarkList(response.data);
            } else {
                categoryMarkListView.netWorkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both like event types restart the list from page one.
     */
    @Subscribe
    public void likeResponse(SnsRestResponse.LikeResponse response) {
        getLikedMarkList(false);
    }

    @Subscribe
    public void likeResponse(DynamicRestResponse.DyncLikeResponse response) {
        getLikedMarkList(false);
    }
}
