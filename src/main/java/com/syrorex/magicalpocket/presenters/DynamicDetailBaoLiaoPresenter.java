/*
 * Drives a dynamic-detail view: request methods forward to the dynamic, Meiwu and mark REST
 * sources, and Otto @Subscribe handlers turn response events into NewDynamicDetailView updates.
 * Loading a detail is a chain, because listOneDetailResponse requests the author's info and
 * dynamicUserInfoResponse then fills in collect counts. Comment paging shares a PageManager that
 * must be set through setPageManager before dyncCommentList runs. Several IDynamicPresenter
 * methods ignore their position argument and send the listPosition given at construction. Mark
 * updates are tagged with a fixed activity name, and the response handler filters on that name.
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

public class DynamicDetailBaoLiaoPresenter extends Presenter implements IDynamicPresenter {
    private DynamicRestSource dynamicRestSource;
    private MeiwuRestSource meiwuRestSource;

    private NewDynamicDetailView newDynamicDetailView;
    /**
     * Holds the id from the most recent delComment call. delCommentResponse removes that id from
     * the view, so only the last requested delete is tracked.
     */
    private String delCommentId;
    private PageManager pageManager;
    /**
     * The list position passed in at construction. It is sent with comments, mark updates and
     * privacy changes in place of per-call positions.
     */
    private int listPosition;
    public DynamicDetailBaoLiaoPresenter(NewDynamicDetailView newDynamicDetailView, int listPosition) {
        this.newDynamicDetailView = newDynamicDetailView;
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        this.listPosition = listPosition;
    }

    public void setPageManager(PageManager manager) {
        this.pageManager = manager;
    }


    public void listDetail(String dyncId,String qingdanId){
        dynamicRestSource.listOneDetail(dyncId,qingdanId);
    }

    public void userInfo(String userId){
        dynamicRestSource.userInfo(userId);
    }

    public void clickLike(String commentId,int likeUpdate){
        dynamicRestSource.dyncCommentLike(commentId,likeUpdate);
    }

    public void delComment(String commentId, String dyncId) {
        dynamicRestSource.delComment(commentId, dyncId);
        delCommentId = commentId;
    }

    /**
     * Fetches synchronously on a worker thread and calls setBaoLiaoData from that thread, but only
     * for a 200 response with a non-empty list. Otherwise the view is left as it is.
     */
    public void listSameCategoryBaoliao(final String qingdanid){
        ThreadManager.getThreadManagerInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        MeiwuRestResponse.ListSameCategoryBaoliaoResponse response = meiwuRestSource.listSameCategoryBaoliao(qingdanid);
                        if (response.code ==HttpURLConnection.HTTP_OK&&response.data!=null){
                            List<DayMarkDTO.BaoLiaoData> listSameCategoryBaoliao = response.data.listSameCategoryBaoliao;
                            if (listSameCategoryBaoliao!=null&&!listSameCategoryBaoliao.isEmpty()){
                                newDynamicDetailView.setBaoLiaoData(listSameCategoryBaoliao);
                            }
                        }
                    }
                }
        );
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog response){
        // Only events whose notifyActivity is 12 open the dialog; others are ignored.
        if (response.notifyActivity == 12){
            newDynamicDetailView.showCommentPicDialog();
        }

    }

    @Subscribe
    public void delCommentResponse(DynamicRestResponse.DelCommentResponse response){
        // A failed delete leaves the view unchanged and keeps delCommentId as it was.
        if (response.code != HttpURLConnection.HTTP_OK)
            return;
        newDynamicDetailView.delComment(delCommentId);
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response){
        // The new comment is added to the view without checking the response code. The category
        // list is then refreshed with the tag string PersonalGoodListPresenter.
        newDynamicDetailView.addSelfComment(response);

        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext())
                .getHaoWuCategoryList(true,true, ZalteriaApplication.getCategorySort(1),"PersonalGoodListPresenter");
    }

    public void dyncCommentList(boolean isLoadMore, String dyncId, String articleId, String qingdanId, String floorCommentId){
        // A fresh load resets to page 1, while a load-more reuses current_page as it stands.
        // pageManager must already be set, because it is read here without a null check.
        if (!isLoadMore){
            pageManager.current_page = 1;
        }
        dynamicRestSource.dyncCommentList(pageManager.page_num, pageManager.current_page, dyncId, articleId, qingdanId, floorCommentId);
    }

    @Subscribe
    public void geCommentDetailsBack(DynamicRestResponse.DyncCommentListResponse response) {
        if (response.data != null) {
            if (pageManager!=null) {
                // Only an isLastPage of exactly 1 marks the end. The pageManager null check here
                // lets the list reach the view even if no manager was set.
                pageManager.isLastPage = response.data.isLastPage == 1;
            }
            newDynamicDetailView.setCommentList(response.data);
        }
    }

    @Subscribe
    public void listOneDetailResponse(DynamicRestResponse.ListOneDetailResponse response){
        if (response.code != HttpURLConnection.HTTP_OK || response.data == null)
            return;
        // The author id comes from publishContent when present, otherwise from the detail itself.
        // The resulting user info request is answered by dynamicUserInfoResponse.
        if (response.data.publishContent!=null){
            userInfo(response.data.publishContent.userId);
        }else {
            userInfo(response.data.userId);
        }
        newDynamicDetailView.initDetailView(response.data);
    }
    @Subscribe
    public void dynamicUserInfoResponse(DynamicRestResponse.DynamicUserInfoResponse response){
        if (response.code != HttpURLConnection.HTTP_OK || response.data == null)
            return;
        newDynamicDetailView.initCollectNum(response.data);
    }



    public void commentAndReply(boolean isReply,String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, final String commentPic, final String goodsArticleIds, final int position, String fromClass) {
        // For a reply, commentId is also sent as the second argument. The position argument is not
        // used; listPosition is sent instead.
        dynamicRestSource.dyncComment(qingdanId, isReply?commentId:null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, listPosition,fromClass);
    }


    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, final String commentPic, final String goodsArticleIds, final int position, String fromClass) {
        // The same request as a non-reply commentAndReply: the second argument is always null
        // here.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds,listPosition,fromClass);
    }

    /**
     * followedAllUser and setPushRemind are empty, so calls to them through this presenter have no
     * effect.
     */
    @Override
    public void followedAllUser(String userId,short followedType,int position) {
    }

    @Override
    public void setPushRemind(int needRemind,String otherUserId){
    }


    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse response){
        if (response.code!=HttpURLConnection.HTTP_OK){
            return;
        }
        // Only responses tagged with the activity name used by the two showModeAndTalkContent
        // methods are applied, so mark updates tagged for other activities are ignored.
        if (response.fromActivity.equals("NewDynamicDetailsActivity")){
            newDynamicDetailView.updateTalkContent(response);
        }

    }
    public void showModeAndTalkContent1(String markId,String talkContent,Integer showMode,String designerName){
        MarkUpdateUtil.showModeAndTalkContent(markId,talkContent,showMode,designerName,"NewDynamicDetailsActivity",listPosition);
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {
        // The position argument is not used; listPosition is sent instead.
        MarkUpdateUtil.showModeAndTalkContent(markId,articleId,showMode,talkContent,"NewDynamicDetailsActivity",listPosition);
    }

    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {
        // position and fromClass are not sent; listPosition goes to the mark source instead.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markId,privated,listPosition);
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId,likeUpdate);
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response){
        // Nothing is added for a null response, missing data or an empty picSrc.
        if (response==null||response.data==null){
            return;
        }
        if (TextUtils.isEmpty(response.data.picSrc))
            return;
        newDynamicDetailView.addCommentPic(response.data.picSrc);
    }

    @Subscribe
    public void getUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse response){
        // A 200 response updates the follow status, FOLLOWED_FOR_MONEY shows the server's message,
        // and every other code is ignored.
        if (response.code == HttpURLConnection.HTTP_OK){
            newDynamicDetailView.updateUserFollowedStatus(response.data);
        }else if (response.code == ResponseCode.FOLLOWED_FOR_MONEY){
            ToastFactory.showNormalToast(response.message);
        }
    }
}
