/*
 * Serves a topic list of related dynamics. loadHaowu asks the shared dynamic rest source for one
 * page of posts related to dyncId. listRelatedDynamicResponse, an Otto subscriber, then updates
 * the PageManager's last-page flag and refreshes HuatiHaowuListView. A single post's detail is
 * fetched by a blocking call on a ThreadManager task and handed straight to the view.
 * setPageManager must be called before loadHaowu or any related-list response.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.HuatiHaowuListView;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class DynamicHuaTiPresenter extends Presenter implements IDynamicPresenter {
    private DynamicRestSource dynamicRestSource;
    private HuatiHaowuListView huatiHaowuListView;
    public boolean isTopRefresh = false;

    public DynamicHuaTiPresenter(Activity activity, HuatiHaowuListView huatiHaowuListView, String dyncId) {
        this.context = activity;
        this.huatiHaowuListView = huatiHaowuListView;
        this.dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        // The dyncId fixed here is the post whose related list loadHaowu pages through.
        this.dyncId = dyncId;

    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void listOneDetailSync(final String dyncId, final String articleId) {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                DynamicRestResponse.ListOneDetailResponse listOneDetailResponse = dynamicRestSource.listOneDetailSync(dyncId, articleId);
                // The response goes to the view unchanged, whatever its code, and is delivered
                // from the worker thread.
                huatiHaowuListView.setDynamicDetail(listOneDetailResponse);
            }
        };

        ThreadManager.getThreadManagerInstance().execute(task);
    }

    String dyncId;
    private PageManager pageManager;
    public void loadHaowu() {
        // Pages with the PageManager's page_num and current_page as they stand; this method does
        // not advance current_page. The result returns through listRelatedDynamicResponse.
        DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext()).listRelatedDynamic(pageManager.page_num, pageManager.current_page, dyncId);
    }

    @Subscribe
    public void listRelatedDynamicResponse(DynamicRestResponse.ListRelatedDynamicResponse listRelatedDynamicResponse) {

        if (listRelatedDynamicResponse.code == HttpURLConnection.HTTP_OK && listRelatedDynamicResponse.data != null) {

            if (listRelatedDynamicResponse.code == HttpURLConnection.HTTP_OK) {
                DynamicListDTO dynamicListDTO = listRelatedDynamicResponse.data;
                if (dynamicListDTO != null) {
                    if(listRelatedDynamicResponse.data.list != null) {
                        // Any nonzero flag counts as the last page, e.g. 2 as well as 1, and the
                        // empty and null cases below override a 0.
                        pageManager.isLastPage = listRelatedDynamicResponse.data.isLastPage == 0 ? false : true;
                        if(ListUtil.isEmpty(listRelatedDynamicResponse.data.list)){
                            pageManager.isLastPage = true;//列表为空时视为最后一页
                        }
                    }else{
                        pageManager.isLastPage = true;//列表为空时视为最后一页
                    }
                    // The view is refreshed even when the list was null.
                    huatiHaowuListView.refreshListFromServer(dynamicListDTO);
                }
            } else {
                huatiHaowuListView.netWorkError();
            }
        }
    }


    /**
     * Mark-related, follow and push-remind operations are no-ops in this presenter.
     */
    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }

    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {

    }

    @Override
    public void followedAllUser(String userId, short followedType, int position) {

    }

    @Override
    public void setPushRemind(int needRemind, String otherUserId) {

    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // Unlike the detail presenter, this forwards the caller's position.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, position, fromClass);
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse dyncCommentResponse) {
        // Only a successful comment triggers the category list refresh; failures are ignored.
        if(dyncCommentResponse.code == HttpURLConnection.HTTP_OK) {
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }
}
