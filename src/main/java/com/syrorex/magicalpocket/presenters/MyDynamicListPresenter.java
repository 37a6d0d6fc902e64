/*
 * Feeds a moments list on a worker thread. getLatestFollowMomentsMarkList pages through
 * dynamicRestSource.listSync using the PageManager and a lastUpDate cursor, hands results to the
 * FollowMomentsView, and always posts MyRefreshDataStopResponse. Bus handlers react to comments,
 * deletions, publishing, profile edits and explicit refresh events by reloading from page one or
 * patching a single row. Several of them are gated on dynamicListType, mostly to value 2. The sync
 * helpers (likeList, zhuancangList, commentList, followedAllUser) return their result directly on
 * the calling thread.
 */
package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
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
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

public class MyDynamicListPresenter extends Presenter implements IDynamicPresenter{

    private FollowMomentsView followMomentsView;
    private UserRestSource userRestSource;
    private SnsRestSource snsRestSource;
    private UserDbSource userDbSource;

    /**
     * Handlers below compare this to 1, 2 and 8 to decide whether an event concerns this list.
     */
    public int dynamicListType; //当前动态列表的类型
    public String _userId;
    /**
     * Sent with every list request; set once in the constructor.
     */
    public int screenWidthDip; //当前屏幕宽, 计算出屏幕dp宽度

    private PageManager pageManager;
    private FollowRestSource followRestSource;
    private final MarkRestSource markRestSource;
    private DynamicRestSource dynamicRestSource;
    public List<UserListNew.RecommendPerson> topRecommends;

    /**
     * Cleared on a fresh load so the server starts from the newest items; replaced after each OK
     * page.
     */
    private String lastUpDate; //最后一次从服务器获取数据的时间

    /**
     * Must be set before getLatestFollowMomentsMarkList runs, since the worker reads its page
     * fields.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }
    

    public MyDynamicListPresenter(Activity _context, FollowMomentsView followMomentsView, int dynamicListType, String _userId) {
        this.context = _context;
        this.dynamicListType = dynamicListType;
        this._userId = _userId;
        this.followMomentsView = followMomentsView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        // The first element of the returned pair is taken as the width in pixels and converted to
        // dp.
        screenWidthDip = (int)ScreenCalcUtil.px2dip(ZalteriaApplication.getContext(),widthAndHeight[0]);
    }

    @Override
    public void followedAllUser(String userId,short followedType,int position) {
        // Both calls return their responses directly. Only an OK follow fetches followKol(0) and
        // updates the row at position with its data.
        if (followRestSource.userFollowedSync(userId,followedType).code.intValue() == HttpURLConnection.HTTP_OK){
            DynamicRestResponse.FollowKolResponse followKolResponse = dynamicRestSource.followKol(0);
            followMomentsView.updateFollowMode(position,followKolResponse.data);
        }

    }

    public void getLatestFollowMomentsMarkList(boolean isLoadMore,final int refreshTop){
        // A fresh load resets to page 1 with no cursor, while load-more keeps the page and cursor
        // the caller left.
        if(!isLoadMore){
            pageManager.current_page = 1;
            lastUpDate = null;
        }
        // The request runs on a ThreadManager worker, and the view methods below are called from
        // that worker thread, not the main thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                DynamicRestResponse.DynamicListResponse response =  dynamicRestSource.listSync(pageManager.page_num, pageManager.current_page, lastUpDate,dynamicListType,_userId,refreshTop,screenWidthDip);
                if(response.code == HttpURLConnection.HTTP_OK && response.data != null){
                    lastUpDate = response.data.lastUpDate;
                    // Any nonzero isLastPage marks the last page.
                    pageManager.isLastPage =  response.data.isLastPage != 0;
                    // A null list leaves the view untouched even though the cursor and last-page
                    // flag were already updated.
                    if(response.data.list != null ){
                        followMomentsView.refreshMarkListFromServer(response.data.list);
                    }
                }else{
                    followMomentsView.netWorkError();
                }
                // Posted on success and failure alike, so the pull-to-refresh indicator always
                // stops.
                BusProvider.getDataBusInstance().post(new MainViewResponse.MyRefreshDataStopResponse());
            }
        });
    }

    @Override
    public void setPushRemind(int needRemind, String otherUserId){
        userRestSource.setPushRemind(needRemind,otherUserId);
    }

    @Subscribe
    public void setPushRemindResponse(UserRestResponse.SetPushRemindResponse response){
        // Any exception thrown while updating the view is caught and printed rather than
        // propagated.
        try {
            if(response.code == HttpURLConnection.HTTP_OK){
                followMomentsView.setPushRemindView(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public User getUserInfo(){
        return userDbSource.loadUserInfoByUserid();
    }

    /**
     * Membership is decided by userId alone, not by object identity, so two Like objects for the
     * same user match.
     */
    public boolean isContains(List<LikeListDTO.Like> likeList, LikeListDTO.Like like){
        for(LikeListDTO.Like li : likeList){
            if(li.userId.equals(like.userId))return true;
        }
        return false;
    }

