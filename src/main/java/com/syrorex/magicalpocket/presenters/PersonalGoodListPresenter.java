/*
 * Keeps the personal "haowu" category list current. refresh() requests the list and tags the
 * request with this class's name. The response handler caches the list as JSON in shared
 * preferences and passes it, with the latest dynamic, to the view. The other Otto handlers react
 * to mark, category, upload and publish events by calling refresh(), in some cases only under a
 * condition.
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
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class PersonalGoodListPresenter extends Presenter {
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the delayed refresh
     * posted through it runs on that thread.
     */
    Handler handler = new Handler();
    private PersonalMarkListView mainFragmentView;
    private CategoryRestSource categoryRestSource;

    public PersonalGoodListPresenter(PersonalMarkListView mainFragmentView, Activity context) {
        this.mainFragmentView = mainFragmentView;
        this.context = context;
        categoryRestSource = DataCenter.getCategoryRestSource(ZalteriaApplication.getContext());
    }

    public void refresh() {
        // The final argument comes back as the response's fromActivity and lets the handler pick
        // out its own replies.
        categoryRestSource.getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
    }


    @Subscribe
    public void getHaoWuCategoryListResponse(CategoryRestResponse.GetHaoWuCategoryListResponse response) {
        // The tag check sits inside the success branch, so a non-200 reply requested by another
        // screen also reports a network error here.
        if (response.code == HttpURLConnection.HTTP_OK) {
            if ("PersonalGoodListPresenter".equals(response.fromActivity)) {
                // A null list is cached as "[]", so readers of the preference always find a JSON
                // array.
                if (response.data.list != null) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list", JsonUtil.getGSON().toJson(response.data.list));
                } else {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list", "[]");
                }
                mainFragmentView.refreshCategory(response.data.list, response.data.latestDynamic);
            }
        } else {
            mainFragmentView.netWorkError();
        }
    }

    @Subscribe
    public void addMarkSuccess(MarkViewResponse.AddMarkSuccessResponse response) {
        // The refresh waits 1000 ms and runs only for mark_type 1; other mark types are ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (response.mark_type == 1) {//好物
                    refresh();

                }
            }
        }, 1000);

    }


    @Subscribe
    public void uploadResponse(CategoryRestResponse.UploadResponse response) {
        refresh();
    }

    @Subscribe
    public void deleteMarkResponse(MarkViewResponse.DeleteMarkResponse response) {
        refresh();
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
        // The split flag on the stored user is set only on a 200 code, but the list is refreshed
        // either way.
        if (response.code == HttpURLConnection.HTTP_OK) {
            ZalteriaApplication.getUser_2().setIsSplitCategory(1);
        }
        refresh();
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse response) {
        // A nonzero status flags a new list and refreshes; status 0 only flags a new draft and
        // leaves the list as it is.
        if (response.status != 0) {
            SharedPreferenesUtil.setDefultBoolean(context, "has_new_qingdan", true);
            refresh();
        } else {
            SharedPreferenesUtil.setDefultBoolean(context, "has_new_drafts", true);
        }
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.DeletePublishContentResponse response) {
        refresh();
    }
}
