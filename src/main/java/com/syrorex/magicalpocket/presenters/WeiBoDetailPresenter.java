/*
 * Backs a post-detail screen: it forwards user actions (loading the post, liking, commenting,
 * deleting a comment, paging comments) to three REST sources, and receives their results as events
 * on the data bus. Results reach the view only after start() has registered the presenter, since
 * the @Subscribe methods are bus handlers. Two pieces of state are shared across calls. The
 * PageManager carries the paging position between comment loads. delCommentId links a delete
 * request to its later response. Comment pages come either from a synchronous call on a worker
 * thread or from a bus event, and both end in setCommentList.
 */
package com.syrorex.magicalpocket.presenters;

import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.base.Presenter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.WeiBoDetailView;
import com.zalteria.common.constants.ResponseCode;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class WeiBoDetailPresenter extends Presenter {

    private WeiBoDetailView weiBoDetailView;
	private DynamicRestSource dynamicRestSource;
    private MeiwuRestSource meiwuRestSource;
    private SnsRestSource snsRestSource;
    private PageManager pageManager;
    private int listPosition;
    /**
     * Id from the most recent delComment call. The delete response handler removes this id from
     * the view, not one read from the response, so a second delete issued before the first reply
     * arrives replaces it.
     */
    private String delCommentId;

    public WeiBoDetailPresenter(WeiBoDetailView weiBoDetailView,int listPosition) {
        this.weiBoDetailView = weiBoDetailView;
        this.dynamicRestSource = DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
        this.meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
		this.snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        this.listPosition = listPosition;
    }

    /**
     * Must be set before dyncCommentList runs, because that method reads and writes current_page
     * on the calling thread before any null check.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void listDetail(String articleId,String userId, String markId){
        this.meiwuRestSource.detail(articleId,userId, markId);
    }

    public void clickLike(String commentId,int likeUpdate){
        this.dynamicRestSource.dyncCommentLike(commentId, likeUpdate);
    }


    public void delComment(String commentId){
        this.snsRestSource.delComment(1,commentId);
        // Kept so delCommentResponse knows which comment to remove once the server confirms.
        delCommentId = commentId;
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog showCommentPicDialog){
        // Only events whose notifyActivity equals 9 open the dialog; any other value is ignored.
        if(showCommentPicDialog.notifyActivity==9){
            this.weiBoDetailView.showCommentPicDialog();
        }
    }

    @Subscribe
    public void delCommentResponse(SnsRestResponse.DelCommentResponse delCommentResponse){
        // Needs both HTTP 200 and a type of 1 or 2; a 200 with any other type leaves the list
        // unchanged.
        if(delCommentResponse.code == HttpURLConnection.HTTP_OK && (delCommentResponse.type == 1||delCommentResponse.type==2 )){
                weiBoDetailView.delComment(delCommentId);
        }
    }

    @Subscribe
	 public void dyncCommentResponse(SnsRestResponse.CommentResponse commentResponse){
         if (commentResponse.code == HttpURLConnection.HTTP_OK) {
             // On any code other than 200, nothing is added to the view and the category list is
             // not refreshed.
             weiBoDetailView.addSelfComment(commentResponse);

             //发表评论后更新一下好物小分类数量
             DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(true, true, ZalteriaApplication.getCategorySort(1),PersonalGoodListPresenter.class.getSimpleName());
         }
	 }
    
    /**
     * Loads one page of comments on a background thread through a blocking source call. A fresh
     * load (isLoadMore false) resets current_page to 1. Load-more sends current_page as it stands,
     * and the server's pageNo is then written back into it. setCommentList is called on that
     * worker thread, not the UI thread.
     */
    public void dyncCommentList(boolean isLoadMore, String articleId){

        if(!isLoadMore){
            pageManager.current_page=1;
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                SnsRestResponse.CommentListResponse listResponse = snsRestSource.commentListV2Sycn(articleId,pageManager.page_num,pageManager.current_page);
                if(listResponse.data!=null){
                    if (pageManager != null){
                        // For example, isLastPage 1 marks the end of the list; 0 or any other
                        // value leaves paging open.
                        pageManager.isLastPage = listResponse.data.isLastPage == 1;
                        pageManager.current_page = listResponse.data.pageNo;
                    }
                    // Data with a null list still updates paging state but leaves the view
                    // untouched.
                    if(listResponse.data.list!=null){
                        weiBoDetailView.setCommentList(listResponse.data);
                    }
                }
            }
        });
    }
    
    @Subscribe
    public void geCommentDetailsBack(DynamicRestResponse.DyncCommentListResponse response) {
        if(response.data != null) {
            if (pageManager != null) {//未设置 pageManager 时为 null
                pageManager.isLastPage = response.data.isLastPage == 1;
            }
            weiBoDetailView.setCommentList(response.data);
        }
    }

    @Subscribe
    public void weiboDetailResponse(MeiwuRestResponse.WeiboDetailResponse detailResponse){
        // The view is built only when the code is 200 and data is present; otherwise the event is
        // dropped silently.
        if(detailResponse.code==HttpURLConnection.HTTP_OK &&detailResponse.data!=null){
            weiBoDetailView.initDetailView(detailResponse.data);
        }
    }



    public void commentAndReply(boolean isReply, String articleId,String markId, String commentId, String authorId, String content, String commentPic, String commentGoodsArticleIds,int type,String form_user_id){
		// commentId is sent only for replies, so a top-level comment goes out with a null parent.
		snsRestSource.comment(1, articleId, markId, isReply?commentId:null, authorId, content, commentPic, 1, commentGoodsArticleIds, null);
	}

    public void dyncLike(int type, String articleId,String markId,String commentId){
        snsRestSource.like(type, articleId, markId,commentId);
    }
    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response){
        // Null responses, null data and an empty or null picSrc are all dropped, so the view only
        // receives a non-empty picture path.
        if(response!=null&&response.data!=null){
            if(!TextUtils.isEmpty(response.data.picSrc)){
                weiBoDetailView.addCommentPic(response.data.picSrc);
            }
        }

    }
    @Subscribe
    public void getUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse response) {
        // A 200 updates the follow state. ResponseCode.FOLLOWED_FOR_MONEY shows the server's
        // message as a toast instead. Any other code is ignored.
        if (response.code == HttpURLConnection.HTTP_OK) {
            weiBoDetailView.updateUserFollowedStatus(response.data);
        } else if (response.code == ResponseCode.FOLLOWED_FOR_MONEY) {
            ToastFactory.showNormalToast(response.message);
        }
    }

}
