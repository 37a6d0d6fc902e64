/*
 * Base screen for reading a marked article. It wires the bottom toolbar (like, comment, message
 * icon, shop) and the inline comment list to a CommentAndLikePresenter, and the comment popups
 * submit through that presenter too. The presenter reports back through the CommentAndLikeView
 * methods here, which post their view work with runOnUiThread and broadcast like and comment
 * counts on the data bus. initView must receive the Mark before the methods that read its article
 * and mark ids. PublicMarkContentBaseActivity and PersonalMarkContentBaseActivity are recognised
 * with instanceof to start, pause or restart their reward timers and to forward share taps.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.CommentAndLikePresenter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.CommentViewNew;
import com.syrorex.magicalpocket.views.custom_views.MyNestedScrollView;
import com.syrorex.magicalpocket.views.custom_views.ScrollListenerWebView;
import com.syrorex.magicalpocket.views.custom_views.ShareCommentTipPopupWindow;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.DelCommentDialog;
import com.syrorex.magicalpocket.views.dialog.FirstReadDialog;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.syrorex.magicalpocket.views.iviews.CommentAndLikeView;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own click handler, comment-list listener and comment-popup listener, so the
 * list and the popups call straight back into the methods below.
 */
public class MarkContentBaseActivity extends BaseActivity implements CommentAndLikeView,View.OnClickListener, CommentViewNew.LookMoreListener, LeaveMsgPop.OnOkClickListener, LeaveMsgPop.OnDeleteImageClickListener {
    /**
     * Height in dp that getWebviewHeight converts with dip2px and subtracts from the root view
     * height.
     */
    public static final int WEB_VIEW_BOTTOM_HEIGHT = 50;
    public static final String TAG = BaseActivity.class.getCanonicalName();
    CommentViewNew commentView;
    ImageView mark_content_bottom_toolbar_like;
    TextView bottom_like_num;
    RelativeLayout collect_same_mark_user_rl;
    View mark_content_ad_rl_top_line;
    View mark_content_ad_rl_bottom_line;
    View like_and_commend_bottom_line_1;
    View like_and_commend_bottom_line;
    RelativeLayout recommend_good_content_rl;
    LinearLayout bottom_fl_msg;
    ImageView bottom_fl_msg_iv;
    TextView bottom_msg_num;
    TextView mark_content_bottom_toolbar_share_num;
    ImageView mark_content_bottom_toolbar_share;
    TextView mark_content_nav_addmark_iv_num;
    LinearLayout bottom_fl_shop_ll;
    /**
     * Read by getArticleType: 13, 15, 17 and 19 give 5, 2, 4 and 3, and the default 1 gives 0. It
     * is also passed to DeepLinkUtil when a shop link is opened.
     */
    public int fromWhichCode = 1;
    protected int canClickSourceAndShowAttention;
    TextView bottom_fl_shop_num;
    RelativeLayout bottom_fl_shop_rl;
    ScrollListenerWebView mark_content_detail_wv;
    public boolean isExpend = true;
    public ImageView mark_content_to_bottom_iv;
    public ImageView mark_content_to_bottom_iv_right;
    /**
     * 电商模块
     */
    View mark_content_bottom_toolbar_shop_view;
    View public_mark_occlusion_view;
    /**
     * 评论头像
     */
    SimpleDraweeView activity_mark_content_bottom_comment_head_iv;
    /**
     * 评论输入框
     */
    TextView activity_mark_content_bottom_comment_input_tv;
    /**
     * 已登录
     */
    LinearLayout activity_mark_content_bottom_login_ll;
    /**
     * 未登录
     */
    TextView activity_mark_content_bottom_login_tv;
    LinearLayout like_and_commend_layout;
    public boolean isTuiPin;
    public boolean isTuiPinBottom;
    public boolean isLiked;
    public int likeCount;
    /**
     * Holds the list from the latest setCommentList call, which is only the last page received.
     * Its size is therefore the size of that page, not the total comment count.
     */
    List<CommentListDTO.Comment> mList;
    public int position;
    public int dyncId;
    public User user;
    protected String userId;
    MyNestedScrollView mark_content_scroll_nsv;
    ProgressBar mark_content_progress_bar;
    /**
     * Last comment count passed to postNum. commentClick and addSelfComment treat 0 as "no
     * comments yet".
     */
    public int commentCount_;
    public int oldScrollY_;
    /**
     * A one-second countdown ticking every 10 ms. Once started, it drives
     * mark_content_progress_bar.
     */
    BarTimeCount barTimeCount;
    protected boolean isPagePause = true;
    /**
     * True from the moment showTip is called until that tip's dismiss listener runs. While true,
     * showShareTip and showCommentTip do nothing.
     */
    public boolean isShowShareComment;
    /**
     * Toggle used by commentClick: it becomes true after jumping to the comments, so the next tap
     * returns to the article.
     */
    public boolean isWebViewPageBottom;
    protected float webViewContentHeight;
    public Handler handler;
    protected int type;
    public int scrollPosition = 0;
    public int expendScrollY;
    /**
     * WebView scroll offset that commentClick restores when it jumps back from the comments.
     */
    public int oldScrollCurrentY = 0;
    /**
     * Time in ms of the last click that onClick accepted, used for its 300 ms debounce.
     */
    long sTime;
    private CommentAndLikePresenter cPresenter;
    public Mark mark;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public boolean uploadReadRewardComment;
    public boolean uploadReadRewardShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //开启滑动返回
        initSwipeBackFinish(true);
        // The swipe-back flag is set before BaseActivity's onCreate runs.
        super.onCreate(savedInstanceState);
        // The presenter gets this activity as its view, is started here and is stopped in
        // onDestroy.
        this.cPresenter = new CommentAndLikePresenter(this);
        cPresenter.start();
        barTimeCount = new BarTimeCount(1000, 10);
        // user is loaded only for a logged-in session and stays null otherwise.
        if (ZalteriaApplication.checkLogin()) {
            user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        }
    }

    @Override
    public void initMaidianParams() {
        // Reads mark, so it can only produce values once mark has been set. pageParams is then
        // handed to the comment view, the popups and the activities started from here.
        pageParams.put("articleId", mark.getArticleId());
        pageParams.put("markId", mark.getMarkid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login-dependent bottom bar is rebuilt on every resume because the login state can
        // change while another screen is in front. When logged in, the input row is shown and the
        // prompt hidden, and the avatar gets a placeholder from the nickname's letter plus the
        // head picture. Otherwise "#" supplies the placeholder letter. Any exception is printed
        // and the remaining steps are skipped.
        try {
            userId = ZalteriaApplication.getUserId_2();
            if (ZalteriaApplication.checkLogin()) {
                activity_mark_content_bottom_login_ll.setVisibility(View.VISIBLE);
                activity_mark_content_bottom_login_tv.setVisibility(View.GONE);
                User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                if (user != null) {
                    activity_mark_content_bottom_comment_head_iv.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
                    // A missing head picture becomes "" instead of null, because Uri.parse throws
                    // on null.
                    activity_mark_content_bottom_comment_head_iv.setImageURI(Uri.parse(TextUtils.isEmpty(user.getHeadPic()) ? "" : user.getHeadPic()));
                }
            } else {
                activity_mark_content_bottom_login_ll.setVisibility(View.GONE);
                activity_mark_content_bottom_login_tv.setVisibility(View.VISIBLE);
                activity_mark_content_bottom_comment_head_iv.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter("#"))));
            }
            // The comment view resumes and redraws its data each time the page comes back.
            if (commentView != null) {
                commentView.onResume();
                commentView.notifyData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (commentView != null)
            commentView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cPresenter != null) cPresenter.stop();
        //清空评论数据
        LeaveMsgPop.commentContent = null;
    }

    public void initView(Mark mark) {
        // mark is stored first because onRefresh and the listeners below read its article id.
        this.mark = mark;
        onRefresh();
        if (commentView != null) {
            commentView.pageName = this.getClass().getSimpleName();
            commentView.pageParams = pageParams;
            // The adapter type is 2 when comments are open for the mark's source, and 1 otherwise.
            commentView.setAdapterType(ZalteriaApplication.isCommentOpen(mark.getSourceId()) ? 2 : 1);
            commentView.setLookMoreListener(this);
            commentView.setLoadMoreListener(new CommentViewNew.LoadMoreListener() {
                @Override
                public void loadMore(int pageStartIndex) {
                    // Further pages are requested 10 at a time from pageStartIndex. The first page
                    // comes from onRefresh with index 1 and the same size.
                    cPresenter.getCommentListV2("" + mark.getArticleId(), pageStartIndex, 10);
                }
            });
            // The presenter shares the comment view's page manager, so paging state lives in one
            // object.
            cPresenter.setPageManager(commentView.pageManager);
        }
        // Each call skips a view that is null in this layout, and clicks on the views it does find
        // go to onClick.
        setOnClickListener(bottom_fl_msg);
        setOnClickListener(activity_mark_content_bottom_comment_input_tv);
        setOnClickListener(activity_mark_content_bottom_login_tv);
        setOnClickListener(bottom_fl_shop_ll);
        setOnClickListener(bottom_fl_shop_rl);
        if (public_mark_occlusion_view != null) {
            // After 1300 ms the cover view fades from alpha 1 to 0 over 500 ms through the listed
            // steps. When the animated value reaches exactly 0, which is the final keyframe, the
            // view is set GONE so it no longer sits over the content.
            public_mark_occlusion_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final ObjectAnimator anim = ObjectAnimator.ofFloat(public_mark_occlusion_view, "alpha", 1f, 0.9F, 0.8F, 0.7F, 0.6F, 0.5F, 0.4F, 0.3F, 0.2F, 0.0F);
                    anim.setDuration(500);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float animatorValue = (float) anim.getAnimatedValue();
                            if (animatorValue == 0F) {
                                public_mark_occlusion_view.setVisibility(View.GONE);
                            }
                        }
                    });
                    anim.start();
                }
            }, 1300);
        }
        getSearchKeyWord();
    }


    protected void showShareTip(boolean isEnter) {
        // The preference counter is read and incremented only when a tip is actually started (for
        // example 2 becomes 3). isEnter selects the 2000 ms show delay instead of 200 ms.
        int count = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_share");
        if (!isShowShareComment) {
            showTip(mark_content_bottom_toolbar_share, R.drawable.tip_mark_share, true, isEnter);
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_share", count + 1);
        }
    }

    protected void showCommentTip() {
        // Same as showShareTip but anchored on the message icon, always with the short delay and
        // the comment counter.
        int count = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_comment");
        if (!isShowShareComment) {
            showTip(bottom_fl_msg_iv, R.drawable.tip_mark_comment, false, false);
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "mark_content_show_tip_count_comment", count + 1);
        }
    }

    private void showTip(final View view, final int rid, final boolean isShare, final boolean isEnter) {
        // The guard is set before anything is posted, so a second tip request made in the meantime
        // is refused. The work runs in view.post so the anchor's width and height are read after
        // layout.
        isShowShareComment = true;
        view.post(new Runnable() {
            @Override
            public void run() {
                final ShareCommentTipPopupWindow shareCommentTipPopupWindow = new ShareCommentTipPopupWindow(MarkContentBaseActivity.this, rid);
                shareCommentTipPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        isShowShareComment = false;
                    }
                });
                // The content is measured before showing so that getMeasuredWidth and
                // getMeasuredHeight are available for the offsets below.
                shareCommentTipPopupWindow.getContentView().measure(makeDropDownMeasureSpec(shareCommentTipPopupWindow.getWidth()), makeDropDownMeasureSpec(shareCommentTipPopupWindow.getHeight()));
                final int tipLeftOffset;
                if (isShare) {
                    tipLeftOffset = Math.abs(shareCommentTipPopupWindow.getContentView().getMeasuredWidth() / 12);
                } else {
                    // The comment tip is centred over its anchor. For example, a 300 px popup on a
                    // 60 px icon gives 150 − 30 = 120, so it is shown at x −120. The share tip
                    // instead shifts left by 1/12 of its own width. Math.abs keeps the offset
                    // positive when the popup is narrower than the anchor.
                    tipLeftOffset = Math.abs(shareCommentTipPopupWindow.getContentView().getMeasuredWidth() / 2 - view.getWidth() / 2);
                }
                // showAsDropDown positions the popup below the anchor. Subtracting the popup
                // height, the anchor height and 12 dp moves it above the anchor with a 12 dp gap.
                // For example, 100 + 60 + 36 (12 dp at 3x) gives −196.
                final int tipTopOffset = -(shareCommentTipPopupWindow.getContentView().getMeasuredHeight() + view.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 12));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Exceptions are caught because the window may be gone by the time the
                            // delayed show runs, for example when the activity has finished.
                            shareCommentTipPopupWindow.showAsDropDown(view, -tipLeftOffset, tipTopOffset);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, isEnter ? 2000 : 200);
                // Auto-dismiss is counted from the same moment as the show delay: 8000 ms for the
                // share tip and 5000 ms for the comment tip. Dismissing triggers the listener that
                // clears isShowShareComment. The isShowing check skips a tip the user has already
                // closed.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (shareCommentTipPopupWindow != null && shareCommentTipPopupWindow.isShowing())
                                shareCommentTipPopupWindow.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, isShare ? 4000 * 2 : 5000);
                shareCommentTipPopupWindow.setTipClickListener(new ShareCommentTipPopupWindow.TipClickListener() {
                    @Override
                    public void onTipClick() {
                        // A tap on the share tip calls the subclass's shareClick. A tap on the
                        // comment tip runs commentClick.
                        if (isShare) {
                            //点击分享
                            if (activity instanceof PersonalMarkContentBaseActivity) {
                                ((PersonalMarkContentBaseActivity) activity).shareClick();
                            } else if (activity instanceof PublicMarkContentBaseActivity) {
                                ((PublicMarkContentBaseActivity) activity).shareClick();
                            }
                        } else {
                            //点击评论
                            commentClick();
                        }
                    }
                });
            }
        });
    }

    private void getSearchKeyWord() {
        // Scheduled 1000 ms later on the ThreadManager, so the blocking getDailyInSync call does
        // not run on the UI thread. A response with data starts the subclass's reward timer with
        // rewardtime and posts its qingdanId on the data bus. A null response or null data does
        // nothing.
        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.GetDailyResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).getDailyInSync(mark.getMarkid(), mark.getArticleId(), getArticleType(), mark.getType());
                if (response != null && response.data != null) {
                    if (MarkContentBaseActivity.this instanceof PublicMarkContentBaseActivity) {
                        ((PublicMarkContentBaseActivity) MarkContentBaseActivity.this).markContentPresenter.startRewardTimer(response.data.rewardtime);
                    } else if (MarkContentBaseActivity.this instanceof PersonalMarkContentBaseActivity) {
                        ((PersonalMarkContentBaseActivity) MarkContentBaseActivity.this).personalMarkContentPresenter.startRewardTimer(response.data.rewardtime);
                    }
                    BusProvider.getDataBusInstance().post(new MarkRestResponse.GetSearchKeyWordResponse(response.data.qingdanId));
                }
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    private int getArticleType() {
        int type = 0;
        // For example, fromWhichCode 17 returns 4. Any code outside 13, 15, 17 and 19 returns 0.
        if (fromWhichCode == 15) {
            type = 2;
        } else if (fromWhichCode == 17) {
            type = 4;
        } else if (fromWhichCode == 19) {
            type = 3;
        } else if (fromWhichCode == 13) {
            type = 5;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * 点赞
     */
    @Override
    public void setLikeNum(int publicLike) {
        // The local like flag is flipped first, then the count follows it. With publicLike > 0, a
        // count of 5 that was not liked becomes 6 and shows the liked icon. With publicLike ≤ 0,
        // the count is reset to 0 and the unliked state is shown whatever the flag became. The
        // comment count sent is mList's size, or 0 when mList is null.
        isLiked = !isLiked;
        int isLike = 0;
        if (publicLike > 0) {
            if (isLiked) {
                likeCount = likeCount + 1;
                isLike = 1;
            } else {
                likeCount = likeCount - 1;
                isLike = 0;
            }
        } else {
            likeCount = 0;
            isLike = 0;
        }
        postNum(likeCount, mList != null ? mList.size() : 0, isLike);
    }

    /**
     * 获取点赞数和评论数
     */
    @Override
    public void getLikeNumAndCommentCount(int likeCount, int commentCount, int isLiked) {
        this.likeCount = likeCount;
        // Only the value 1 sets isLiked; any other value leaves the flag as it was. The raw value
        // is still passed to postNum for the icon.
        if (isLiked == 1) this.isLiked = true;
        postNum(likeCount, commentCount, isLiked);
    }

    private void postNum(final int likeCount, final int commentCount, final int isLiked) {
        // On the UI thread, the icon is chosen by isLiked == 1, and the like count is hidden at 0
        // or shown as a formatted number plus unit. commentCount_ is then updated, and a
        // LikeAndComment event carrying position and articleId is posted on the data bus.
        // Exceptions are printed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mark_content_bottom_toolbar_like != null) {
                        if (isLiked == 1) {
                            mark_content_bottom_toolbar_like.setImageResource(R.drawable.mark_content_bottom_liked2);
                        } else {
                            mark_content_bottom_toolbar_like.setImageResource(R.drawable.mark_content_bottom_like2);
                        }
                    }
                    if (bottom_like_num != null) {
                        if (likeCount == 0) {
                            bottom_like_num.setVisibility(View.GONE);
                        } else {
                            bottom_like_num.setVisibility(View.VISIBLE);
                            bottom_like_num.setText(StringFormatUtil.numberFormat(likeCount) + StringFormatUtil.numberUnitFormat(likeCount));
                        }
                    }
                    commentCount_ = commentCount;
                    DiscoveryViewResponse.LikeAndComment likeAndComment = new DiscoveryViewResponse.LikeAndComment();
                    likeAndComment.likeCount = likeCount;
                    likeAndComment.commentCount = commentCount;
                    // delComment passes −1 so that the event leaves the liked field at its
                    // default.
                    if (isLiked != -1)
                        likeAndComment.liked = (short) isLiked;
                    likeAndComment.position = position;
                    likeAndComment.articleId = "" + mark.getArticleId();
                    BusProvider.getDataBusInstance().post(likeAndComment);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs on the UI thread, and mList is replaced even by a null list. A non-empty page shows the
     * comment view, hands over the page and total, updates the badge and the hint. An empty first
     * page hides the view and the separator. An empty later page changes nothing, so earlier pages
     * stay shown.
     */
    @Override
    public void setCommentList(final int pageNo, final List<CommentListDTO.Comment> commentList, final int totalCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarkContentBaseActivity.this.mList = commentList;
                if (commentList != null && commentView != null) {
                    if (commentList.size() > 0) {
                        setVisibility(commentView, View.VISIBLE);
                        commentView.setData(pageNo, commentList, totalCount);
                        setVisibility(bottom_msg_num, View.VISIBLE);
                        commentView.setAllNum(totalCount);
                        setText(bottom_msg_num, StringFormatUtil.numberFormat(totalCount) + StringFormatUtil.numberUnitFormat(totalCount));
                        setVisibility(like_and_commend_bottom_line_1, View.VISIBLE);
                        setTextHint(activity_mark_content_bottom_comment_input_tv, "走心也分好几种，留言评论最有种~");
                    } else {
                        if (pageNo == 1) {
                            setVisibility(commentView, View.GONE);
                            setVisibility(like_and_commend_bottom_line_1, View.GONE);
                            setTextHint(activity_mark_content_bottom_comment_input_tv, "还没人留言，快来抢沙发~");
                        }
                    }
                }

            }
        });

    }

    @Override
    public void addSelfComment(SnsRestResponse.CommentResponse commentResponse) {
        // Called once the user's own comment is posted. The current list is cleared, page 1 is
        // reloaded and the picked image file is cleared. If there were no comments before, the
        // page scrolls to the comment area. For fromActivity 0, a dialog is shown, and a type 2
        // result also opens the reply page for the new commentId. Exceptions are printed.
        try {
            if (mList != null && mList.size() > 0) {
                mList.clear();
            }
            onRefresh();
            clearCommentFile();
            if (commentCount_ == 0) {
                // The outer scroll target is the WebView height plus the top of the recommend
                // block. For example, 1500 + 200 scrolls to 1700.
                mark_content_scroll_nsv.scrollTo(0, mark_content_detail_wv.getHeight() + recommend_good_content_rl.getTop());
                // contentHeight times scale converts the WebView's content height to screen
                // pixels. For example, 2000 × 1.5 scrolls to 3000, the bottom of the article.
                mark_content_detail_wv.setScrollY((int) (mark_content_detail_wv.getContentHeight() * mark_content_detail_wv.getScale()));
            }
            if (commentResponse != null) {
                if (commentResponse.data != null) {
                    if (commentResponse.data.fromActivity == 0) {
                        PopShowUtil.showCommentDialog(this);
                        //跳转到回复列表
                        if (commentResponse.data.type == 2) {
                            Intent intent = new Intent(this, CommentReplyActivity.class);
                            intent.putExtra("articleId", mark.getArticleId() == null ? "" : mark.getArticleId());
                            intent.putExtra("commentId", commentResponse.data.commentId);
                            intent.putExtra("fromPage", getClass().getSimpleName());
                            intent.putExtra("fromPageParams", pageParams);
                            startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The comment view is shown if it was hidden, the comment is removed, and the total is
     * decremented. For example, 3 shows "2" (as a raw number without a unit). 1 reaches 0, which
     * hides the badge and the separator and restores the empty hint. The like count is then
     * rebroadcast unchanged, with mList's size and −1.
     */
    @Override
    public void delComment(String commentId) {
        if (!commentView.isShown()) {
            setVisibility(commentView, View.VISIBLE);
        }
        if (commentView != null)
            commentView.delDataById(commentId);
        int allNum = commentView.getAllNum();
        commentView.setAllNum(allNum - 1);
        if (allNum - 1 > 0) {
            setVisibility(bottom_msg_num, View.VISIBLE);
            setText(bottom_msg_num, (allNum - 1) + "");
        } else {
            setVisibility(bottom_msg_num, View.GONE);
            setVisibility(like_and_commend_bottom_line_1, View.GONE);
            setTextHint(activity_mark_content_bottom_comment_input_tv, "还没人留言，快来抢沙发~");
        }
        postNum(likeCount, mList.size(), -1);
        ToastFactory.showNormalToast("已删除");
    }

    @Override
    public void setCommentLike(String commentId, int isLike) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(commentId, mList.get(i).commentId)) {
                break;
            }
        }
    }

    @Override
    public void delCommentReply(String commentId, String replyId) {
        // Reloads page 1 so the list reflects the removed reply.
        onRefresh();
    }

    @Override
    public void showCommentPicDialog() {
        // Runs showSelectPicDialog on the UI thread, so this also works when it is called from a
        // worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarkContentBaseActivity.this.showSelectPicDialog();
            }
        });
    }

    @Override
    public void addCommentPic(String commentPic) {
        // The uploaded path is kept in commentPic and is sent with the next comment. The bitmap is
        // posted on the UI bus.
        this.commentPic = commentPic;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
    }

    /**
     * These null-checked setters let callers pass views that findOptionalView left null without
     * checking them first. colorId is a color resource id.
     */
    protected void setTextColor(TextView textView, int colorId) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    protected void setTextColor(TextView textView, String color) {
        if (textView != null) {
            // Color.parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException
            // for unknown formats.
            textView.setTextColor(Color.parseColor(color));
        }
    }

    protected void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(this, colorId));
        }
    }

    protected void setImageURI(SimpleDraweeView simpleDraweeView, String imageUrl) {
        if (simpleDraweeView != null) {
            // An empty or null URL becomes "", because Uri.parse throws on null.
            simpleDraweeView.setImageURI(Uri.parse(TextUtils.isEmpty(imageUrl) ? "" : imageUrl));
        }
    }

    /**
     * 设置View显隐状态
     *
     * @param view        View
     * @param visibleCode View的隐藏值
     */
    protected void setVisibility(View view, int visibleCode) {
        if (view != null) {
            view.setVisibility(visibleCode);
        }
    }

    protected void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    protected void setTextHint(TextView textView, String hint) {
        if (textView != null) {
            textView.setHint(hint);
        }
    }

    protected void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    protected void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    protected void setOnClickListener(View view) {
        if (view != null) {
            // This activity becomes the listener, so the click is handled by onClick.
            view.setOnClickListener(this);
        }
    }

    protected void loadUrl(ScrollListenerWebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 uses the image file at theLarge when it exists. Request 2 uses the Uri in the
        // returned intent. Both decode and rotate off the UI thread and upload the bytes as
        // "commentPic.jpg". Other request codes are ignored.
        switch (requestCode) {
            case 1:
                if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The file is decoded through compressImageFromFile with 800, then
                            // rotated by the angle read from theLarge. A null bitmap means nothing
                            // is uploaded.
                            protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                cPresenter.uploadCommentPic("commentPic.jpg",
                                        PicFormatUtil.Bitmap2Bytes(protraitBitmap));
                            }
                        }
                    });
                }
                break;
            case 2:
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null intent leaves the picture unchanged and uploads nothing.
                        if (data != null) {
                            Uri uri = data.getData();
                            protraitBitmap = MarkContentBaseActivity.this.pickImage(uri, MarkContentBaseActivity.this);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                cPresenter.uploadCommentPic("commentPic.jpg",
                                        PicFormatUtil.Bitmap2Bytes(protraitBitmap));
                            }
                        }
                    }
                });
                break;
        }
    }

    private void onRefresh() {
        // Always reloads from page 1 with 10 per page, and it needs mark to be set.
        cPresenter.getCommentListV2("" + mark.getArticleId(), 1, 10);
    }

    @Override
    public void clickMore() {
        // Opens the full comment list with the current total and this page's name and params.
        Intent intent = new Intent(this, CommentDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("commentCount", commentView.getAllNum());
        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        intent.putExtra("articleId", "" + mark.getArticleId());
        startActivity(intent);
    }

    @Override
    public void onHeadCLickLIstener(String id) {
        // Opens the home page of the user whose avatar was tapped.
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        intent.putExtra("_userId", id);
        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    @Override
    public void clickReplyMore(CommentListDTO.Comment comment, int position) {
        // Opens the reply list for the tapped comment, with "" when the article id is null.
        Intent intent = new Intent(this, CommentReplyActivity.class);
        intent.putExtra("articleId", mark.getArticleId() == null ? "" : mark.getArticleId());
        intent.putExtra("commentId", comment.commentId);
        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    public void clickLike() {
        // Article like uses type 1 with empty mark and comment ids. Logged-out users are sent to
        // login instead.
        if (!ZalteriaApplication.checkLogin()) {
            startLoginActivity(1, 3);
            return;
        }
        cPresenter.clickLike(1, "" + mark.getArticleId(), "", "");
    }

    @Override
    public void clickLike(String commentId) {
        // Comment like uses type 2 and also passes the mark id and comment id.
        if (!ZalteriaApplication.checkLogin()) {
            startLoginActivity(1, 3);
            return;
        }
        cPresenter.clickLike(2, "" + mark.getArticleId(), mark.getMarkid(), commentId);
    }

    @Override
    public void onItemClick(final CommentListDTO.Comment comment) {

        // Logged-out users are sent to login. A tap on your own comment (userId, refreshed in
        // onResume, matches the author) opens a dialog with delete enabled, whose second flag
        // tells it whether the content is empty. A tap on someone else's comment opens the reply
        // popup addressed to its author.
        if (!ZalteriaApplication.checkLogin()) {
            startLoginActivity(1, 2);
            return;
        }

        if (userId.equals(comment.userId)) {
            DelCommentDialog dialog = new DelCommentDialog(this,
                    true, TextUtils.isEmpty(comment.content));
            dialog.show();
            dialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                @Override
                public void ItemDelClick() {
                    // Deletion goes to the presenter, and a DelComment event carries the id to
                    // other screens on the data bus.
                    cPresenter.delComment(comment.commentId);
                    BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
                }

                @Override
                public void ItemReplyClick() {
                }

                @Override
                public void ItemCopyClick() {
                    // Copies the comment's text to the clipboard.
                    MarkContentBaseActivity.this.clipboardManager.setText(comment.content);
                    ToastFactory.showNormalToast("已复制");
                }
            });
        } else {
            leaveMsg("回复" + comment.nickname + "：", comment.commentId, comment.userId, comment.nickname);
        }
    }

    @Override
    public void onItemLongClick(final CommentListDTO.Comment comment) {
        if (!ZalteriaApplication.checkLogin()) {
            startLoginActivity(1, 2);
            return;
        }
        // A long press opens the same dialog for any comment, with delete enabled only when the
        // comment is the user's own. Reply here opens the reply popup.
        DelCommentDialog dialog = new DelCommentDialog(this,
                comment.userId.equals(userId), TextUtils.isEmpty(comment.content));
        dialog.show();
        dialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                cPresenter.delComment(comment.commentId);
                BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
            }

            @Override
            public void ItemReplyClick() {
                MarkContentBaseActivity.this.leaveMsg("回复" + comment.nickname + "：",
                        comment.commentId, comment.userId, comment.nickname);
            }

            @Override
            public void ItemCopyClick() {
                MarkContentBaseActivity.this.clipboardManager.setText(comment.content);
                ToastFactory.showNormalToast("已复制");
            }
        });
    }

    private void leaveArticle() {
        // Opens the popup for a new top-level comment. The subclass's reward timer is paused while
        // it is open and restarted when it is dismissed. The previously picked picture file is
        // cleared when the popup opens.
        if (this instanceof PublicMarkContentBaseActivity) {
            ((PublicMarkContentBaseActivity) this).markContentPresenter.pauseRewardTimer();
        } else if (this instanceof PersonalMarkContentBaseActivity) {
            ((PersonalMarkContentBaseActivity) this).personalMarkContentPresenter.pauseRewardTimer();
        }
        LeaveMsgPop lmp = new LeaveMsgPop();
        lmp.context = MarkContentBaseActivity.this;
        lmp.pageName = this.getClass().getSimpleName();
        lmp.pageParams = pageParams;
        lmp.show("", "", "");
        lmp.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
            @Override
            public void onCommentOkClick(String content, String commentId, String userId, String selectGoodsJson) {
                // Sends 1 as the first argument, where replies through onCommentOkClick send 2. A
                // null article id becomes "", and a dyncId of 0 is sent as null.
                cPresenter.leaveMsgSource(1,
                        mark.getArticleId() == null ? "" : "" + mark.getArticleId()
                        , mark.getMarkid(), content, commentId, userId, commentPic, selectGoodsJson, dyncId == 0 ? null:dyncId);
            }
        });
        lmp.setOnPopDismisskListener(new LeaveMsgPop.OnPopDismisskListener() {
            @Override
            public void dismiss(DialogFragment dialogFragment) {
                if (MarkContentBaseActivity.this instanceof PublicMarkContentBaseActivity) {
                    ((PublicMarkContentBaseActivity) MarkContentBaseActivity.this).markContentPresenter.restartRewardTimer();
                } else if (MarkContentBaseActivity.this instanceof PersonalMarkContentBaseActivity) {
                    ((PersonalMarkContentBaseActivity) MarkContentBaseActivity.this).personalMarkContentPresenter.restartRewardTimer();
                }
            }
        });
        lmp.setDeleteImageClickListener(this);
        clearCommentFile();
    }

    private void leaveMsg(String hint, String commentId, String toId, String toName) {
        // Opens the reply popup with the hint, target comment and target user. Its OK click goes
        // to onCommentOkClick, and the reward timer is not paused here.
        LeaveMsgPop lmp = new LeaveMsgPop();
        lmp.context = MarkContentBaseActivity.this;
        lmp.pageName = this.getClass().getSimpleName();
        lmp.pageParams = pageParams;
        lmp.show(hint, commentId, toId);
        lmp.setOnOkClickListener(this);
        lmp.setDeleteImageClickListener(this);
        clearCommentFile();
    }

    /**
     * 点击「完成」之后发布，评论或者回复
     */
    @Override
    public void onCommentOkClick(String content, String commentId, String userId, String selectGoodsJson) {
        // Same arguments as the top-level path in leaveArticle, except the first value is 2.
        cPresenter.leaveMsgSource(2,
                mark.getArticleId() == null ? "" : "" + mark.getArticleId()
                , mark.getMarkid(), content, commentId, userId, commentPic, selectGoodsJson, dyncId == 0 ? null:dyncId);
    }

    @Override
    public void deleteImageListener() {
        // After the image is removed in the popup, the next post is sent without a picture.
        commentPic = null;
    }

    /**
     * 点击事件分发
     *
     * @param v 点击
     */
    @Override
    public void onClick(View v) {
        //防抖
        if (System.currentTimeMillis() - sTime < 300) {
            return;
        }
        // sTime is updated only for accepted clicks. For clicks at 0, 200 and 350 ms, the 200 ms
        // click is dropped and the 350 ms click passes because 350 − 0 ≥ 300.
        sTime = System.currentTimeMillis();
        // The input field needs login (logging an analytics event first) and then opens a
        // top-level comment. The message icon runs commentClick, and each shop view opens the link
        // stored in its tag.
        switch (v.getId()) {
            case R.id.activity_mark_content_bottom_comment_input_tv:
                if (!ZalteriaApplication.checkLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("loginPage", "书签正文页评论点击");
                    MobclickAgent.onEvent(this, "0051", map);
                    startLoginActivity(1, 2);
                    return;
                }
                leaveArticle();
                break;
            case R.id.activity_mark_content_bottom_login_tv:
                startLoginActivity(1, 2);
                break;
            case R.id.bottom_fl_msg:
                commentClick();
                break;
            case R.id.bottom_fl_shop_ll:
                intoDeepLinkActivity(bottom_fl_shop_ll.getTag());
                break;
            case R.id.bottom_fl_shop_rl:
                intoDeepLinkActivity(bottom_fl_shop_rl.getTag());
                break;
        }

    }

    /**
     * 点击评论
     */
    private void commentClick() {
        // With comments present, each call toggles between jumping to the comments and returning
        // to the article. Without comments, a logged-in user gets the comment popup and others get
        // the login screen.
        if (commentCount_ > 0) {
            if (isWebViewPageBottom) {
                // Returns the outer scroll to the top and restores the WebView offset saved in
                // oldScrollCurrentY.
                mark_content_scroll_nsv.scrollTo(0, 0);
                mark_content_detail_wv.setScrollY(oldScrollCurrentY);
                isWebViewPageBottom = false;
            } else {
                // isClickCommentCurrentY is true only for the duration of the two scroll calls
                // below.
                isClickCommentCurrentY = true;
                mark_content_scroll_nsv.scrollTo(0, mark_content_detail_wv.getHeight() + recommend_good_content_rl.getTop());
                mark_content_detail_wv.setScrollY((int) (mark_content_detail_wv.getContentHeight() * mark_content_detail_wv.getScale()));
                isClickCommentCurrentY = false;
                isWebViewPageBottom = true;
            }
        } else {
            if (ZalteriaApplication.checkLogin()) {
                leaveArticle();
            } else {
                startLoginActivity(1, 2);
            }
        }
    }

    public boolean isClickCommentCurrentY;

    /**
     * 跳转电商
     *
     * @param obj 电商链接
     */
    public void intoDeepLinkActivity(Object obj) {
        // Only String tags are opened. A null tag or any other type is ignored.
        if (obj instanceof String) {
            DeepLinkUtil.openDeepLink(obj.toString(), fromWhichCode, this.getClass().getSimpleName(), pageParams);
        }
    }

    /**
     * 阅读奖励弹窗
     */
    protected void showReadRewardBase(final ReadRewardDTO readRewardDTO) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On the UI thread, the "first_read_reward" preference selects the dialog. While
                // it is false, FirstReadDialog is shown (with meidou when > 0) and the flag is
                // set. When isCommitVersion is true, nothing is shown and the flag stays false.
                // Once the flag is true, a PopMeidouDialog is shown through dialogManager when the
                // title is non-empty. Exceptions are printed.
                try {
                    MessageDTO messageDTO = readRewardDTO.tishi;
                    boolean isFirstReadReward;
                    isFirstReadReward = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "first_read_reward");
                    //首次为false，非首次为true
                    if (!isFirstReadReward) {
                        if (!ZalteriaApplication.isCommitVersion) {
                            //首次
                            FirstReadDialog dialog = new FirstReadDialog(MarkContentBaseActivity.this);
                            dialog.show();
                            if (messageDTO != null && messageDTO.meidou > 0) {
                                dialog.setMeiDou(messageDTO.meidou);
                            }
                            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "first_read_reward", true);
                        }
                    } else {
                        //非首次
                        //掉宝提示弹窗
                        if (!TextUtils.isEmpty(messageDTO.title)) {
                            PopMeidouDialog dialog = new PopMeidouDialog(MarkContentBaseActivity.this, messageDTO);
                            if (dialogManager != null)
                                dialogManager.showDialog(dialog);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Event posted on the data bus with the id of a comment the user deleted.
     */
    public class DelComment {
        public String id;

        DelComment(String id) {
            this.id = id;
        }
    }

    /**
     * 计算WebView的高度
     */
    public int getWebviewHeight() {
        //获取根视图
        View view = findViewById(android.R.id.content);
        // Root height minus the 50 dp bottom, 44 dp and the status bar. For example, at 3x
        // density: 1920 − 150 − 132 − 72 = 1566 px.
        return view.getRootView().getHeight() - ScreenCalcUtil.dip2px(this, WEB_VIEW_BOTTOM_HEIGHT) - ScreenCalcUtil.dip2px(this, 44.0F) - ScreenCalcUtil.getStatusBarHeightPixel(this);
    }

    /**
     * While counting down, the bar is visible with progress rising from the elapsed time, and it
     * is hidden on finish. Errors, such as the bar being null in this layout, are logged.
     */
    class BarTimeCount extends CountDownTimer {
        public BarTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try {
                mark_content_progress_bar.setVisibility(View.GONE);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                mark_content_progress_bar.setVisibility(View.VISIBLE);
                // Progress is 100 minus the remaining ms divided by 10. For example, 1000 ms left
                // gives 0, 500 gives 50 and 10 gives 99.
                mark_content_progress_bar.setProgress(100 - (int) millisUntilFinished / 10);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

}
