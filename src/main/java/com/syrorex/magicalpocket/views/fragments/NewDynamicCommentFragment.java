/*
 * Shows and manages the comment list of one dynamic post inside NewDynamicDetailsActivity, which
 * several methods cast getActivity() to, so it must host this fragment. initView reads the ids
 * from the arguments, wires a paging recycler view to a presenter and asks it for the first page.
 * The presenter answers through the view callbacks such as setCommentList, addSelfComment and
 * delComment. Taps on the comment box or a row open login when signed out, or else a delete and
 * copy dialog or a LeaveMsgPop whose OK click sends the text through the presenter. The presenter
 * and the UI bus subscription are active only between onResume and onPause.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.NewDynamicCommentPresenter;
import com.syrorex.magicalpocket.views.activities.CommentReplyActivity;
import com.syrorex.magicalpocket.views.activities.NewDynamicDetailsActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.CommentDetailsAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.DelCommentDialog;
import com.syrorex.magicalpocket.views.iviews.NewDynamicCommentView;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class NewDynamicCommentFragment extends BaseFragment implements NewDynamicCommentView, LeaveMsgPop.OnOkClickListener, CommentDetailsAdapter.ItemClickListener, LeaveMsgPop.OnDeleteImageClickListener {
    private Handler handler = new Handler();
    LoadMoreRecyclerView activityCommentDetailsListRv;
    SimpleDraweeView comment_details_head_sv;
    TextView activity_comment_details_tv_comment;
    View like_and_commend_bottom_line_1;
    /**
     * These ids are copied from the arguments in initView and stay null when their key is missing.
     */
    private String qingdanId, articleId, markId, _userId, userId;
    /**
     * position defaults to -1 when the argument is absent, and postNum posts nothing in that case.
     */
    private int likeCount, commentCount, position;
    private CommentDetailsAdapter commentDetailsAdapter;
    private NewDynamicCommentPresenter cPresenter;
    public ClipboardManager clipboardManager;
    protected String theLarge;
    private User user;
    private Activity context;
    /**
     * The same manager object is handed to the recycler view, the adapter and the presenter, so
     * all three read and change one paging state.
     */
    private PageManager pageManager;
    private String dyncId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance, before any view exists, and is
        // later started and stopped with resume and pause.
        cPresenter = new NewDynamicCommentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_dynamic_comment, null);
        // Binding must follow the inflate so the view fields are set before initView runs from
        // onActivityCreated.
        ButterKnife.bind(this, view);
        this.context = getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here because it needs the bound views, the arguments and a non-null
        // getActivity() together.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // userId is re-read on every resume, and the UI bus is registered only while resumed, so
        // the @Subscribe method fires only then.
        cPresenter.start();
        userId = ZalteriaApplication.getLoginUserId();
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        cPresenter.stop();
        // This unregister pairs with the register in onResume, keeping the bus registration count
        // balanced.
        BusProvider.getUiBusInstance().unregister(this);
    }

    private void initView() {
        // The clipboard comes from the application context and is used by both copy actions in the
        // comment dialogs.
        clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        dyncId = getArguments().getString("dyncId");

        _userId = getArguments().getString("_userId");
        articleId = getArguments().getString("articleId");
        qingdanId = getArguments().getString("qingdanId");
        markId = getArguments().getString("markId");
        position = getArguments().getInt("position", -1);
        // The adapter gets the same pageParams map object, so the entries that initMaidianParams
        // adds afterwards are visible to it too.
        commentDetailsAdapter = new CommentDetailsAdapter(context, 0);
        commentDetailsAdapter.pageParams = pageParams;
        commentDetailsAdapter.pageName = getClass().getSimpleName();

        // The page manager is taken from the recycler view rather than created here, and page_num
        // is set before it is shared.
        pageManager = activityCommentDetailsListRv.getPageManager();
        pageManager.page_num = 10;
        commentDetailsAdapter.setPageManager(pageManager);
        activityCommentDetailsListRv.setLayoutManager(new LinearLayoutManager(context));
        activityCommentDetailsListRv.setAdapter(commentDetailsAdapter);
        activityCommentDetailsListRv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more request is sent only while the manager reports more pages, and it
                // passes true so setCommentList appends instead of replacing.
                if (pageManager.hasMore()) {
                    getCommentList(true);
                }
            }
        });
        cPresenter.setPageManager(pageManager);
        commentDetailsAdapter.setItemClickListener(this);
        setHeadPic();
        // The first page is requested with isLoadMore false, so a non-empty result replaces any
        // existing items.
        getCommentList(false);
        initMaidianParams();
    }

    public void initMaidianParams() {
        // Each id is added only when non-empty, so a missing argument leaves no key in pageParams.
        if (!TextUtils.isEmpty(articleId)) {
            pageParams.put("articleId", articleId);
        }

        if (!TextUtils.isEmpty(markId)) {
            pageParams.put("markId", markId);
        }
        if (!TextUtils.isEmpty(qingdanId)) {
            pageParams.put("qingdanId", qingdanId);
        }
        if (!TextUtils.isEmpty(dyncId)) {
            pageParams.put("dyncId", dyncId);
        }
    }

    private void getCommentList(boolean isLoadMore) {
        // The comment list is keyed by dyncId, articleId and qingdanId; markId is not sent and the
        // last argument is always null.
        cPresenter.dyncCommentList(isLoadMore, dyncId, articleId, qingdanId, null);
    }

    public void setHeadPic() {
        GenericDraweeHierarchy hierarchy = comment_details_head_sv.getHierarchy();
        // When signed out, the avatar falls back to the letter placeholder obtained for the "#"
        // character.
        if (!ZalteriaApplication.checkLogin()) {
            String letter = HeadPicUtils.getNameLowerLetter("#");
            int letterRes = HeadLetterUtils.getLetterRes(letter);
            Drawable drawable = getResources().getDrawable(letterRes);
            hierarchy.setPlaceholderImage(drawable);
        } else {
            user = ZalteriaApplication.getUser_2();
            // userId is also refreshed in onResume, so it follows a login made after the view was
            // built.
            userId = ZalteriaApplication.getLoginUserId();
            // When signed in, the stored head picture URL is used if present, and otherwise the
            // placeholder comes from the first letter of the nickname.
            if (!TextUtils.isEmpty(user.getHeadPic())) {
                comment_details_head_sv.setImageURI(user.getHeadPic());
            } else {
                String letter = HeadPicUtils.getNameLowerLetter(user.getNickname());
                int letterRes = HeadLetterUtils.getLetterRes(letter);
                hierarchy.setPlaceholderImage(getResources().getDrawable(letterRes));
            }
        }
    }

    void click(View view) {
        // Only the comment box id is handled, since it is the only view the binder routes here.
        switch (view.getId()) {
            case R.id.activity_comment_details_tv_comment:
                // Returning after login is opened keeps the input pop from showing to a signed-out
                // user.
                if (intoLoginActivity())
                    return;
                // Empty strings mean a top-level comment with no comment or user being replied to.
                leaveMsg("", "", "", "");
                break;
        }
    }

    /**
     * Returns true only when it has started the login screen, and every caller stops at that
     * point.
     */
    public boolean intoLoginActivity() {
        if (!ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            startActivity(intent);
            return true;
        } else
            return false;
    }

    private void leaveMsg(String hint, String commentId, String sourceUserId, String targetUserName) {
        LeaveMsgPop leaveMsgPop = new LeaveMsgPop();
        leaveMsgPop.context = context;
        leaveMsgPop.pageName = getClass().getSimpleName();
        leaveMsgPop.pageParams = pageParams;
        // The pop is given the commentId and sourceUserId, and because this fragment is its OK
        // listener, those values come back to onCommentOkClick when the user submits.
        leaveMsgPop.show(hint, commentId, sourceUserId);
        leaveMsgPop.setOnOkClickListener(NewDynamicCommentFragment.this);
        leaveMsgPop.setDeleteImageClickListener(this);
        ((NewDynamicDetailsActivity) getActivity()).clearCommentFile();
    }

    @Override
    public void setCommentList(boolean isLoadMore, List<CommentListDTO.Comment> list, int commentCount, int liked) {
        // The count is stored even when the page is empty, so delComment always starts from the
        // latest server total.
        this.commentCount = commentCount;

        // A null or empty page leaves the current items untouched and only switches the hint and
        // hides the divider. liked is not used.
        if (list != null && list.size() > 0) {
            // With 3 returned items and isLoadMore false, the list becomes exactly those 3; with
            // isLoadMore true, they are appended after the existing items.
            if (!isLoadMore) {
                commentDetailsAdapter.mList.clear();
            }
            commentDetailsAdapter.mList.addAll(list);
            activityCommentDetailsListRv.notifyFinish();
            activity_comment_details_tv_comment.setHint("走心也分好几种，留言评论最有种~");
            like_and_commend_bottom_line_1.setVisibility(View.VISIBLE);
        } else {
            activity_comment_details_tv_comment.setHint("还没人留言，快来抢沙发~");
            like_and_commend_bottom_line_1.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void UpdateDailyMarkResponse(MarkViewResponse.DynamicDetailListMoreResponse dailyMarkView) {
        // Only acts when the host's static currentPosition is 0 and this fragment is visible to
        // the user, so other pages' load-more events are ignored.
        if (NewDynamicDetailsActivity.currentPosition == 0 && getUserVisibleHint()) {
            activityCommentDetailsListRv.loadMore(true);
        }
    }

    @Override
    public void addSelfComment(DynamicRestResponse.DyncCommentResponse addCommentResponse) {
        try {
            // After the user's own comment succeeds, the first page is reloaded so the new comment
            // appears; any exception here, such as from the host cast, is printed and swallowed.
            getCommentList(false);
            ((NewDynamicDetailsActivity) getActivity()).clearCommentFile();
            // The dialog shows only when from_class equals the literal that onCommentOkClick
            // passes to the presenter.
            if ("NewDynamicDetailsActivity".equals(addCommentResponse.from_class)) {
                PopShowUtil.showCommentDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delComment(String id) {
        // The count is the server's total from the last list, less the deletions since.
        commentCount -= 1;
        // Passing -1 for liked leaves the liked field of the posted event unset.
        postNum(likeCount, commentCount, -1);
        // The break right after remove ends the for-each loop before its iterator advances again,
        // so only the first comment with a matching id is removed.
        for (CommentListDTO.Comment c : commentDetailsAdapter.mList) {
            if (c.commentId.equals(id)) {
                commentDetailsAdapter.mList.remove(c);
                commentDetailsAdapter.notifyDataSetChanged();
                break;
            }
        }
        ToastFactory.showNormalToast("已删除");
    }

    private void postNum(int likeCount, int commentCount, int liked) {
        // For example, with commentCount 5, delComment passes 4, and that value is stored here
        // again before it is posted.
        this.commentCount = commentCount;
        DiscoveryViewResponse.LikeAndComment likeAndComment = new DiscoveryViewResponse.LikeAndComment();
        likeAndComment.likeCount = likeCount;
        likeAndComment.commentCount = commentCount;
        if (liked != -1) {
            likeAndComment.liked = (short) liked;
        }
        likeAndComment.position = position;
        // When articleId is null, this concatenation yields the text "null" rather than a null
        // field.
        likeAndComment.articleId = "" + articleId;
        if (position >= 0)
            BusProvider.getDataBusInstance().post(likeAndComment);
    }

    @Override
    public void setTotalLikeNum(int totalLikeNum) {
        // This stored total is what the next postNum call reports as likeCount.
        likeCount = totalLikeNum;
    }

    @Override
    public void setCommentLike(String commentId, int likeCount) {

    }

    @Override
    public void delCommentReply(String commentId, String commentReplyId) {
        // After a reply is deleted, the whole first page is reloaded instead of the one comment
        // being patched in place.
        getCommentList(false);
    }

    @Override
    public void addCommentPic(String picPath) {
        ((NewDynamicDetailsActivity) getActivity()).commentPic = picPath;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(((NewDynamicDetailsActivity) getActivity()).protraitBitmap));
    }

    @Override
    public void showCommentPicDialog() {
        ((NewDynamicDetailsActivity) getActivity()).showSelectPicDialog();
    }

    @Override
    public void onItemClickListener(final CommentListDTO.Comment comment) {
        if (intoLoginActivity())
            return;
        // A tap on the user's own comment opens the dialog, while a tap on anyone else's opens the
        // reply pop directly with a reply prefix naming them.
        if (comment.userId.equals(userId)) {
            DelCommentDialog delCommentDialog = new DelCommentDialog(getActivity(), true, TextUtils.isEmpty(comment.content));
            delCommentDialog.show();
            delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                @Override
                public void ItemDelClick() {
                    cPresenter.delComment(comment.commentId, dyncId);
                    // The DelComment event is posted immediately after the request is made,
                    // without waiting for the presenter's result.
                    BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
                }

                @Override
                public void ItemReplyClick() {

                }

                @Override
                public void ItemCopyClick() {
                    clipboardManager.setText(comment.content);
                    ToastFactory.showNormalToast("已复制");
                }
            });
        } else {
            leaveMsg("回复" + comment.nickname + "：", comment.commentId, comment.userId, comment.nickname);
        }
    }

    @Override
    public void onItemLongClickListener(final CommentListDTO.Comment comment) {
        if (!ZalteriaApplication.checkLogin()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserLoginActivity.class);
            startActivity(intent);
            return;
        }

        // Unlike a tap, a long press opens the dialog for every comment and passes whether the
        // comment is the user's own as the second argument.
        DelCommentDialog delCommentDialog = new DelCommentDialog(getActivity(), comment.userId.equals(userId), TextUtils.isEmpty(comment.content));
        delCommentDialog.show();
        delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                cPresenter.delComment(comment.commentId, dyncId);
                BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
            }

            @Override
            public void ItemReplyClick() {
                leaveMsg("回复" + comment.nickname + "：", comment.commentId, comment.userId, comment.nickname);
            }

            @Override
            public void ItemCopyClick() {
                clipboardManager.setText(comment.content);
                ToastFactory.showNormalToast("已复制");
            }
        });
    }

    @Override
    public void onHeadCLickLIstener(String sourceUserId) {
        // Opening another user's home page needs no login, and the current page name and params go
        // along as the source.
        Intent intent = new Intent(getActivity(), OthersHomePageActivity.class);
        intent.putExtra("_userId", sourceUserId);
        intent.putExtra("fromPage", getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    @Override
    public void onLikeClickListener(CommentListDTO.Comment comment) {
        if (intoLoginActivity())
            return;
        // The presenter receives the comment's current liked value along with its id.
        cPresenter.clickLike(comment.commentId, comment.liked);
    }

    @Override
    public void onMoreReplyListener(final CommentListDTO.Comment comment, final int position) {
        try {
            Intent intent = new Intent(getActivity(), CommentReplyActivity.class);
            intent.putExtra("commentId", comment.commentId);
            intent.putExtra("articleId", articleId);
            intent.putExtra("qingdanId", qingdanId);
            intent.putExtra("markId", markId);
            // dyncId is sent as an int, or 0 when it is null; a non-numeric id throws
            // NumberFormatException, which is caught, so the reply screen simply does not open.
            intent.putExtra("dyncId", dyncId == null ? 0 : Integer.parseInt(dyncId));
            intent.putExtra("fromActivity", "NewDynamicCommentFragment");
            intent.putExtra("fromPage", getClass().getSimpleName());
            intent.putExtra("fromPageParams", pageParams);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCommentOkClick(String content, String commentId, String sourceUserId, String selectGoodsJson) {
        // The picture path saved on the host by addCommentPic is sent with the text, along with
        // the fixed 0 and the "NewDynamicDetailsActivity" label.
        cPresenter.leaveMsg(qingdanId, articleId, dyncId, markId, commentId, sourceUserId, content, ((NewDynamicDetailsActivity) getActivity()).commentPic, selectGoodsJson, 0, "NewDynamicDetailsActivity");
    }

    @Override
    public void deleteImageListener() {

    }


    /**
     * This is the event posted on the data bus with the id of a comment the user chose to delete.
     * As an inner class, each instance also holds a reference to this fragment.
     */
    public class DelComment {
        public String id;

        DelComment(String id) {
            this.id = id;
        }
    }
}
