/*
 * Shows one dynamic item in detail. The screen has a header with the author's avatar, name and a
 * follow or "more" button, a bottom bar with share, comment, collect and like counts, and a paged
 * list holding the item followed by its comments. onCreate reads the intent extras, binds views,
 * wires the adapter to the list's PageManager and asks DynamicDetailPresenter for the item. The
 * presenter answers through initDetailView, which stores data, picks a layout manager, fills the
 * header and bar, and requests the first comment page; setCommentList then replaces or appends
 * comments. Event-bus handlers receive events only between onResume and onPause, when the activity
 * is registered. Comments are written in LeaveMsgPop, whose OK button calls onCommentOkClick with
 * any uploaded picture held in commentPic.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.DynamicDetailPresenter;
import com.syrorex.magicalpocket.views.adapters.DynamicRecyclerViewAdapter;
import com.syrorex.magicalpocket.views.adapters.FollowMomentQingdanPreviewView1;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.DelCommentDialog;
import com.syrorex.magicalpocket.views.dialog.ShareGoodMenuDialog;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDailyDialog;
import com.syrorex.magicalpocket.views.iviews.NewDynamicDetailView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.syrorex.magicalpocket.views.popwindow.SayContentPop;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewDynamicDetailsActivity extends BaseActivity implements NewDynamicDetailView, LeaveMsgPop.OnDeleteImageClickListener, DynamicRecyclerViewAdapter.ItemClickListener, LeaveMsgPop.OnOkClickListener1 {
    public static int currentPosition;
    private String dyncId;
    private PageManager pageManager;
    /**
     * Defaults to -1 when the opener passed no "position" extra. Only a value of 0 or more makes a
     * like post a refresh event back to the list, and it is also handed to the adapter, the
     * presenter and the "more" menu.
     */
    public int listPosition;
    private String _userId;
    private DynamicItemClickListener dynamicItemClickListener;
    /**
     * Defaults to 1. setFollowBtn branches on it (3, 1, or 2 and 6) to decide between the follow
     * button and the "more" menu. Any other value leaves both untouched.
     */
    private int dynamicListType;
    DynamicDetailPresenter dynamicDetailPresenter;
    /**
     * Holds the last non-zero total from setCommentNum and is decremented in place by delComment,
     * so the shown count can drop without another fetch.
     */
    private int commentCount;
    private FollowMomentQingdanPreviewView1 qingdanPreviewView;
    private String articleId;//评论用的
    private String qingdanId;
    private String markId;
    SimpleDraweeView mark_content_top_sourceLogo_draweeView;
    TextView mark_content_top_sourceName_tv;
    ImageView fragment_follow_moments_list_item_more_iv;
    TextView mark_content_top_readlength;
    LinearLayout mark_content_top_ll3;
    TextView mark_content_top_url_tv;
    LinearLayout fragment_follow_moments_share_ll;
    TextView fragment_follow_moments_share_num;
    LinearLayout fragment_follow_moments_comment_ll;
    TextView fragment_follow_moments_comment_num;
    LinearLayout fragment_follow_moments_collect_ll;
    TextView fragment_follow_moments_collect_num;
    ImageView fragment_follow_moments_collect_iv;
    LinearLayout fragment_follow_moments_like_ll;
    ImageView fragment_follow_moments_like_iv;
    TextView fragment_follow_moments_like_num;
    LoadMoreRecyclerView dynamic_rv;
    TextView fragment_follow_moments_link;
    private DynamicRecyclerViewAdapter adapter;
    public int fromWhichCode;
    private DayMarkDTO data;
    /**
     * onResume restarts the preview only while this is false. onPause clears it after stopping the
     * preview.
     */
    boolean qingdanPreviewViewStart;
    /**
     * Static, so it is shared by every instance of this page. It is set in onCreate when clickGray
     * is on and the viewer owns _userId. onResume reloads the detail once clickGray has been
     * turned off, which happens when the "more" menu is tapped.
     */
    public static boolean isListDetail;
    /**
     * Makes sure listSameCategoryBaoliao is requested at most once per page, even though each
     * comment result passes through setCommentList.
     */
    private boolean haveBaoliaoList;
    /**
     * Kept after initDetailView installs it, so the comment button can scroll whichever manager
     * was chosen.
     */
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every extra is read first. Missing ones fall back to a null string, dynamicListType 1,
        // fromWhichCode 0, dismissRedTip 0, position -1 and clickGray false.
        dyncId = getIntent().getStringExtra("dyncId");
        qingdanId = getIntent().getStringExtra("qingdanId");
        dynamicListType = getIntent().getIntExtra("dynamicListType", 1);
        fromWhichCode = getIntent().getIntExtra("fromWhichCode", 0);
        _userId = getIntent().getStringExtra("_userId");
        articleId = getIntent().getStringExtra("articleId");
        setRedTip(getIntent().getIntExtra("dismissRedTip", 0));
        markId = getIntent().getStringExtra("markId");
        listPosition = getIntent().getIntExtra("position", -1);//进入次页面的意思不同
        clickGray = getIntent().getBooleanExtra("clickGray", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dynamic_details);
        // Binding needs the content view in place first. Optional ids missing from this layout
        // leave their fields null.
        ButterKnife.bind(this);
        dynamic_rv.setParentPage(getClass());
        dynamic_rv.setPageParams(pageParams);
        // The adapter and the presenter both receive the PageManager obtained from the list, and
        // the list's load-more callback asks for the next comment page.
        adapter = new DynamicRecyclerViewAdapter(this, pageParams, dynamicListType, _userId,listPosition);
        pageManager = dynamic_rv.getPageManager();//获取需要的依赖
        adapter.setPageManager(pageManager);
        dynamic_rv.setAdapter(adapter);
        dynamic_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {//获取评论列表
                getCommentList(true);
            }
        });
        dynamicDetailPresenter = new DynamicDetailPresenter(this, listPosition);
        dynamicDetailPresenter.setPageManager(dynamic_rv.getPageManager());
        // Only the detail is requested here. Comments are fetched from initDetailView once the
        // item has been shown.
        dynamicDetailPresenter.listDetail(dyncId, qingdanId);
        //假设我在个人主页要删除我的动态就需要把详情页面刷新，但是在别人主页是不需要刷新的,
        isListDetail = false;
        // Compares the logged-in id with the profile owner passed in. A null _userId makes the
        // test false.
        if(clickGray&&ZalteriaApplication.getUserId_2().equals(_userId)){
            isListDetail=true;
        }
    }

    /**
     * Passes the load-more flag and all four ids through to the presenter. Results come back
     * through setCommentList.
     */
    private void getCommentList(boolean isLoadMore) {
        dynamicDetailPresenter.dyncCommentList(isLoadMore, dyncId, articleId, qingdanId);
    }

    /**
     * Tracking parameters for this page: qingdanId and dyncId are added only when non-empty, while
     * userId is always put, even when it is null.
     */
    @Override
    public void initMaidianParams() {
        if (!TextUtils.isEmpty(qingdanId)) {
            pageParams.put("qingdanId", qingdanId);
        }
        if (!TextUtils.isEmpty(dyncId)) {
            pageParams.put("dyncId", dyncId);
        }
        pageParams.put("userId", _userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stop() in onPause, so the presenter runs only while the page is in the
        // foreground.
        dynamicDetailPresenter.start();
        if (!qingdanPreviewViewStart && qingdanPreviewView != null) {
            qingdanPreviewView.start();
        }
        // Both buses are unregistered in onPause, so the @Subscribe methods below receive events
        // only while the page is resumed.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        // Reloads on return only for the owner case marked by isListDetail after clickGray has
        // been cleared. Another user's page is not reloaded here.
        if (!clickGray&&isListDetail) {
            dynamicDetailPresenter.listDetail(dyncId, qingdanId);//别人主页不用刷新，自己为了取消点赞功能需要主动刷新
        }
        // data is null until the first detail arrives. In list-preview mode with isbaoliao == 1,
        // the comment group is re-fetched on every resume.
        if (data != null && data.isbaoliao == 1 && adapter.isQingdanPreview(data)) {
            getCommentList(false);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        dynamicDetailPresenter.stop();
        if (qingdanPreviewView != null) {
            qingdanPreviewView.stop();
            qingdanPreviewViewStart = false;
        }
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static draft held by LeaveMsgPop so an unsent comment does not reappear on
        // the next page that opens the popup.
        LeaveMsgPop.commentContent = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 handles a picture at the theLarge path whose file exists. Request 2 handles an
        // image Uri returned in the result intent. Any other code is ignored.
        switch (requestCode) {
            case 1:
                if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                    // Decoding, rotation and upload run on the ThreadManager pool. The bitmap is
                    // scaled down with 800 as the limit, rotated by the orientation read from the
                    // file, and uploaded only if decoding produced a bitmap.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {//耗时操作放到子线程中，子线程用自己的线程池管理
                            protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800f);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext()).uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 1);
                            }
                        }
                    });
                }
                break;
            case 2:
                if (data != null && data.getData() != null) {
                    final Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Decodes the Uri in the pool thread. protraitBitmap is a shared
                            // field, so the last finished task decides which bitmap addCommentPic
                            // later posts.
                            protraitBitmap = pickImage(origUri, NewDynamicDetailsActivity.this);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext()).uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 1);
                            }
                        }
                    });
                }
                break;
        }
    }

    //点击事件
    void onClick(View view) {
        // Only the return button is bound to this handler, and it simply closes the page.
        switch (view.getId()) {
            case R.id.return_image_btn:
                finish();
                break;

        }
    }

    /**
     * Only dismissRedTip 2 takes one off the stored unread-comment count, and never below zero.
     * For example 3 becomes 2, while 0 stays 0.
     */
    public void setRedTip(int dismissRedTip) {
        if (dismissRedTip == 2) {
            int unreadCommentNum = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_comment_num");
            if (unreadCommentNum > 0) {
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), --unreadCommentNum, "unread_comment_num");
            }
        }
    }

    @Override
    public void onCommentOkClick(boolean isReply, String content, String commentId, String userId, String selectGoodsJson) {
        // commentPic is whatever addCommentPic last stored, or null after deleteImageListener. The
        // trailing 0 and the page name are passed to the presenter unchanged.
        dynamicDetailPresenter.commentAndReply(isReply, qingdanId, articleId, dyncId, markId, commentId, userId, content, commentPic, selectGoodsJson, 0, "NewDynamicDetailsActivity");
    }

    @Override
    public void deleteImageListener() {
        // Drops the attached picture so the next comment is sent without one.
        commentPic = null;
    }

    /**
     * A zero share count leaves the layout's text as it is. On tap, the dialog is chosen in order:
     * publishContent first, then goods, otherwise a daily-share dialog built from the mark.
     */
    public void setShare(DayMarkDTO mark) {
        if (fragment_follow_moments_share_ll != null) {
            if (mark.shareCnt != 0) {
                setText(fragment_follow_moments_share_num, StringFormatUtil.numberFormat(mark.shareCnt) + StringFormatUtil.numberUnitFormat(mark.shareCnt));
            }
            fragment_follow_moments_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ZalteriaApplication.checkLogin()) {
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (mark.publishContent != null) {
                        // Stamps the item's id onto publishContent as a string before that object
                        // is handed to the share dialog.
                        mark.publishContent.dyncId = (mark.id + "");//传到服务器
                        new ShareGoodMenuDialog(NewDynamicDetailsActivity.this, mark.publishContent, fromWhichCode).show();
                    } else if (mark.goods != null) {//其实已经确定了是商品分享
                        new ShareGoodMenuDialog(NewDynamicDetailsActivity.this, mark.goods, fromWhichCode).show();
                    } else {
                        new ShareMenuDailyDialog(NewDynamicDetailsActivity.this, MarkCreateUtil.createMark(mark), false, fromWhichCode).show();
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh popup for each call and registers this activity for its OK and delete-picture
     * callbacks after showing it. Empty arguments open a plain comment rather than a reply.
     */
    private void leaveMsg(String subCommentHint, String replyCommentId, String replyToCommentUserId, String replayToCommentUserName) {
        LeaveMsgPop pop = new LeaveMsgPop();
        pop.context = this;
        pop.pageParams = pageParams;
        pop.pageName = getClass().getSimpleName();
        pop.show(subCommentHint, replyCommentId, replyToCommentUserId);
        pop.setOnOkClickListener1(this);
        pop.setDeleteImageClickListener(this);
        clearCommentFile();
    }

    /**
     * A null or 0 collected value counts as not collected. That case shows the add icon and a
     * login-checked tap that stores the mark through dynamicItemClickListener, which
     * initDetailView creates before calling this. Any other value shows the success icon.
     */
    public void setCollect(DayMarkDTO mark) {
        if (mark.collectCnt != 0) {
            setText(fragment_follow_moments_collect_num, StringFormatUtil.numberFormat(mark.collectCnt) + StringFormatUtil.numberUnitFormat(mark.collectCnt));
        }
        if (mark.collected == null || mark.collected == 0) {
            setImageResource(fragment_follow_moments_collect_iv, R.drawable.mark_content_nav_addmark);
            fragment_follow_moments_collect_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ZalteriaApplication.checkLogin()) {
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    dynamicItemClickListener.storageMark(mark,0);
                }
            });
        } else {
            setImageResource(fragment_follow_moments_collect_iv, R.drawable.mark_content_nav_addmark_success);
            fragment_follow_moments_collect_iv.setOnClickListener(null);
        }
    }


    /**
     * Like state is toggled locally and at once, then sent to the presenter. Example: likeCnt 0
     * and liked 0; a tap sets liked 1, shows the count and makes it 1; a second tap sets liked 0,
     * drops the count to 0 and hides it.
     */
    public void setlike(DayMarkDTO mark) {
        if (mark.likeCnt != 0) {
            setVisibility(fragment_follow_moments_like_num, View.VISIBLE);
            setText(fragment_follow_moments_like_num, StringFormatUtil.numberFormat(mark.likeCnt) + StringFormatUtil.numberUnitFormat(mark.likeCnt));
        } else {
            setVisibility(fragment_follow_moments_like_num, View.GONE);
        }
        // Only 0 means not liked; any other value shows the liked icon.
        if (mark.liked == 0) {
            setImageResource(fragment_follow_moments_like_iv, R.drawable
                    .mark_content_bottom_like2);
        } else {
            setImageResource(fragment_follow_moments_like_iv, R.drawable
                    .mark_content_bottom_liked2);
        }
        fragment_follow_moments_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZalteriaApplication.checkLogin()) {
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (mark.liked == 0) {//我要给他点赞
                    mark.liked = 1;
                    setImageResource(fragment_follow_moments_like_iv, R.drawable
                            .mark_content_bottom_liked2);
                    if (mark.likeCnt == 0) {
                        setVisibility(fragment_follow_moments_like_num, View.VISIBLE);
                    }
                    ++mark.likeCnt;//点赞数量+1
                } else {
                    mark.liked = 0;
                    setImageResource(fragment_follow_moments_like_iv, R.drawable
                            .mark_content_bottom_like2);
                    --mark.likeCnt;
                    if (mark.likeCnt == 0) {
                        setVisibility(fragment_follow_moments_like_num, View.GONE);
                    }
                }
                setText(fragment_follow_moments_like_num, StringFormatUtil.numberFormat(mark.likeCnt) + StringFormatUtil.numberUnitFormat(mark.likeCnt));
                // Sends the new state, not the old one. The bus event then lets the list this page
                // came from update its item, using listPosition and dynamicListType.
                dynamicDetailPresenter.dyncLike(mark.id, mark.liked);
                if (listPosition >= 0) {
                    BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse
                            .RefreshFollowMonmentItemLike(mark.id, mark.liked, listPosition, mark.likeCnt, dynamicListType));
                }
            }
        });
    }

    //判断view是否为空来行事
    public void setText(TextView view, String text) {
        // Null-safe because several bound fields come from optional lookups and may be null.
        if (view != null) {
            view.setText(text);
        }
    }

    private void setImageResource(ImageView view, int imageRes) {
        if (view != null) {
            view.setImageResource(imageRes);
        }
    }

    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Reached when a collect succeeds. It updates the bottom mini-picture helper with the current
     * item, then shows the collected icon and removes the collect tap. Any exception is printed
     * and swallowed.
     */
    @Subscribe
    public void collectFollowDynamicDetailsResponse(FollowMomentsViewResponse
                                                            .CollectFollowDynamicDetailsResponse followDynamicDetailsResponse) {//收藏
        try {
            CollectBottomMiniPicUtils.setPic(data);
            setImageResource(fragment_follow_moments_collect_iv, R.drawable.mark_content_nav_addmark_success);
            fragment_follow_moments_collect_ll.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the uploaded picture reference for the next onCommentOkClick and posts the current
     * protraitBitmap on the UI bus.
     */
    @Override
    public void addCommentPic(String commentPic) {
        this.commentPic = commentPic;
        //获取最新图片的bitmap
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
    }

    /**
     * Entry point for the presenter's detail result. It is called again for each reload. The whole
     * body is in a try, so an exception part way leaves the page partly filled and only prints the
     * trace.
     */
    @Override
    public void initDetailView(DayMarkDTO data) {
        try {
            if (data.publishContent != null) {
                List<GoodDTO> goodsArticleIds = data.publishContent.goodsArticleIds;
                if (goodsArticleIds != null) {
                    for (int i = 0; i < goodsArticleIds.size(); i++) {
                        GoodDTO goodDTO = goodsArticleIds.get(i);
                        // Every goods entry without a markId is flagged as not collected, so the
                        // adapter can treat it as such.
                        if (TextUtils.isEmpty(goodDTO.markId)) {
                            goodDTO.tklCollect = 1;//全是没采集
                        }
                    }
                }
            }
            data.isDynamicHuaTiItem = true;
            this.data = data;
            // From here on, dyncId is the id carried by the returned item, and comments, likes,
            // deletes and reloads use it.
            dyncId = data.id;
            // The click listener is created before adapter.setData and setCollect, because both
            // the adapter and the collect tap use it.
            dynamicItemClickListener = new DynamicItemClickListener(_userId, this, "NewDynamicDetailsActivity", dynamicDetailPresenter, dynamicListType).setMarkDTO(data);
            dynamicItemClickListener.pageName = getClass().getSimpleName();
            dynamicItemClickListener.pageParams = pageParams;
            adapter.setData(data);
            // publishContent type 3 is shown in a two-column staggered grid; every other item uses
            // a vertical list.
            if (data.publishContent != null && data.publishContent.type == 3) {
                layoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else {
                layoutManager = new LinearLayoutManager(this);
            }
            dynamic_rv.setLayoutManager(layoutManager);
            adapter.setDynamicItemClickListener(dynamicItemClickListener);
            adapter.notifyDataSetChanged();
            // The first comment page is requested only after the adapter holds the item, so the
            // comments are added below it.
            getCommentList(false);//获取评论列表的接口
            setHeadAndTitle(data);
            setFollowBtn(data);
            setShare(data);
            setCollect(data);
            setlike(data);
            // In list-preview mode with a deep link, the link button replaces the bar's counts:
            // all four count views are hidden.
            if (data.isbaoliao == 1 && adapter.isQingdanPreview(data)) {
                dynamic_rv.setBackgroundColor(Color.parseColor("#f8f8f8"));
                if (!TextUtils.isEmpty(data.deepLink)) {
                    fragment_follow_moments_link.setVisibility(View.VISIBLE);
                    fragment_follow_moments_share_num.setVisibility(View.GONE);
                    fragment_follow_moments_collect_num.setVisibility(View.GONE);
                    fragment_follow_moments_comment_num.setVisibility(View.GONE);
                    fragment_follow_moments_like_num.setVisibility(View.GONE);
                    fragment_follow_moments_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//打开深度链接
                            DeepLinkUtil.openDeepLink(data.deepLink, 39, fromPage, fromPageParams);
                        }
                    });
                }
            }
            // Taken from the adapter after it has been filled, so onResume and onPause can start
            // and stop it.
            qingdanPreviewView = adapter.qingdanPreviewView;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCommentList(final CommentListDTO commentListDTO) {
        // Posted to the UI thread so the adapter and views are changed there, whatever thread
        // delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Preview mode replaces the whole comment group (group 1) on every result. The
                // first result also triggers the same-category request, whose answer fills group 2
                // through setBaoLiaoData.
                if (data != null && data.isbaoliao == 1 && adapter.isQingdanPreview(data)) {
                    adapter.setCommentListDTO(commentListDTO);
                    adapter.setItemClickListener(NewDynamicDetailsActivity.this);//点击监听事件
                    adapter.notifyGroupChanged(1);
                    if (!haveBaoliaoList) {
                        haveBaoliaoList = true;
                        dynamicDetailPresenter.listSameCategoryBaoliao(qingdanId);//同品类的回复的
                    }
                } else {
                    // Page 1 replaces the list and sets the item listener; later pages are
                    // appended. notifyFinish ends the list's loading state in this mode.
                    if (commentListDTO.pageNo == 1) {
                        adapter.setCommentListDTO(commentListDTO);
                        adapter.setItemClickListener(NewDynamicDetailsActivity.this);//点击监听事件
                    } else {
                        adapter.addCommentList(commentListDTO.list);
                    }
                    dynamic_rv.notifyFinish();
                }
                setCommentNum(commentListDTO);
            }
        });
    }

    @Override
    public void setBaoLiaoData(final List<DayMarkDTO.BaoLiaoData> listSameCategoryBaoliao) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-checks the mode because the result may arrive after data has been replaced by
                // a reload.
                if (data.isbaoliao == 1 && adapter.isQingdanPreview(data)) {
                    adapter.setBaoLiaoList(listSameCategoryBaoliao);
                    adapter.notifyGroupChanged(2);
                }
            }
        });
    }

    /**
     * pageCount is used as the comment total shown on the bar. A 0 leaves both the text and
     * commentCount unchanged.
     */
    public void setCommentNum(final CommentListDTO commentItem) {
        if (fragment_follow_moments_comment_num != null && commentItem.pageCount != 0) {
            setText(fragment_follow_moments_comment_num, StringFormatUtil.numberFormat(commentItem.pageCount) + StringFormatUtil.numberUnitFormat(commentItem.pageCount));
            this.commentCount = commentItem.pageCount;
        }
        if (fragment_follow_moments_comment_ll != null) {
            // Re-set on each comment result, so the tap uses the newest result: with comments it
            // scrolls the comment start (adapter.scrollPosition) to the top, and with none it
            // opens an empty comment popup.
            fragment_follow_moments_comment_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ZalteriaApplication.checkLogin()) {
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (commentItem.pageCount > 0) {//有评论就跳转到评论的位置
                        // Offset 0 puts the comment start at the top. A manager of neither kind
                        // makes the tap do nothing.
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(adapter.scrollPosition, 0);
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(adapter.scrollPosition, 0);
                        }
                    } else {
                        leaveMsg("", "", "", "");
                    }
                }
            });
        }
    }

    @Override
    public void initCollectNum(DynamicCollectDTO dynamicCollectDTO) {
        // Shows the count returned by the presenter, followed by a fixed suffix.
        mark_content_top_readlength.setText(dynamicCollectDTO.dyncNum + "条动态");
    }

    boolean clickGray;

    /**
     * Does nothing without a logged-in user. type is the menu kind given to onItemMoreClick and is
     * used only when showMoreBtn ends up true. Example: list type 2, no publishContent and a mark
     * owned by the viewer gives the more button with menu type 4.
     */
    private void setFollowBtn(final DayMarkDTO markItem) {
        if (ZalteriaApplication.getUser_2() == null) {
            return;
        }
        PublishContentDTO publish = markItem.publishContent;

        int type = 2;
        boolean showMoreBtn = false;
        // List type 3 reads publish.userId directly, so this branch relies on publishContent being
        // present.
        if (dynamicListType == 3) {
            if (ZalteriaApplication.getUserId_2().equals(publish.userId)) {//自己
                showMoreBtn = true;
                fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
                mark_content_top_url_tv.setVisibility(View.GONE);
            } else {
                followedVisible(markItem.followed, markItem.nickname);
                type = 1;
            }
        } else if (dynamicListType == 1) {//处理按钮的显示和显示的方式
            // Mark types 2 and 6 hide both the follow button and the "more" button in list types
            // 1, 2 and 6.
            if (markItem.type == 2 || markItem.type == 6) {
                showMoreBtn = false;
                fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                mark_content_top_url_tv.setVisibility(View.GONE);
                type = 1;
            } else if (publish != null) {
                if (ZalteriaApplication.getUserId_2().equals(publish.userId)) {
                    showMoreBtn = false;
                    fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                    mark_content_top_url_tv.setVisibility(View.GONE);
                    type = 1;
                } else {
                    type = 1;
                    followedVisible(publish.followed, publish.nickname);
                }
            } else {
                followedVisible(markItem.followed, markItem.nickname);
                type = 1;
            }
        } else if (dynamicListType == 2 || dynamicListType == 6) {
            if (markItem.type == 2 || markItem.type == 6) {
                showMoreBtn = false;
                fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                mark_content_top_url_tv.setVisibility(View.GONE);
                type = 1;
            } else if (publish != null) {
                if (ZalteriaApplication.getUserId_2().equals(publish.userId)) {
                    // In list types 2 and 6, owning the published content gives the "more" menu
                    // only when the viewer also owns the mark; otherwise both buttons are hidden.
                    if (ZalteriaApplication.getUserId_2().equals(markItem.userId)) {
                        showMoreBtn = true;
                        fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
                        mark_content_top_url_tv.setVisibility(View.GONE);
                        type = 2;
                    } else {
                        showMoreBtn = false;
                        fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                        mark_content_top_url_tv.setVisibility(View.GONE);
                        type = 1;
                    }
                } else {
                    followedVisible(publish.followed, publish.nickname);
                    type = 1;
                }
            } else {//自己的动态
                if (ZalteriaApplication.getUserId_2().equals(markItem.userId)) {
                    showMoreBtn = true;
                    mark_content_top_url_tv.setVisibility(View.GONE);
                    fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
                    type = 4;
                } else {
                    followedVisible(markItem.followed, markItem.nickname);
                    type = 1;
                }
            }
        }
        if (showMoreBtn) {
            fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
            //点击更多菜单
            final int menuType = type;
            fragment_follow_moments_list_item_more_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dynamicItemClickListener.onItemMoreClick(v, listPosition, menuType);
                    // Clearing clickGray lets onResume reload the detail when this page returns
                    // from what the menu opened, provided isListDetail is set.
                    clickGray = false;
                }
            });
        }
    }

    /**
     * Shows the follow button in place of "more" and styles it from the given state. The tap reads
     * the state from the button's current text rather than from the arguments, so it follows any
     * later updateBtn.
     */
    private void followedVisible(final short followed, final String followedName) {
        fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
        mark_content_top_url_tv.setVisibility(View.VISIBLE);
        updateBtn(followed);
        mark_content_top_url_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The followed label maps to 0 and anything else to 1, that is, the state the tap
                // switches to.
                int followedTemp = TextUtils.equals("已关注", mark_content_top_url_tv.getText().toString()) ? 0 : 1;
                unFollow((short) followedTemp, followedName);
            }
        });
    }

    //设置头像和昵称
    private void setHeadAndTitle(final DayMarkDTO markItem) {
        // The avatar and name come from the mark for types 2 and 6, otherwise from publishContent,
        // otherwise from the mark again. An empty headPic clears the image and uses a letter
        // background chosen from the nickname.
        PublishContentDTO publish = markItem.publishContent;
        if (markItem.type == 2 || markItem.type == 6) {
            if (TextUtils.isEmpty(markItem.headPic)) {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(""));
                mark_content_top_sourceLogo_draweeView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(markItem.nickname))));
            } else {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(markItem.headPic));
            }
            mark_content_top_sourceName_tv.setText(markItem.nickname);
            mark_content_top_ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewDynamicDetailsActivity.this, OthersHomePageActivity.class);
                    intent.putExtra("_userId", markItem.userId);
                    intent.putExtra("fromPage", NewDynamicDetailsActivity.class.getSimpleName());
                    intent.putExtra("fromPageParams", pageParams);
                    startActivity(intent);

                }
            });
        } else if (publish != null) {
            if (TextUtils.isEmpty(publish.headPic)) {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(""));
                mark_content_top_sourceLogo_draweeView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(publish.nickname))));
            } else {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(publish.headPic));
            }
            mark_content_top_sourceName_tv.setText(publish.nickname);

            mark_content_top_ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping your own header in the publishContent branch does nothing; the other
                    // two branches always open the profile.
                    if (publish == null || !publish.userId.equals(ZalteriaApplication.getUserId_2())) {
                        Intent intent = new Intent(NewDynamicDetailsActivity.this, OthersHomePageActivity.class);
                        if (publish != null) {
                            intent.putExtra("_userId", publish.userId);
                        } else {
                            intent.putExtra("_userId", markItem.userId);
                        }
                        intent.putExtra("fromPage", NewDynamicDetailsActivity.class.getSimpleName());
                        intent.putExtra("fromPageParams", pageParams);
                        startActivity(intent);
                    }
                }
            });
        } else {
            if (TextUtils.isEmpty(markItem.headPic)) {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(""));
                mark_content_top_sourceLogo_draweeView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(markItem.nickname))));
            } else {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(markItem.headPic));
            }
            mark_content_top_sourceName_tv.setText(markItem.nickname);

            mark_content_top_ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewDynamicDetailsActivity.this, OthersHomePageActivity.class);
                    intent.putExtra("_userId", markItem.userId);
                    intent.putExtra("fromPage", NewDynamicDetailsActivity.class.getSimpleName());
                    intent.putExtra("fromPageParams", pageParams);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse) {//网络请求回调
        // Writes the new text into the article if present, then into goods, or, when there are no
        // goods, into the published content's comment. Failures are printed and swallowed.
        try {//自己判断对象属于哪个分类
            if (data.article != null) {
                data.article.talkContent = showModeAndTalkContentResponse.talkContent;
            }
            if (data.goods != null) {
                data.goods.talkContent = showModeAndTalkContentResponse.talkContent;
            } else if (data.publishContent != null) {
                if (data.comment != null) {
                    data.comment.content = showModeAndTalkContentResponse.talkContent;
                }
            }
            adapter.notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePrivated(int privated) {
        // For published content the flag is set on the item itself, not on a nested object. The
        // adapter is refreshed in every case.
        if (data.article != null) {
            data.article.privated = privated;
        }
        if (data.goods != null) {
            data.goods.privated = privated;
        }
        if (data.publishContent != null) {
            data.privated = (short) privated;
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void updateUserFollowedStatus(FollowedDTO followedDTO) {
        // A null result leaves the button unchanged.
        if (followedDTO != null) {
            updateBtn(followedDTO.followed);
        }
    }

    /**
     * Opens the follow popup with the target state, then restyles the button at once rather than
     * waiting for a result.
     */
    private void unFollow(short followedTemp, String name) {
        Intent intent = new Intent(this, UserFollowedPopActivity.class);
        intent.putExtra("_userId", _userId);
        intent.putExtra("followed", followedTemp);
        intent.putExtra("followedName", name);
        intent.putExtra("followCode", 1);
        startActivity(intent);
        updateBtn(followedTemp);
    }

    /**
     * Only 1 gives the followed style; any other value gives the follow style. Callers pass a
     * primitive short, which is boxed for this parameter.
     */
    private void updateBtn(Short followed) {
        if (followed == 1) {
            mark_content_top_url_tv.setText("已关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this, R.color.mark_content_top_url_tv_color_cancel));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg_cancel);
        } else {
            mark_content_top_url_tv.setText("关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this, R.color.mark_content_top_url_tv_color));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg);
        }
    }

    @Subscribe
    public void deletePublishContentResponse(PocketRestResponse.DeletePublishContentResponse publishContentResponse) {
        // The item shown here has been deleted, so the page closes.
        finish();
    }

    /**
     * New or edited content can change this item, so the detail is reloaded with the current ids.
     */
    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse publishContentResponse) {//重新加载本页面
        dynamicDetailPresenter.listDetail(dyncId, qingdanId);
    }

    @Subscribe
    public void qingDanUpdateGoodPicResponse(MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse qingDanUpdateGoodPicResponse) {
        //清单的订阅通知
        dynamicDetailPresenter.listDetail(dyncId, qingdanId);
    }

    @Subscribe
    public void notifyAdapterResponse(MarkViewResponse.NotifyAdapterResponse notifyAdapterResponse) {
        adapter.notifyDataChanged();
    }

    /**
     * Tapping your own comment opens a delete and copy dialog, with copy hidden when the text is
     * empty; reply does nothing there. Tapping anyone else's opens a reply popup addressed to that
     * user.
     */
    @Override
    public void onItemClickListener(final CommentListDTO.Comment comment) {
        final String subCommentHint;
        if (intoLoginActivity()) return;
        //item点击事件评论回复,删除，复制
        String myUserId = ZalteriaApplication.getLoginUserId();
        if (comment.userId.equals(myUserId)) {
            final DelCommentDialog delCommentDialog = new DelCommentDialog(this, true, TextUtils.isEmpty(comment.content));//如果文字为空，不出现复制
            delCommentDialog.show();
            delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                @Override
                public void ItemDelClick() {
                    // The server delete goes through the presenter, and other pages are told
                    // through a DelComment event. Local removal waits for the presenter's
                    // delComment callback.
                    dynamicDetailPresenter.delComment(comment.commentId, dyncId);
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
        } else {
            subCommentHint = "回复" + comment.nickname + "：";
            leaveMsg(subCommentHint, comment.commentId, comment.userId, comment.nickname);
        }
    }

    /**
     * Example: count 3 becomes 2 and the text is updated; count 1 becomes 0 and the count is
     * hidden. The loop stops right after removing, because continuing a for-each after removal
     * from the list would throw ConcurrentModificationException.
     */
    @Override
    public void delComment(String commentId) {
        --commentCount;
        if (commentCount != 0) {
            setText(fragment_follow_moments_comment_num, StringFormatUtil.numberFormat(commentCount) + StringFormatUtil.numberUnitFormat(commentCount));
        } else {
            setVisibility(fragment_follow_moments_comment_num, View.GONE);
        }
        for (CommentListDTO.Comment temp : adapter.getCommentList()) {
            if (temp.commentId.equals(commentId)) {
                adapter.getCommentList().remove(temp);
                adapter.notifyDataChanged();
                break;
            }
        }
        ToastFactory.showNormalToast("已删除");
    }

    /**
     * Reloads the first comment page rather than inserting locally, clears the picked picture
     * file, and posts an event for other pages.
     */
    @Override
    public void addSelfComment(DynamicRestResponse.DyncCommentResponse dyncCommentResponse) {//自己评论必须刷新
        try {
            getCommentList(false);
            clearCommentFile();
            PopShowUtil.showCommentDialog(this);
            BusProvider.getDataBusInstance().post(new DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCommentPicDialog() {
        showSelectPicDialog();
    }


    /**
     * Same dialog as a tap, but delete is offered only for your own comment and reply is wired.
     * Login is checked here by calling checkLogin directly.
     */
    @Override
    public void onItemLongClickListener(final CommentListDTO.Comment comment) {
        if (!ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent();
            intent.setClass(this, UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        String myUserId = ZalteriaApplication.getLoginUserId();
        final DelCommentDialog delCommentDialog = new DelCommentDialog(this, comment.userId.equals(myUserId), TextUtils.isEmpty(comment.content));//如果文字为空，不出现复制
        delCommentDialog.show();
        delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                dynamicDetailPresenter.delComment(comment.commentId, dyncId);
                BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
            }

            @Override
            public void ItemCopyClick() {
                clipboardManager.setText(comment.content);
                ToastFactory.showNormalToast("已复制");
            }

            @Override
            public void ItemReplyClick() {
                String subCommentHint;
                subCommentHint = "回复" + comment.nickname + "：";
                leaveMsg(subCommentHint, comment.commentId, comment.userId, comment.nickname);
            }
        });
    }

    /**
     * Event posted on the data bus, carrying only the id of the deleted comment.
     */
    public class DelComment { //在点击删除评论的时候发出事件
        public String id;

        DelComment(String id) {
            this.id = id;
        }
    }

    @Override
    public void onHeadCLickLIstener(String userId) {
        Intent intent = new Intent(this,
                OthersHomePageActivity.class);
        intent.putExtra("_userId", userId);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    @Override
    public void onLikeClickListener(CommentListDTO.Comment comment) {
        if (intoLoginActivity()) return;
        // Sends the comment's current liked value; this page changes no like state of its own for
        // comments.
        dynamicDetailPresenter.clickLike(comment.commentId, comment.liked);
    }

    @Override
    public void onMoreReplyListener(CommentListDTO.Comment comment) {
        Intent intent = new Intent(this, CommentReplyActivity.class);
        intent.putExtra("commentId", comment.commentId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("qingdanId", qingdanId);
        intent.putExtra("markId", markId);
        // dyncId is sent as an int: null becomes 0, and a non-numeric id would throw
        // NumberFormatException.
        intent.putExtra("dyncId", dyncId == null ? 0 : Integer.parseInt(dyncId));
        intent.putExtra("fromActivity", "NewDynamicDetailsActivity");
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    @Override
    public void commentClick() {
        if (intoLoginActivity()) return;
        leaveMsg("", "", "", "");
    }

    /**
     * Opens the talk-content popup for a list good. On OK, the presenter call runs on the
     * ThreadManager pool with the mark id, its articleId as a string and no show-mode value.
     */
    @Override
    public void onQingdanGoodMoreClick(final MarkDTO mark) {
        //去说点什么的方法，修改talkContent,清单的
        SayContentPop popupWindow = new SayContentPop(NewDynamicDetailsActivity.this);
        popupWindow.show(mark);
        popupWindow.setOnOkClickListener(new SayContentPop.OnOkClickListener() {
            @Override
            public void onCommentOkClick(final String talkContent) {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        dynamicDetailPresenter.showModeAndTalkContent1(mark.id, "" + mark.articleId, null, talkContent);
                    }
                });
            }
        });
    }

    /**
     * Ignores a repeated tap caught by DoubleClickUtil. hostUserId is added only when the good
     * belongs to someone else, and a non-numeric userId is caught and logged, as is any other
     * failure.
     */
    @Override
    public void onQingdanGoodItemClick(MarkDTO good, int position) {
        try {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            Map<String, Object> props = new HashMap<>();
            props.put("platform", good.platform);
            props.put("position", position);
            props.put("markId", good.id);
            props.put("articleId", good.articleId);
            if (!TextUtils.isEmpty(good.userId) && !ZalteriaApplication.getUserId_2().equals(good.userId)) {
                props.put("hostUserId", Long.parseLong(good.userId));
            }
            props.put("fromPage", getClass().getSimpleName());
            props.put("fromPageParams", pageParams);
            OpenShoppingDetailsUtil.openShoppingDetails(this, fromWhichCode, good.url, props);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }
}
