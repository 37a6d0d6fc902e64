/*
 * Presenter for the personal mark list that reloads the user's article categories whenever a bus
 * event reports a change to marks or categories. Each refresh requests the list tagged with this
 * class's name. The reply handler accepts only that tag, caches the list as JSON in shared
 * preferences and hands it to the view. From the second refresh on, each reply also triggers the
 * goods category request under a different tag.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.os.Handler;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.PersonalMarkListView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.CategoryRestSource;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class PersonalMarkListPresenter extends Presenter {

    private PersonalMarkListView mainFragmentView;
    private CategoryRestSource categoryRestSource;
    /**
     * Created on the thread that builds the presenter and used only to delay refreshes.
     */
    Handler handler = new Handler();

    public PersonalMarkListPresenter(PersonalMarkListView mainFragmentView, Activity context) {
        this.mainFragmentView = mainFragmentView;
        this.context = context;
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
    }

    /**
     * Counts refresh calls; getHaoWenCategoryListResponse reads it to decide whether to also load
     * the goods categories.
     */
    int refreshCount = 0;
    public void refresh() {
        refreshCount++;
        categoryRestSource.getHaoWenCategoryList(true, true, ZalteriaApplication.getCategorySort(0), "PersonalMarkListPresenter");
    }

    @Subscribe
    public void getHaoWenCategoryListResponse(CategoryRestResponse.GetHaoWenCategoryListResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            // Replies go to every subscriber, so the tag check keeps replies requested by other
            // screens out.
            if ("PersonalMarkListPresenter".equals(response.fromActivity)) {
                if (response.data.list != null) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list", JsonUtil.getGSON().toJson(response.data.list));
                } else {
                    // A null list is cached as an empty JSON array, so readers of the preference
                    // always get a valid array.
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list", "[]");
                }
                this.mainFragmentView.refreshCategory(response.data.list, null);
            }
        } else {
            mainFragmentView.netWorkError();
        }
        // Runs for every reply, including non-200 replies and other screens' tags, once refresh
        // has been called at least twice.
        if (refreshCount > 1) {
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    @Subscribe
    public void uploadResponse(CategoryRestResponse.UploadResponse response) {
        refresh();
    }

    @Subscribe
    public void addMarkSuccess(MarkViewResponse.AddMarkSuccessResponse response) {
        // Waits 1000 ms before refreshing, and refreshes only for marks of type 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (response.mark_type == 0) {
                    refresh();
                }
            }
        }, 1000);
    }

    @Subscribe
    public void refreshMarkListResponse(MarkViewResponse.RefreshMarkListResponse response) {
        refresh();
    }

    @Subscribe
    public void deleteResponse(MarkRestResponse.DeleteResponse response) {
        refresh();
    }

    @Subscribe
    public void updateResponse(MarkRestResponse.UpdateResponse response) {
        refresh();
    }

    @Subscribe
    public void splitHaoWenHaoWuCategoryResponse(CategoryRestResponse.SplitHaoWenHaoWuCategoryResponse response) {
        if(response.code == HttpURLConnection.HTTP_OK) {
            // Marks the signed-in user's categories as split only on a 200 reply; the list is
            // refreshed either way.
            ZalteriaApplication.getUser_2().setIsSplitCategory(1);
        }
        refresh();
    }
}
