/*
 * Shows a paged list of Haowu items for one huatiId and forwards comment and like actions to the
 * REST sources. loadHaowu moves the page counter and sends the request without waiting. The
 * subscribed response handler then sets the last-page flag and passes the data to the view.
 * setPageManager must be called before loadHaowu, which uses pageManager with no null check.
 * Several interface methods have empty bodies here.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.HuatiHaowuListView;
import com.zalteria.common.utils.ListUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class HuatiHaowuListPresenter extends Presenter implements IDynamicPresenter{
    private DynamicRestSource dynamicRestSource;
    private PocketRestSource pocketRestSource;
    private PageManager pageManager;//分页
    public boolean isTopRefresh=false;
    private HuatiHaowuListView huatiHaowuListView;
    /**
     * Package-private and fixed by the constructor; sent with every page request.
     */
    int huatiId;

    public HuatiHaowuListPresenter(Activity context, HuatiHaowuListView huatiHaowuListView, int huatiId) {
        this.context = context;
        this.huatiHaowuListView = huatiHaowuListView;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        this.huatiId = huatiId;
    }

    public void setPageManager(PageManager pageManager){
        this.pageManager=pageManager;
    }

    /**
     * The counter changes before the request is sent, whatever its result: a refresh sets it to 1,
     * and a load-more from page 3 asks for page 4.
     */
    public void loadHaowu(boolean isLoadMore){
        if(!isLoadMore){
            pageManager.current_page =1;
        }else{
            pageManager.current_page =pageManager.current_page+1;
        }
        DynamicRestSource dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        dynamicRestSource.listHuatiHaowu(pageManager.page_num, pageManager.current_page,huatiId);
    }

    @Subscribe
    public void listHuatiHaowuResponse(DynamicRestResponse.ListHuatiHaowuResponse response) {
        // Responses with any other code or with null data are ignored entirely, so the view gets
        // no callback for them.
        if (response.code == HttpURLConnection.HTTP_OK && response.data!=null) {
            {
                if (response.code == HttpURLConnection.HTTP_OK) {
                    DynamicListDTO data = response.data;
                    if (data != null) {
                        if (data.list != null) {
                            // Starts from the server flag (non-zero means last page) but forces
                            // true when the list is empty. For example, a flag of 0 with an empty
                            // list still counts as the last page.
                            pageManager.isLastPage = (response.data.isLastPage != 0);
                            if(ListUtil.isEmpty(response.data.list)) pageManager.isLastPage =true;
                        }else{
                            // A null list also counts as the last page.
                            pageManager.isLastPage = true;
                        }
                        // The view receives the whole DTO even when its list is null or empty.
                        huatiHaowuListView.refreshListFromServer(data);
                    }
                } else {
                    huatiHaowuListView.netWorkError();
                }


            }
        }
    }


    /**
     * 发布评论
     */
    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // The second argument is always null, the same as in the other presenter.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, position,fromClass);
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }
    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response) {
        //直接评论
        if (response.code == HttpURLConnection.HTTP_OK) {
            // A successful comment leads to a new request for the category list, using the sort
            // taken from getCategorySort(1).
            int categorySort = ZalteriaApplication.getCategorySort(1);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, categorySort, "PersonalGoodListPresenter");
        }
    }
    public void      isLikeContent(long biaoqianId, String dyncId, final int isLike, boolean isSentBus){
        // Passes all arguments through unchanged, including the isSentBus flag.
        pocketRestSource.isLikeContent(biaoqianId,dyncId,isLike,isSentBus);
    }

    /**
     * Empty here; privacy, follow, reminder and show-mode calls on this presenter do nothing.
     */
    @Override
    public void updatePrivated(String markId, int privated, int position,String fromClass) {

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
