/*
 * Drives the published-content list of one user (_userId) in a FollowMomentsView and handles
 * actions on its items. getLatestQingdanList fetches a page synchronously inside a ThreadManager
 * task. It keeps the server-supplied lastUpDate string as the cursor for the next page, and posts
 * MyRefreshDataStopResponse when it finishes. Mark updates, successful publishes, profile edits,
 * avatar uploads and MyRefreshDataResponse events all restart the list from page 1, while delete
 * events remove a single item from the view. Likes, comments, privacy changes and talk content are
 * forwarded to the rest sources or to MarkUpdateUtil. setPageManager must be called before any
 * load.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Desction:清单列表
 */

public class MyQingdanListPresenter extends Presenter implements IDynamicPresenter {

    private FollowMomentsView followMomentsView;
    private FollowRestSource followRestSource;
    private UserRestSource userRestSource;
    private SnsRestSource snsRestSource;
    private final MarkRestSource markRestSource;
    private String articleId;
    private UserDbSource userDbSource;
    private DynamicRestSource dynamicRestSource;
    private PageManager pageManager;
    public String _userId;

    public void setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    }

    /**
     * Every rest and database source comes from DataCenter using the application context; the
     * activity is only stored as context.
     */
    public MyQingdanListPresenter(Activity activity, FollowMomentsView followMomentsView, String userId) {
        this.context = activity;
        _userId = userId;
        this.followMomentsView = followMomentsView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    /**
     * This is the cursor returned by the server with each page. It is null for the first page, so
     * a refresh asks without a cursor.
     */
    private String lastUpDate;

    public void getLatestQingdanList(final boolean isLoadMore) {
        if (!isLoadMore) {
            // A refresh resets to page 1 and clears the cursor before the task runs; a load-more
            // keeps both values.
            pageManager.current_page = 1;
            lastUpDate = null;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Page size is passed before page number here. The call returns its response
                // directly, so it blocks inside this task.
                DynamicRestResponse.QindanListResponse qingdanListResponse = dynamicRestSource.listPublish(pageManager.page_num, pageManager.current_page, lastUpDate, _userId, null);
                    if (qingdanListResponse.code == HttpURLConnection.HTTP_OK && qingdanListResponse.data != null) {
                        // The cursor is replaced only on success, so after a failure the next
                        // load-more sends the old cursor again.
                        lastUpDate = qingdanListResponse.data.lastUpDate;
                        pageManager.isLastPage = qingdanListResponse.data.isLastPage != 0;
                        // The view is called from inside the Runnable given to ThreadManager, not
                        // from the caller of getLatestQingdanList.
                        followMomentsView.refreshMarkListFromServer(qingdanListResponse.data.list);
                    } else{
                        followMomentsView.netWorkError();
                    }

                // This is posted after both the success and the error branch, so listeners always
                // learn that the load ended.
                BusProvider.getDataBusInstance().post(new MainViewResponse.MyRefreshDataStopResponse());
            }
        });
    }

    public User getUserInfo() {
        // Reads the stored user record from UserDbSource; no user id is passed.
        return userDbSource.loadUserInfoByUserid();
    }

    public void updateUserInfo(UserDTO user) {
        userRestSource.alterInfo(user);
    }

    /**
     * Scans the list linearly, comparing only userId. It returns false for an empty list and stops
     * at the first match.
     */
    public boolean isContains(List<LikeListDTO.Like> selfList, LikeListDTO.Like like) {
        boolean isSuccess = false;
        for (LikeListDTO.Like dto : selfList) {
            if (dto.userId.equals(like.userId)){
                isSuccess = true;
                break;
            }
        }
        return isSuccess;
    }

    public List<LikeListDTO.Like> likeList(String articleId, String markId) {
        // Fetches likes synchronously with the current time in milliseconds. It returns null when
        // the reply has no data, so callers must handle null.
        SnsRestResponse.LikeListResponse likeListResponse = snsRestSource.getSyncLikeList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (likeListResponse.data != null)
            return likeListResponse.data.list;
        return null;
    }

    public List<LikeListDTO.Like> zhuancangList(String userId, String markId) {
        // Follows the same pattern as likeList: a synchronous fetch that returns null when data is
        // missing.
        SnsRestResponse.ZhuangCangListResponse zhuangCangListResponse = snsRestSource.getSyncZhuanCangList(userId, markId, 10, 1, System.currentTimeMillis());
        if (zhuangCangListResponse.data != null)
            return zhuangCangListResponse.data.list;
        return null;
    }

    public List<CommentListDTO.Comment> commentList(String articleId, String markId) {
        // Also synchronous; it returns null when the reply carries no data.
        SnsRestResponse.CommentListResponse commentListResponse = snsRestSource.getSyncCommentList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (commentListResponse.data != null)
            return commentListResponse.data.list;
        return null;
    }

    public void clickLike(final int type, final String articleId, final String markId, final String commentId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs in a ThreadManager task so the caller does not wait; the response is
                // discarded.
                snsRestSource.getSyneLike(type, articleId, markId, commentId);
            }
        });
    }

    @Override
    public void followedAllUser(String userId, short followedType, int position) {
    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // Passes null as the second argument, whereas NewDynamicCommentPresenter.leaveMsg passes
        // the comment id in that slot.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, position, fromClass);
    }

    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        // Handles only replies tagged MyQingdanListFragment, the tag that showModeAndTalkContent
        // sends, and updates the row at the list position carried back in the reply.
        if (showModeAndTalkContentResponse.code == HttpURLConnection.HTTP_OK&&showModeAndTalkContentResponse.fromActivity.equals("MyQingdanListFragment")) {
            followMomentsView.updateTalkContent(showModeAndTalkContentResponse, showModeAndTalkContentResponse.listPostion);
        }
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, showMode, talkContent, "MyQingdanListFragment", position);
    }

    // 私密
    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markId, privated, position);
    }

    @Override
    public void setPushRemind(int needRemind, String otherUserId) {

    }


    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }

    @Subscribe
    public void getCancleCollect(MarkRestResponse.DeleteByArticleIdResponse deleteByIdResponse) {
    }

    @Subscribe
    public void updateResponse(MarkRestResponse.UpdateResponse updateResponse) {
        // Any mark update reloads the list from page 1.
        getLatestQingdanList(false);
    }

    /**
     * 发布清单
     */
    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse publishContentResponse) {
        // Only a non-zero status acts; a zero status leaves the list and the unread count as they
        // are.
        if (publishContentResponse.status != 0) {
            // 刷新列表
            getLatestQingdanList(false);
            // 刷新未读消息
            BusProvider.getDataBusInstance().post(new DynamicRestResponse.RefreshDynamicNumResponse());
        }
    }

    /**
     * 删除清单
     */
    @Subscribe
    public void deletePublishContentResponse(PocketRestResponse.DeletePublishContentResponse response) {

        // Removes one item by its position and id instead of reloading the list.
        followMomentsView.deleteQingdan(response.postion, response.qingdanId);
    }

    /**
     * 删除动态
     */
    @Subscribe
    public void dyncDeleteResponse(DynamicRestResponse.DyncDeleteResponse response) {
        // Removes one dynamic item by its position and id without reloading the list.
        followMomentsView.deleteDync(response.postion, response.dyncId);
        // 刷新好物类目
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response) {
    }

    /**
     * 用户信息修改
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse alterInfoResponse) {
        // Reloads from page 1 after a profile change, which also resets the cursor.
        getLatestQingdanList(false);
    }

    /**
     * 用户头像修改
     */
    @Subscribe
    public void uploadHeaderPicResponse(UserRestResponse.UploadHeaderPicResponse uploadHeaderPicResponse) {
        // Reloads from page 1 after the header picture upload reply.
        getLatestQingdanList(false);
    }

    /**
     * 下拉刷新
     */
    @Subscribe
    public void myRefreshDataResponse(MainViewResponse.MyRefreshDataResponse myRefreshDataResponse) {
        getLatestQingdanList(false);
    }

}
