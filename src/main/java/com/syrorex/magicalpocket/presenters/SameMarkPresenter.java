/*
 * Pages through a list of marks for a given user by calling FollowRestSource, and hands each
 * delivered page to a SameMarkView. The presenter registers itself on the data bus when
 * constructed. Replies arrive on getData, which also updates the shared PageManager's last-page
 * flag.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.SameMarkView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.squareup.otto.Subscribe;

public class SameMarkPresenter extends Presenter implements IPublicMarkListPresenter {
    private SameMarkView sameMarkView;
    FollowRestSource followRestResponse;
    PageManager manager;
    /**
     * Server timestamp in seconds; 0 means it has not been set yet.
     */
    private long lastUpDate;

    public SameMarkPresenter(Activity context, SameMarkView sameMarkView) {
        this.context = context;
        this.sameMarkView = sameMarkView;
        followRestResponse = FollowRestSource.getFollowRestSourceInstance(ZalteriaApplication.getContext());
        start();
    }

    /**
     * Registers on the data bus instance; stop must be called to unregister.
     */
    @Override
    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    public void loadMore(String userId) {
        // The timestamp is fixed on the first call and reused by every later page, e.g. current
        // time 1500000000123 ms becomes 1500000000.
        if (lastUpDate == 0) lastUpDate = DateUtil.getCurrentTime() / 1000;
        followRestResponse.getMarkList(userId, manager.page_num, manager.current_page, lastUpDate);
    }

    @Subscribe
    public void getData(FollowRestResponse.SameMarksListResponse sameMarksListResponse) {
        // Only the value 1 marks the last page.
        manager.isLastPage = sameMarksListResponse.data.isLastPage == 1 ? true : false;
        sameMarkView.updateList(sameMarksListResponse.data.list);
    }

    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse response) {

    }
}
