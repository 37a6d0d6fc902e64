/*
 * Loads pages of marks for one source. loadCollectMarkSourceFromServer sends listBySource with the
 * PageManager's page size and page together with the lastUpDate cursor. The
 * CollectMarkSourceResponse handler then stores the new cursor and last-page flag, and passes a
 * non-empty list to both the view and MarkDTOVideoUrlUtil. setManager must be called before the
 * first load, because the request reads the manager's fields.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkDTOVideoUrlUtil;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class MarkSourceCollectListPresenter extends Presenter implements IPublicMarkListPresenter{

    private PublicMarkListView mainFragmentView;
    private MarkRestSource markRestSource;

    private boolean firstRefresh = false;
    /**
     * Cursor that is sent with each request and replaced from each OK response; it is null before
     * the first one.
     */
    public String lastUpDate; //记录最近一次发过来的丸子时间

    public String date = ""; // 当前用户选择日期
    private PageManager manager;
    public boolean isTopRefresh = false; //是否下拉刷新

    private MarkDTOVideoUrlUtil markDTOVideoUrlUtil; //处理提取videoUrl

    public MarkSourceCollectListPresenter(PublicMarkListView mainFragmentView, Activity _context) {
        this.mainFragmentView = mainFragmentView;
        this.context = _context;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDTOVideoUrlUtil = new MarkDTOVideoUrlUtil(_context);
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    public void loadCollectMarkSourceFromServer(String sourceId) {
        // page_num is passed first and current_page second, matching the values the error branch
        // below resets.
        markRestSource.listBySource(manager.page_num, manager.current_page, lastUpDate, sourceId);
    }


    @Subscribe
    public void loadCollectMarkSourceFromServerResponse(MarkRestResponse.CollectMarkSourceResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            lastUpDate = response.data.lastUpDate;
            // The server sends a number, and any nonzero value marks the last page.
            manager.isLastPage = response.data.isLastPage != 0;
            // A null or empty list stops the refresh and shows the no-data state instead of
            // passing an empty list on.
            if (response.data.list != null && response.data.list.size() > 0) {
                mainFragmentView.refreshMarkListFromServer(response.data.list);
                markDTOVideoUrlUtil.loadVideoUrl(response.data.list);
            } else {
                mainFragmentView.stopRefreshing();
                mainFragmentView.refreshMarkNoDataList();
            }
        } else {
            mainFragmentView.refreshMarkNoDataList();
            // While firstRefresh is false, a failure resets the pager through init() and sets
            // page_num to 10; otherwise it only stops the refresh, and both paths then report a
            // network error.
            if (!firstRefresh) {
                manager.init();
                manager.page_num = 10;
            } else {
                mainFragmentView.stopRefreshing();
            }
            mainFragmentView.netWorkError();
        }
    }

    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse response) {

    }
}
