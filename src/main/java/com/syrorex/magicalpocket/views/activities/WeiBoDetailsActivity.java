/*
 * Shows one collected weibo post in detail with its comment list, and handles share, collect,
 * like, follow and commenting on it. onCreate reads the launch extras, binds the views, wires the
 * adapter and its PageManager into the load-more list and asks WeiBoDetailPresenter for the post.
 * When the post reaches initDetailView it is stored in itemDTO, the list gets its layout manager,
 * the first comment page is requested and the bottom bar is wired; comment pages then come back
 * through setCommentList. Between onResume and onPause the activity is registered on both Otto
 * buses, so its @Subscribe handlers only fire while it is in the foreground.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.WeiBoDetailPresenter;
import com.syrorex.magicalpocket.views.adapters.WeiBoDetailsAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ShareCommentTipPopupWindow;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.DelCommentDialog;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDailyDialog;
import com.syrorex.magicalpocket.views.iviews.WeiBoDetailView;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.WeiboContentDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

/**
 * Acts as the presenter's view, the adapter's item listener and the comment popup's OK and
 * delete-image listener, so all those callbacks land on this one instance.
 */
public class WeiBoDetailsActivity extends BaseActivity implements WeiBoDetailView,
    LeaveMsgPop.OnDeleteImageClickListener,
    WeiBoDetailsAdapter.ItemClickListener, LeaveMsgPop.OnOkClickListener1 {
  /**
   * Filled by ButterKnife.bind in onCreate and cleared on unbind; the like views may be null when
   * the layout lacks them, hence the null-checking setText, setImageResource and setVisibility
   * helpers used on them.
   */
  SimpleDraweeView mark_content_top_sourceLogo_draweeView;
  TextView mark_content_top_sourceName_tv;
  ImageView fragment_follow_moments_list_item_more_iv;
  TextView mark_content_top_readlength;
  LinearLayout mark_content_top_ll3;
  TextView mark_content_top_url_tv;

  LinearLayout fragment_follow_moments_share_ll;
  ImageView fragment_follow_moments_share_iv;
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
  /**
   * Created in initDetailView, so it is null until the post has loaded; the comment counter's
   * click handler uses it to scroll.
   */
  private RecyclerView.LayoutManager layoutManager;

  private WeiBoDetailsAdapter adapter;
  /**
   * Taken from dynamic_rv and shared with the adapter and the presenter so all three page through
   * the same state.
   */
  private PageManager pageManager;

  /**
   * Starts as the launch extra and is replaced by the id parsed in initDetailView; 0 means
   * unknown, and initMaidianParams then leaves it out of pageParams.
   */
  private int dyncId;
  /**
   * The follow button is set up only for type 1, and the value is also passed in like events and
   * in the collect screen's extras.
   */
  private int dynamicListType;
  private String _userId;
  private String articleId;
  private String markId;
  /**
   * Passed straight to the share dialog.
   */
  public int fromWhichCode;
  private WeiBoDetailPresenter weiBoDetailPresenter;
  /**
   * 点赞评论分享等
   */
  private DayMarkDTO itemDTO;

  /**
   * Position of the row in the list that opened this screen, or -1 when none was given; like
   * changes are posted back to that list only when it is 0 or more.
   */
  public int listPosition;

  /**
   * Comment total last shown in the counter, taken from pageCount in setCommentNum and lowered by
   * one on each delComment.
   */
  private int commentCount;
  private int likeCount;

  /**
   * Posted on the data bus with the id of each comment deleted from the dialog, so other
   * subscribers can drop the same comment.
   */
  public class DelComment {
    public String id;

    DelComment(String id) {
      this.id = id;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    //获取传递数据
    this.dyncId = getIntent().getIntExtra("dyncId", 0);
    // A missing extra falls back to type 1, the only type that shows the follow button.
    this.dynamicListType = getIntent().getIntExtra("dynamicListType", 1);
    this.fromWhichCode = getIntent().getIntExtra("fromWhichCode", 0);
    this._userId = getIntent().getStringExtra("_userId");
    this.articleId = getIntent().getStringExtra("articleId");
    this.markId = getIntent().getStringExtra("markId");
    this.listPosition = getIntent().getIntExtra("position", -1);
    // The extras are read before super.onCreate, so the fields initMaidianParams reads are already
    // set while the superclass's onCreate runs.
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_new_dynamic_details);
    //绑定
    ButterKnife.bind(this);
    //获取数据
    adapter = new WeiBoDetailsAdapter(this, this.pageParams, dynamicListType, _userId,listPosition);
    // Only valid after ButterKnife.bind, since dynamic_rv is null before binding.
    pageManager = dynamic_rv.getPageManager();
    //绑定数据，构建列表
    adapter.setPageManager(pageManager);
    dynamic_rv.setAdapter(adapter);
    // Reaching the end of the list asks for the next comment page through the same presenter call
    // as the first load, with isLoadMore true.
    dynamic_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
      @Override public void onLoadMore() {
        getCommentList(true);
      }
    });
    dynamic_rv.setParentPage(this.getClass());
    this.weiBoDetailPresenter =
        new WeiBoDetailPresenter(WeiBoDetailsActivity.this, this.listPosition);
    this.weiBoDetailPresenter.setPageManager(dynamic_rv.getPageManager());
    // Requests the post; the layout manager and the first comment page are set up only when
    // initDetailView receives it.
    this.weiBoDetailPresenter.listDetail(articleId, _userId, markId);
  }

  /**
   * isLoadMore is true for the next page from the load-more listener and false for a fresh load
   * after the post arrives or after a comment is posted.
   */
  private void getCommentList(boolean isLoadMore) {
    this.weiBoDetailPresenter.dyncCommentList(isLoadMore, articleId);
  }

  /**
   * Fills pageParams, which this screen also hands to LeaveMsgPop and to the profile and reply
   * screens it opens.
   */
  @Override public void initMaidianParams() {
    if (dyncId != 0) {
      pageParams.put("dyncId", String.valueOf(dyncId));
    }
    pageParams.put("userId", _userId);
    pageParams.put("articleId", articleId);
  }

  /**
   * Registration here and unregistration in onPause are paired, so each Otto bus holds this
   * activity only while it is resumed.
   */
  @Override protected void onResume() {
    super.onResume();
    this.weiBoDetailPresenter.start();
    BusProvider.getDataBusInstance().register(this);
    BusProvider.getUiBusInstance().register(this);
  }

  @Override protected void onPause() {
    super.onPause();
    this.weiBoDetailPresenter.stop();
    BusProvider.getUiBusInstance().unregister(this);
    BusProvider.getDataBusInstance().unregister(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // commentContent is a static field of LeaveMsgPop, so without clearing it its value would
    // outlive this activity.
    LeaveMsgPop.commentContent = null;
  }

  /**
   * Handles the image picked for a comment: request 1 reads the file at theLarge, request 2 reads
   * the Uri returned in data, and other codes are ignored. In both cases the bitmap is decoded,
   * rotated by the degree PhotoImageUtil reports and uploaded on a ThreadManager thread.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1:

        // Nothing is uploaded unless a path was recorded and the file exists.
        if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
          // Decoding and compressing run off the main thread; the bitmap stays in protraitBitmap
          // so addCommentPic can post it after the upload.
          ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override public void run() {
              protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800);
              int degress = PhotoImageUtil.getBitmapDegree(theLarge);
              protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, degress);
              // A failed decode leaves protraitBitmap null and skips the upload.
              if (protraitBitmap != null) {
                DataCenter.getSnsRestSource(ZalteriaApplication.getContext())
                    .uploadCommentPic("commentPic.jpg",
                        PicFormatUtil.Bitmap2Bytes(protraitBitmap), 1);
              }
            }
          });
        }

        break;
      case 2:
        // A result without data or a Uri, as when the pick is cancelled, is ignored.
        if (data != null && data.getData() != null) {
          final Uri origUri = data.getData();
          ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override public void run() {
              protraitBitmap = pickImage(origUri, WeiBoDetailsActivity.this);
              int degress = PhotoImageUtil.getBitmapDegree(theLarge);
              protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, degress);
              if (protraitBitmap != null) {
                DataCenter.getSnsRestSource(ZalteriaApplication.getContext())
                    .uploadCommentPic("commentPic.jpg",
                        PicFormatUtil.Bitmap2Bytes(protraitBitmap), 1);
              }
            }
          });
        }
        break;
      default:
        break;
    }
  }

  /**
   * 按钮点击
   */
  void onClick(View v) {
    // The binder attaches this handler only to return_image_btn, so the id check just guards
    // against other callers.
    int id = v.getId();
    if (id == R.id.return_image_btn) {
      finish();
    }
  }

  /**
   * Sends a new comment or a reply together with the current commentPic, which addCommentPic sets
   * and deleteImageListener clears.
   */
  @Override public void onCommentOkClick(boolean isReply, String text, String commentId,
      String commentUserId, String selectGoodsJson) {
    this.weiBoDetailPresenter.commentAndReply(isReply, articleId, markId, commentId, commentUserId, text, commentPic,
        selectGoodsJson, 0, "NewDynamicDetailsActivity");
  }

  @Override public void deleteImageListener() {
    commentPic = null;
  }

  /**
   * The share count is written only when it is non-zero, otherwise the text keeps whatever the
   * layout shows; the listener captures itemDTO so the dialog shares this post.
   */
  public void setShare(final DayMarkDTO itemDTO) {
    if (itemDTO != null) {
      WeiboContentDTO weiboContentDTO = itemDTO.weibo;
      if (fragment_follow_moments_share_ll != null) {
        if (weiboContentDTO.shareCnt != 0) {
          setText(fragment_follow_moments_share_num, weiboContentDTO.shareCnt + "");
        }
        fragment_follow_moments_share_ll.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            showShareDialog(itemDTO);
          }
        });
      }
    }
  }

  private void showShareDialog(DayMarkDTO dto) {
    ShareMenuDailyDialog dailyDialog = new ShareMenuDailyDialog(this, MarkCreateUtil.createMark(dto), false, fromWhichCode);
    dailyDialog.show();
  }

  /**
   * Callers pass empty strings when starting a new comment and the target comment's id and author
   * when replying. Listeners are attached after show, and clearCommentFile runs each time the
   * popup is opened.
   */
  private void leaveMsg(String hintContent, String commentID, String replyUserId, String nickName) {
    LeaveMsgPop leaveMsgPop = new LeaveMsgPop();
    leaveMsgPop.context = this;
    leaveMsgPop.pageParams = this.pageParams;
    leaveMsgPop.pageName = this.getClass().getSimpleName();
    leaveMsgPop.show(hintContent, commentID, replyUserId);
    leaveMsgPop.setOnOkClickListener1(this);
    leaveMsgPop.setDeleteImageClickListener(this);
    clearCommentFile();
  }

  /**
   * When the post is not collected, tapping the collect row opens NewMarkEditActivity with the
   * post's url and ids, provided the url is non-empty; a collected post just shows the success
   * icon.
   */
  public void setCollect(final DayMarkDTO itemDTO) {
    final WeiboContentDTO weiboContentDTO = itemDTO.weibo;
    if (weiboContentDTO.markCnt != 0) {
      setText(fragment_follow_moments_collect_num, weiboContentDTO.markCnt + "");
    }
    if (weiboContentDTO.collected == 0) {
      setImageResource(fragment_follow_moments_collect_iv,
          R.drawable.mark_content_nav_addmark);
      fragment_follow_moments_collect_ll.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (weiboContentDTO.collected == 0) {
            if (!TextUtils.isEmpty(weiboContentDTO.url)) {
              Intent intent = new Intent(WeiBoDetailsActivity.this, NewMarkEditActivity.class);
              intent.putExtra("url", weiboContentDTO.url);
              intent.putExtra("type_step", 1);
              intent.putExtra("channel", (short) 23);
              // _userId is forwarded only for items whose type is not 1, and only if it is
              // non-empty.
              if (itemDTO.type != 1) {
                if (!TextUtils.isEmpty(_userId)) {
                  intent.putExtra("_userId", _userId);
                }
              }
              if (!TextUtils.isEmpty(weiboContentDTO.markId)) {
                intent.putExtra("_markId", weiboContentDTO.markId);
              }
              if (!TextUtils.isEmpty(weiboContentDTO.articleId)) {
                intent.putExtra("articleId", weiboContentDTO.articleId);
              }
              intent.putExtra("mark_type", 0);
              intent.putExtra("from_class", "WeiBoDetailsActivity");
              intent.putExtra("position", listPosition);
              intent.putExtra("dynamicListType", dynamicListType);
              // The result arrives with request code 5, which onActivityResult's switch sends to
              // its default branch.
              startActivityForResult(intent, 5);
            }
          }
        }
      });
    } else {
      setImageResource(fragment_follow_moments_collect_iv,
          R.drawable.mark_content_nav_addmark_success);
      fragment_follow_moments_collect_iv.setOnClickListener(null);
    }
  }

  /**
   * Toggles optimistically on each tap: the DTO, icon and count change at once and the presenter
   * is told afterwards. Example: likeCnt 0 and liked 0, a tap makes liked 1, shows the counter and
   * sets it to 1; a second tap makes liked 0, likeCnt 0 and hides the counter.
   */
  public void setlike(final WeiboContentDTO weiboContentDTO) {
    if (weiboContentDTO.likeCnt != 0) {
      setVisibility(fragment_follow_moments_like_num, View.VISIBLE);
      setText(fragment_follow_moments_like_num, weiboContentDTO.likeCnt + "");
    } else {
      setVisibility(fragment_follow_moments_like_num, View.GONE);
    }
    if (weiboContentDTO.liked == 0) {
      setImageResource(fragment_follow_moments_like_iv,
          R.drawable.mark_content_bottom_like2);
    } else {
      setImageResource(fragment_follow_moments_like_iv,
          R.drawable.mark_content_bottom_liked2);
    }
    fragment_follow_moments_like_ll.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        if (weiboContentDTO.liked == 0) {
          weiboContentDTO.liked = 1;
          setImageResource(fragment_follow_moments_like_iv,
              R.drawable.mark_content_bottom_liked2);
          // The counter is made visible before incrementing because it was hidden while the count
          // was 0.
          if (weiboContentDTO.likeCnt == 0) {
            setVisibility(fragment_follow_moments_like_num, View.VISIBLE);
          }
          weiboContentDTO.likeCnt++;
        } else {
          weiboContentDTO.liked = 0;
          setImageResource(fragment_follow_moments_like_iv,
              R.drawable.mark_content_bottom_like2);
          weiboContentDTO.likeCnt-- ;
          if (weiboContentDTO.likeCnt == 0) {
            setVisibility(fragment_follow_moments_like_num, View.GONE);
          }
        }
        setText(fragment_follow_moments_like_num, weiboContentDTO.likeCnt + "");
        // The same call is made for like and unlike; the DTO's new liked value is not among its
        // arguments.
        weiBoDetailPresenter.dyncLike(1,
            String.valueOf(weiboContentDTO.articleId), null, null);
        // Lets the list that opened this screen update its row; skipped when no position was
        // passed.
        if (listPosition >= 0) {
          BusProvider.getUiBusInstance().post(
              new FollowMomentsViewResponse.RefreshWeiBoContentItemLike(weiboContentDTO.liked,
                  listPosition, weiboContentDTO.likeCnt, dynamicListType));
        }
      }
    });
  }

  /**
   * Null-safe setters for views that may be missing from the layout.
   */
  public void setText(TextView v, String str) {
    if (null != v) v.setText(str);
  }

  private void setImageResource(ImageView v, int resId) {
    if (null != v) v.setImageResource(resId);
  }

  public void setVisibility(View v, int visible) {
    if (null != v) v.setVisibility(visible);
  }

  /**
   * Handles the success event for a collect: updates the small bottom picture for itemDTO,
   * switches to the success icon and removes the collect row's click handler.
   */
  @Subscribe
  public void collectFollowDynamicDetailsResponse(
      FollowMomentsViewResponse.CollectFollowDynamicDetailsResponse response) {
    //成功
    try {
      // Any exception is caught and printed, and the remaining steps are then skipped.
      CollectBottomMiniPicUtils.setPic(itemDTO);
      setImageResource(fragment_follow_moments_collect_iv,
          R.drawable.mark_content_nav_addmark_success);
      fragment_follow_moments_collect_ll.setOnClickListener(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the value for onCommentOkClick to send with the next comment.
   */
  @Override public void addCommentPic(String commentPic) {
    this.commentPic = commentPic;
    //把图片传递出去
    BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
  }

  /**
   * Everything runs inside one try, so a failure at any step, including a non-numeric id throwing
   * NumberFormatException, skips the rest of the setup apart from the printed stack trace.
   */
  @Override public void initDetailView(DayMarkDTO itemDTO) {
    try {
      this.itemDTO = itemDTO;
      // A null id gives 0; "123" gives 123.
      this.dyncId = itemDTO.id == null ? 0 : Integer.parseInt(itemDTO.id);
      if (itemDTO.weibo != null) {
        mark_content_top_readlength.setText(
            "收藏自" + " @" + itemDTO.weibo.weiboUsername + "的微博"
        );
      }

      adapter.setData(itemDTO);
      // The layout manager is attached only now, after the adapter has its data.
      layoutManager = new LinearLayoutManager(this);
      dynamic_rv.setLayoutManager(layoutManager);
      adapter.notifyDataSetChanged();
      // The first comment page is requested only after the post itself is in the adapter.
      this.getCommentList(false);
      if (itemDTO.weibo != null) {
        WeiboContentDTO weiboContentDTO = itemDTO.weibo;
        setHeadAndTitle(weiboContentDTO);
        setFollowBtn(weiboContentDTO);
        setShare(itemDTO);
        setCollect(itemDTO);
        setlike(weiboContentDTO);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Posted to the UI thread because the callback may arrive on another thread. Page 1 replaces the
   * list and sets the click listener, later pages are appended, and notifyFinish ends the
   * load-more state either way.
   */
  @Override public void setCommentList(final CommentListDTO data) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        if (data.pageNo == 1) {
          adapter.setCommentListDTO(data);
          adapter.setItemClickListener(WeiBoDetailsActivity.this);
        } else {
          adapter.addCommentList(data.list);
        }
        dynamic_rv.notifyFinish();
        setCommentNum(data);
      }
    });
  }

  /**
   * Shows pageCount as the comment total and stores it in commentCount; a value of 0 leaves the
   * counter as it was. Tapping the comment row scrolls to adapter.scrollPosition when there are
   * comments, or opens the comment popup after a login check when there are none.
   */
  public void setCommentNum(final CommentListDTO commentItem) {
    if (fragment_follow_moments_comment_num != null) {
      if (commentItem.pageCount != 0) {
        setVisibility(fragment_follow_moments_comment_num, View.VISIBLE);
        setText(fragment_follow_moments_comment_num, commentItem.pageCount + "");
        commentCount = commentItem.pageCount;
      }
    }
    if (fragment_follow_moments_comment_ll != null) {
      fragment_follow_moments_comment_ll.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (commentItem.pageCount > 0) {
            // layoutManager is a LinearLayoutManager once initDetailView has run; before that it
            // is null and neither branch scrolls.
            if (layoutManager instanceof LinearLayoutManager) {
              ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(
                  adapter.scrollPosition, 0);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
              ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(
                  adapter.scrollPosition, 0);
            }
          } else {
            //评论前判断是否已登录
            if (intoLoginActivity()) return;

            leaveMsg("", "", "", "");
          }
        }
      });
    }
  }

  /**
   * talkContent goes to article and to goods when present; when there are no goods it goes to
   * comment.content instead, but only if publishContent and comment are both set.
   */
  @Override public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response) {
    try {
      if (itemDTO.article != null) {
        itemDTO.article.talkContent = response.talkContent;
      }
      if (itemDTO.goods != null) {
        itemDTO.goods.talkContent = response.talkContent;
      } else if(itemDTO.publishContent != null && itemDTO.comment != null){
        itemDTO.comment.content = response.talkContent;
      }

      adapter.notifyDataChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Every part that exists gets the new flag; for a published item the flag is stored on itemDTO
   * itself as a short.
   */
  @Override public void updatePrivated(int privated) {
    if (itemDTO.article != null) {
      itemDTO.article.privated = privated;
    }
    if (itemDTO.goods != null) {
      itemDTO.goods.privated = privated;
    }
    if (itemDTO.publishContent != null) {
      itemDTO.privated = (short) privated;
    }
    adapter.notifyDataChanged();
  }

  /**
   * 设置关注按钮
   */
  private void setFollowBtn(WeiboContentDTO weiboContentDTO) {
    // The follow button is set up only when a user is logged in and dynamicListType is 1.
    if (ZalteriaApplication.getUser_2() != null && dynamicListType == 1) {
      if (weiboContentDTO != null) {
        // The post's userId is turned into a string to compare with the logged-in id; on a match
        // both the more icon and the follow button are hidden.
        if (ZalteriaApplication.getUserId_2()
            .equals(weiboContentDTO.userId + "")) {//如果是自己的收藏不显示关注按钮
          fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
          mark_content_top_url_tv.setVisibility(View.GONE);
        } else {
          followedVisible(weiboContentDTO.followed, weiboContentDTO.nickname);
        }
      } else {
        followedVisible(weiboContentDTO.followed, weiboContentDTO.nickname);
      }
    }
  }

  /**
   * The more icon is hidden in favour of the follow button, whose label and colours come from
   * followed.
   */
  private void followedVisible(short followed, final String nickname) {
    fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
    mark_content_top_url_tv.setVisibility(View.VISIBLE);
    updateBtn(followed);
    mark_content_top_url_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int follow = 1;
        // The label decides the value: "已关注" sends 0, anything else sends 1; unFollow then redraws
        // the button from that value, so "已关注" becomes "关注" and back.
        if ("已关注".equals(mark_content_top_url_tv.getText().toString())) {
          follow = 0;
        }
        unFollow((short) follow, nickname);
      }
    });
  }

  /**
   * Without a head picture the image is cleared and a letter background is chosen from the
   * nickname; tapping the header opens the profile of the _userId extra.
   */
  private void setHeadAndTitle(final WeiboContentDTO weiboContentDTO) {
    if (weiboContentDTO != null) {
      if (TextUtils.isEmpty(weiboContentDTO.headPic)) {
        mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(""));
        mark_content_top_sourceLogo_draweeView.setBackground(getResources().getDrawable(
            HeadLetterUtils.getLetterRes(
                HeadPicUtils.getNameLowerLetter(weiboContentDTO.nickname))));
      } else {
        mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(weiboContentDTO.headPic));
      }
      mark_content_top_sourceName_tv.setText(weiboContentDTO.nickname);
      mark_content_top_ll3.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Tapping one's own header does nothing.
          if (_userId.equals(ZalteriaApplication.getUserId_2())) {
            return;
          }
          Intent intent = new Intent(WeiBoDetailsActivity.this, OthersHomePageActivity.class);
          intent.putExtra("_userId", _userId);
          intent.putExtra("fromPage", WeiBoDetailsActivity.class.getSimpleName());
          intent.putExtra("fromPageParams", pageParams);
          startActivity(intent);
        }
      });
    }
  }

  @Override public void updateUserFollowedStatus(FollowedDTO dto) {
    if (dto != null) {
      updateBtn(dto.followed);
    }
  }

  /**
   * Hands the user id, type and nickname to UserFollowedPopActivity and redraws the button right
   * away with type, without waiting for a result.
   */
  private void unFollow(short type, String nickname) {
    Intent intent = new Intent(this, UserFollowedPopActivity.class);
    intent.putExtra("_userId", _userId);
    intent.putExtra("followed", type);
    intent.putExtra("followedName", nickname);
    intent.putExtra("followCode", 1);
    startActivity(intent);
    updateBtn(type);
  }

  /**
   * 1 shows the followed label with the cancel colours; any other value shows the follow label.
   */
  private void updateBtn(Short followed) {
    if (followed == 1) {
      mark_content_top_url_tv.setText("已关注");
      mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this,
          R.color.mark_content_top_url_tv_color_cancel));
      mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg_cancel);
    } else {
      mark_content_top_url_tv.setText("关注");
      mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this,
          R.color.mark_content_top_url_tv_color));
      mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg);
    }
  }

  /**
   * The detail screen closes once its content is deleted.
   */
  @Subscribe public void deletePublishContentResponse(
      PocketRestResponse.DeletePublishContentResponse response) {
    finish();
  }

  /**
   * A publish reloads the post, so the whole detail is rebuilt through initDetailView.
   */
  @Subscribe public void publishContentResponse(PocketRestResponse.PublishContentResponse response) {
    this.weiBoDetailPresenter.listDetail(articleId, _userId, markId);
  }

  /**
   * A goods picture or price change reloads the post the same way.
   */
  @Subscribe public void qingDanUpdateGoodPicResponse(
      MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse response) {
    this.weiBoDetailPresenter.listDetail(articleId, _userId, markId);
  }

  @Subscribe public void notifyAdapterResponse(MarkViewResponse.NotifyAdapterResponse response) {
    this.adapter.notifyDataChanged();
  }

  /**
   * Tapping one's own comment opens the delete-and-copy dialog, whose reply action does nothing
   * here; tapping someone else's opens the reply popup with a "回复 nickname：" hint.
   */
  @Override public void onItemClickListener(final CommentListDTO.Comment comment) {
    //评论前判断是否已登录
    if (intoLoginActivity()) return;

    String loginUserId = ZalteriaApplication.getLoginUserId();
    String commentUserId = comment.userId;
    if (commentUserId.equals(loginUserId)) {
      DelCommentDialog delCommentDialog =
          new DelCommentDialog(WeiBoDetailsActivity.this, true, TextUtils.isEmpty(comment.content));
      delCommentDialog.show();
      delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
        @Override public void ItemDelClick() {
          weiBoDetailPresenter.delComment(comment.commentId);
          // Besides the presenter request, the DelComment event tells other data-bus subscribers
          // which comment went away.
          BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
        }

        @Override public void ItemCopyClick() {
          clipboardManager.setText(comment.content);
          ToastFactory.showNormalToast("已复制");
        }

        @Override public void ItemReplyClick() {
        }
      });
    } else {
      leaveMsg("回复" + comment.nickname + "：", comment.commentId, comment.userId, comment.nickname);
    }
  }

  /**
   * Lowers commentCount by one and hides the counter at 0, e.g. 3 becomes 2 and 1 hides it; then
   * removes the first adapter comment with a matching id.
   */
  @Override public void delComment(String commentId) {
    commentCount-- ;
    if (commentCount != 0) {
      setText(fragment_follow_moments_comment_num, commentCount + "");
    } else {
      setVisibility(fragment_follow_moments_comment_num, View.GONE);
    }
    for (CommentListDTO.Comment item : adapter.getCommentList()) {
      if (item.commentId.equals(commentId)) {
        adapter.getCommentList().remove(item);
        adapter.notifyDataChanged();
        // The break ends the loop right after the removal, so the for-each never advances over the
        // modified list.
        break;
      }
    }
    ToastFactory.showNormalToast("已删除");
  }

  /**
   * After posting a comment the first page is reloaded and the attachment cleared; fromActivity 1
   * in the response also shows a dialog, and a data-bus event tells other screens a comment was
   * added.
   */
  @Override public void addSelfComment(SnsRestResponse.CommentResponse response) {
    try {
      this.getCommentList(false);
      this.clearCommentFile();
      if (response.data != null && response.data.fromActivity == 1) {
        PopShowUtil.showCommentDialog(this);
      }
      BusProvider.getDataBusInstance()
          .post(new DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void showCommentPicDialog() {
    this.showSelectPicDialog();
  }

  /**
   * Long press works on any comment: DelCommentDialog gets whether the author is the logged-in
   * user and whether the comment has no text, and its reply action opens the reply popup.
   */
  @Override public void onItemLongClickListener(final CommentListDTO.Comment comment) {
    if (!ZalteriaApplication.checkLogin()) {
      Intent intent = new Intent();
      intent.setClass(this, UserLoginActivity.class);
      startActivity(intent);
      return;
    }

    String loginUserId = ZalteriaApplication.getLoginUserId();
    String commentUserId = comment.userId;
    DelCommentDialog delCommentDialog =
        new DelCommentDialog(WeiBoDetailsActivity.this, commentUserId.equals(loginUserId),
            TextUtils.isEmpty(comment.content));
    delCommentDialog.show();
    delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
      @Override public void ItemDelClick() {
        weiBoDetailPresenter.delComment(comment.commentId);
        BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
      }

      @Override public void ItemCopyClick() {
        clipboardManager.setText(comment.content);
        ToastFactory.showNormalToast("已复制");
      }

      @Override public void ItemReplyClick() {
        leaveMsg("回复" + comment.nickname + "：", comment.commentId, comment.userId,
            comment.nickname);
      }
    });
  }

  /*评论头像被点击事件*/
  @Override public void onHeadCLickLIstener(String userId) {
    Intent intent = new Intent(this, OthersHomePageActivity.class);
    intent.putExtra("_userId", userId);
    intent.putExtra("fromPage", this.getClass().getSimpleName());
    intent.putExtra("fromPageParams", pageParams);
    this.startActivity(intent);
  }

  @Override public void onLikeClickListener(CommentListDTO.Comment comment) {
    //点赞前判断是否已登录
    if (intoLoginActivity()) return;

    // Passes the comment's current liked state along with its id.
    weiBoDetailPresenter.clickLike(comment.commentId, comment.liked);
  }

  /**
   * Opens the reply thread for one comment, carrying this screen's articleId and page parameters.
   */
  @Override public void onMoreReplyListener(CommentListDTO.Comment comment) {
    Intent intent = new Intent(this, CommentReplyActivity.class);
    intent.putExtra("commentId",comment.commentId);
    intent.putExtra("articleId",articleId);
    intent.putExtra("fromActivity","WeiBoDetailsActivity");
    intent.putExtra("fromPage",this.getClass().getSimpleName());
    intent.putExtra("fromPageParams",pageParams);
    startActivity(intent);
  }

  @Override public void commentClick() {
    //评论前判断是否已登录
    if (intoLoginActivity()) return;

    WeiBoDetailsActivity.this.leaveMsg("", "", "", "");
  }

  @Override public void showShare() {
    // Anchors the share tip to the share icon.
    showTip(this.fragment_follow_moments_share_iv, R.drawable.tip_mark_share);
  }

  /**
   * Posting to view waits until the anchor is laid out, so its height is known when the offsets
   * are computed; the tip closes itself after 8000 ms.
   */
  private void showTip(final View view, final int resId) {
    view.post(new Runnable() {
      @Override public void run() {
        final ShareCommentTipPopupWindow tipPopupWindow =
            new ShareCommentTipPopupWindow(WeiBoDetailsActivity.this.activity, resId);

        tipPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override public void onDismiss() {

          }
        });

        tipPopupWindow.getContentView()
            .measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()),
                makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
        // offsetX is a twelfth of the tip's width and offsetY lifts it by its own height, the
        // anchor's height and 12dp. Example: content 240 by 60 px, anchor 40 px, 12dp as 36 px
        // gives offsetX 20 and offsetY -136, so the tip's bottom sits 36 px above the anchor's
        // top.
        final int offsetX = Math.abs(tipPopupWindow.getContentView().getMeasuredWidth() / 12);
        final int offsetY = -(tipPopupWindow.getContentView().getMeasuredHeight() + view.getHeight()
            + ScreenCalcUtil.dip2px((ZalteriaApplication.getContext()), 12));
        // Shown on a further post so it runs after the measuring; an exception from showing is
        // caught and printed.
        view.post(new Runnable() {
          @Override public void run() {
            try {
              tipPopupWindow.showAsDropDown(view, -offsetX, offsetY);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });

        //延时消失
        view.postDelayed(new Runnable() {
          @Override public void run() {
            try {
              // Dismisses only if the tip is still showing, so an already closed tip is left
              // alone.
              if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                tipPopupWindow.dismiss();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }, 8000);

        // Tapping the tip opens the same share dialog as the share row, for itemDTO.
        tipPopupWindow.setTipClickListener(new ShareCommentTipPopupWindow.TipClickListener() {
          @Override public void onTipClick() {
            showShareDialog(itemDTO);
          }
        });
      }
    });
  }
}
