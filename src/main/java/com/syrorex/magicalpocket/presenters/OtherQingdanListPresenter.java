/*
 * Loads another user's published lists page by page, filtered by category ids, and passes them to
 * a FollowMomentsView. A page is fetched on a ThreadManager worker, and the result is applied only
 * if no restart has happened since that request began, as tracked by loadGeneration.
 * setPageManager must be called before loading. It also forwards comments, likes and reads of
 * likes, bookmarks and comments, while follow, reminder, privacy and show-mode actions do nothing.
 * An Otto refresh event restarts the list.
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
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class OtherQingdanListPresenter extends Presenter implements IDynamicPresenter {

    private FollowRestSource followRestSource;
    private DynamicRestSource dynamicRestSource;
    private UserRestSource userRestSource;

    private PageManager pageManager;
    private String lastUpDate;
    // Bumped each time paging restarts, so results of older requests are ignored.
    private volatile int loadGeneration;
    public String _userId;
    public String categoryIds;
    private SnsRestSource snsRestSource;
    private UserDbSource userDbSource;
    private final MarkRestSource markRestSource;

    private FollowMomentsView followMomentsView;



    /**
     * Required before getLatestQingdanList, which reads and changes this object with no null
     * check.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public OtherQingdanListPresenter(Activity context, FollowMomentsView followMomentsView, String _userId,String categoryIds) {
        this.context = context;
        this._userId = _userId;
        this.followMomentsView = followMomentsView;
        this.categoryIds = categoryIds;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
    }

    /**
     * needDeleteAll false resets paging to page 1 with no cursor and starts a new generation; true
     * continues the current generation (load more). The categoryIds parameter is sent, not the
     * field.
     */
    public void getLatestQingdanList(boolean needDeleteAll,final String categoryIds) {
        if (!needDeleteAll) {
            synchronized (this) {
                loadGeneration++;
                pageManager.current_page = 1;
                lastUpDate = null;
            }
        }
        // A volatile read taken after any reset. For a load-more it captures whatever generation
        // is current when the call is made.
        final int generation = loadGeneration;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The page number and cursor are read without the lock, so right after a reset
                // they are 1 and null.
                DynamicRestResponse.QindanListResponse qingdanListResponse = dynamicRestSource.listPublish(pageManager.page_num, pageManager.current_page, lastUpDate, _userId,categoryIds);
                if (qingdanListResponse.code == HttpURLConnection.HTTP_OK && qingdanListResponse.data != null) {
                    boolean current;
                    synchronized (OtherQingdanListPresenter.this) {
                        // Example: a restart raises loadGeneration from 5 to 6 while a generation
                        // 5 request is in flight. That response then updates nothing and shows
                        // nothing.
                        current = generation == loadGeneration;
                        if (current) {
                            lastUpDate = qingdanListResponse.data.lastUpDate;
                            // An int flag: 0 means more pages remain, and anything else marks the
                            // last page.
                            pageManager.isLastPage = qingdanListResponse.data.isLastPage == 0 ? false : true;
                            pageManager.current_page++;
                        }
                    }
                    if (current) {
                        // Delivered from the worker thread, outside the lock.
                        followMomentsView.refreshMarkListFromServer(qingdanListResponse.data.list);
                    }
                } else {
                    // Reached on a non-200 code or null data, whatever the generation.
                    followMomentsView.netWorkError();
                }

                // Always posted, on success or failure, so the pull-to-refresh stop signal is not
                // lost.
                BusProvider.getDataBusInstance().post(new MainViewResponse.OtherRefreshDataStopResponse());
            }
        });
    }


    public User getUserInfo() {
        return userDbSource.loadUserInfoByUserid();
    }

    // 判断指定用户是否已赞
    public boolean isContains(List<LikeListDTO.Like> likeList, LikeListDTO.Like temp) {
        // Matches by userId only; likeList and every entry's userId must be non-null.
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
     * Blocking call; it returns null, not an empty list, when the response carries no data.
     */
    public List<LikeListDTO.Like> likeList(String articleId, String markId) {
        SnsRestResponse.LikeListResponse listResponse = snsRestSource.getSyncLikeList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (listResponse.data != null) {
            return listResponse.data.list;
        }
        return null;
    }

    /**
     * Blocking call with the same null-on-no-data rule as likeList.
     */
    public List<LikeListDTO.Like> zhuancangList(String userId, String markId) {
        SnsRestResponse.ZhuangCangListResponse listResponse = snsRestSource.getSyncZhuanCangList(userId, markId, 10, 1, System.currentTimeMillis());
        if (listResponse.data != null) {
            return listResponse.data.list;
        }
        return null;
    }

    /**
     * Blocking call with the same null-on-no-data rule as likeList.
     */
    public List<CommentListDTO.Comment> commentList(String articleId, String markId) {
        SnsRestResponse.CommentListResponse listResponse = snsRestSource.getSyncCommentList(0, articleId, markId, "", 10, 1, System.currentTimeMillis());
        if (listResponse.data != null) {
            return listResponse.data.list;
        }
        return null;
    }

    public void clickLike(final int likeType, final String articleId, final String markId, final String commentId) {
        // Sent on a worker; the response is not examined here.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                snsRestSource.getSyneLike(likeType, articleId, markId, commentId);
            }
        });
    }

    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId, String authorId, String content, String commentPic, String goodsArticleIds, int position, String fromClass) {
        // The second argument is always null; position and fromClass are passed through for the
        // caller.
        dynamicRestSource.dyncComment(qingdanId, null, articleId, dyncId, markId, commentId, authorId, content, commentPic, goodsArticleIds, position, fromClass);
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId, likeUpdate);
    }

    @Override
    public void followedAllUser(String userId, short followedType, int position) {

    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {

    }

    @Override
    public void setPushRemind(@UserRestSource.ReminderModeType int needRemind, String otherUserId) {

    }

    @Subscribe
    public void myRefreshDataResponse(MainViewResponse.OtherRefreshDataResponse response) {
        // Uses the categoryIds given at construction, so a refresh keeps the original filter.
        getLatestQingdanList(false,categoryIds);
    }

    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {

    }
    
}
