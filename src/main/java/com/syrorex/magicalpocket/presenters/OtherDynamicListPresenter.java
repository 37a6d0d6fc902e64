/*
 * Loads another user's feed of dynamic posts one page at a time and hands each page to a
 * FollowMomentsView, and also forwards follow, reminder, like, comment and privacy actions to the
 * REST sources. Paging state lives in an injected PageManager plus a lastUpDate cursor, so
 * setPageManager must be called before any load. Each load runs on a ThreadManager worker, and
 * requestGeneration keeps a stale response from moving the cursor after a restart. Push-reminder
 * results, VIP purchases and refresh requests arrive as Otto events through the @Subscribe
 * methods, which only fire while this instance is registered with the bus that posts them.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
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
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class OtherDynamicListPresenter extends Presenter implements IDynamicPresenter {

    private FollowRestSource followRestSource;
    private DynamicRestSource dynamicRestSource;
    private UserRestSource userRestSource;

    private PageManager pageManager;
    private String lastUpDate;
    /**
     * Incremented under the instance lock each time paging restarts; a worker records the value at
     * launch and only advances the cursor if the value has not changed since.
     */
    private int requestGeneration;
    /**
     * Set to true on every restart from page 1; nothing in this class sets it back to false.
     */
    public boolean isTopRefresh = false;
    public String _userId;
    /**
     * Screen width in dip, worked out once in the constructor and sent with every list request.
     */
    public int screenWidthDip;
    public int dynamicListType;
    private SnsRestSource snsRestSource;
    private UserDbSource userDbSource;
    private final MarkRestSource markRestSource;

    private FollowMomentsView followMomentsView;
    public List<UserListNew.RecommendPerson> topRecommends;


    public OtherDynamicListPresenter(Activity context, FollowMomentsView followMomentsView, int dynamicListType, String _userId) {
        this.context = context;
        this.dynamicListType = dynamicListType;
        this._userId = _userId;
        this.followMomentsView = followMomentsView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        // Element 0 of getWidthAndHeight is used as the width; the (int) cast drops any fraction
        // left by px2dip.
        screenWidthDip = (int) ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(), ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]);
    }

    /**
     * Must be called before getLatestFollowMomentsMarkList, which reads and writes this object
     * without a null check.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public void followedAllUser(String userId, short followedType, final int position) {
        // Both REST calls block the calling thread. followKol runs only after a 200 from the
        // follow call, and its data goes to the view row at position; a failed follow changes
        // nothing.
        if (followRestSource.userFollowedSync(userId, followedType).code == HttpURLConnection.HTTP_OK) {
            DynamicRestResponse.FollowKolResponse response = dynamicRestSource.followKol(0);
            followMomentsView.updateFollowMode(position, response.data);
        }
    }

    /**
     * needDeleteAll false restarts at page 1 with no cursor and starts a new generation; true
     * continues from the current page and cursor under the current generation (load more).
     * refreshTop is passed through to the request unchanged.
     */
    public void getLatestFollowMomentsMarkList(boolean needDeleteAll, final int refreshTop) {
        final int generation;
        // The reset and the capture of the generation happen together under the lock, so a worker
        // finishing at the same moment cannot interleave its cursor update with the reset.
        synchronized (this) {
            if (!needDeleteAll) {
                isTopRefresh = true;
                pageManager.current_page = 1;
                lastUpDate = null;
                requestGeneration++;
            }
            generation = requestGeneration;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // pageManager and lastUpDate are read here without the lock; right after a restart
                // this sends current_page 1 and a null cursor.
                DynamicRestResponse.DynamicListResponse dynamicListResponse = dynamicRestSource.listSync(pageManager.page_num, pageManager.current_page, lastUpDate, dynamicListType, _userId, refreshTop ,screenWidthDip);
                if (dynamicListResponse.code == HttpURLConnection.HTTP_OK && dynamicListResponse.data != null) {
                    synchronized (OtherDynamicListPresenter.this) {
                        // Example: a load-more captures generation 3, then a pull refresh raises
                        // it to 4 before the response arrives. The generation 3 response then
                        // leaves the cursor, page and isLastPage untouched.
                        if (generation == requestGeneration) {
                            lastUpDate = dynamicListResponse.data.lastUpDate;
                            // The server sends an int flag: 0 maps to false, and any other value
                            // maps to true.
                            pageManager.isLastPage = dynamicListResponse.data.isLastPage == 0 ? false : true;
                            pageManager.current_page++;
                        }
                    }
                    if (dynamicListResponse.data.list != null) {
                        // Runs on the worker thread and outside the generation check, so the view
                        // receives the list on a background thread.
                        followMomentsView.refreshMarkListFromServer(dynamicListResponse.data.list);
                    }
                } else {
                    // Reached on any non-200 code or when data is null.
                    followMomentsView.netWorkError();
                }

                // Posted after both success and failure, so listeners can stop their refresh
                // indicator either way.
                BusProvider.getDataBusInstance().post(new MainViewResponse.OtherRefreshDataStopResponse());
            }
        });
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }

    @Override
    public void setPushRemind(@UserRestSource.ReminderModeType int needRemind, String otherUserId) {
        userRestSource.setPushRemind(needRemind, otherUserId);
    }

    @Subscribe
    public void setPushRemindResponse(final UserRestResponse.SetPushRemindResponse response) {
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

    // 判断指定用户是否已赞
    public boolean isContains(List<LikeListDTO.Like> likeList, LikeListDTO.Like temp) {
        // Matches by userId alone, so the two Like objects may differ in every other field.
        // likeList must not be null, and each entry's userId must not be null.
        for (LikeListDTO.Like like : likeList) {
            if (like.userId.equals(temp.userId)) {
                return true;
            }
        }
        return false;
    }

    public void updateUserInfo(UserDTO userInfo) {
        userRestSource.alterInfo(userInfo);
    }

    /**
     * Blocks the caller. It returns null rather than an empty list when the response has no data.
     */
    public List<LikeListDTO.Like> likeList(String articleId, String markId) {
        SnsRestResponse.LikeListResponse listResponse = snsRestSource.getSyncLikeList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (listResponse.data != null) {
            return listResponse.data.list;
        }
        return null;
    }

    /**
     * Same blocking and null-on-no-data contract as likeList, using the user id instead of an
     * article id.
     */
    public List<LikeListDTO.Like> zhuancangList(String userId, String markId) {
        SnsRestResponse.ZhuangCangListResponse listResponse = snsRestSource.getSyncZhuanCangList(userId, markId, 10, 1, System.currentTimeMillis());
        if (listResponse.data != null) {
            return listResponse.data.list;
        }
        return null;
    }


    /**
     * Same blocking and null-on-no-data contract as likeList, but for comments.
     */
    public List<CommentListDTO.Comment> commentList(String articleId, String markId) {
        SnsRestResponse.CommentListResponse listResponse = snsRestSource.getSyncCommentList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (listResponse.data != null) {
            return listResponse.data.list;
        }
        return null;
    }

    public void clickLike(final int likeType, final String articleId, final String markId, final String commentId) {
        // Sent on a worker with no callback; the result of the like request is not read here.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                snsRestSource.getSyneLike(likeType, articleId, markId, commentId);
            }
        });
    }

    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {
        // The mark rest source is looked up again here instead of using the markRestSource field.
        // fromClass is not passed on.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markId, privated, position);
    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // Passes null for the second argument and forwards position and fromClass, so the outcome
        // can be matched to the row that sent it.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, position, fromClass);
    }

    @Subscribe
    public void BuyVipResponse(BuyRestResponse.OpenVipSuccessful response) {
        followMomentsView.hideAd();
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }

    @Subscribe
    public void myRefreshDataResponse(MainViewResponse.OtherRefreshDataResponse response) {
        // A refresh event always restarts paging from page 1 with refreshTop 0.
        getLatestFollowMomentsMarkList(false, 0);
    }
}