    public void updateUserInfo(UserDTO userDTO){
        userRestSource.alterInfo(userDTO);
    }

    @Override
    public void updatePrivated(String markId, int privated, int position, String fromClass) {
        // Goes through DataCenter rather than the markRestSource field; markId, privated and
        // position are passed on, and fromClass is not used.
        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).updatePrivate(markId, privated,position);
    }

    public List<LikeListDTO.Like> likeList(String articleId, String markId){
        // Requests the first page of 10 stamped with the current time, and returns null rather
        // than an empty list when data is missing, so callers must check for null.
        SnsRestResponse.LikeListResponse likeResponse = snsRestSource.getSyncLikeList(0, articleId, markId,"",10,1,System.currentTimeMillis());
        if(likeResponse.data != null){
            return likeResponse.data.list;
        }
        return null;
    }

    public List<LikeListDTO.Like> zhuancangList(String userId, String markId){
        SnsRestResponse.ZhuangCangListResponse zhuanCangResponse = snsRestSource.getSyncZhuanCangList(userId, markId,10,1,System.currentTimeMillis());
        if(zhuanCangResponse.data != null){
            return zhuanCangResponse.data.list;
        }
        return null;
    }

    public List<CommentListDTO.Comment> commentList(String articleId, String markId){
        SnsRestResponse.CommentListResponse commentResponse = snsRestSource.getSyncCommentList(0, articleId, markId,"",10,1,System.currentTimeMillis());
        if(commentResponse.data != null){
            return commentResponse.data.list;
        }
        return null;
    }

    public void clickLike(final int type, final String articleId, final String markId, final String commentId){
        //喜欢动态
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                snsRestSource.getSyneLike(type, articleId,markId,commentId);
            }
        });
    }

    @Override
    public void dyncLike(String dyncId, int likeUpdate) {
        dynamicRestSource.dyncLike(dyncId,likeUpdate);
    }



    @Override
    public void comment(String qingdanId, String articleId, String dyncId, String markId, String commentId,String authorId,String content,String commentPic,String goodsArticleIds, int position, String fromClass) {
        // The second argument is always null here, and the remaining arguments pass through
        // unchanged.
        dynamicRestSource.dyncComment(qingdanId,null,articleId,dyncId,markId,commentId, authorId, content, commentPic, goodsArticleIds, position, fromClass);
    }

    /**
     * 动态评论回调
     * @param response
     */
    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentResponse response){
        if(response.code == HttpURLConnection.HTTP_OK){
            // On OK, the row's comment count is updated by dyncId and the category list is
            // re-requested under the "PersonalGoodListPresenter" tag.
            followMomentsView.updateMark(response.commentCnt,response.dyncId,response.from_class);
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true,true,ZalteriaApplication.getCategorySort(1),"PersonalGoodListPresenter");

        }
    }

    @Subscribe
    public void dyncCommentResponse(DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse response){

        // Only the type-2 list reloads from page one, with refreshTop 0.
        if(dynamicListType == 2){
            getLatestFollowMomentsMarkList(false,0);


        }
    }

    /**
     * 取消收藏
     * @param response
     */
    @Subscribe
    public void getCancleCollect(MarkRestResponse.DeleteByArticleIdResponse response){

        // Guards against a null response before reading its code.
        if(response != null && response.code == HttpURLConnection.HTTP_OK){
            followMomentsView.delMark();
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        }

    }

    @Subscribe
    public void deleteOrAddCommentResponse(DynamicRestResponse.DeleteOrAddCommentResponse response){
        // Reloads whatever the list type is.
        getLatestFollowMomentsMarkList(false,0);
    }


    @Subscribe
    public void collectResponse(DynamicRestResponse.CollectResponse response){
        // Lists of type 1 and 8 ignore collect events, and all others reload from page one.
        if(dynamicListType != 8 && dynamicListType != 1){
            getLatestFollowMomentsMarkList(false,0);
        }
    }

    /**
     * 购买会员完成
     * @param openVipSuccessful
     */
    @Subscribe
    public void BuyVipResponse(BuyRestResponse.OpenVipSuccessful openVipSuccessful){
        followMomentsView.hideAd();
    }

    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse response){
        if(response.code == HttpURLConnection.HTTP_OK){
            if(dynamicListType == 2){
                // Matches the tag passed in showModeAndTalkContent below, so updates started by
                // other screens are ignored.
                if(response.fromActivity.equals("MyDynamicListFragment")){
                    followMomentsView.updateTalkContent(response,response.listPostion);
                }
            }


        }
    }

    @Override
    public void showModeAndTalkContent(String markId, String articleId, Integer showMode, String talkContent, int position) {
        // The "MyDynamicListFragment" tag is what the response handler above filters on; changing
        // one requires changing the other.
        MarkUpdateUtil.showModeAndTalkContent(markId, articleId,showMode,talkContent,"MyDynamicListFragment",position);
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse response){
        if(dynamicListType == 2){
            // A nonzero status reloads with refreshTop 1 and asks other listeners to refresh the
            // dynamic count.
            if(response.status != 0){
                getLatestFollowMomentsMarkList(false,1);
                BusProvider.getDataBusInstance().post(new DynamicRestResponse.RefreshDynamicNumResponse());
            }
        }
    }

    @Subscribe
    public void deletePublishContentResponse(PocketRestResponse.DeletePublishContentResponse response){
        if(dynamicListType == 2){
            // Removes the row in place by position and id instead of reloading.
            followMomentsView.deleteQingdan(response.postion,response.qingdanId);
        }

    }

    /**
     * 删除了某条动态
     * @param response
     */
    @Subscribe
    public void deletePublishContentResponse(DynamicRestResponse.DyncDeleteResponse response){
        if(dynamicListType == 2){
            followMomentsView.deleteDync(response.postion,response.dyncId);
            // After removing the row, the category list is re-requested the same way as after a
            // comment.
            DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true,true,ZalteriaApplication.getCategorySort(1),"PersonalGoodListPresenter");
        }

    }

    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response){
        // A profile edit reloads the list from page one, presumably so author details shown in
        // rows match.
        getLatestFollowMomentsMarkList(false,0);
    }

    @Subscribe
    public void uploadHeaderPicResponse(UserRestResponse.UploadHeaderPicResponse response){
        getLatestFollowMomentsMarkList(false,0);

    }

    @Subscribe
    public void myRefreshDataResponse(MainViewResponse.MyRefreshDataResponse response){
            // An explicit refresh request from elsewhere reloads from page one with refreshTop 0.
            getLatestFollowMomentsMarkList(false,0);
    }

}
