/*
 * Declares callbacks for a feed of DayMarkDTO items: server refresh and load more, empty and error
 * states, per-position updates and deletes, privacy and talk content, orders, top articles,
 * category follow, goods and module lists, follow suggestions, ad hiding and push-remind results.
 */
package com.syrorex.magicalpocket.views.iviews;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.util.List;

public interface PublicMarkListView {

    void refreshMarkListFromServer(List<DayMarkDTO> dayMarkDTOList);

    void stopRefreshing();

    /**
     * Overloaded with the next method: this one takes a whole Mark, the other only a markId and a
     * title, so callers choose by argument types.
     */
    void updateMark(int postion, Mark mark);

    void updateMark(int postion, String markId, String title);

    void netWorkError();

    void loadMore();

    void refreshMarkNoDataList();

    void refreshForNightModel();

    void delMark();

    /**
     * privated is a plain int, so this signature does not limit which values it can take.
     */
    void updatePrivated(int position, int privated);

    void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position);

    void getOrder(MeiwuRestResponse.HasOrderResponse hasOrderResponse);

    void setArticleTopData(ListTagArticleTopDTO articleTopData);

    void deleteQingdan(int position, String markId);

    void deleteDync(int position, String markId);

    void updateCategoryFollowedStatus(CategoryFollowedDTO categoryDTO);

    void refreshGoodList(List<DayMarkDTO> markDTOList);

    void refreshMokuaiList(List<DayMarkDTO> mokuaiList);

    void updateFollowMode(int position, List<FollowKolDTO> followKolList);

    /**
     * userId is a String, not a number.
     */
    void updateSingleFollow(List<FollowKolDTO> followKolList, String userId);

    void hideAd();

    void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse);
}
