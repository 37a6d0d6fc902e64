/*
 * Callbacks for a comment reply screen that can show either an article or a dynamic detail, both
 * as DayMarkDTO. New comments arrive through addSelfComment or addSelfDynamicComment depending on
 * the response type, and delCommentReply takes only a reply id, unlike the two-id versions
 * elsewhere.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

/**
 * 评论回复页面
 */

public interface CommentReplyView {
    void showCommentPicDialog();
    void addCommentPic(String imgPath);
    void setArticle(DayMarkDTO article);
    void setTotleLikeNum(int lickNum);
    void setCommentList(List<CommentListDTO.Comment> listData, int commentCount, int liked);
    void setCommentLike(String likeStatus, int position);
    void addSelfComment(SnsRestResponse.CommentResponse data);
    void addSelfDynamicComment(DynamicRestResponse.DyncCommentResponse data);
    void getLikeNumAndCommentCount(int likeNum, int commentCount, int collectNum);
    void delCommentReply(String replyId);
    void setDynamicDetail(DayMarkDTO dayMark);
}
