/*
 * Drives the detail screen for one dynamic post. Public methods send requests through the dynamic,
 * mark and meiwu rest sources, and most results come back as Otto events to the @Subscribe
 * handlers, which push them into NewDynamicDetailView. A successful detail load chains into a
 * user-info request, whose response fills the collect count. Comment-list and hot-baoliao loads
 * instead run blocking calls on a ThreadManager task and hand the results to the view from that
 * task. delCommentId links a delete request to its response, and setPageManager must run before
 * comment-list paging.
 */
package com.syrorex.magicalpocket.presenters;

import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.NewDynamicDetailView;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class DynamicDetailPresenter extends Presenter implements IDynamicPresenter {

    private DynamicRestSource dynamicRestSource;
    private NewDynamicDetailView newDynamicDetailView;
    private PageManager pageManager;
    /**
     * Row index given at construction. It is sent with every comment, privacy and talk-content
     * update in place of the position arguments those methods receive.
     */
    private int listPosition;
    private MeiwuRestSource meiwuRestSource;

    public DynamicDetailPresenter(NewDynamicDetailView newDynamicDetailView, int listPosition) {
        this.newDynamicDetailView = newDynamicDetailView;
        this.dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        this.meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        this.listPosition = listPosition;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Sends the request and returns at once; the result arrives later in listOneDetailResponse.
     */
    public void listDetail(String dyncId, String qingdanId) {
        dynamicRestSource.listOneDetail(dyncId, qingdanId);
    }

    //获取用户的收藏量和粉丝数
    public void userInfo(String userID) {
        dynamicRestSource.userInfo(userID);
    }

    /**
     * likeUpdate is forwarded unchanged, and no handler here reacts to the like result.
     */
    public void clickLike(String commentId, int likeUpdate) {
        dynamicRestSource.dyncCommentLike(commentId, likeUpdate);
    }

    /**
     * Holds only the most recent id passed to delComment. A second delete issued before the first
     * response arrives overwrites it, so delCommentResponse then removes the later id.
     */
    private String delCommentId;
    public void delComment(String dyncCommentId, String dyncId) {
        dynamicRestSource.delComment(dyncCommentId, dyncId);
        delCommentId = dyncCommentId;
    }

    //获取热卖宝料
    public void listSameCategoryBaoliao(final String qingdanid) {
        // The meiwu call blocks, so it runs on the ThreadManager pool rather than on the caller's
        // thread, and the view is called from that worker.
        Runnable task = new Runnable() {

            @Override
            public void run() {
                MeiwuRestResponse.ListSameCategoryBaoliaoResponse listSameCategoryBaoliaoResponse = meiwuRestSource.listSameCategoryBaoliao(qingdanid);
                // A non-200 code or missing data drops the result quietly, and the view is not
                // told.
                if(listSameCategoryBaoliaoResponse.code != HttpURLConnection.HTTP_OK || listSameCategoryBaoliaoResponse.data == null)
                    return;

                List<DayMarkDTO.BaoLiaoData> baoLiaoDataList = (listSameCategoryBaoliaoResponse.data).listSameCategoryBaoliao;
                if(baoLiaoDataList != null){
                    newDynamicDetailView.setBaoLiaoData(baoLiaoDataList);
                }
            }
        };

        ThreadManager.getThreadManagerInstance().execute(task);
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog){
        // Only events whose notifyActivity equals 3 open the dialog; every other value is ignored.
        if(showCommentPicDialog.notifyActivity == 3){
            newDynamicDetailView.showCommentPicDialog();
        }
    }

    /**
     * Following and push reminders are no-ops in this presenter.
     */
    @Override
    public void followedAllUser(String userId, short followedType, int position) {

    }

    @Override
    public void setPushRemind(int needRemind, String otherUserId) {

    }

    @Subscribe
    public void delCommentResponse(DynamicRestResponse.DelCommentResponse delCommentResponse) {
        // On failure the view keeps the comment. On success it removes the id saved by delComment,
        // not an id carried by the response.
        if (delCommentResponse.code != HttpURLConnection.HTTP_OK)
            return;
        newDynamicDetailView.delComment(delCommentId);
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse dyncCommentResponse) {
        // The view receives the response whatever its code. Afterwards the category list is
        // re-requested with both flags true, tagged with the PersonalGoodListPresenter name.
        newDynamicDetailView.addSelfComment(dyncCommentResponse);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
    }

    public void dyncCommentList(final boolean isLoadMore, final String dyncId, final String articleId, final String qingdanId) {
        Runnable task = new Runnable() {

            @Override
            public void run() {

                // A fresh load resets to page 1, while a load-more keeps current_page as the
                // caller left it. pageManager is read here before the null check below, so
                // setPageManager must have run first.
                if(!isLoadMore)
                    pageManager.current_page = 1;

                DynamicRestResponse.DyncCommentListResponse dyncCommentListResponse = dynamicRestSource.dyncCommentListSync(pageManager.page_num, pageManager.current_page, dyncId, articleId, qingdanId);
                if(dyncCommentListResponse.data != null){
                    if(pageManager != null){
                        // A server flag of 1 marks the last page; any other value, e.g. 0, leaves
                        // more pages to load.
                        pageManager.isLastPage = (dyncCommentListResponse.data).isLastPage == 1? true : false;
                    }

                    newDynamicDetailView.setCommentList(dyncCommentListResponse.data);
                }
            }
        };

        ThreadManager.getThreadManagerInstance().execute(task);
    }

    @Subscribe
    public void listOneDetailResponse(DynamicRestResponse.ListOneDetailResponse listOneDetailResponse) {
        // The poster id comes from publishContent when it is present, else from the top-level
        // userId. That id drives the follow-up user-info request, which answers in
        // dynamicUserInfoResponse.
        if (listOneDetailResponse.code == HttpURLConnection.HTTP_OK && listOneDetailResponse.data != null) {
            if (listOneDetailResponse.data.publishContent != null){
                userInfo(listOneDetailResponse.data.publishContent.userId);
            }else{
                userInfo(listOneDetailResponse.data.userId);
            }
            this.newDynamicDetailView.initDetailView(listOneDetailResponse.data);
        }
    }

    @Subscribe
    public void dynamicUserInfoResponse(DynamicRestResponse.DynamicUserInfoResponse dynamicUserInfoResponse){
        if(dynamicUserInfoResponse.code == HttpURLConnection.HTTP_OK && dynamicUserInfoResponse.data != null){
            newDynamicDetailView.initCollectNum(dynamicUserInfoResponse.data);
        }
    }


    public void commentAndReply(boolean isToReply, String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass){
        // commentId goes in the second slot only when isToReply is set, otherwise null. The position
        // argument is not used; listPosition is sent.
        dynamicRestSource.dyncComment(qingdanId, isToReply ? commentId : null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, listPosition, fromClass);
    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // A plain comment always sends null in the reply slot, the same request commentAndReply
        // makes when isToReply is false.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, listPosition, fromClass);
    }

    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {
        if (showModeAndTalkContentResponse.code == HttpURLConnection.HTTP_OK) {
            // Both talk-content methods below tag their request with this same activity name, so
            // responses meant for other screens are skipped.
            if (showModeAndTalkContentResponse.fromActivity.equals("NewDynamicDetailsActivity")) {
                newDynamicDetailView.updateTalkContent(showModeAndTalkContentResponse);
            }
        }
    }

    public void showModeAndTalkContent1(String qingdanId, String talkContent, Integer visibility, String picDetail) {
        // Calls the same helper as showModeAndTalkContent, with the four arguments in the same
        // slots, so qingdanId stands where markId goes and visibility where showMode goes.
        MarkUpdateUtil.showModeAndTalkContent(qingdanId, talkContent, visibility, picDetail, "NewDynamicDetailsActivity", listPosition);
    }

    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {
        // position and fromClass are not used; privated and listPosition are sent.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markId, privated, listPosition);
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId, showMode, talkContent, "NewDynamicDetailsActivity", listPosition);
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse) {
        // A null event, null data or empty picSrc ends quietly without touching the view.
        if (uploadCommentPicResponse == null || uploadCommentPicResponse.data == null || TextUtils.isEmpty(uploadCommentPicResponse.data.picSrc))
            return;
        newDynamicDetailView.addCommentPic(uploadCommentPicResponse.data.picSrc);
    }

    @Subscribe
    public void getUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse){
        // A 200 refreshes the follow status, and FOLLOWED_FOR_MONEY shows the server's message as
        // a toast; any other code is ignored.
        if(getUserFollowedResponse.code == HttpURLConnection.HTTP_OK){
            newDynamicDetailView.updateUserFollowedStatus(getUserFollowedResponse.data);
        }else if(getUserFollowedResponse.code == ResponseCode.FOLLOWED_FOR_MONEY){
            ToastFactory.showNormalToast(getUserFollowedResponse.message);
        }
    }
}
