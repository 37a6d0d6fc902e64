/*
 * Loads, pages and edits the comments of a dynamic item for a NewDynamicCommentView. Requests go
 * out through DynamicRestSource or SnsRestSource, and their replies come back as bus events
 * handled by the @Subscribe methods, which update the view. The isLoadMore flag set by
 * dyncCommentList is read later by geCommentDetailsBack, so the view knows which kind of load a
 * reply belongs to. delCommentId carries the id of the comment being deleted, set by delComment or
 * a DelComment event, to delCommentResponse.
 */
package com.syrorex.magicalpocket.presenters;

import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.fragments.NewDynamicCommentFragment;
import com.syrorex.magicalpocket.views.iviews.NewDynamicCommentView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class NewDynamicCommentPresenter extends Presenter {

    private NewDynamicCommentView newDynamicCommentView;
    private final SnsRestSource snsRestSource;
    /**
     * Time in milliseconds sent with each getCommentDetailsListV2 request; it is 0 until the first
     * call.
     */
    private long lastData;
    private MarkRestSource markRestSource;
    private DynamicRestSource dynamicRestSource;
    /**
     * The last value passed to dyncCommentList, read by geCommentDetailsBack when the reply
     * arrives.
     */
    public boolean isLoadMore;
    private PageManager pageManager;

    public NewDynamicCommentPresenter(NewDynamicCommentView newDynamicCommentView) {
        this.newDynamicCommentView = newDynamicCommentView;
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }


    public void setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    }

    /**
     * 评论点赞
     */
    public void clickLike(String commentId, int likeUpdate) {
        dynamicRestSource.dyncCommentLike(commentId, likeUpdate);
    }

    /**
     * 评论列表
     */
    public void dyncCommentList(boolean isLoadMore, String dyncId, String articleId, String qingdanId, String floorCommentId) {
        this.isLoadMore = isLoadMore;
        if (!isLoadMore) {
            // A fresh load starts at page 1. setPageManager must be called first, since
            // pageManager is used here without a null check.
            pageManager.current_page = 1;
        }
        dynamicRestSource.dyncCommentList(pageManager.page_num, pageManager.current_page, dyncId, articleId, qingdanId, floorCommentId);
    }

    /**
     * 评论点赞
     */
    @Subscribe
    public void getLikes(SnsRestResponse.LikeResponse likeResponse) {
        // Replies without data are ignored; otherwise the like count is set on the comment with
        // the returned commendId.
        if (likeResponse.data != null)
            newDynamicCommentView.setCommentLike(likeResponse.data.commendId, likeResponse.data.likeCount);
    }

    public void getCommentDetailsListV2(String articleId, int pageNo, int pageSize) {
        // Example: a first call at time T sends T, then lastData becomes the time just after the
        // request. A later call therefore sends roughly the time of the previous request, not its
        // own time.
        lastData = lastData == 0 ? System.currentTimeMillis() : lastData;
        snsRestSource.commentListDetailsV2(articleId, pageSize, pageNo, lastData);
        lastData = System.currentTimeMillis();
    }

    @Subscribe
    public void geCommentDetailsBack(DynamicRestResponse.DyncCommentListResponse dyncCommentListResponse) {// 评论列表2.0
        if (dyncCommentListResponse.data != null) {
            if (pageManager != null){
                // Only the value 1 marks the last page. When pageManager is null the flag is
                // skipped.
                pageManager.isLastPage = dyncCommentListResponse.data.isLastPage == 1;
            }
            // A null list skips setCommentList, but the total like count is still updated.
            if (dyncCommentListResponse.data.list != null) {
                newDynamicCommentView.setCommentList(isLoadMore, dyncCommentListResponse.data.list, dyncCommentListResponse.data.pageCount, dyncCommentListResponse.data.liked);
            }
            newDynamicCommentView.setTotalLikeNum(dyncCommentListResponse.data.likeCount);
        }
    }




    //评论回复
    public void leaveMsg(String qingdanId,String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds,int position, String fromClass) {
        // commentId is passed both as the second argument and in its own slot.
        dynamicRestSource.dyncComment(qingdanId,commentId,articleId,dyncId,markId,commentId,authorId,content,commentPic,goodsArticleIds,position,fromClass);
    }


    //评论上传图片
    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response){
        // A null reply, null data or an empty picSrc adds nothing.
        if (response!=null&&response.data!=null&& !TextUtils.isEmpty(response.data.picSrc)){
            newDynamicCommentView.addCommentPic(response.data.picSrc);
        }
    }

    //弹出上传评论图片dialog
    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog response){
        // Acts only on events whose notifyActivity is 3; all others are ignored.
        if (response.notifyActivity==3) {
            newDynamicCommentView.showCommentPicDialog();
        }
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response) {// 手动添加除评论列表
        // The new comment is added to the view from the reply itself, without fetching the list
        // again.
        newDynamicCommentView.addSelfComment(response);
        // 刷新好物类目
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
    }

    public void delComment(String commentId, String dyncId) {
        dynamicRestSource.delComment(commentId, dyncId);
        // The id is stored after the request is sent, and delCommentResponse reads it back because
        // that handler takes no id from the reply.
        delCommentId = commentId;
    }

    private String delCommentId;

    @Subscribe
    public void geDelId(NewDynamicCommentFragment.DelComment delComment) {
        // A DelComment event overwrites the stored id, so delCommentResponse removes whichever id
        // was stored last.
        delCommentId = delComment.id;
    }

    @Subscribe
    public void delCommentResponse(DynamicRestResponse.DelCommentResponse delCommentResponse) {
        // Replies that are not HTTP 200 leave the list unchanged.
        if (delCommentResponse.code != HttpURLConnection.HTTP_OK)
            return;
        newDynamicCommentView.delComment(delCommentId);
    }

    @Subscribe
    public void delCommentReplyResponse(SnsRestResponse.DelCommentReplyResponse delCommentReplyResponse) {
        // Reply removal uses both ids carried in the event, not the stored delCommentId.
        newDynamicCommentView.delCommentReply(delCommentReplyResponse.commentId, delCommentReplyResponse.commentReplyId);
    }
}
