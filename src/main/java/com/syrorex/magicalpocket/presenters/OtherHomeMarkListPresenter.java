/*
 * Shows another user's article categories and profile header on a PersonalMarkListView. Requests
 * go out through the category and follow REST sources, and the results come back as Otto events to
 * the @Subscribe methods while this instance is registered with the bus.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkListView;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class OtherHomeMarkListPresenter extends Presenter {

    private CategoryRestSource categoryRestSource;
    private FollowRestSource followRestSource;
    private PersonalMarkListView personalMarkListView;

    public OtherHomeMarkListPresenter(PersonalMarkListView personalMarkListView, Activity activity) {
        this.personalMarkListView = personalMarkListView;
        this.context = activity;
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
    }

    public void refresh(String uId) {
        // Returns at once; the result is delivered to getHaoWenCategoryListOtherResponse.
        categoryRestSource.getHaoWenCategoryOtherList(uId);
    }

    public void getUserInfo(String uId) {
        followRestSource.getUserInfo(uId);
    }

    /**
     * 好文分类数据返回
     */
    @Subscribe
    public void getHaoWenCategoryListOtherResponse(final CategoryRestResponse.GetHaoWenCategoryListOtherResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            // Passes null as the second argument, where the goods presenter passes latestDynamic,
            // and calls the view on the posting thread.
            personalMarkListView.refreshCategory(response.data.list,null);
        }
    }

    @Subscribe
    public void getUserInfoResponse(final FollowRestResponse.GetUserInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            // Moved to the UI thread through the Activity in context; any GetUserInfoResponse on
            // the bus reaches this handler.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    personalMarkListView.updateUserInfo(response.data);
                }
            });
        }
    }
}
