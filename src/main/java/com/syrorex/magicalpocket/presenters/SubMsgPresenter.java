/*
 * Requests the followed-site list and receives follow replies through Otto handlers, which report
 * the list size and a followed site's id to the SubView. Its start and stop register and
 * unregister this presenter on the data bus, and the constructor calls start(). stop() is what
 * removes the presenter from the bus.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.SubView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.squareup.otto.Subscribe;

public class SubMsgPresenter extends Presenter {

    private SubView subView;

    @Override
    public void start() {
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
    }

    public SubMsgPresenter(Activity activity, SubView subView){
        this.subView = subView;
        this.context = activity;
        // start() runs after subView is assigned, so handlers can use the view as soon as events
        // arrive.
        start();
    }

    public void getFollowList(){
        DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).followSiteList(1,0);
    }

    @Subscribe
    public void getSubList(FollowRestResponse.FollowSiteListResponse response){
        // A reply without data changes nothing. An empty list reports 0.
        if (response.data == null) return;
        subView.subHeaderNum(response.data.size());
    }

    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response){
        if (response == null)return;
        try {
            // A null data field raises an exception here, which is caught and printed, and the
            // view is not refreshed.
            subView.notifySubRefresh(response.data.id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
