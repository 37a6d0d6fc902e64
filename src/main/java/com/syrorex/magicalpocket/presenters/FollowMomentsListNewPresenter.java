/*
 * Drives a feed list of moments for one user and list type, and forwards that list's like,
 * comment, follow, reminder and privacy actions to the REST sources. Feed pages load on a pool
 * thread inside a lock, which guards the shared page counter and the lastUpDate marker. Otto
 * subscriber methods handle the posted responses: they update the view, and several of them reload
 * the feed from page one depending on dynamicListType or currentPosition. setPageManager must be
 * called before any load, because the loading code uses pageManager with no null check.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.ListTopMokuaiDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class FollowMomentsListNewPresenter extends Presenter implements IDynamicPresenter, IPublicMarkListPresenter {
    private UserRestSource userRestSource;
    private SnsRestSource snsRestSource;
    /**
     * Read only by getUserFollowedResponse, which acts on a follow response only when this is 1.
     */
    public int currentPosition;
    private FollowMomentsView followMomentsView;
    private UserDbSource userDbSource;
    private DynamicRestSource dynamicRestSource;
    private PageManager pageManager;//分页
    /**
     * Sent with every page request and also used to choose reloads: 2 reloads after a comment from
     * the details screen, and 1 or 8 skip the reload after a collect.
     */
    public int dynamicListType;//动态类型
    public String _userId;
    public int screenWidthDip;
    public List<UserListNew.RecommendPerson> topRecommends;
    /**
     * Null for a first-page request; after each successful page it takes the server's value, so
     * the next load-more request continues from that marker.
     */
    private String lastUpDate;//分页刷新标记
    /**
     * Makes background page loads run one at a time, so two overlapping requests cannot both read
     * the same current_page and lastUpDate and then both advance them.
     */
    private final Object listLock = new Object();
    /**
     * Set to true by every non-load-more request and never reset in this class, so callers must
     * clear it themselves.
     */
    public boolean isTopRefresh = false;
    public ListTopMokuaiDTO listTopMokuaiDTO;

    public FollowMomentsListNewPresenter(Activity context,FollowMomentsView followMomentsView, int dynamicListType, String _userId) {
        this.context = context;
        this.dynamicListType = dynamicListType;
        this._userId = _userId;
        this.followMomentsView = followMomentsView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        this.userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        this.snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        this.markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        int[] displaySize = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        // Converts the screen width from pixels to dip once; this value is sent with every list
        // request.
        this.screenWidthDip = (int) ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), displaySize[0]);

    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    private FollowRestSource followRestSource;
    /**
     * 全关注
     *
     * @param userId 关注人
     * @param followedType 关注状态
     * @param position 位置
     */
    @Override
    public void followedAllUser(String userId, short followedType, int position) {
        // Runs on the caller's thread and makes two blocking calls; followKol(0) runs only after
        // the follow call returns HTTP 200, and its data goes to the view row at position.
        if (followRestSource.userFollowedSync(userId, followedType).code == HttpURLConnection.HTTP_OK) {
            DynamicRestResponse.FollowKolResponse followKolResponse = dynamicRestSource.followKol(0);
            followMomentsView.updateFollowMode(position, followKolResponse.data);
        }
    }

    //最新动态-关注
    public void getLatestFollowMomentsMarkList(boolean isLoadMore, int refreshTop) {
        if (!isLoadMore) {
            // Set on the calling thread before the task is queued, so the view sees the flag even
            // while the request is still waiting for the lock.
            isTopRefresh = true;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (listLock) {
                    // The page reset happens inside the lock so it cannot land partway through a
                    // load-more that is already running.
                    if (!isLoadMore) {
                        pageManager.current_page = 1;
                        lastUpDate = null;
                    }
                    // A blocking call; it can run here only because this code is on a pool thread.
                    DynamicRestResponse.DynamicListResponse dynamicListResponse = dynamicRestSource.listSync(pageManager.page_num, pageManager.current_page, lastUpDate, dynamicListType, _userId, refreshTop, screenWidthDip);
                    if (dynamicListResponse.code == HttpURLConnection.HTTP_OK && dynamicListResponse.data != null) {
                        lastUpDate = dynamicListResponse.data.lastUpDate;
                        // Also saves the new marker in shared preferences under "listTopUserTime".
                        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "listTopUserTime", lastUpDate);
                        // Any non-zero server flag counts as the last page.
                        pageManager.isLastPage = (dynamicListResponse.data.isLastPage != 0);
                        // The counter advances only on success, so after a failed load the next
                        // load-more asks for the same page again. For example, once page 2
                        // succeeds the counter reads 3; a later refresh resets it to 1, and it
                        // reads 2 after that refresh succeeds.
                        pageManager.current_page++;
                        // The paging state above has already advanced even when the list is null,
                        // but the view then gets nothing.
                        if (dynamicListResponse.data.list != null)
                            followMomentsView.refreshMarkListFromServer(dynamicListResponse.data.list);
                    } else {
                        // Like the success callback, this runs on the worker thread, not the
                        // caller's.
                        followMomentsView.netWorkError();
                    }
                }
            }
        });
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }

    /**
     * Subscribed so the bus can deliver this event, but it does nothing with it.
     */
    @Subscribe
    public void dyncFollowResponse(DynamicRestResponse.DyncFollowResponse response) {

    }

    @Override
    public void setPushRemind(int needRemind, String otherUserId) {
        userRestSource.setPushRemind(needRemind, otherUserId);
    }

    @Subscribe
    public void setPushRemindResponse(UserRestResponse.SetPushRemindResponse response) {
        // Any exception thrown by the view update is printed and then dropped, so it never reaches
        // the bus.
        try {
            if (response.code == HttpURLConnection.HTTP_OK) {
                followMomentsView.setPushRemindView(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    /**
     * A linear scan that matches on userId with equals, so every userId in the list must be
     * non-null.
     */
    public boolean isContains(List<LikeListDTO.Like> list, LikeListDTO.Like like) {
        for (LikeListDTO.Like like1 : list) {
            if (like1.userId.equals(like.userId))
                return true;
        }
        return false;
    }


    public void updateUserInfo(UserDTO userDTO) {
        userRestSource.alterInfo(userDTO);
    }

    public List<LikeListDTO.Like> likeList(String articleId, String markId) {
        // Asks for the first page of 10 entries, passing the current time; returns null, not an
        // empty list, when the response has no data.
        SnsRestResponse.LikeListResponse likeListResponse = snsRestSource.getSyncLikeList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (likeListResponse.data != null)
            return likeListResponse.data.list;
        return null;
    }

    public List<LikeListDTO.Like> zhuancangList(String userId, String markId) {
        // Same first page of 10 as likeList, but for this list's entries keyed by userId and
        // markId.
        SnsRestResponse.ZhuangCangListResponse zhuangCangListResponse = snsRestSource.getSyncZhuanCangList(userId, markId, 10, 1, System.currentTimeMillis());
        if (zhuangCangListResponse.data != null)
            return zhuangCangListResponse.data.list;
        return null;
    }


    public List<CommentListDTO.Comment> commentList(String articleId, String markId) {
        SnsRestResponse.CommentListResponse commentListResponse = snsRestSource.getSyncCommentList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (commentListResponse.data != null)
            return commentListResponse.data.list;
        return null;
    }

    /**
     * Sends the like on a pool thread and does not wait; nothing here handles the result.
     */
    public void clickLike(final int type, final String articleId, final String markId, final String commentId) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                snsRestSource.getSyneLike(type, articleId, markId, commentId);
            }
        });

    }


    /**
     * 发布评论
     */
    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // The second argument is always null from this presenter.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, position, fromClass);
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            // On success the view gets the new comment count for that moment, and then a category
            // list is requested again using the sort taken from getCategorySort(1).
            followMomentsView.updateMark(response.commentCnt, response.dyncId,response.from_class);

            int categorySort = ZalteriaApplication.getCategorySort(1);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, categorySort, "PersonalGoodListPresenter");
        }
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse response) {
        //关注的人 评论后
        if(dynamicListType==2){
            getLatestFollowMomentsMarkList(false, 0);
        }
    }

    @Subscribe
    public void getCancleCollect(MarkRestResponse.DeleteByArticleIdResponse response) {
        // A null response or a non-200 code changes nothing.
        if (response != null && response.code == HttpURLConnection.HTTP_OK) {
            followMomentsView.delMark();
            // Other screens that listen on the data bus are told to refresh their mark lists.
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        }
    }

    private final MarkRestSource markRestSource;

    /**
     * 更新收藏的隐私设置
     */
    @Override
    public void updatePrivated(String markId, int privated, int position,String fromClass) {
        // Fetches the source from DataCenter again instead of using the markRestSource field;
        // fromClass is not sent on.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markId, privated, position);
    }


    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse response) {

    }



    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }

    @Subscribe
    public void getUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {

            // Any successful follow change triggers a fresh request for the user's info.
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
            // Rows are refreshed only when currentPosition is 1.
            if (currentPosition == 1) {
                //推荐，则单独关注 刷新
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A response with followed == 1 updates only the single followed user
                        // through followKol(1); any other case, including null data, reloads the
                        // whole feed from page one with refreshTop 1.
                        if (response.data != null && response.data.followed == 1) {
                            DynamicRestResponse.FollowKolResponse followKolResponse = dynamicRestSource.followKol(1);
                            followMomentsView.updateSingleFollow(followKolResponse.data, response.data.followedUserId);
                        } else {
                            getLatestFollowMomentsMarkList(false, 1);
                        }
                    }
                });
            }
        }
    }

    //站点订阅返回
    @Subscribe
    public void getSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response) {
        // Reloads whenever data is present; the response code is not checked.
        if (response.data != null) {
            getLatestFollowMomentsMarkList(false, 0);
        }
    }

    @Subscribe
    public void collectResponse(DynamicRestResponse.CollectResponse response) {
        //类型 8 和 1 不刷新
        if (!(dynamicListType == 8 || dynamicListType == 1)) {
            getLatestFollowMomentsMarkList(false, 0);
        }
    }


    @Subscribe
    public void BuyVipResponse(BuyRestResponse.OpenVipSuccessful response) {
        // A successful VIP purchase hides the ad in this list.
        followMomentsView.hideAd();
    }

}
