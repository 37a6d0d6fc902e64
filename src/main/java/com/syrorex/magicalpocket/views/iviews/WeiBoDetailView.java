/*
 * Declares callbacks that fill a detail view: the DayMarkDTO, comments, the user's own comment or
 * picture, comment deletion by id, talk content, privacy and follow status.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

public interface WeiBoDetailView {
    void initDetailView(DayMarkDTO dayMarkDTOs);

    void setCommentList(CommentListDTO comments);

    /**
     * Unlike NewDynamicDetailView.addSelfComment, this takes a SnsRestResponse.CommentResponse, so
     * the two views cannot share a single comment response type.
     */
    void addSelfComment(SnsRestResponse.CommentResponse response);

    void addCommentPic(String file);

    void showCommentPicDialog();

    void delComment(String id);

    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse);

    void updatePrivated(int privated);

    void updateUserFollowedStatus(FollowedDTO followedDTO);
}
