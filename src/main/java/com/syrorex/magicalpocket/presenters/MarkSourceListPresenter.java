/*
 * Backs a source page. It asks SourceRestSource for a source's statistics and FollowRestSource for
 * the user's follow status, then applies each response arriving on the bus to the
 * MarkSourceListView. Counts are formatted into separate strings before reaching the view. When a
 * follow change arrives with data, it is also reposted on the UI bus as UpdateFollowButtonResponse
 * so other screens can update their follow buttons.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.MarkSourceListView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class MarkSourceListPresenter extends Presenter {

    private MarkSourceListView markSourceListView;
    private SourceRestSource sourceRestSource;
    private FollowRestSource followRestSource;
    private Bus bus;

    public MarkSourceListPresenter(Activity _context, MarkSourceListView markSourceListView) {
        this.context = _context;
        this.markSourceListView = markSourceListView;
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        bus = BusProvider.getDataBusInstance();
        start();
    }

    public void getSourceFollowedStatus(String sourceId) {
        followRestSource.userSiteInfo(sourceId);
    }


    public void getSourceNum(final String sourceId) {
        sourceRestSource.getSourceStat(sourceId);
    }

    /**
     * 根据源id获取源信息
     *
     * @param response
     */
    @Subscribe
    public void getSourceNumResponse(final SourceRestResponse.SourceNumResponse response) {
        // Wraps the work in Activity.runOnUiThread so the view is touched on the main thread,
        // whatever thread delivered the event.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response is ignored and the view keeps its current values.
                if (response == null) return;
                if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                    SourceDTO data = response.data;
                    // Each of collectionNum and markCount goes through both numberFormat and
                    // numberUnitFormat, and the two results reach the view as separate arguments.
                    markSourceListView.refreshMarkSourceNum(StringFormatUtil.numberFormat(data.collectionNum), StringFormatUtil.numberUnitFormat(data.collectionNum), StringFormatUtil.numberFormat(data.markCount), StringFormatUtil.numberUnitFormat(data.markCount), data.followedNum, data.sourceName, data.sourceLogo, data.mySourceNum);
                } else {
                    // A non-OK code or missing data resets every field to empty strings and zeros,
                    // so values from an earlier source are not left on screen.
                    markSourceListView.refreshMarkSourceNum("", "", "", "", 0L, "", "", 0);
                }
            }
        });


    }

    @Subscribe
    public void getSourceFollowedStatusResponse(FollowRestResponse.GetUserSiteInfoResponse response) {
        // Non-OK codes are dropped silently, leaving the subscribe state as it was.
        if (response.code == HttpURLConnection.HTTP_OK) {
            markSourceListView.updateSubscribeStatus(response.data);
        }
    }

    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response) {
        // Only data is checked here, not the response code.
        if (response.data != null) {
            markSourceListView.updateSubscribeStatus(response.data);
            BusProvider.getUiBusInstance().post(new SourceRestResponse.UpdateFollowButtonResponse(response.data));
        }
    }
}
