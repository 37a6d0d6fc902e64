/*
 * Loads the interest-user list and the followed-user list for an add-friends screen and hands both
 * to AddFriendsView. The interest list is requested asynchronously and arrives in the
 * Otto-subscribed getData. The followed list is fetched with a blocking call inside a
 * ThreadManager task, and that task pushes it to the view. Follow-state events update single items
 * in the view.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.AddFriendsView;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class AddFriendsPresenter extends Presenter {
    private String userId;
    private Activity activity;
    private AddFriendsView addFriendsView;

    public AddFriendsPresenter(Activity activity, AddFriendsView addFriendsView) {
        this.activity = activity;
        this.addFriendsView = addFriendsView;
    }

    public void getNetData() {
        // Returns nothing; the list comes back as an InterestUserListResponse event, which getData
        // handles.
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getInterestUserList();
    }

    public void getFollowUser(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                FollowRestResponse.FollowUserListResponse followUserListResponse = DataCenter.getFollowRestSource(ZalteriaApplication.getContext())
                        .followUserListSync();
                // The view is updated only when the code is 200 and data is non-null.
                // addFollowUser is called from the ThreadManager task, not posted to the UI
                // thread.
                if (followUserListResponse.code == HttpURLConnection.HTTP_OK && followUserListResponse.data != null) {
                    addFriendsView.addFollowUser(followUserListResponse.data.freeList);
                }
            }
        });
    }

    @Subscribe
    public void getData(PocketRestResponse.InterestUserListResponse interestUserListResponse) {
        if(interestUserListResponse.data==null){
            return;
        }
        addFriendsView.addListView(interestUserListResponse.data);
    }

    @Subscribe
    public void interestUserFollowResponse(PocketRestResponse.InterestUserFollowResponse interestUserFollowResponse){
        addFriendsView.notifyFollowUserItem(interestUserFollowResponse.userId,interestUserFollowResponse.siteId);
    }
}
