/*
 * Screen that lists the replies under one comment, lets the user reply, like, copy or delete them,
 * and attaches an optional picture to a reply. The intent extra fromActivity picks one of two
 * backends. For "NewDynamicDetailsActivity" and "CommentDetailsBaoLiaoActivity" the
 * dynamic-comment presenter calls are used; for any other value the article-comment calls are
 * used. The activity and CommentReplyPresenter call back and forth. The activity asks for pages,
 * posts and deletions. The presenter answers through the CommentReplyView callbacks, often from a
 * background thread, which is why header updates are wrapped in runOnUiThread. A shared
 * PageManager taken from the recycler view holds the current page and page size for the adapter,
 * the presenter and this activity.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.CommentReplyPresenter;
import com.syrorex.magicalpocket.views.adapters.CommentReplyAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.DelCommentDialog;
import com.syrorex.magicalpocket.views.iviews.CommentReplyView;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.ArticleDTO;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;

import java.util.List;

public class CommentReplyActivity extends BaseActivity implements
        CommentReplyView,
        LoadMoreRecyclerView.LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        LeaveMsgPop.OnOkClickListener,
        CommentReplyAdapter.ItemClickListener,
        LeaveMsgPop.OnDeleteImageClickListener
{

    @Bind(R.id.common_title_tv)
    TextView commonTitleTv;
    @Bind(R.id.common_title_line)
    View commonTitleLine;
    @Bind(R.id.reply_details_head_sv)
    SimpleDraweeView reply_details_head_sv;
    @Bind(R.id.activity_reply_details_list_rv)
    LoadMoreRecyclerView activityReplyDetailsListRv;
    @Bind(R.id.activity_reply_details_list_sf)
    SwipeRefreshLayout activityReplyDetailsListSf;
    @Bind(R.id.iv_person_head)
    SimpleDraweeView ivPersonHead;
    @Bind(R.id.activity_comment_reply_ll_content_linear)
    LinearLayout activity_comment_reply_ll_content_linear;
    @Bind(R.id.comment_title)
    TextView commentTitle;

    /**
     * Set up in init. Its public mList is the displayed data, and several handlers use
     * mList.get(0) as the root comment of the thread.
     */
    private CommentReplyAdapter commentReplyAdapter;
    private CommentReplyPresenter cPresenter;
    /**
     * The same object is given to the adapter and the presenter, so a change to current_page here
     * is seen by both.
     */
    private PageManager pageManager;
    private String commentId;
    private String markId;
    private String articleId;
    /**
     * Kept so delCommentReply can decrement it locally without a round trip.
     */
    private int commentCount;
    private int likeCount;
    private String fromActivity;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is absent.
     */
    private int dyncId;
    private String qingdanId;
    Handler handler = new Handler();
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are copied into fields before super.onCreate. Any base-class step during that
        // call that reads these fields, such as initMaidianParams, therefore already sees them.
        Bundle bundle = getIntent().getExtras();
        markId = bundle.getString("markId");
        articleId = bundle.getString("articleId");
        commentId = bundle.getString("commentId");
        qingdanId = bundle.getString("qingdanId");
        fromActivity = bundle.getString("fromActivity");
        dyncId = bundle.getInt("dyncId");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initMaidianParams() {
        if (!TextUtils.isEmpty(articleId)) {
            pageParams.put("articleId", articleId);
        }
        if (!TextUtils.isEmpty(commentId)) {
            pageParams.put("commentId", commentId);
        }
        if (!TextUtils.isEmpty(markId)) {
            pageParams.put("markId", markId);
        }
        if (!TextUtils.isEmpty(qingdanId)) {
            pageParams.put("qingdanId", qingdanId);
        }
        if (dyncId > 0) {
            pageParams.put("dyncId", String.valueOf(dyncId));
        }
    }

    /**
     * Set in onResume only when a user is logged in. Item handlers compare comment authors against
     * it to decide whether the user owns a comment.
     */
    private String userId;

    /**
     * Wires the presenter, adapter, recycler view and swipe layout, then loads the header and the
     * first page. The adapter, list view and presenter all receive the list's own PageManager
     * before any request is made.
     */
    private void init() {
        commonTitleLine.setVisibility(View.GONE);
        cPresenter = new CommentReplyPresenter(this, this);
        cPresenter.start();
        commentReplyAdapter = new CommentReplyAdapter(this);
        commentReplyAdapter.pageName = getClass().getSimpleName();
        commentReplyAdapter.pageParams = pageParams;
        pageManager = activityReplyDetailsListRv.getPageManager();
        commentReplyAdapter.setPageManager(pageManager);
        activityReplyDetailsListRv.setLayoutManager(new LinearLayoutManager(this));
        activityReplyDetailsListRv.setAdapter(commentReplyAdapter);
        activityReplyDetailsListRv.setLoadMoreListener(this);
        activityReplyDetailsListRv.setParentPage(getClass());
        activityReplyDetailsListRv.setPageParams(pageParams);
        cPresenter.setPageManager(pageManager);
        // A page size of 10 is set before the first getData call, so the first request already
        // asks for 10 items.
        pageManager.page_num = 10;
        activityReplyDetailsListSf.setProgressBackgroundColorSchemeResource(R.color.primary);
        activityReplyDetailsListSf.setProgressViewOffset(false, 0, ScreenCalcUtil.dip2px(this, 50));
        activityReplyDetailsListSf.setColorSchemeResources(R.color.mark_list_unread_status, R.color.mark_list_unread_status);
        activityReplyDetailsListSf.setOnRefreshListener(this);

        // The header source depends on the caller. A dynamic opens through listOneDetailSync,
        // which ends in setDynamicDetail. The BaoLiao caller hides the header row entirely. Every
        // other caller loads the article, which ends in setArticle.
        if ("NewDynamicDetailsActivity".equals(fromActivity)) {
            cPresenter.listOneDetailSync(String.valueOf(dyncId), qingdanId);
        } else {
            if ("CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
                activity_comment_reply_ll_content_linear.setVisibility(View.GONE);
            } else {
                cPresenter.getMarkByArticleId(articleId);
            }
        }
        getData(pageManager.current_page, pageManager.page_num);
        commentReplyAdapter.setItemClickListener(this);
    }

    /**
     * Only the article path is paged. The dynamic path's dyncCommentList receives no page
     * arguments, so for those two callers current_page and page_num do not reach the request.
     */
    private void getData(int current_page, int page_num) {
        if ("NewDynamicDetailsActivity".equals(fromActivity) ||
                "CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
            cPresenter.dyncCommentList(String.valueOf(dyncId), articleId, qingdanId, commentId);
        } else {
            cPresenter.getReplyListV2(commentId, current_page, page_num);
        }
    }

    /**
     * Shared target for the three views the binder wires. Replying needs a logged-in user and
     * otherwise opens the login screen; the header row opens the article by articleId.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.activity_reply_details_tv_comment:
                if (ZalteriaApplication.checkLogin()) {
                    leaveMsgNullParams();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_comment_reply_ll_content:
                Intent mIntent = new Intent(this, OpenPublicMarkContentActivity.class);
                mIntent.putExtra("articleId", articleId);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Shows a new reply popup whose hint is hintText and whose reply target is commentId and
     * userId. This activity is registered for its OK and delete-image callbacks, and any
     * previously attached picture is cleared so it is not sent with the new reply.
     */
    private void leaveMsg(String hintText, String commentId, String userId, String nickname) {
        LeaveMsgPop pop = new LeaveMsgPop();
        pop.context = this;
        pop.pageName = getClass().getSimpleName();
        pop.pageParams = pageParams;
        pop.show(hintText, commentId, userId);
        pop.setOnOkClickListener(this);
        pop.setDeleteImageClickListener(this);
        clearCommentFile();

    }

    /**
     * Replies go to the first loaded entry, treated as the root comment. While the list is empty
     * nothing happens, so the comment button does nothing until the first page arrives.
     */
    private void leaveMsgNullParams() {
        if (commentReplyAdapter.mList != null && commentReplyAdapter.mList.size() > 0) {
            CommentListDTO.Comment comt = commentReplyAdapter.mList.get(0);
            leaveMsg("回复" + comt.nickname + "：", comt.commentId, comt.userId, comt.nickname);
        }
    }

    /**
     * Called after an upload finishes. It stores the returned picture value for the next send and
     * posts the bitmap on the UI bus so a listener can show the picked picture.
     */
    @Override
    public void addCommentPic(String commentPics) {
        commentPic = commentPics;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
    }

    /**
     * The presenter may call this off the main thread, so the dialog is opened through
     * runOnUiThread.
     */
    @Override
    public void showCommentPicDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSelectPicDialog();
            }
        });
    }

    @Override
    public void setArticle(final DayMarkDTO articleDTO) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (articleDTO != null) {
                        commentTitle.setText(articleDTO.title);
                        if (articleDTO.imageList != null && articleDTO.imageList.size() > 0) {
                            ivPersonHead.setImageURI(Uri.parse(articleDTO.imageList.get(0).url));
                        } else {
                            ivPersonHead.setImageURI(Uri.parse(articleDTO.sourceLogo));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setDynamicDetail(DayMarkDTO data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both values start as empty strings, so a source that supplies neither still
                    // yields a valid empty Uri and title instead of null.
                    String pic = "", headerTitle = "";
                    PublishContentDTO publishContent = data.publishContent;
                    GoodDTO goods = data.goods;
                    ArticleDTO article = data.article;
                    // Checked in order: publishContent, then goods, then article, and the first
                    // non-null one wins. A contentPic such as "a.jpg,b.jpg" yields "a.jpg". A
                    // title that is missing or empty falls back to the body text.
                    if (publishContent != null) {
                        if (!TextUtils.isEmpty(publishContent.contentPic)) {
                            if (publishContent.contentPic.contains(",")) {
                                pic = publishContent.contentPic.split(",")[0];
                            } else {
                                pic = publishContent.contentPic;
                            }
                        } else if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
                            pic = publishContent.goodsArticleIds.get(0).pic;
                        }
                        if (!TextUtils.isEmpty(publishContent.title)) {
                            headerTitle = publishContent.title;
                        } else if (!TextUtils.isEmpty(publishContent.content)) {
                            headerTitle = publishContent.content;
                        }
                    } else if (goods != null) {
                        pic = goods.pic;
                        headerTitle = goods.title;
                    } else if (article != null) {
                        if (article.imageList != null && !article.imageList.isEmpty()) {
                            pic = article.imageList.get(0);
                        }
                        headerTitle = article.title;
                    }
                    ivPersonHead.setImageURI(Uri.parse(pic));
                    commentTitle.setText(headerTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 2 returns a content Uri in data. A null intent or Uri, for example when the
            // user cancels, skips the upload.
            case 2: {
                if (null != data && data.getData() != null) {
                    final Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            protraitBitmap = pickImage(origUri, CommentReplyActivity.this);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                cPresenter.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
                            }
                        }
                    });
                }
                break;
            }
            case 1: {// 当选择拍照时
                // Request 1 reads the file at theLarge, which the capture wrote. Decoding is
                // bounded by compressImageFromFile's 800 argument, and nothing happens if the path
                // is empty or the file does not exist.
                if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                cPresenter.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
                            }
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ZalteriaApplication.checkLogin()) {
            reply_details_head_sv.getHierarchy().setPlaceholderImage(
                    getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter("#"))));
        } else {
            user = ZalteriaApplication.getUser_2();
            userId = ZalteriaApplication.getLoginUserId();
            if (!TextUtils.isEmpty(user.getHeadPic())) {
                reply_details_head_sv.setImageURI(user.getHeadPic());
            } else {
                reply_details_head_sv.getHierarchy().setPlaceholderImage(
                        getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            }
        }
        // Redraws the rows so any per-user state in the adapter reflects the current login.
        commentReplyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cPresenter.stop();
        // commentContent is static on LeaveMsgPop, so it is cleared here to keep a draft typed on
        // this screen from appearing in the next popup elsewhere.
        LeaveMsgPop.commentContent = null;
    }

    @Override
    public void getLikeNumAndCommentCount(int likeNum, int commentCount, int operation) {
        postNum(likeNum, commentCount, operation);
    }

    /**
     * Only commentCount is used here. It is stored and shown in the title as "共N条回复" ("N replies
     * in total").
     */
    private void postNum(int likeNum, int commentCount, int liked) {
        this.commentCount = commentCount;
        commonTitleTv.setText("共" + commentCount + "条回复");

    }

    @Override
    public void setTotleLikeNum(int likeCount) {
        this.likeCount = likeCount;

    }

    @Override
    public void setCommentList(List<CommentListDTO.Comment> mList, int
            commentCount, int liked) {
        postNum(this.likeCount, commentCount, liked);
        if (commentReplyAdapter != null && mList != null && mList.size() > 0) {
            if (activityReplyDetailsListSf.isRefreshing()) {
                activityReplyDetailsListSf.setRefreshing(false);
            }
            if (pageManager.current_page == 1) {
                commentReplyAdapter.mList = mList;
            } else {
                commentReplyAdapter.mList.addAll(mList);
            }

            activityReplyDetailsListRv.notifyFinish();
            activityReplyDetailsListRv.setVisibility(View.VISIBLE);
            // Impression stats are sent 500 ms later, giving the recycler view time to lay out the
            // new rows first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activityReplyDetailsListRv.uploadImpressionStats();
                }
            }, 500);
        } else {
            activityReplyDetailsListSf.setRefreshing(false);
        }
    }

    @Override
    public void addSelfComment(SnsRestResponse.CommentResponse commentResponse) {

        onRefresh();
        clearCommentFile();
        if (commentResponse.data != null && commentResponse.data.fromActivity == 2) {
            PopShowUtil.showCommentDialog(this);
        }
    }

    @Override
    public void addSelfDynamicComment(DynamicRestResponse.DyncCommentResponse response) {// 添加一条动态评论数据
        onRefresh();
        clearCommentFile();
        if ("CommentReplyActivity".equals(response.from_class)) {//回复
            PopShowUtil.showCommentDialog(this);

        }

    }

    @Override
    public void delCommentReply(String commentId) {
        commentCount--;
        postNum(likeCount, commentCount, -1);

        for (CommentListDTO.Comment comment :
                commentReplyAdapter.mList) {
            if (comment.commentId.equals(commentId)) {
                commentReplyAdapter.mList.remove(comment);
                activityReplyDetailsListRv.notifyFinish();
                // Breaking right after remove ends the for-each loop before its iterator is
                // advanced over the modified list. Only the first row with that id is removed.
                break;
            }
        }
        ToastFactory.showNormalToast("已删除");
    }


    @Override
    public void onLoadMore() {
        if (pageManager.hasMore()) {
            getData(pageManager.current_page, pageManager.page_num);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes setCommentList replace the rows instead of appending them.
        pageManager.current_page = 1;
        getData(pageManager.current_page, pageManager.page_num);
    }

    @Override
    public void onCommentOkClick(String textLeaveMsg, String
            commentIds, String reply_user_ids, String selectGoodsJson) {
        if ("NewDynamicDetailsActivity".equals(fromActivity) ||
                "CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
            CommentListDTO.Comment comment = commentReplyAdapter.mList.get(0);
            cPresenter.leaveDynamicMsg(qingdanId, comment.commentId, articleId, String.valueOf(dyncId), markId, commentIds, reply_user_ids, textLeaveMsg, commentPic, selectGoodsJson, 0, "CommentReplyActivity");
        } else {
            cPresenter.leaveMsg(articleId, textLeaveMsg, commentIds, reply_user_ids, commentPic, selectGoodsJson);
        }
    }

    @Override
    public void deleteImageListener() {
        commentPic = null;
    }

    @Override
    public void onItemClickListener(CommentListDTO.Comment comt) {
        if (intoLoginActivity()) return;
        if (comt.userId.equals(userId)) {
            DelCommentDialog delCommentDialog = new DelCommentDialog(this, true, TextUtils.isEmpty(comt.content));
            delCommentDialog.show();
            delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                @Override
                public void ItemDelClick() {
                    if ("NewDynamicDetailsActivity".equals(fromActivity) ||
                            "CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
                        // commentId here is the screen's root comment from the intent, and
                        // comt.commentId is the row to delete.
                        cPresenter.delDynamicComment(commentId, comt.commentId, String.valueOf(dyncId));
                    } else {
                        cPresenter.delComment(commentId, comt.commentId);
                    }
                }

                @Override
                public void ItemCopyClick() {

                    clipboardManager.setText(comt.content);
                    ToastFactory.showNormalToast("已复制");
                }

                @Override
                public void ItemReplyClick() {

                }
            });
        } else {

            if ("NewDynamicDetailsActivity".equals(fromActivity) ||
                    "CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
                leaveMsg("回复" + comt.nickname + "：", comt.commentId, comt.userId, comt.nickname);
            } else {
                CommentListDTO.Comment comments = commentReplyAdapter.mList.get(0);
                leaveMsg("回复" + comt.nickname + "：", comments.commentId, comt.userId, comt.nickname);
            }

        }
    }

    @Override
    public void onItemLongClickListener(CommentListDTO.Comment comt) {
        if (!ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent();
            intent.setClass(this, UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        DelCommentDialog delCommentDialog = new DelCommentDialog(this, comt.userId.equals(userId), TextUtils.isEmpty(comt.content));
        delCommentDialog.show();
        delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                if ("NewDynamicDetailsActivity".equals(fromActivity) ||
                        "CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
                    cPresenter.delDynamicComment(commentId, comt.commentId, String.valueOf(dyncId));
                } else {
                    cPresenter.delComment(commentId, comt.commentId);
                }

            }

            @Override
            public void ItemCopyClick() {

                clipboardManager.setText(comt.content);
                ToastFactory.showNormalToast("已复制");
            }

            @Override
            public void ItemReplyClick() {
                if ("NewDynamicDetailsActivity".equals(fromActivity) ||
                        "CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
                    leaveMsg("回复" + comt.nickname + "：", comt.commentId, comt.userId, comt.nickname);
                } else {
                    CommentListDTO.Comment comments = commentReplyAdapter.mList.get(0);
                    leaveMsg("回复" + comt.nickname + "：", comments.commentId, comt.userId, comt.nickname);
                }

            }
        });

    }

    @Override
    public void onHeadCLickLIstener(String userId) {
        Intent in = new Intent(this, OthersHomePageActivity.class);
        in.putExtra("_userId", userId);
        in.putExtra("fromPage", getClass().getSimpleName());
        in.putExtra("fromPageParams", pageParams);
        startActivity(in);
    }

    @Override
    public void onLikeClickListener(CommentListDTO.Comment comt) {
        if (intoLoginActivity()) return;
        if ("NewDynamicDetailsActivity".equals(fromActivity) ||
                "CommentDetailsBaoLiaoActivity".equals(fromActivity)) {
            cPresenter.clickDynamicLike(comt.commentId, comt.liked);
        } else {
            cPresenter.clickLike(2, articleId, comt.commentId);
        }

    }

    @Override
    public void setCommentLike(String commentId, int operate) {

    }

}
