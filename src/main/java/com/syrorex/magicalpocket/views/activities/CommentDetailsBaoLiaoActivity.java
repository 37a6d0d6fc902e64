/*
 * Shows the paged comment list for one item and lets the user post, reply to, copy, like and
 * delete comments. onCreate reads the item ids from the intent, then init builds the presenter and
 * adapter and shares the list view's PageManager with both, so page number and has-more state live
 * in one object. The presenter calls back into setCommentList, delComment, addSelfComment and
 * addCommentPic, and each count change is posted on the data bus with the caller's list position.
 * Comment text goes through LeaveMsgPop, and an attached picture is decoded off the UI thread in
 * onActivityResult and uploaded before the comment is sent with commentPic.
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
import com.syrorex.magicalpocket.presenters.DynamicDetailBaoLiaoPresenter;
import com.syrorex.magicalpocket.views.adapters.CommentDetailsAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.DelCommentDialog;
import com.syrorex.magicalpocket.views.iviews.NewDynamicDetailView;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

/**
 * Acts as the view for the presenter and as the listener for list paging, pull-to-refresh, the
 * comment popup and adapter row events, so all of these callbacks land on this one object.
 */
public class CommentDetailsBaoLiaoActivity extends BaseActivity implements NewDynamicDetailView, LoadMoreRecyclerView.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, LeaveMsgPop.OnOkClickListener1, CommentDetailsAdapter.ItemClickListener, LeaveMsgPop.OnDeleteImageClickListener {

    LoadMoreRecyclerView activityCommentDetailsListRv;
    private CommentDetailsAdapter commentDetailsAdapter;
    Handler handler = new Handler();
    TextView commonTitleTv;
    View commonTitleLine;
    SwipeRefreshLayout activityCommentDetailsListSf;
    TextView activityCommentDetailsTvComment;
    SimpleDraweeView comment_details_head_sv;
    private User user;
    private String userId;

