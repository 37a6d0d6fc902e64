/*
 * Drives the reply screen under one comment and covers two backends: SnsRestSource for article
 * comments and DynamicRestSource for dynamic posts. Request methods send likes, reply lists,
 * replies, picture uploads and deletes, and Otto @Subscribe handlers take the posted responses and
 * update CommentReplyView. Uploads and picture dialogs carry tag 2, and SNS deletes carry type 3,
 * so this presenter skips events from the other comment screens. A delete stores commentId and
 * delCommentReplyId until its response arrives. The response then removes the reply here and posts
 * a DelCommentReplyResponse so the comment lists update their reply counts. Article and dynamic
 * details are fetched synchronously on ThreadManager workers.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.CommentReplyView;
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

public class CommentReplyPresenter extends Presenter {
    private CommentReplyView commentReplyView;
    private SnsRestSource snsRestSource;
    private MarkRestSource markRestSource;
    /**
     * Must be set through setPageManager before dyncCommentList, which reads it without a null
     * check. List responses skip paging updates while it is null.
     */
    private PageManager pageManager;
    private DynamicRestSource dynamicRestSource;
    /**
     * commentId and delCommentReplyId hold the single pending delete and are shared by the SNS and
     * dynamic paths. A second delete sent before the first response replaces them.
     */
    private String commentId;
    private String delCommentReplyId;
    /**
     * Time of the previous getReplyListV2 call, or 0 before the first call.
     */
    private long lastData;

    public CommentReplyPresenter(Activity activity, CommentReplyView commentReplyView) {
        this.commentReplyView = commentReplyView;
        this.snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        this.dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    /**
     * 点赞
     *
     * @param type
     * @param articleId
     * @param commentId
     */
    public void clickLike(int type, String articleId, String commentId) {
        // A reply like sends an empty mark id. A response with a non-empty commendId is treated
        // as a comment like by CommentAndLikePresenter.
        snsRestSource.like(type, articleId, "", commentId);
    }

    /**
     * 动态相关点赞
     *
     * @param dyncCommentId 评论下面的回复ID
     * @param likeUpdate
     */
    public void clickDynamicLike(String dyncCommentId, int likeUpdate) {
        dynamicRestSource.dyncCommentLike(dyncCommentId, likeUpdate);
    }

    /**
     * 获取点赞信息
     *
     * @param response
     */
    @Subscribe
    public void getLikes(SnsRestResponse.LikeResponse response) {
        // Every LikeResponse with data is routed to a comment, even one with an empty commendId
        // that CommentAndLikePresenter treats as an article like.
        if (response.data != null) {
            this.commentReplyView.setCommentLike(response.data.commendId, response.data.likeCount);
        }
    }

    /**
     * 获取回复评论列表-带分页
     *
     * @param commentId
     * @param pageNo
     * @param pageCount
     */
    public void getReplyListV2(String commentId, int pageNo, int pageCount) {
        // Sends the previous call's time, or the current time on the first call, then records the
        // current time. For example, calls at t=1000 and t=5000 both send 1000 and leave lastData
        // at 5000. pageCount comes before pageNo in the source call.
        snsRestSource.replyListV2(commentId, pageCount, pageNo, lastData == 0 ? System.currentTimeMillis() : lastData);
        lastData = System.currentTimeMillis();
    }

    /**
     * 获取动态回复评论列表
     *
     * @param dyncId
     * @param articleId
     * @param qingdanId
     * @param floorCommentId
     */
    public void dyncCommentList(String dyncId, String articleId, String qingdanId, String floorCommentId) {
        // Page size and page number come from pageManager, not from parameters, so setPageManager
        // must be called first.
        dynamicRestSource.dyncCommentList(pageManager.page_num, pageManager.current_page, dyncId, articleId, qingdanId, floorCommentId);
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
     * 获取回复评论列表回调
     *
     * @param response
     */
    @Subscribe
    public void geCommentListBack(SnsRestResponse.ReplyListResponse response) {
        if (response.data != null) {
            if (pageManager != null) {
                // Only isLastPage 1 marks the last page, and current_page follows the server's
                // pageNo.
                pageManager.isLastPage = response.data.isLastPage == 1;
                pageManager.current_page = response.data.pageNo;
            }
            // A null or empty list leaves the shown replies unchanged, while the like totals below
            // are still updated.
            if (response.data.list != null && response.data.list.size() > 0) {
                commentReplyView.setCommentList(response.data.list, response.data.pageCount, response.data.liked);
            }
            commentReplyView.setTotleLikeNum(response.data.likeCount);
            // CommentAndLikePresenter passes the page's list size here, but this call passes the
            // response's pageCount.
            commentReplyView.getLikeNumAndCommentCount(response.data.likeCount, response.data.pageCount, response.data.liked);
        }
    }

    /**
     * 评论 文章/评论的 评论 or 回复评论
     *
     * @param articleId
     * @param content
     * @param commentId
     * @param authorId
     * @param commentPic
     * @param commentGoodsArticleIds
     */
    public void leaveMsg(String articleId, String content, String commentId, String authorId, String commentPic, String commentGoodsArticleIds) {
        // Type 2 and tag 2 mark a reply sent from this screen, and markId is left empty.
        snsRestSource.comment(2, articleId, "", commentId, authorId, content, commentPic, 2, commentGoodsArticleIds, null);
    }

    /**
     * 动态评论、评论回复
     *
     * @param qingdanId
     * @param floorCommentId
     * @param articleId
     * @param dyncId
     * @param markId
     * @param commentId
     * @param authorId
     * @param content
     * @param commentPic
     * @param goodsArticleIds
     * @param position
     * @param fromClass
     */
    public void leaveDynamicMsg(String qingdanId, String floorCommentId, String articleId, String dyncId, String markId
            , String commentId, String authorId, String content, String commentPic, String goodsArticleIds
            , int position, String fromClass) {
        // position and fromClass are passed through to the dynamic source unchanged.
        dynamicRestSource.dyncComment(qingdanId, floorCommentId, articleId, dyncId, markId, commentId, authorId, content
                , commentPic, goodsArticleIds, position, fromClass);
    }

    /**
     * 发表评论图片
     *
     * @param picSrc   图片名称
     * @param picBytes 图片byte
     */
    public void uploadCommentPic(String picSrc, byte[] picBytes) {
        // Tag 2 matches the fromActivity value that the response handler below accepts.
        snsRestSource.uploadCommentPic(picSrc, picBytes, 2);
    }

    /**
     * 发表评论图片回调
     *
     * @param response
     */
    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response) {
        // Only uploads tagged 2 are added. A null response, null data or empty picSrc is ignored.
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.picSrc))
            if (response.data.fromActivity == 2) {
                this.commentReplyView.addCommentPic(response.data.picSrc);
            }
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog) {
        // Only dialogs flagged 2 open here.
        if (showCommentPicDialog.notifyActivity == 2) {//手动弹图片上传框
            this.commentReplyView.showCommentPicDialog();
        }
    }

    /**
     * 评论完成时的回调
     *
     * @param response
     */
    @Subscribe
    public void getMsgBack(SnsRestResponse.CommentResponse response) {
        // Any successful CommentResponse is added, including comments sent from other screens, and
        // then the category list is reloaded.
        if (response.code == HttpURLConnection.HTTP_OK) {
            this.commentReplyView.addSelfComment(response);

            //刷新我的页面
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).
                    getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * 评论完成时的回调 动态
     *
     * @param response
     */
    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response) {
        // Dynamic comment results are added only on HTTP 200 and, like the SNS path, trigger the
        // category list reload.
        if (response.code == HttpURLConnection.HTTP_OK) {
            this.commentReplyView.addSelfDynamicComment(response);

            //刷新我的页面
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).
                    getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * 删除回复的评论
     *
     * @param commentId
     * @param delCommentId
     */
    public void delComment(String commentId, String delCommentId) {
        // Type 3 is the only delete type that getDelComment accepts, and the ids are kept for its
        // response.
        snsRestSource.delComment(3, delCommentId);
        this.delCommentReplyId = delCommentId;
        this.commentId = commentId;
    }

    /**
     * 删除回复的评论 -动态
     *
     * @param commentId
     * @param delCommentReplyId
     * @param dyncId
     */
    public void delDynamicComment(String commentId, String delCommentReplyId, String dyncId) {
        // The dynamic delete uses the same pending-id fields, so its response handler reads the
        // ids stored here.
        dynamicRestSource.delComment(delCommentReplyId, dyncId);
        this.delCommentReplyId = delCommentReplyId;
        this.commentId = commentId;
    }

    /**
     * 删除评论的回复 Reponse
     */
    @Subscribe
    public void getDelComment(SnsRestResponse.DelCommentResponse response) {
        // The type 3 check skips comment deletes (types 1 and 2) coming from the other presenters.
        if (response.code == HttpURLConnection.HTTP_OK && response.type == 3) {
            this.commentReplyView.delCommentReply(delCommentReplyId);
            // The posted event carries the parent comment id and the reply id, which
            // CommentAndLikePresenter and CommentDetailsPresenter pass to their views.
            SnsRestResponse.DelCommentReplyResponse delReplyResponse = new SnsRestResponse.DelCommentReplyResponse();
            delReplyResponse.commentId = commentId;
            delReplyResponse.commentReplyId = delCommentReplyId;
            //通知评论列表刷新 回复的数量
            BusProvider.getDataBusInstance().post(delReplyResponse);

            //刷新我的页面
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).
                    getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1), "PersonalGoodListPresenter");
        }
    }

    /**
     * 删除评论的回复 -动态
     */
    @Subscribe
    public void delCommentResponse(DynamicRestResponse.DelCommentResponse response) {
        // Only a successful dynamic delete response removes the last stored reply and is passed
        // on to the other lists.
        if (response.code != HttpURLConnection.HTTP_OK)
            return;
        // The SNS path reloads the category list after a delete, but this dynamic path does not.
        this.commentReplyView.delCommentReply(delCommentReplyId);
        SnsRestResponse.DelCommentReplyResponse delReplyResponse = new SnsRestResponse.DelCommentReplyResponse();
        delReplyResponse.commentId = commentId;
        delReplyResponse.commentReplyId = delCommentReplyId;
        //通知评论列表刷新 回复的数量
        BusProvider.getDataBusInstance().post(delReplyResponse);
    }

    /**
     * 获取文章信息
     *
     * @param articleId
     */
    public void getMarkByArticleId(final String articleId) {
        // The detail call blocks, so it runs on a worker and the view is updated from there.
        // Results other than HTTP 200 are dropped.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.DailyMarkDetailResponse response = markRestSource.dailyMarkDetail(articleId);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    commentReplyView.setArticle(response.data);
                }
            }
        });
    }

    /**
     * 获取动态信息
     *
     * @param dyncId
     * @param qingdanId
     */
    public void listOneDetailSync(final String dyncId, final String qingdanId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Follows the same pattern for a dynamic post: a synchronous fetch on a worker,
                // with the view updated only on HTTP 200.
                DynamicRestResponse.ListOneDetailResponse response = dynamicRestSource.listOneDetailSync(dyncId, qingdanId);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    commentReplyView.setDynamicDetail(response.data);
                }
            }
        });
    }
}
