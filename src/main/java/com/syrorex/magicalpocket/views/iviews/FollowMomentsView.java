/*
 * Callbacks for a followed-users feed of DayMarkDTO items: loading, errors, deleting dynamics or
 * Qingdan by position and id, privacy and comment updates, follow changes, ads, push reminders and
 * talk content. Most item updates use a list position, but updateMark locates its item by dyncId
 * and also takes fromClassName.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

/**
 * 关注动态 IView
 */

public interface FollowMomentsView {
    void refreshMarkListFromServer(List<DayMarkDTO> response);
    void netWorkError();
    void stopRefreshing();
    void deleteDync(int position, String dycId);
    void deleteQingdan(int position, String qingdanId);
    void delMark();
    void updatePrivated(int position,int privated);
    void updateMark(int commentCount,String dyncId,String fromClassName);
    void updateSingleFollow(List<FollowKolDTO> followKolList, String userId);
    void hideAd();
    void updateFollowMode(int position, List<FollowKolDTO> followKolList);
    void setPushRemindView(UserRestResponse.SetPushRemindResponse data);
    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse data,int position);
}