    private int commentCount;
    private int likeCount;
    private DynamicDetailBaoLiaoPresenter cPresenter;
    private String articleId;
    /**
     * List position of the item in the calling screen, defaulting to -1 when absent; it is only
     * echoed back in bus events.
     */
    private int position;
    private String markId;
    private int dyncId;
    /**
     * The same instance the list view owns; the adapter and presenter read and write it too.
     */
    private PageManager pageManager;
    private String qingdanId;
    LinearLayout activity_comment_details_ll_content_linear;
    LinearLayout activity_comment_details_ll_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate, so articleId is already set if the base class
        // calls initMaidianParams from its own onCreate.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position", -1);
        commentCount = bundle.getInt("commentCount");
        articleId = bundle.getString("articleId");
        markId = getIntent().getStringExtra("markId");
        dyncId = getIntent().getIntExtra("dyncId", 0);
        qingdanId = getIntent().getStringExtra("qingdanId");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);
        ButterKnife.bind(this);
        // The content block starts hidden; nothing in this class shows it again.
        activity_comment_details_ll_content.setVisibility(View.GONE);
        init();
    }

    @Override
    public void initMaidianParams() {
        // Long.parseLong throws NumberFormatException for any non-numeric articleId, so only
        // numeric ids are expected here.
        if (!TextUtils.isEmpty(articleId))
            pageParams.put("articleId", Long.parseLong(articleId));
    }

    private void init() {
        commonTitleLine.setVisibility(View.GONE);
        // The presenter gets the position too, and start runs before the adapter and pager exist;
        // setPageManager is only called further down.
        cPresenter = new DynamicDetailBaoLiaoPresenter(this, position);
        cPresenter.start();
        commentDetailsAdapter = new CommentDetailsAdapter(this, 0);
        commentDetailsAdapter.pageName = this.getClass().getSimpleName();
        commentDetailsAdapter.pageParams = pageParams;
        pageManager = activityCommentDetailsListRv.getPageManager();//底下可以改变页码和是否有更多
        commentDetailsAdapter.setPageManager(pageManager);
        activityCommentDetailsListRv.setLayoutManager(new LinearLayoutManager(this));
        activityCommentDetailsListRv.setAdapter(commentDetailsAdapter);
        activityCommentDetailsListRv.setLoadMoreListener(this);
        activityCommentDetailsListRv.setParentPage(this.getClass());
        activityCommentDetailsListRv.setPageParams(pageParams);
        cPresenter.setPageManager(pageManager);
        // Ten items per page are set after the pager is shared, which works because adapter,
        // presenter and list view all hold the same object.
        pageManager.page_num = 10;

        activityCommentDetailsListSf.setProgressBackgroundColorSchemeResource(R.color.primary);
        activityCommentDetailsListSf.setProgressViewOffset(false, 0,
                ScreenCalcUtil.dip2px(this, 50));
        activityCommentDetailsListSf.setColorSchemeResources(R.color.mark_list_unread_status, R.color.mark_list_unread_status);
        activityCommentDetailsListSf.setOnRefreshListener(this);
        // First load passes false, so it requests the first page.
        getData(false);
        commentDetailsAdapter.setItemClickListener(this);
    }

    private void getData(boolean isLoadMore) {
        // dyncId is sent as text; when the intent had none it is "0". The last argument is always
        // null from this screen.
        cPresenter.dyncCommentList(isLoadMore, String.valueOf(dyncId), articleId, qingdanId, null);
    }


    /**
     * Target of the bound click listeners; it dispatches on the view id.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.activity_comment_details_tv_comment:
                // intoLoginActivity returning true stops the popup from opening.
                if (intoLoginActivity())
                    return;
                leaveMsg();
                break;
            case R.id.activity_comment_details_ll_content:
                Intent intent = new Intent(this, OpenPublicMarkContentActivity.class);
                intent.putExtra("articleId", articleId);
                startActivity(intent);
                break;
        }
    }

    /**
     * An empty hint and ids mean a new top-level comment; a comment id and user id make it a
     * reply. The name argument is not passed on to the popup.
     */
    private void leaveMsg(String hint, String commentId, String userId, String name) {
        LeaveMsgPop pop = new LeaveMsgPop();
        pop.context = this;
        pop.pageName = this.getClass().getSimpleName();
        pop.pageParams = pageParams;
        pop.show(hint, commentId, userId);
        pop.setOnOkClickListener1(this);
        pop.setDeleteImageClickListener(this);
        // Clears the stored comment file after the popup is shown.
        clearCommentFile();
    }


    private void leaveMsg() {
        leaveMsg("", "", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users get the letter placeholder for "#"; logged-in users get their head
        // picture, or a letter from their nickname when it is empty.
        if (!ZalteriaApplication.checkLogin()) {
            comment_details_head_sv.getHierarchy().setPlaceholderImage(getResources().getDrawable(
                    HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter("#"))));
        } else {
            user = ZalteriaApplication.getUser_2();
            userId = ZalteriaApplication.getLoginUserId();
            if (!TextUtils.isEmpty(user.getHeadPic())) {
                comment_details_head_sv.setImageURI(user.getHeadPic());
            } else {
                comment_details_head_sv.getHierarchy().setPlaceholderImage(getResources().getDrawable(
                        HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            }
        }
        // Rows are redrawn on every resume, so rows that depend on login state follow a login done
        // on another screen.
        commentDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cPresenter != null) cPresenter.stop();
        // commentContent is static on LeaveMsgPop, so clearing it keeps a draft from carrying over
        // to the next screen's popup.
        LeaveMsgPop.commentContent = null;
    }

    /**
     * Stores both counts, sets the title to "共N条评论" (N comments in total) and posts them with
     * position and articleId. A liked of -1 leaves bus.liked at its default; delComment passes -1
     * because deleting a comment does not change the like state.
     */
    private void postNum(int praise, int comment, int liked) {
        likeCount = praise;
        commentCount = comment;
        commonTitleTv.setText("共" + commentCount + "条评论");
        DiscoveryViewResponse.LikeAndComment bus = new DiscoveryViewResponse.LikeAndComment();
        bus.likeCount = praise;
        bus.commentCount = comment;
        if (liked != -1)
            bus.liked = (short) liked;
        bus.position = position;
        bus.articleId = "" + articleId;
        BusProvider.getDataBusInstance().post(bus);
    }


    @Override
    public void initDetailView(DayMarkDTO dayMarkDTO) {

    }

    @Override
    public void delComment(String id) {
        // The count drops before the list search, so the title and bus event go down by one even
        // if no row matches the id.
        commentCount--;
        postNum(likeCount, commentCount, -1);
        for (CommentListDTO.Comment item : commentDetailsAdapter.mList) {
            if (item.commentId.equals(id)) {
                // Only the first match is removed; the break also ends the for-each loop straight
                // after remove, before the iterator is advanced on the changed list.
                commentDetailsAdapter.mList.remove(item);
                commentDetailsAdapter.notifyDataSetChanged();
                break;
            }
        }
        ToastFactory.showNormalToast("已删除");
    }

    @Override
    public void addSelfComment(DynamicRestResponse.DyncCommentResponse dyncCommentResponse) {
        try {
            // Reloads from page 1 so the new comment appears from the server's own list.
            onRefresh();
            clearCommentFile();
            PopShowUtil.showCommentDialog(this);
            // Tells other listeners on the data bus that a comment was added here.
            BusProvider.getDataBusInstance().post(new DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePrivated(int privated) {
        //不实现
    }

    @Override
    public void updateUserFollowedStatus(FollowedDTO dto) {
        //不实现
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response) {
        //不实现
    }

    @Override
    public void addCommentPic(String picPath) {
        // Kept until the next comment is sent; onCommentOkClick sends it and deleteImageListener
        // clears it.
        commentPic = picPath;
        // Posts the decoded bitmap, not the path, so UI bus subscribers can preview it.
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
    }

    @Override
    public void setCommentList(CommentListDTO commentList) {
        // Counts are posted before the null checks below, so they update even when the response
        // has no list; the title count is taken from pageCount.
        postNum(commentList.likeCount, commentList.pageCount, commentList.liked);
        List<CommentListDTO.Comment> comments = commentList.list;
        if (commentDetailsAdapter == null || comments == null) {
            return;
        }

        if (activityCommentDetailsListSf.isRefreshing()) {
            activityCommentDetailsListSf.setRefreshing(false);
        }
        // Page 1 replaces the list, even when empty, which onRefresh forces by resetting
        // current_page. Later pages append, and an empty one leaves the list unchanged. The
        // adapter then holds the DTO's own list, which delComment edits.
        if (pageManager.current_page == 1) {
            commentDetailsAdapter.mList = comments;
        } else if (comments.size() > 0) {
            commentDetailsAdapter.mList.addAll(comments);
        }
        // notifyFinish is called after the list is updated, and the list view is shown.
        activityCommentDetailsListRv.notifyFinish();
        activityCommentDetailsListRv.setVisibility(View.VISIBLE);

        //统计曝光
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activityCommentDetailsListRv.uploadImpressionStats();
            }
        }, 500);
    }

    @Override
    public void showCommentPicDialog() {
        // Posted to the UI thread, so the dialog opens correctly whichever thread the presenter
        // calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSelectPicDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 2 returns a picked image as a content Uri; request 1 is a camera capture
            // written to the file at theLarge.
            case 2:
                if (data != null && data.getData() != null) {
                    final Uri origUri = data.getData();
                    // Decoding and uploading run on the shared thread pool to keep bitmap work off
                    // the UI thread; protraitBitmap is written from that thread.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            protraitBitmap = pickImage(origUri, CommentDetailsBaoLiaoActivity.this);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            // A null bitmap means decoding failed, and then nothing is uploaded.
                            if (protraitBitmap != null) {
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext())
                                        .uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 12);
                            }
                        }
                    });
                }
                break;
            case 1:
                // The capture is used only when a path was set and the file exists, so a cancelled
                // camera does nothing.
                if (!TextUtils.isEmpty(theLarge)
                        && protraitFile.exists()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The file is decoded through compressImageFromFile with 800 as its
                            // size argument before it is rotated.
                            protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext())
                                        .uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 12);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Asks the shared pager first, so scrolling past the last page sends no request.
        if (pageManager.hasMore()) {
            getData(true);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes setCommentList replace the list instead of appending.
        pageManager.current_page = 1;
        getData(false);
    }

    @Override
    public void onCommentOkClick(boolean isReply, String commentContent, String commentId, String userId, String selectGoodsJson) {
        // commentPic is null when no picture was attached or it was removed, so a text-only
        // comment sends no picture.
        cPresenter.commentAndReply(isReply, qingdanId, articleId, String.valueOf(dyncId), markId,
                commentId, userId, commentContent, commentPic, selectGoodsJson, 0, "NewDynamicDetailsActivity");
    }

    @Override
    public void deleteImageListener() {
        commentPic = null;
    }

    @Override
    public void onItemClickListener(final CommentListDTO.Comment comment) {
        if (intoLoginActivity())
            return;

        // The commenter's own rows open the delete/copy dialog; other rows open a reply popup.
        // userId is filled only in onResume when logged in, which the login check above ensures.
        if (comment.userId.equals(userId)) {
            final DelCommentDialog dialog = new DelCommentDialog(this, true, TextUtils.isEmpty(comment.content));
            dialog.show();
            dialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                @Override
                public void ItemDelClick() {
                    cPresenter.delComment(comment.commentId, String.valueOf(dyncId));
                    // The DelComment event is posted right after the request is made and does not
                    // wait for the presenter's delComment callback.
                    BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
                }

                @Override
                public void ItemCopyClick() {
                    clipboardManager.setText(comment.content);
                    ToastFactory.showNormalToast("已复制");
                }

                @Override
                public void ItemReplyClick() {//自己就不回复了

                }
            });
        } else {
            // Builds a hint such as "回复Alice：" (reply to Alice) for the popup.
            String hint = "回复" + comment.nickname + "：";
            leaveMsg(hint, comment.commentId, comment.userId, comment.nickname);
        }

    }

    /**
     * Inner class, so each instance also holds a reference to this activity; bus subscribers read
     * only id.
     */
    public class DelComment {
        public String id;

        DelComment(String id) {
            this.id = id;
        }
    }

    @Override
    public void onItemLongClickListener(final CommentListDTO.Comment comment) {
        // Checks login directly instead of through intoLoginActivity, and sends the user to the
        // login screen.
        if (!ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent();
            intent.setClass(this, UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        // The second argument marks whether the comment is the user's own, and the third whether
        // it has no text content.
        final DelCommentDialog dialog = new DelCommentDialog(this, comment.userId.equals(userId), TextUtils.isEmpty(comment.content));
        dialog.show();
        dialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                cPresenter.delComment(comment.commentId, String.valueOf(dyncId));
                BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
            }

            @Override
            public void ItemCopyClick() {
                clipboardManager.setText(comment.content);
                ToastFactory.showNormalToast("已复制");
            }

            @Override
            public void ItemReplyClick() {
                String hint = "回复" + comment.nickname + "：";
                leaveMsg(hint, comment.commentId, comment.userId, comment.nickname);
            }
        });
    }

    @Override
    public void onHeadCLickLIstener(String userId) {
        // Opens the profile of the user whose avatar was tapped.
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        intent.putExtra("_userId", userId);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("fromPage", pageParams);
        startActivity(intent);
    }

    @Override
    public void onLikeClickListener(CommentListDTO.Comment comment) {
        if (intoLoginActivity())
            return;

        // Sends the comment's current liked value along with its id.
        cPresenter.clickLike(comment.commentId, comment.liked);
    }

    @Override
    public void setBaoLiaoData(List<DayMarkDTO.BaoLiaoData> list) {

    }

    @Override
    public void initCollectNum(DynamicCollectDTO dto) {

    }

    @Override
    public void onMoreReplyListener(CommentListDTO.Comment comment, int position) {
        // Passes the item's ids and the source page so the reply screen can load one comment's
        // replies and post into the same item.
        Intent intent = new Intent(this, CommentReplyActivity.class);
        intent.putExtra("commentId", comment.commentId);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        intent.putExtra("fromActivity","CommentDetailsBaoLiaoActivity");
        intent.putExtra("articleId",articleId);
        intent.putExtra("qingdanId",qingdanId);
        intent.putExtra("dyncId",dyncId);
        startActivity(intent);
    }
}
