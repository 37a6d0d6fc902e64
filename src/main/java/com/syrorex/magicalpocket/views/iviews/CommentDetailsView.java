/*
 * Callbacks for a comment detail screen: one article, its total likes, the comment list, like
 * state by position, picture attachment, the user's new comment and deletions. delCommentReply
 * here expects the reply id before the comment id, the reverse of CommentAndLikeView.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

public interface CommentDetailsView {
    void setArticle(DayMarkDTO article);
    void setTotalLikeNum(int totalLikeNum);
    /**
     * Argument order is list, commentCount, liked. CommentAndLikeView puts pageStartIndex first.
     */
    void setCommentList(List<CommentListDTO.Comment> listData, int commentCount, int liked);
    void setCommentLike(String likeStatus, int position);
    void showCommentPicDialog();
    void addCommentPic(String imgPath);
    void addSelfComment(SnsRestResponse.CommentResponse data);
    void delComment(String commentId);
    void delCommentReply(String replyId, String commentId);
}
