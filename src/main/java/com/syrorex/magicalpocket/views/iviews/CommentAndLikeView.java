/*
 * Callbacks for comments and likes: a paged comment list, like state by position, picture
 * attachment, adding or deleting comments and replies, and totals. delCommentReply takes commentId
 * then replyId here but replyId first in CommentDetailsView, so each caller must match its own
 * order.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

/**
 * 评论与点赞IView
 */

public interface CommentAndLikeView {
    void showCommentPicDialog();
    void addCommentPic(String imgPath);
    void setCommentLike(String likeStatus, int position);
    /**
     * Argument order is pageNo, list, totalCount. CommentDetailsView puts the list first.
     */
    void setCommentList(int pageNo, List<CommentListDTO.Comment> commentList, int totalCount);
    void delCommentReply(String commentId, String replyId);
    void delComment(String commentId);
    void addSelfComment(SnsRestResponse.CommentResponse data);
    void setLikeNum(int allLikeNum);
    void getLikeNumAndCommentCount(int likeNum, int commentCount, int collectNum);
}
