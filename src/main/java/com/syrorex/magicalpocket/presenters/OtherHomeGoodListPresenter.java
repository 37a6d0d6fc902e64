/*
 * Shows another user's goods categories and profile header on a PersonalMarkListView. Both
 * requests are fire-and-forget REST calls whose results come back as Otto events to the @Subscribe
 * methods, which only fire while this instance is registered with the bus.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkListView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class OtherHomeGoodListPresenter extends Presenter {

    private CategoryRestSource categoryRestSource;
    private FollowRestSource followRestSource;
    private PersonalMarkListView personalMarkListView;
    PageManager pageManager;

    public OtherHomeGoodListPresenter(PersonalMarkListView personalMarkListView, Activity activity) {
        this.personalMarkListView = personalMarkListView;
        this.context = activity;
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void refresh(String uId) {
        // Returns at once; the list arrives through getHaoWuCategoryListOtherResponse.
        categoryRestSource.getHaoWuCategoryOtherList(uId);
    }

    public void getUserInfo(String uId) {
        followRestSource.getUserInfo(uId);
    }

    /**
     * 好物分类数据返回结果
     */
    @Subscribe
    public void getHaoWuCategoryListOtherResponse(final CategoryRestResponse.GetHaoWuCategoryListOtherResponse response) {
        // Both the category list and latestDynamic go to the view on the thread that posted the
        // event, not switched to the UI thread.
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
            personalMarkListView.refreshCategory(response.data.list,response.data.latestDynamic);
        }
    }

    @Subscribe
    public void getUserInfoResponse(final FollowRestResponse.GetUserInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            // Only the user-info update is moved to the UI thread through the Activity held in
            // context.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    personalMarkListView.updateUserInfo(response.data);
                }
            });
        }
    }
}
