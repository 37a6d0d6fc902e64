/*
 * Handles the "guess you like" recommendation list: it requests pages from the mark REST source
 * and turns the asynchronous reply into view updates. Each page request goes out through
 * loadRecommendMarkFromServer, and the reply arrives on loadRecommendMarkFromServerResponse. The
 * shared PageManager, set through setManager, holds the paging state. The lastUpDate and recid
 * fields carry the server's cursor from one reply to the next request. Visible-card records are
 * written on a worker thread into an application-wide static list, and only when a user id is
 * present.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkDTOVideoUrlUtil;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.constants.MarkRecordCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢列表逻辑
 */
public class RecommendMarkListPresenter extends Presenter implements IPublicMarkListPresenter{
    /**
     * Picks the error-path behaviour in the response handler: while false, a failed load resets
     * the paging state, otherwise it only stops the refresh indicator.
     */
    private boolean firstRefresh = false;
    private PublicMarkListView mainFragmentView;
    private MarkRestSource markRestSource;
    /**
     * recid and lastUpDate are copied from each successful reply; lastUpDate is sent with the next
     * request, so later pages continue from the server's timestamp.
     */
    public String recid;
    public String lastUpDate;

    public boolean isTopRefresh = false;
    public List<MarkDTO> list;
    private PageManager manager;

    private MarkDTOVideoUrlUtil markDTOVideoUrlUtil;

    public RecommendMarkListPresenter(PublicMarkListView mainFragmentView, Activity context) {
        this.mainFragmentView = mainFragmentView;
        this.context = context;
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        list = new ArrayList<>();
        markDTOVideoUrlUtil = new MarkDTOVideoUrlUtil(context);
    }

    /**
     * Must be called before any load, because both methods read and write manager's paging fields
     * without a null check.
     */
    public void setManager(PageManager manager) {
        this.manager = manager;
    }


    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse response) {

    }

    /**
     * 加载猜你喜欢数据
     * @param page
     */
    public void loadRecommendMarkFromServer(int page, String markId, String articleId) {
        //加载数据服务器
        if(page == 0) {
            // Page 0 means a fresh load: restart at page 1 and stamp lastUpDate with the current
            // time. Any other page value keeps the manager's current_page and the lastUpDate
            // stored from the previous reply.
            this.manager.current_page = 1;
            lastUpDate = DateUtil.getCurrentTime() + "";
        }
        // Nothing is returned here; the result comes back later as a RecommendMarkResponse
        // delivered to loadRecommendMarkFromServerResponse.
        markRestSource.recommendlistByArticle(this.manager.page_num, this.manager.current_page,lastUpDate,markId,articleId);
    }

    /**
     * 异步返回猜你喜欢数据
     * @param response
     */
    @Subscribe
    public void loadRecommendMarkFromServerResponse(MarkRestResponse.RecommendMarkResponse response) {
        // Only an HTTP 200 reply updates the cursor, and it does so even when the returned list is
        // empty.
        if(response.code == HttpURLConnection.HTTP_OK) {
            this.lastUpDate = response.data.lastUpDate;
            this.recid = response.data.recid;
            if (response.data.list != null && response.data.list.size() > 0) {
                // isLastPage arrives as an int: any nonzero value, not only 1, marks the last
                // page.
                this.manager.isLastPage = response.data.isLastPage == 0 ? false : true;
                mainFragmentView.refreshMarkListFromServer(response.data.list);

                // Video URLs are resolved for the same items after they have been handed to the
                // view.
                markDTOVideoUrlUtil.loadVideoUrl(response.data.list);
            } else {
                // A null or empty list ends paging, stops the refresh spinner and shows the
                // no-data state.
                this.manager.isLastPage = true;
                mainFragmentView.stopRefreshing();
                mainFragmentView.refreshMarkNoDataList();
            }
        } else {
            mainFragmentView.refreshMarkNoDataList();
            // Before a successful refresh, a failure resets the manager and forces a page size of
            // 10; either way the view gets the network-error callback afterwards.
            if (!this.firstRefresh) {
                this.manager.init();
                this.manager.page_num = 10;
            } else {
                mainFragmentView.stopRefreshing();
            }
            mainFragmentView.netWorkError();
        }
    }

    /**
     * 缓存可见区域的kards的上报数据
     */
    private void storeMarkrRecords(List<DayMarkDTO> dayMarkDTOs, int channel) {


        // Storing runs on the shared thread pool rather than the caller's thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {

                // The static list is created lazily on first use and handed to the database source
                // together with the records and the channel.
                if(ZalteriaApplication.recommendRecordSyncList == null){
                    ZalteriaApplication.recommendRecordSyncList = new ArrayList<>();
                }

                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext())
                        .storeRecommendMarkDTORecords(dayMarkDTOs,channel,ZalteriaApplication.recommendRecordSyncList);

            }
        });

    }

    /**
     * 用户上报卡片上报数据
     * @param rv
     * @param dayMarkDTOs
     */
    public void saveMarkRecord(RecyclerView rv, List<DayMarkDTO> dayMarkDTOs) {
        // Records are stored only when getUserId_2 returns a non-empty id, tagged with the
        // recommend channel.
        if(!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
            storeMarkrRecords(dayMarkDTOs,MarkRecordCode.CHANNEL_RECOMMEND);
        }
    }
}
