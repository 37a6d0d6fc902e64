/*
 * Declares callbacks for a comment view: loading a page of comments with counts, adding the user's
 * own comment or a picture path, deleting a comment or a reply by id, and updating like totals.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;

import java.util.List;

public interface NewDynamicCommentView {

    /**
     * commentCount and liked are adjacent ints, so swapping them still compiles.
     */
    void setCommentList(boolean isLoadMore,List<CommentListDTO.Comment> commentsInfoList, int commentCount, int liked);

    void addSelfComment(DynamicRestResponse.DyncCommentResponse addCommentResponse);

    void addCommentPic(String path);

    void showCommentPicDialog();

    void delCommentReply(String commentId, String commentReplyId);

    void delComment(String commentId);

    /**
     * setTotalLikeNum takes one overall total, while setCommentLike targets a single comment by
     * its id.
     */
    void setTotalLikeNum(int num);

    void setCommentLike(String commentId, int likeCount);
}
