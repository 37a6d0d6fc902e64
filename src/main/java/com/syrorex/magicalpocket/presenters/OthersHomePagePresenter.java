/*
 * Drives another user's home page header: it requests the profile and category summary through
 * FollowRestSource and applies the Otto results to an OthersHomePageView. Profile and category
 * updates are moved to the UI thread through the Activity in context, while follow-status results
 * are applied on the posting thread. The handlers only fire while this instance is registered with
 * the bus.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.OthersHomePageView;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class OthersHomePagePresenter extends Presenter {

    private String lastUpDate;
    private FollowRestSource followRestSource;
    private PageManager manager;
    private OthersHomePageView othersHomePageView;

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    public OthersHomePagePresenter(Activity activity, OthersHomePageView othersHomePageView) {
        this.context = activity;
        this.othersHomePageView = othersHomePageView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
    }

    public void getUserInfo(String uId) {
        // Asynchronous; the answer comes through getUserInfoResponse.
        followRestSource.getUserInfo(uId);
    }

    public void getCategoryInfo(String userId) {
        // Asynchronous; the answer comes through getCategoryInfoResponse.
        followRestSource.getCategoryInfo(userId);
    }

    @Subscribe
    public void getUserInfoResponse(final FollowRestResponse.GetUserInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    othersHomePageView.updateUserInfo(response.data);
                }
            });
        }
    }

    @Subscribe
    public void getCategoryInfoResponse(final FollowRestResponse.GetCategoryInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    othersHomePageView.updateCategoryInfo(response.data);
                }
            });

        }
    }

    @Subscribe
    public void getUserFollowedResponse(final FollowRestResponse.GetUserFollowedResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            othersHomePageView.updateUserFollowedStatus(response.data);
        } else if (response.code == ResponseCode.FOLLOWED_FOR_MONEY) {
            ToastFactory.showNormalToast(response.message);
        }
    }
}
