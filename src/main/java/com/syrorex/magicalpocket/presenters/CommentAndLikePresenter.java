/*
 * Connects the article comment screen's CommentAndLikeView to the SNS REST source. Methods such as
 * clickLike, leaveMsgSource, uploadCommentPic and delComment send requests, and Otto @Subscribe
 * handlers take the responses posted on the bus and push the results into the view.
 * CommentDetailsPresenter and CommentReplyPresenter subscribe to the same response types, so the
 * handlers here filter by a screen tag (0 for uploads and picture dialogs) or by delete type (1 or
 * 2). delCommentId is shared state: delComment or a DelComment event sets it, and the delete
 * response reads it. The comment list is fetched synchronously on a ThreadManager worker, which
 * updates the optional PageManager before the view.
 */
package com.syrorex.magicalpocket.presenters;

import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.activities.CommentDetailsActivity;
import com.syrorex.magicalpocket.views.iviews.CommentAndLikeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

/**
 * 评论与点赞 业务
 */
public class CommentAndLikePresenter extends Presenter {
    private final SnsRestSource snsRestSource;
    private DynamicRestSource dynamicRestSource;
    private MarkRestSource markRestSource;
    private CommentAndLikeView commentAndLikeView;
    /**
     * Optional and set through setPageManager. While it is null, list responses still reach the
     * view but paging state is not updated.
     */
    private PageManager pageManager;
    /**
     * Id of the comment whose delete is pending. delComment and DelComment events write it, and
     * delCommentResponse reads it. Only one id is kept, so a newer write replaces the old one
     * before its response is handled.
     */
    private String delCommentId;

