/*
 * Declares callbacks that fill a detail view: the DayMarkDTO itself, privacy and collect state,
 * comments, the user's own comment or picture, talk content, follow status and a list of the
 * nested BaoLiaoData type.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;

import java.util.List;

public interface NewDynamicDetailView {

    void initDetailView(DayMarkDTO markDTOs);

    /**
     * privated is a plain int, so these signatures do not limit which values it can take.
     */
    void updatePrivated(int privated);

    void initCollectNum(DynamicCollectDTO collect);

    void setCommentList(CommentListDTO commentListDTO);

    void addSelfComment(DynamicRestResponse.DyncCommentResponse addCommentResponse);

    void addCommentPic(String commentPic);

    void showCommentPicDialog();

    void delComment(String commentId);

    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse);

    void updateUserFollowedStatus(FollowedDTO followedDTO);

    void setBaoLiaoData(List<DayMarkDTO.BaoLiaoData> data);
}
