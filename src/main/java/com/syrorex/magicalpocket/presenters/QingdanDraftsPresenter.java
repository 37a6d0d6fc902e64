/*
 * Loads the user's draft lists page by page from DynamicRestSource on a worker thread and hands
 * each page or a network error to QingdanDraftsView. A full refresh resets the page to 1 and
 * clears the lastUpDate cursor, while loading more reuses both. Bus events for publish and update
 * reload from the top, and a delete event is forwarded to the view. setPageManager must be called
 * before any load. Every IDynamicPresenter method is left empty here.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.QingdanDraftsView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class QingdanDraftsPresenter extends Presenter implements IDynamicPresenter {
    private QingdanDraftsView qingdanDraftsView;
    private DynamicRestSource dynamicRestSource;
    private String lastUpDate;
    private PageManager pageManager;
    /**
     * Set true on every full refresh; it is not cleared in this class.
     */
    public boolean isTopRefresh=false;


    public QingdanDraftsPresenter(Activity context, QingdanDraftsView qingdanDraftsView) {
        this.context = context;
        this.qingdanDraftsView=qingdanDraftsView;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    public void setPageManager(PageManager pageManager){
        this.pageManager=pageManager;
    }

    public void getQingdanDraftsList(boolean loadMore){
        // A refresh starts from page 1 with no cursor, and loading more keeps both.
        if(!loadMore){
            isTopRefresh=true;
            pageManager.current_page=1;
            lastUpDate=null;
        }

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A blocking request on the worker thread, so the view callbacks below also run on
                // that thread.
                DynamicRestResponse.DynamicDraftLisResponse dynamicDraftLisResponse=dynamicRestSource.listDraftBox(pageManager.page_num,pageManager.current_page,lastUpDate);
                if(dynamicDraftLisResponse.code==HttpURLConnection.HTTP_OK&&dynamicDraftLisResponse.data!=null){
                    // The returned cursor is kept for the next page, and any non-zero isLastPage
                    // marks the last page.
                    lastUpDate=dynamicDraftLisResponse.data.lastUpDate;
                    pageManager.isLastPage=dynamicDraftLisResponse.data.isLastPage!=0;
                    qingdanDraftsView.refreshDraftsListFromServer(dynamicDraftLisResponse.data.list);
                }else{
                    // Either a non-200 code or missing data counts as a network error.
                    qingdanDraftsView.netWorkError();
                }
            }
        });
    }


    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse publishContentResponse) {
        // Reloads after any publish reply, whatever its code.
        getQingdanDraftsList(false);
    }

    @Subscribe
    public void updateResponse(MarkRestResponse.UpdateResponse updateResponse) {
        if (updateResponse.code == HttpURLConnection.HTTP_OK) {
            getQingdanDraftsList(false);
        }
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.DeletePublishContentResponse deletePublishContentResponse) {
        // Passes the position and id on so the view can remove that entry.
        qingdanDraftsView.deleteQingdan(deletePublishContentResponse.postion,deletePublishContentResponse.qingdanId);
    }

    /**
     * Calls through IDynamicPresenter do nothing in this presenter.
     */
    @Override
    public void dyncLike(String dyncId, int likeUpdate) {

    }

    @Override
    public void updatePrivated(String markId, int privated,int position, final String fromClass) {

    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId,String markId, final String commentId,String authorId, String content, String commentPic, String goodsArticleIds, final int position,String fromClass) {

    }

    @Override
    public void followedAllUser(String userId, short followedType, int position) {

    }

    @Override
    public void setPushRemind(int needRemind, String otherUserId) {

    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }
}