    /**
     * All REST sources are fetched from DataCenter with the application context here, so they are
     * ready before any request method runs.
     */
    public CommentAndLikePresenter(CommentAndLikeView view) {
        this.commentAndLikeView = view;
        this.snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        this.dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    /**
     * 对文章、评论点赞
     *
     * @param type
     * @param articleId
     * @param markId
     * @param commentId
     */
    public void clickLike(int type, String articleId, String markId, String commentId) {
        snsRestSource.like(type, articleId, markId, commentId);
    }

    /**
     * 获取文章、评论点赞信息
     *
     * @param response
     */
    @Subscribe
    public void getLikes(SnsRestResponse.LikeResponse response) {
        // Article likes and comment likes share one response type. An empty commendId means the
        // count belongs to the article; otherwise it goes to that comment.
        if (response.data != null) {
            if (TextUtils.isEmpty(response.data.commendId)) {
                this.commentAndLikeView.setLikeNum(response.data.likeCount);
            } else {
                this.commentAndLikeView.setCommentLike(response.data.commendId, response.data.likeCount);
            }
        }
    }

    /**
     * 获取评论列表
     *
     * @param articleId
     * @param pageNo
     * @param pageCount
     */
    public void getCommentListV2(final String articleId, final int pageNo, final int pageCount) {
        // The list call is synchronous, so it runs on a ThreadManager worker, and the view methods
        // below are called from that worker thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The source takes pageCount before pageNo, the reverse of this method's
                // parameters.
                SnsRestResponse.CommentListResponse response = snsRestSource.commentListV2Sycn(articleId, pageCount, pageNo);
                if (response.data != null) {
                    if (pageManager != null) {
                        // The server sends isLastPage as an int, and only 1 marks the last page.
                        pageManager.isLastPage = response.data.isLastPage == 1;
                        pageManager.current_page = response.data.pageNo;
                    }
                    if (response.data.list != null) {
                        commentAndLikeView.setCommentList(response.data.pageNo, response.data.list, response.data.pageCount);
                    }
                    // The second value is the size of this page's list, or 0 when the list is
                    // null, not a total. For example, a page of 20 comments reports 20.
                    commentAndLikeView.getLikeNumAndCommentCount(response.data.likeCount, response.data.list != null ? response.data.list.size() : 0, response.data.liked);
                }
            }
        });
    }

    /**
     * 获取分页信息
     *
     * @param pageManager
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * 发表评论
     *
     * @param type
     * @param articleId
     * @param markId
     * @param content                评论内容
     * @param commentId
     * @param authorId
     * @param commentPic             评论图片
     * @param commentGoodsArticleIds
     * @param dyncId
     */
    public void leaveMsgSource(int type, String articleId, String markId, String content,
                               String commentId, String authorId, String commentPic, String commentGoodsArticleIds,
                               Integer dyncId) {
        // The 0 marks this comment as sent from this screen; the details and reply screens pass 1
        // and 2.
        snsRestSource.comment(type, articleId, markId, commentId, authorId, content, commentPic, 0, commentGoodsArticleIds, dyncId);
    }

    /**
     * 动态评论部分sync
     *
     * @param dyncId
     * @param type
     * @param content
     * @param displayUserId
     * @param nickname
     * @param avatar
     * @param commentPic
     * @param atUserId
     * @param icon
     */
    public void dyncCommentSync(final String dyncId, final int type, final String content
            , final String displayUserId, final String nickname, final String avatar
            , final String commentPic, final String atUserId, final int icon) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 发表评论图片
     *
     * @param picSrc   图片名称
     * @param picBytes 图片byte
     */
    public void uploadCommentPic(String picSrc, byte[] picBytes) {
        // Tag 0 matches the fromActivity value that uploadCommentPic(response) accepts, so uploads
        // tagged 1 or 2 by the other screens are skipped.
        snsRestSource.uploadCommentPic(picSrc, picBytes, 0);
    }

    /**
     * 发表评论图片 Reponse
     *
     * @param response
     */
    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response) {
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.picSrc))
            if (response.data.fromActivity == 0) {
                this.commentAndLikeView.addCommentPic(response.data.picSrc);
            }
    }

    /**
     * 评论完成时的回调
     *
     * @param response
     */
    @Subscribe
    public void getMsgBack(SnsRestResponse.CommentResponse response) {
        // Only a comment the server took reaches the view, including replies sent from the other
        // comment screens.
        if (response.code == HttpURLConnection.HTTP_OK) {
            this.commentAndLikeView.addSelfComment(response);
            // After a successful comment, an empty CollectResponse is posted on the data bus for
            // its subscribers.
            BusProvider.getDataBusInstance().post(new DynamicRestResponse.CollectResponse());
        }
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        // Only dialogs flagged 0 open here; flags 1 and 2 belong to the details and reply screens.
        if (showCommentPicDialog.notifyActivity == 0) {//手动弹图片上传框
            this.commentAndLikeView.showCommentPicDialog();
        }
    }

    /**
     * 删除评论
     *
     * @param delCommentId
     */
    public void delComment(String delCommentId) {
        // Type 1 marks a delete from this screen. The response handler also accepts type 2, which
        // CommentDetailsPresenter sends.
        snsRestSource.delComment(1, delCommentId);
        this.delCommentId = delCommentId;
    }

    @Subscribe
    public void geDelId(CommentDetailsActivity.DelComment delComment) {
        // A DelComment event from the details activity replaces the pending id, so the next
        // successful delete response removes that comment from this view.
        delCommentId = delComment.id;
    }

    /**
     * 删除评论 Reponse
     */
    @Subscribe
    public void delCommentResponse(SnsRestResponse.DelCommentResponse response) {
        // Types 1 and 2 pass, but type 3 (reply deletes) does not. The view gets whichever id was
        // stored last.
        if (response.code == HttpURLConnection.HTTP_OK && (response.type == 1 || response.type == 2)) {
            this.commentAndLikeView.delComment(delCommentId);
            //刷新列表
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).
                    getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * 删除评论的回复 Reponse
     */
    @Subscribe
    public void delCommentReplyResponse(SnsRestResponse.DelCommentReplyResponse response) {
        // There is no status check here. CommentReplyPresenter posts this event after its reply
        // deletes succeed, and the view updates the matching comment.
        this.commentAndLikeView.delCommentReply(response.commentId, response.commentReplyId);
    }


    @Subscribe
    public void removeDeleteArticleBusResponse(MarkRestResponse.RemoveDeleteArticleBusResponse response) {
        // Articles reported as deleted over the bus are passed to the mark source for removal.
        markRestSource.removeDeletedArticle(response.articleIds);
    }

}
