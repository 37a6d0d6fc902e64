package com.syrorex.magicalpocket.presenters;

import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.activities.CommentDetailsActivity;
import com.syrorex.magicalpocket.views.iviews.CommentDetailsView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

/**
 * 评论详情
 */
public class CommentDetailsPresenter extends Presenter {
    /**
     * Stays null until setPageManager is called; the list callback then skips paging updates.
     */
    private final SnsRestSource snsRestSource;
    private CommentDetailsView commentDetailsView;
    private PageManager pageManager;
    private MarkRestSource markRestSource;
    /**
     * Id of the comment whose deletion is pending, read when the delete response arrives.
     */
    private String delCommentId;
    /**
     * Time of the previous list request, in milliseconds. A value of 0 means no request has been
     * made yet.
     */
    private long lastData;

    public CommentDetailsPresenter(CommentDetailsView view) {
        this.commentDetailsView = view;
        this.snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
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
        if (response.data != null) {
            this.commentDetailsView.setCommentLike(response.data.commendId, response.data.likeCount);
        }
    }

    /**
     * 获取评论详情列表-带分页
     *
     * @param articleId
     * @param pageNo
     * @param pageSize
     */
    public void getCommentDetailsListV2(String articleId, int pageNo, int pageSize) {
        // The first call sends the current time. Later calls send the time of the request before.
        // Calls at t=1000 and then t=5000 send 1000 and then 1000, and after the second call
        // lastData holds 5000.
        snsRestSource.commentListDetailsV2(articleId, pageSize, pageNo, lastData == 0 ? System.currentTimeMillis() : lastData);
        lastData = System.currentTimeMillis();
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
     * 获取评论详情列表操作完成时的回调
     *
     * @param response
     */
    @Subscribe
    public void geCommentDetailsBack(SnsRestResponse.CommentListDetailsResponse response) {
        // Runs for every CommentListDetailsResponse on the bus. A null data field leaves both the
        // paging state and the view unchanged.
        if (response.data != null) {
            if (pageManager != null) {
                // The server sends isLastPage as an int: 1 means the last page.
                pageManager.isLastPage = response.data.isLastPage == 1;
                pageManager.current_page = response.data.pageNo;
            }
            // The total like count is updated even when the list is null, and before the list so
            // that the counts it passes on carry it.
            commentDetailsView.setTotalLikeNum(response.data.likeCount);
            if (response.data.list != null) {
                commentDetailsView.setCommentList(response.data.list, response.data.pageCount, response.data.liked);
            }
        }
    }

    /**
     * 评论 文章/评论的 评论 or 回复评论
     *
     * @param type
     * @param articleId
     * @param markId
     * @param content                评论内容
     * @param commentId              被评论的评论ID
     * @param authorId
     * @param commentPic             评论图片
     * @param commentGoodsArticleIds
     */
    public void leaveMsg(int type, String articleId, String markId, String content, String commentId, String authorId, String commentPic, String commentGoodsArticleIds) {
        // The 1 tags this comment as sent from the details screen.
        snsRestSource.comment(type, articleId, markId, commentId, authorId, content, commentPic, 1, commentGoodsArticleIds, null);
    }

    /**
     * 发表评论图片
     *
     * @param picSrc 图片名称
     * @param picBytes  图片byte
     */
    public void uploadCommentPic(String picSrc, byte[] picBytes) {
        // The 1 tags the upload, so only this presenter's handler accepts the result.
        snsRestSource.uploadCommentPic(picSrc, picBytes, 1);
    }

    /**
     * 发表评论图片Response
     *
     * @param response
     */
    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response) {
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.picSrc))
            if (response.data.fromActivity == 1) {
                this.commentDetailsView.addCommentPic(response.data.picSrc);
            }
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        // 1 is this screen's id. Presenters for the other screens ignore this event.
        if (showCommentPicDialog.notifyActivity == 1) {//手动弹图片上传框
            this.commentDetailsView.showCommentPicDialog();
        }
    }

    /**
     * 评论完成时的回调
     *
     * @param response
     */
    @Subscribe
    public void getMsgBack(SnsRestResponse.CommentResponse response) {
        // Any CommentResponse on the bus reaches here, whichever screen sent it; only a comment
        // the server took is handled.
        if (response.code == HttpURLConnection.HTTP_OK) {
            this.commentDetailsView.addSelfComment(response);

            //刷新我的页面
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).
                    getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * 删除评论
     *
     * @param delCommentId
     */
    public void delComment(String delCommentId) {
        // Type 2 marks the delete as sent from this screen. CommentAndLikePresenter also reacts to
        // type 2.
        snsRestSource.delComment(2, delCommentId);
        this.delCommentId = delCommentId;
    }

    @Subscribe
    public void geDelId(CommentDetailsActivity.DelComment delComment) {
        delCommentId = delComment.id;
    }

    /**
     * 删除评论 Reponse
     */
    @Subscribe
    public void getDelComment(SnsRestResponse.DelCommentResponse response) {
        // Only deletes started on this screen are handled. The id removed is the last one stored
        // by delComment or geDelId.
        if (response.code == HttpURLConnection.HTTP_OK && response.type == 2) {
            this.commentDetailsView.delComment(delCommentId);

            //刷新我的页面
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).
                    getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * 删除回复的评论 Reponse
     */
    @Subscribe
    public void getDelComment(SnsRestResponse.DelCommentReplyResponse response) {
        this.commentDetailsView.delCommentReply(response.commentId, response.commentReplyId);
    }

    /**
     * 获取文章信息
     *
     * @param articleId
     */
    public void getMarkByArticleId(final String articleId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.DailyMarkDetailResponse response = markRestSource.dailyMarkDetail(articleId);
                // Only a 200 response reaches the view. Any other code is dropped without telling
                // the view.
                if (response.code == HttpURLConnection.HTTP_OK) {
                    commentDetailsView.setArticle(response.data);
                }
            }
        });
    }
}
