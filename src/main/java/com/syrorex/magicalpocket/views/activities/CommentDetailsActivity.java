/*
 * Shows one article's comments: a header with the article's title and image, a paged,
 * pull-to-refresh list and a box for posting comments or replies. The activity is the presenter's
 * view, so CommentDetailsPresenter pushes results back through setCommentList, setArticle,
 * delComment and similar callbacks. One PageManager, taken from the RecyclerView, is shared with
 * the adapter and the presenter, and its current_page decides whether a result replaces or extends
 * the list. Comment and like counts are re-broadcast as LikeAndComment events on the data bus, and
 * deletions as DelComment events.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.CommentDetailsPresenter;
import com.syrorex.magicalpocket.views.adapters.CommentDetailsAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.DelCommentDialog;
import com.syrorex.magicalpocket.views.iviews.CommentDetailsView;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

public class CommentDetailsActivity extends BaseActivity implements CommentDetailsView, LoadMoreRecyclerView.LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, LeaveMsgPop.OnOkClickListener, CommentDetailsAdapter.ItemClickListener,
        LeaveMsgPop.OnDeleteImageClickListener  {

    TextView commonTitleTv;

    View commonTitleLine;
    SimpleDraweeView ivPersonHead;
    LoadMoreRecyclerView activityCommentDetailsListRv;
    SwipeRefreshLayout activityCommentDetailsListSf;
    TextView commentTitle;
    TextView activityCommentDetailsTvComment;
    SimpleDraweeView comment_details_head_sv;
    LinearLayout activity_comment_details_ll_content_linear;
    private CommentDetailsAdapter commentDetailsAdapter;
    private CommentDetailsPresenter cPresenter;
    /**
     * Content type from the "type" extra, forwarded unchanged to the presenter's leaveMsg when a
     * comment is posted.
     */
    private int type;
    private String articleId;
    private PageManager pageManager;
    private User user;
    private String userId;
    /**
     * List position of the article on the calling screen, -1 when absent; it is echoed in every
     * LikeAndComment event.
     */
    private int position;
    private int commentCount;
    /**
     * Set only through setTotalLikeNum and sent as likeNum by postNum; it stays 0 until the
     * presenter reports a value.
     */
    private int likeCount;
    /**
     * Created as the activity is constructed, so it posts to the main thread; used to delay
     * impression upload after a page loads.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so type, position, commentCount and articleId are
        // already set while the base class initialises. The "type" extra must be present, because
        // unboxing a missing value to int fails.
        Bundle bundle = getIntent().getExtras();
        type = (int) bundle.get("type");
        position = bundle.getInt("position", -1);
        commentCount = bundle.getInt("commentCount");
        articleId = bundle.getString("articleId");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initMaidianParams() {
        // articleId must be numeric when non-empty, because Long.parseLong throws on any other
        // text.
        if (!TextUtils.isEmpty(articleId)) {
            pageParams.put("articleId", Long.parseLong(articleId));
        }
    }

    /**
     * Order matters here: the PageManager must be wired into the adapter and presenter before the
     * first getData call. page_num is set after setPageManager, which still works because all
     * three hold the same object, so each request asks for 10 items.
     */
    private void init() {
        commonTitleLine.setVisibility(View.GONE);
        cPresenter = new CommentDetailsPresenter(this);
        cPresenter.start();
        commentDetailsAdapter = new CommentDetailsAdapter(this, 0);
        commentDetailsAdapter.pageName = getClass().getSimpleName();
        commentDetailsAdapter.pageParams = pageParams;
        pageManager = activityCommentDetailsListRv.getPageManager();
        commentDetailsAdapter.setPageManager(pageManager);
        activityCommentDetailsListRv.setLayoutManager(new LinearLayoutManager(this));
        activityCommentDetailsListRv.setAdapter(commentDetailsAdapter);
        activityCommentDetailsListRv.setLoadMoreListener(this);
        activityCommentDetailsListRv.setParentPage(this.getClass());
        activityCommentDetailsListRv.setPageParams(pageParams);

        cPresenter.setPageManager(pageManager);
        pageManager.page_num = 10;
        activityCommentDetailsListSf.setProgressBackgroundColorSchemeResource(R.color.primary);
        activityCommentDetailsListSf.setProgressViewOffset(false, 0, ScreenCalcUtil.dip2px(this, 50));
        activityCommentDetailsListSf.setColorSchemeResources(R.color.mark_list_unread_status, R.color.mark_list_unread_status);
        activityCommentDetailsListSf.setOnRefreshListener(this);
        // Two requests start together: the article header, which arrives in setArticle, and the
        // first comment page, which arrives in setCommentList.
        cPresenter.getMarkByArticleId(articleId);
        getData(pageManager.current_page,pageManager.page_num);
        commentDetailsAdapter.setItemClickListener(this);
    }

    private void getData(int page, int num) {
        cPresenter.getCommentDetailsListV2(articleId,page,num);
    }


    /**
     * Single click handler for the three views wired by the binder, dispatched by view id.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;

            case R.id.activity_comment_details_tv_comment:
                // When intoLoginActivity returns true, the input popup is not opened.
                if(intoLoginActivity()){
                    return;
                }
                leaveMsg();
                break;

            case R.id.activity_comment_details_ll_content:
                Intent intent = new Intent(this,OpenPublicMarkContentActivity.class);
                intent.putExtra("articleId",articleId);
                startActivity(intent);
                break;

        }
    }

    /**
     * Opens the comment popup. An empty hint, comment id and reply user id mean a new top-level
     * comment; filled values make it a reply to that comment. The activity registers as the
     * listener for submit and image-removal events.
     */
    private void leaveMsg(String hint, String realCommentId, String replyUserId, String realCommentUserName) {
        LeaveMsgPop pop = new LeaveMsgPop();
        pop.context = this;
        pop.pageName = getClass().getSimpleName();
        pop.pageParams = pageParams;
        pop.show(hint, realCommentId, replyUserId);
        pop.setOnOkClickListener(this);
        pop.setDeleteImageClickListener(this);
        clearCommentFile();
    }

    private void leaveMsg() {
        leaveMsg("", "", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header avatar follows the current login state, for example
        // after returning from the login screen. Logged out shows the letter placeholder for "#";
        // logged in shows the user's head picture, or a letter placeholder from the nickname when
        // there is none.
        if(!ZalteriaApplication.checkLogin()){
            comment_details_head_sv.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter("#"))));
        }else{
            user = ZalteriaApplication.getUser_2();
            userId = ZalteriaApplication.getLoginUserId();
            if(!TextUtils.isEmpty(user.getHeadPic())){
                comment_details_head_sv.setImageURI(user.getHeadPic());
            }else {
                comment_details_head_sv.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            }
        }
        // Rebinds every row so rows redraw with the login state just refreshed above.
        commentDetailsAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cPresenter != null) {
            cPresenter.stop();
        }
        // commentContent is static on LeaveMsgPop, so it outlives this activity; clearing it stops
        // an unsent draft from appearing in the next popup.
        LeaveMsgPop.commentContent = null;
    }

    /**
     * Stores the new comment count, updates the title and broadcasts counts so other screens can
     * update the article at position. liked of -1 means "unknown" and leaves the event's liked
     * field at its default. For example, postNum(3, 12, -1) sets the title from 12 and posts
     * likeCount 3 and commentCount 12 without a liked value.
     */
    private void postNum(int likeNum, int commentNum, int liked){
        commentCount = commentNum;
        commonTitleTv.setText("共" + commentNum + "条评论");
        DiscoveryViewResponse.LikeAndComment likeAndComment = new DiscoveryViewResponse.LikeAndComment();
        likeAndComment.likeCount = likeNum;
        likeAndComment.commentCount = commentNum;
        if (liked != -1) {
            likeAndComment.liked = (short) liked;
        }
        likeAndComment.position = position;
        likeAndComment.articleId = articleId + "";
        BusProvider.getDataBusInstance().post(likeAndComment);
    }

    @Override
    public void setCommentList(List<CommentListDTO.Comment> mList, int commentNum, int liked) {
        //更新消息数量
        postNum(likeCount,commentNum,liked);
        // The counts above are posted even when mList is null; the list is only touched when data
        // arrived.
        if (commentDetailsAdapter != null && mList != null) {
            if (activityCommentDetailsListSf.isRefreshing()) {
                activityCommentDetailsListSf.setRefreshing(false);
            }
            // Page 1 means a first load or a refresh, so the list is replaced. Later pages are
            // appended, and an empty later page leaves the list as it is.
            if (pageManager.current_page == 1) {
                commentDetailsAdapter.mList = mList;
            } else if (mList.size() > 0) {
                commentDetailsAdapter.mList.addAll(mList);
            }
            activityCommentDetailsListRv.notifyFinish();
            activityCommentDetailsListRv.setVisibility(View.VISIBLE);

            //延迟发送
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Impression upload waits 500 ms, giving the RecyclerView time to lay out the
                    // new rows first.
                    activityCommentDetailsListRv.uploadImpressionStats();
                }
            },500);
        }
    }

    @Override
    public void setCommentLike(String commentId, int state) {

    }

    @Override
    public void setTotalLikeNum(int totalCommentCount) {
        // The presenter's total is stored as likeCount, which setCommentList and delComment later
        // pass to postNum.
        likeCount = totalCommentCount;
    }


    @Override
    public void addSelfComment(SnsRestResponse.CommentResponse comment) {
        try {
            // After posting, page 1 is reloaded so the new comment comes from the server, and the
            // attached picture file is cleared. fromActivity == 1 on the response also shows an
            // extra dialog.
            onRefresh();
            clearCommentFile();
            if (null != comment.data && comment.data.fromActivity == 1) {
                PopShowUtil.showCommentDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delComment(String commentId) {
        //更新消息数量
        commentCount--;
        postNum(likeCount,commentCount,-1);

        for (CommentListDTO.Comment comment:commentDetailsAdapter.mList) {
            if(comment.commentId.equals(commentId)){
                // Only the first comment with a matching id is removed. The break is required,
                // because continuing a for-each loop after remove would throw
                // ConcurrentModificationException.
                commentDetailsAdapter.mList.remove(comment);
                commentDetailsAdapter.notifyDataSetChanged();
                break;
            }
        }
        ToastFactory.showNormalToast("已删除");
    }


    @Override
    public void delCommentReply(String commentId, String replyId) {
        // Scrolls to the top and reloads page 1 instead of editing the nested reply locally.
        activityCommentDetailsListRv.scrollToPosition(0);
        onRefresh();
    }

    @Override
    public void addCommentPic(String picPath) {
        // Keeps the uploaded picture path for the next onCommentOkClick and sends the bitmap on
        // the UI bus so the open popup can show it.
        commentPic = picPath;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
    }

    @Override
    public void showCommentPicDialog() {
        // Presenter callbacks may come from a background thread, so UI work is moved onto the main
        // thread here and in setArticle.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSelectPicDialog();
            }
        });
    }

    @Override
    public void setArticle(final DayMarkDTO mark) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(mark!=null){
                        commentTitle.setText(mark.title);
                        // The header uses the article's first image when it has any, otherwise its
                        // source logo.
                        if(mark.imageList!=null&&mark.imageList.size()>0){
                            ivPersonHead.setImageURI(Uri.parse(mark.imageList.get(0).url));
                        }else{
                            ivPersonHead.setImageURI(Uri.parse(mark.sourceLogo));
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Event posted on the data bus with the deleted comment's id so other screens can drop it.
     */
    public class DelComment{
        public String id;
        DelComment(String id){
            this.id = id;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                    // Request code 1 reads the image at theLarge, only when that path is set and
                    // protraitFile exists. Work runs on a ThreadManager thread because decoding,
                    // compressing and rotating a bitmap is slow. The bitmap is compressed with a
                    // limit of 800, rotated by the degree read from the file and uploaded as
                    // "commentPic.jpg"; the presenter's result arrives in addCommentPic.
                    if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800f);
                                protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap,
                                        PhotoImageUtil.getBitmapDegree(theLarge));
                                if (protraitBitmap != null) {
                                    cPresenter.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
                                }
                            }
                        });
                    }

                break;
            case 2:
                // Request code 2 takes the Uri returned in data, so it does nothing when the
                // result has no data Uri.
                if (null != data && null != data.getData()) {
                    final Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            protraitBitmap = pickImage(origUri, CommentDetailsActivity.this);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap,
                                    PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                cPresenter.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
                            }
                        }
                    });
                }
                break;
        }
    }

    public void onLoadMore() {
        // Fetches with whatever current_page the shared PageManager holds, and only while hasMore
        // reports more data.
        if (pageManager.hasMore()) {
            getData(pageManager.current_page,pageManager.page_num);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes setCommentList replace the list, not append to it.
        pageManager.current_page=1;
        getData(pageManager.current_page,pageManager.page_num);
    }

    @Override
    public void onCommentOkClick(String commentText, String realCommentId, String replyUserId, String selectGoodsJson) {
        // A null articleId is sent as an empty string. commentPic is null when no picture was
        // uploaded or it was removed in the popup.
        cPresenter.leaveMsg(type, articleId==null?"":articleId, "", commentText, realCommentId, replyUserId, commentPic, selectGoodsJson);
    }
    @Override
    public void deleteImageListener() {
        // Clears the stored picture so the next submit carries no image.
        commentPic = null;
    }


    @Override
    public void onItemClickListener(final CommentListDTO.Comment comment) {
        if(intoLoginActivity()){
          return;
        }
        // Tapping your own comment offers delete and copy in a dialog; tapping anyone else's opens
        // a reply prefilled with their nickname.
        if(comment.userId.equals(userId)){
            DelCommentDialog mDialog = new DelCommentDialog(CommentDetailsActivity.this,true, TextUtils.isEmpty(comment.content));
            mDialog.show();
            mDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                @Override
                public void ItemDelClick() {
                    cPresenter.delComment(comment.commentId);
                    // The server delete and the bus event start together; the list itself only
                    // changes when the presenter calls delComment.
                    BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
                }

                @Override
                public void ItemCopyClick() {
                    clipboardManager.setText(comment.content);
                    ToastFactory.showNormalToast("已复制");
                }

                @Override
                public void ItemReplyClick() {

                }
            });
        }else{
            leaveMsg("回复" + comment.nickname + "：", comment.commentId, comment.userId, comment.nickname);
        }
    }

    @Override
    public void onItemLongClickListener(final CommentListDTO.Comment comment) {
        // Unlike the tap handler, this sends a logged-out user straight to UserLoginActivity.
        if(!ZalteriaApplication.checkLogin()){
            Intent intent = new Intent();
            intent.setClass(this,UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        // The dialog's second argument is true only for the user's own comment, and the third
        // reflects whether the comment has text to copy; reply is available here for any comment.
        DelCommentDialog mDialog = new DelCommentDialog(CommentDetailsActivity.this,comment.userId.equals(userId), TextUtils.isEmpty(comment.content));
        mDialog.show();
        mDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                cPresenter.delComment(comment.commentId);
                BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
            }

            @Override
            public void ItemCopyClick() {
                clipboardManager.setText(comment.content);
                ToastFactory.showNormalToast("已复制");
            }

            @Override
            public void ItemReplyClick() {
                leaveMsg("回复" + comment.nickname + "：", comment.commentId, comment.userId, comment.nickname);
            }
        });
    }

    @Override
    public void onHeadCLickLIstener(String userId) {
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        intent.putExtra("_userId", userId);
        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    @Override
    public void onLikeClickListener(final CommentListDTO.Comment comment) {
        if(intoLoginActivity()){
            return;
        }
        // articleId is passed both as a string and as is; the comment id selects which comment is
        // liked.
        cPresenter.clickLike(2,articleId+"",articleId,comment.commentId);
    }

    @Override
    public void onMoreReplyListener(CommentListDTO.Comment comment,int position) {
        // Opens the full reply thread for one comment and passes the page name and params for the
        // next screen.
        Intent intent = new Intent(this, CommentReplyActivity.class);
        intent.putExtra("commentId", comment.commentId);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        intent.putExtra("articleId", articleId);
        startActivity(intent);
    }
}
