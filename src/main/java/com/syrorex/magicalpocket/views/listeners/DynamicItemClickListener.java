/*
 * Turns gestures on one feed list (item tap, long press, avatar, goods, goods picture, comment,
 * like, "more" menu, follow-all) into screen launches, presenter calls or REST calls for the
 * tapped entry. Nearly every handler first resolves the entry into the shared markDTO field, taken
 * from the adapter by position when an adapter is set and otherwise left as given to setMarkDTO.
 * Popup and menu callbacks created later read that field or a copy of it. The constructor fixes
 * fromWhichCode once, and it travels in intents with pageName and pageParams. Several handlers act
 * only when from_class equals a particular fragment name.
 */
package com.syrorex.magicalpocket.views.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.LoginTask;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.presenters.FollowMomentsListNewPresenter;
import com.syrorex.magicalpocket.presenters.MyDynamicListPresenter;
import com.syrorex.magicalpocket.presenters.MyQingdanListPresenter;
import com.syrorex.magicalpocket.presenters.OtherDynamicListPresenter;
import com.syrorex.magicalpocket.presenters.OtherQingdanListPresenter;
import com.syrorex.magicalpocket.presenters.base.IDynamicPresenter;
import com.syrorex.magicalpocket.views.activities.CategorySelectActivity;
import com.syrorex.magicalpocket.views.activities.FollowGoodImageShowActivity;
import com.syrorex.magicalpocket.views.activities.NewDynamicDetailsActivity;
import com.syrorex.magicalpocket.views.activities.NewMarkEditActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkOriginalContentActivity;
import com.syrorex.magicalpocket.views.activities.PublishQingdanActivity;
import com.syrorex.magicalpocket.views.activities.QingdanPreviewActivity;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.FollowMomentsBaseView;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.adapters.SmartMenuItemAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.dialog.FollowClickMoreDialog;
import com.syrorex.magicalpocket.views.dialog.SmartMenuDialog;
import com.syrorex.magicalpocket.views.popwindow.LeaveMsgPop;
import com.syrorex.magicalpocket.views.popwindow.RemarksMarkTitlePopup;
import com.syrorex.magicalpocket.views.popwindow.SayContentPop;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.ArticleDTO;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.bean.WeiboContentDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves a whole list, so per-tap state lives in shared fields such as markDTO and
 * moreClickDialog that each new event overwrites.
 */
public class DynamicItemClickListener implements FollowMomentsBaseView.OnFollowItemClickListener {
    private Activity activity;
    /**
     * Host name compared by exact string match in several handlers; it must be non-null because
     * equals is called on it.
     */
    String from_class;
    /**
     * fromWhichCode is derived in the constructor from dynamicListType and the owner id, and is
     * forwarded to detail, comment and shopping screens.
     */
    int fromWhichCode, dynamicListType;
    IDynamicPresenter dynamicPresenter;
    /**
     * Entry of the last handled event, read again by the comment and menu callbacks when the user
     * confirms.
     */
    public DayMarkDTO markDTO;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    RemarksMarkTitlePopup remarksMarkTitlePopup;
    /**
     * Kept as a field so ItemMoreClickListener can dismiss the menu that opened it.
     */
    SmartMenuDialog moreClickDialog;
    /**
     * pageName and pageParams are forwarded as fromPage and fromPageParams extras and statistics
     * arguments. pageName also selects the ad-zone branch in startShoppingMarkActivity.
     */
    public String pageName;
    public JSONObject pageParams;
    /**
     * Picture attached to the next comment sent from onItemCommentClick; cleared once that comment
     * is submitted.
     */
    public String commentPic;
    String _userId;

    /**
     * Set before the comment popup's OK is pressed so the picture goes out with that comment.
     */
    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    /**
     * Returns this for chaining. Once an adapter is set, every position-based handler replaces
     * markDTO with the adapter's entry at that position.
     */
    public DynamicItemClickListener setAdapter(PublicMarkListStaggeredAdapter adapter) {
        this.mRecyclerViewAdapter = adapter;
        return this;
    }

    /**
     * Used when there is no adapter: handlers then ignore the position for lookup and act on this
     * entry.
     */
    public DynamicItemClickListener setMarkDTO(DayMarkDTO markDto) {
        this.markDTO = markDto;
        return this;
    }

    /**
     * fromWhichCode is chosen here only. Example: dynamicListType 1 gives 20 for any user; any
     * other type gives 37 when userId equals the logged-in id from getUserId_2(), and 38
     * otherwise.
     */
    public DynamicItemClickListener(String userId, Activity activity, String from_class, IDynamicPresenter dynamicPresenter, int dynamicListType) {
        this.activity = activity;
        this.from_class = from_class;
        this.dynamicPresenter = dynamicPresenter;
        this.dynamicListType = dynamicListType;
        this._userId = userId;
        if (dynamicListType == 1) {
            this.fromWhichCode = 20;//广场动态
        } else {
            if (ZalteriaApplication.getUserId_2().equals(userId)) {//个人动态
                this.fromWhichCode = 37;
            } else {
                this.fromWhichCode = 38;
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // A tap that DoubleClickUtil reports as a double click is dropped, so one gesture cannot
        // open the same screen twice.
        if (DoubleClickUtil.isDoubleClick()) return;
        // With an adapter set, the item is looked up by position. Without one, the item given to
        // setMarkDTO is used as is.
        if (mRecyclerViewAdapter != null) {
            markDTO = mRecyclerViewAdapter.getMarkList().get(position);
        }
        // The position is passed on so the opened screen receives it as the "position" extra.
        startMarkContentActivity(position, markDTO);
    }

    @Override
    public void onItemLongClick(View v, final int position) {
        if (DoubleClickUtil.isDoubleClick()) return;
        // Long press only saves from these two hosts; on any other from_class it does nothing.
        if (from_class.equals("FollowMomentsListNewFragment") || from_class.equals("HuatiHaowuListFragment")) {
            if (mRecyclerViewAdapter != null) {
                markDTO = mRecyclerViewAdapter.getMarkList().get(position);
            }
            // Without login, the save is posted on the data bus as a StorageMarkTask wrapped in
            // UserLoginTaskResponse, then the login screen opens. The task keeps its own copy of
            // the entry and position.
            if (!ZalteriaApplication.checkLogin()) {
                BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new StorageMarkTask(markDTO, position)));
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            } else {
                // Logged in: the save runs at once on the UI thread, because storageMark starts
                // activities from the host activity.
                activity.runOnUiThread(new StorageMarkTask(markDTO, position).setContext(activity));
            }
        }
    }

    @Override
    public void onHeadClick(View v, int position) {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mRecyclerViewAdapter != null) {
            markDTO = mRecyclerViewAdapter.getMarkList().get(position);
        }
        // getType 1 means a site entry: open that source's list with site id, name and logo.
        // Otherwise the avatar opens the poster's home page.
        if (FollowMomentsBaseView.getType(markDTO) == 1) {
            Intent intent = new Intent(activity, SourceMarkListActivity.class);
            ArticleDTO articleDTO = markDTO.article;
            Bundle mBundle = new Bundle();
            // siteId is turned into a string by concatenation with an empty string.
            mBundle.putString("sourceId", articleDTO.siteId + "");
            mBundle.putString("sourceName", markDTO.siteName);
            mBundle.putString("sourceUrl", markDTO.siteLogo);
            mBundle.putBoolean("isShouSourceCollect", true);
            intent.putExtras(mBundle);
            activity.startActivity(intent);
        } else {
            // Tapping your own avatar opens nothing.
            if (ZalteriaApplication.getUserId_2().equals(markDTO.userId)) {
                return;
            }
            Intent intent = new Intent(activity, OthersHomePageActivity.class);
            intent.putExtra("_userId", markDTO.userId);
            intent.putExtra("fromPage", pageName);
            intent.putExtra("fromPageParams", pageParams);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onItemGoodClick(View v, int position) {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mRecyclerViewAdapter != null) {
            markDTO = mRecyclerViewAdapter.getMarkList().get(position);
        }
        // Entries without goods are ignored inside startShoppingMarkActivity.
        startShoppingMarkActivity(markDTO);
    }

    @Override
    public void onItemCommentClick(View v, final int position) {
        if (DoubleClickUtil.isDoubleClick()) return;
        // Comment popups exist only for these two hosts. This path indexes the adapter directly,
        // so an adapter must have been set.
        if (from_class.equals("FollowMomentsListNewFragment") || from_class.equals("HuatiHaowuListFragment")) {
            markDTO = mRecyclerViewAdapter.getMarkList().get(position);
            LeaveMsgPop newCommentPopUp = new LeaveMsgPop();
            newCommentPopUp.context = activity;
            newCommentPopUp.pageName = pageName;
            newCommentPopUp.pageParams = pageParams;
            // Opens the popup titled "评论" (comment) with empty second and third arguments.
            newCommentPopUp.show("评论", "", "");
            newCommentPopUp.setDeleteImageClickListener(new LeaveMsgPop.OnDeleteImageClickListener() {
                @Override
                public void deleteImageListener() {
                    // Removing the attached image is announced on the data bus as
                    // DeleteImageListenerResponse rather than handled here.
                    BusProvider.getDataBusInstance().post(new SnsRestResponse.DeleteImageListenerResponse());
                }
            });
            newCommentPopUp.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
                // This callback reads markDTO when OK is pressed, not when the popup opened, so it
                // uses whatever entry the field holds at that moment.
                @Override
                public void onCommentOkClick(String content, String commentId, String userId, String selectGoodsJson) {
                    // When hosted in OthersHomePageActivity, the comment is tagged with that name
                    // instead of from_class.
                    String commentFrom = from_class;
                    if(activity instanceof OthersHomePageActivity){
                        commentFrom = "OthersHomePageActivity";
                    }
                    // The comment carries the entry's qingdan, article, feed and mark ids, the
                    // current commentPic, the selected goods JSON and the list position. Right
                    // after, the detail screen for the same entry opens.
                    dynamicPresenter.comment(markDTO.qingdanId, markDTO.articleId, markDTO.id, markDTO.markId, "", "",
                            content, commentPic, selectGoodsJson, position, commentFrom);

                    Intent intent = new Intent(activity, NewDynamicDetailsActivity.class);
                    intent.putExtra("dynamicListType", dynamicListType);
                    intent.putExtra("position", position);
                    intent.putExtra("dyncId", markDTO.id);
                    intent.putExtra("_userId", markDTO.userId);
                    intent.putExtra("articleId", markDTO.articleId);
                    intent.putExtra("qingdanId", markDTO.qingdanId);
                    intent.putExtra("fromWhichCode", fromWhichCode);
                    intent.putExtra("markId", markDTO.markId);
                    intent.putExtra("fromPage", pageName);
                    intent.putExtra("fromPageParams", pageParams);
                    activity.startActivity(intent);
                    // Cleared so the next comment does not reuse this picture.
                    commentPic = null;
                }
            });
        }
    }

    @Override
    public void onItemGoodPicClick(View v, int position, int page) {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mRecyclerViewAdapter != null) {
            markDTO = mRecyclerViewAdapter.getMarkList().get(position);
        }
        // Entries without goods open no picture viewer.
        if (markDTO.goods == null || markDTO.goods == null) {
            return;
        }
        Intent intent = new Intent(activity, FollowGoodImageShowActivity.class);
        Bundle bundle = new Bundle();
        // The whole entry is serialized into the bundle; page is the picture index to show first
        // and hostUserId is the poster.
        bundle.putSerializable("dynamicDTO", markDTO);
        bundle.putInt("page", page);
        bundle.putString("hostUserId", markDTO.userId);
        bundle.putString("pageName", pageName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onItemMoreClick(View v, int position, int type) {
        // The whole handler sits in a try block: any exception, including a position outside the
        // adapter list, is printed and the tap is dropped.
        try {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mRecyclerViewAdapter != null) {
            markDTO = mRecyclerViewAdapter.getMarkList().get(position);
        }
            // type picks the menu. 1 is the follow dialog, 2 is edit/delete, 3 is
            // publish/edit/delete, 4 is say-or-edit/private-or-public/delete. Other values show
            // nothing.
            switch (type) {
                case 1: {
                    final FollowClickMoreDialog dialog = new FollowClickMoreDialog(activity, markDTO.needRemindUser);
                    dialog.setOnItemClickLicener(new FollowClickMoreDialog.OnItemClickLicener() {
                        @Override
                        public void ItemClick(int id) {
                            switch (id) {
                                case R.id.follow_guanzhu://取消关注
                                    // Unfollow needs login. Otherwise an analytics event tagged
                                    // with the login source is logged and the login screen opens.
                                    if (ZalteriaApplication.checkLogin()) {
                                        unFollow(markDTO);
                                    } else {
                                        Map<String, String> statisticsParams = new HashMap<>();
                                        statisticsParams.put("loginPage", "个人主页关注点击");
                                        MobclickAgent.onEvent(activity, "0051", statisticsParams);
                                        activity.startActivity(new Intent(activity, UserLoginActivity.class));
                                    }
                                    break;
                                case R.id.follow_tixing://设置提醒
                                    // Flips the reminder: needRemindUser 0 sends 1, any other
                                    // value sends 0, with the poster's id as a string.
                                    dynamicPresenter.setPushRemind(markDTO.needRemindUser == 0 ? 1 : 0, "" + markDTO.userId);
                                    break;
                            }
                            // Runs after every choice, including ids that match no case.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
                case 2: {
                    // ItemMoreClickListener matches on these label texts, so any label change here
                    // must be made in its switch too.
                    String[] itemsString = new String[]{"编辑", "删除"};
                    int[] imageRes = new int[]{R.drawable.dialog_mark_list_long_click_say, R.drawable.dialog_mark_list_long_click_delete};
                    // Each menu gets a new ItemMoreClickListener, which copies markDTO at creation
                    // time.
                    moreClickDialog = new SmartMenuDialog(activity, new ItemMoreClickListener(position, type), itemsString, imageRes, null, 2, 1);
                    moreClickDialog.show();
                }
                break;
                case 3: {
                    String[] itemsString = new String[]{"发布", "编辑", "删除"};
                    int[] imageRes = new int[]{R.drawable.dialog_mark_list_long_click_pub,
                            R.drawable.dialog_mark_list_long_click_say, R.drawable.dialog_mark_list_long_click_delete};
                    moreClickDialog = new SmartMenuDialog(activity, new ItemMoreClickListener(position, type), itemsString, imageRes, null, 3, 1);
                    moreClickDialog.show();
                }
                break;
                case 4: {
                    // Privacy comes from the first non-null of article, goods, weibo, defaulting
                    // to 0. Example: article null, goods.privated 1 gives the label "公开" and the
                    // public icon.
                    int isPrivate = 0;
                    if (markDTO.article != null) {
                        isPrivate = markDTO.article.privated;
                    } else if (markDTO.goods != null) {
                        isPrivate = markDTO.goods.privated;
                    } else if (markDTO.weibo != null) {
                        isPrivate = markDTO.weibo.privated;
                    }
                    // The first item reads "编辑" (edit) for goods entries and "说点什么" for others;
                    // ItemMoreClickListener handles each label differently.
                    String[] itemsString = new String[]{markDTO.goods != null ? "编辑" : "说点什么", isPrivate == 0 ? "私密" : "公开", "删除"};
                    int[] imageRes = new int[]{R.drawable.dialog_mark_list_long_click_say,
                            isPrivate == 0 ? R.drawable.dialog_mark_list_long_click_private : R.drawable.dialog_mark_list_long_click_public,
                            R.drawable.dialog_mark_list_long_click_delete};
                    moreClickDialog = new SmartMenuDialog(activity, new ItemMoreClickListener(position, type), itemsString, imageRes, null, 3, 1);
                    moreClickDialog.show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyItemChanged(int position) {
        // Only the follow-moments host refreshes the row here.
        if (from_class.equals("FollowMomentsListNewFragment")) {
            mRecyclerViewAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFollowAll(final List<FollowKolDTO> followKol, final int position) {
        if (from_class.equals("FollowMomentsListNewFragment")) {
            // The id list is built and sent on a background thread from ThreadManager.
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Ids are joined with commas and the trailing comma is cut. Example: ids 5 and
                    // 9 give "5,9," then "5,9". An empty list sends "".
                    String artistIds = "";
                    for (int i = 0; i < followKol.size(); i++) {
                        artistIds += followKol.get(i).userId + ",";
                    }
                    if (artistIds.length() > 0) {
                        artistIds = artistIds.substring(0, artistIds.length() - 1);
                    }
                    dynamicPresenter.followedAllUser(artistIds, (short) 1, position);
                }
            });
        }
    }

    //点赞
    @Override
    public void onItemLikeClick(View v, int position) {
        // Likes need an adapter; with only setMarkDTO nothing happens.
        if (mRecyclerViewAdapter != null) {
            markDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // Weibo entries are liked by article id through clickLike with 1, and only for the
            // five presenter classes checked here. Other entries go through dyncLike with the feed
            // id and current liked value.
            if (markDTO.weibo != null) {
                if (dynamicPresenter instanceof FollowMomentsListNewPresenter) {
                    String articleId = String.valueOf(markDTO.weibo.articleId);
                    ((FollowMomentsListNewPresenter) dynamicPresenter).clickLike(1, articleId, null, null);
                } else if (dynamicPresenter instanceof OtherDynamicListPresenter) {
                    String articleId = String.valueOf(markDTO.weibo.articleId);
                    ((OtherDynamicListPresenter) dynamicPresenter).clickLike(1, articleId, null, null);
                } else if (dynamicPresenter instanceof OtherQingdanListPresenter) {
                    String articleId = String.valueOf(markDTO.weibo.articleId);
                    ((OtherQingdanListPresenter) dynamicPresenter).clickLike(1, articleId, null, null);
                } else if (dynamicPresenter instanceof MyDynamicListPresenter) {
                    String articleId = String.valueOf(markDTO.weibo.articleId);
                    ((MyDynamicListPresenter) dynamicPresenter).clickLike(1, articleId, null, null);
                } else if (dynamicPresenter instanceof MyQingdanListPresenter) {
                    String articleId = String.valueOf(markDTO.weibo.articleId);
                    ((MyQingdanListPresenter) dynamicPresenter).clickLike(1,articleId,null,null);
                }
            } else {
                dynamicPresenter.dyncLike(markDTO.id, markDTO.liked);
            }
        }
    }

    //打开收趣文章点击详情
    private void startMarkContentActivity(int position, DayMarkDTO markDTO) {
        // Builds a Mark from the entry with MarkCreateUtil and copies its collected flag, then
        // opens the original content screen with it.
        ArticleDTO articleDTO = markDTO.article;
        Mark m = MarkCreateUtil.createMark(markDTO);
        m.setCollected(markDTO.collected);
        Bundle bundle = new Bundle();
        bundle.putString("markId", articleDTO.markId);
        // For type 1 entries neither userid nor dyncId is added. Example: type 2 with empty
        // article userId adds dyncId but no userid.
        if (markDTO.type != 1 && !TextUtils.isEmpty(articleDTO.userId))
            bundle.putString("userid", articleDTO.userId);
        bundle.putSerializable("mark", m);
        bundle.putInt("position", position);
        bundle.putInt("fromWhichCode", fromWhichCode);
        // The same fixed channel value 23 is also sent by storageMark.
        bundle.putShort("collectChanel", (short) 23);
        if (markDTO.type != 1)
            bundle.putString("dyncId", markDTO.id);
        bundle.putString("fromPage", pageName);
        bundle.putSerializable("fromPageParams", pageParams);
        Intent intent = new Intent(activity, PublicMarkOriginalContentActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);

        // After the launch a content-click statistic is sent. itemType is parsed with
        // Integer.parseInt, so a non-numeric value throws NumberFormatException here.
        Map mapParams = UploadMaidianStatsUtil.getDynamicListItemDTOParams(markDTO);
        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(mapParams.get("itemType").toString()), (JSONObject) mapParams.get("itemParams"), pageName, pageParams);
    }

    //打开收趣商品点击详情
    private void startShoppingMarkActivity(final DayMarkDTO markDTO) {
        // Only goods entries open anything.
        if (markDTO.goods != null) {
            GoodDTO goodDTO = markDTO.goods;
            Map<String, Object> moreParams = new HashMap<>();
            int platform = goodDTO.platform;
            moreParams.put("platform", platform);
            // position is always 0 in this map, unlike the list position used elsewhere.
            moreParams.put("position", 0);
            moreParams.put("markId", goodDTO.markId);
            // num_iid is used unless it is 0, then numIid. articleId falls back to article_id when
            // null.
            moreParams.put("numIid", goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
            moreParams.put("articleId", goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);
            // Ad-zone and host fields are added only when the entry has an owner other than the
            // logged-in user.
            if (!TextUtils.isEmpty(markDTO.userId) && !ZalteriaApplication.getUserId_2().equals(markDTO.userId)) {
                // The "GoodDefaultListFragment" page gets zone type 4 and no hostUserId.
                // fromWhichCode 37 gets zone type 10 plus hostUserId. Any other case gets
                // hostUserId only. Long.parseLong throws if userId is not numeric.
                if ("GoodDefaultListFragment".equals(pageName)) {
                    moreParams.put("customAdzoneType", 4);
                } else {
                    if (fromWhichCode == 37) {
                        moreParams.put("customAdzoneType", 10);
                        moreParams.put("hostUserId", Long.parseLong(markDTO.userId));
                    } else {
                        moreParams.put("hostUserId", Long.parseLong(markDTO.userId));
                    }
                }
            }
            moreParams.put("fromPage", pageName);
            moreParams.put("fromPageParams", pageParams);
            // Opening is left to OpenShoppingDetailsUtil with the goods URL, fromWhichCode and the
            // map built above.
            OpenShoppingDetailsUtil.openShoppingDetails(activity, fromWhichCode, goodDTO.item_url, moreParams);
        }
    }

    /**
     * Opens the unfollow confirmation. Site entries (getType 1) send followCode 2 with the site id
     * and name, users send followCode 1 with user id and nickname, and both send followed 0.
     */
    private void unFollow(DayMarkDTO markDTO) {
        Intent intentFan = new Intent(activity, UserFollowedPopActivity.class);
        if (FollowMomentsBaseView.getType(markDTO) == 1) {
            intentFan.putExtra("followCode", 2); //渠道
            intentFan.putExtra("siteId", markDTO.article.siteId); //渠道
            intentFan.putExtra("followedName", markDTO.siteName);
            intentFan.putExtra("followed", (short) 0); //0-已关注；1-未关注
        } else {
            intentFan.putExtra("_userId", markDTO.userId);
            intentFan.putExtra("followed", (short) 0); //0-已关注；1-未关注
            intentFan.putExtra("followedName", markDTO.nickname);
            intentFan.putExtra("followCode", 1);
        }
        activity.startActivity(intentFan);
    }

    //点击收藏按钮收藏文章
    public void storageMark(DayMarkDTO mDynamicDTO, int position) {
        if (mDynamicDTO.goods != null) {
            GoodDTO goodDTO = mDynamicDTO.goods;
            Intent intent = new Intent(activity, NewMarkEditActivity.class);
            intent.putExtra("url", goodDTO.item_url);
            // type_step is 1 for goods and articles and 0 for weibo; mark_type is 1 only for
            // goods.
            intent.putExtra("type_step", 1);
            intent.putExtra("channel", (short) 23);
            intent.putExtra("mark_type", 1);
            intent.putExtra("_userId", mDynamicDTO.userId);
            intent.putExtra("_markId", mDynamicDTO.markId);
            if (!TextUtils.isEmpty(mDynamicDTO.articleId)) {
                intent.putExtra("articleId", mDynamicDTO.articleId);
            }
            if (goodDTO != null && !TextUtils.isEmpty(goodDTO.title)) {
                intent.putExtra("_title", goodDTO.title);
            }
            intent.putExtra("from_class", from_class);
            intent.putExtra("position", position);
            intent.putExtra("dynamicListType", dynamicListType);
            intent.putExtra("images", goodDTO.pic);
            activity.startActivityForResult(intent, 5);
        } else if (mDynamicDTO.article != null) {
            ArticleDTO articleDTO = mDynamicDTO.article;
            // The event is logged before the checks below, so it counts taps that end up doing
            // nothing.
            MobclickAgent.onEvent(activity, "0012");//动态收藏点击量
            // && binds before ||: this returns when the entry is already collected (non-null and
            // non-zero) or the article has no URL. Example: collected null and a URL present
            // proceed.
            if (mDynamicDTO.collected != null && mDynamicDTO.collected.shortValue() != 0 || TextUtils.isEmpty(articleDTO.url)) {
                return;
            } else {
                Intent intent = new Intent(activity, NewMarkEditActivity.class);
                intent.putExtra("url", articleDTO.url);
                intent.putExtra("type_step", 1);
                intent.putExtra("channel", (short) 23);
                if (mDynamicDTO.type != 1 && !TextUtils.isEmpty(mDynamicDTO.userId))
                    intent.putExtra("_userId", mDynamicDTO.userId);
                if (!TextUtils.isEmpty(mDynamicDTO.markId))
                    intent.putExtra("_markId", mDynamicDTO.markId);
                if (!TextUtils.isEmpty(articleDTO.articleId))
                    intent.putExtra("articleId", articleDTO.articleId);
                intent.putExtra("mark_type", 0);
                if (mDynamicDTO != null && !TextUtils.isEmpty(articleDTO.title)) {
                    intent.putExtra("_title", articleDTO.title);
                }
                intent.putExtra("from_class", from_class);
                intent.putExtra("position", position);
                intent.putExtra("dynamicListType", dynamicListType);
                // Only the first article image is passed.
                if (articleDTO.imageList != null && !articleDTO.imageList.isEmpty()) {
                    intent.putExtra("images", articleDTO.imageList.get(0));
                }
                activity.startActivityForResult(intent, 5);
            }
        } else if (mDynamicDTO.publishContent != null) {
            PublishContentDTO publishContent = mDynamicDTO.publishContent;
            Intent intent = new Intent(activity, NewMarkEditActivity.class);
            intent.putExtra("channel", (short) 23);
            intent.putExtra("mark_type", 0);
            intent.putExtra("_userId", publishContent.userId);
            intent.putExtra("from_class", from_class);
            intent.putExtra("position", position);
            intent.putExtra("qingdanId", publishContent.id);
            intent.putExtra("dynamicListType", dynamicListType);
            if (!TextUtils.isEmpty(publishContent.title)) {
                intent.putExtra("_title", publishContent.title);
            }
            activity.startActivityForResult(intent, 5);
        } else if (mDynamicDTO.weibo != null) {
            WeiboContentDTO weiboContentDTO = mDynamicDTO.weibo;
            // Same already-collected or no-URL check as for articles.
            if (mDynamicDTO.collected != null && mDynamicDTO.collected.shortValue() != 0 || TextUtils.isEmpty(weiboContentDTO.url)) {
                return;
            }
            Intent intent = new Intent(activity, NewMarkEditActivity.class);
            intent.putExtra("url", weiboContentDTO.url);
            intent.putExtra("type_step", 0);
            intent.putExtra("channel", (short) 23);
            if (mDynamicDTO.type != 1 && !TextUtils.isEmpty(mDynamicDTO.userId))
                intent.putExtra("_userId", mDynamicDTO.userId);
            if (!TextUtils.isEmpty(weiboContentDTO.markId))
                intent.putExtra("_markId", weiboContentDTO.markId);
            if (!TextUtils.isEmpty(weiboContentDTO.articleId))
                intent.putExtra("articleId", weiboContentDTO.articleId);
            intent.putExtra("mark_type", 0);
            if (mDynamicDTO != null && !TextUtils.isEmpty(weiboContentDTO.introduct)) {
                // Weibo entries use their introduct text as the title.
                intent.putExtra("_title", weiboContentDTO.introduct);
            }
            intent.putExtra("from_class", from_class);
            intent.putExtra("position", position);
            intent.putExtra("dynamicListType", dynamicListType);
            if (weiboContentDTO.imageList != null && !weiboContentDTO.imageList.isEmpty()) {
                // The first weibo image's url is passed.
                intent.putExtra("images", weiboContentDTO.imageList.get(0).url);
            }
            activity.startActivityForResult(intent, 5);
        }
    }

    /**
     * mark is built from the outer markDTO when the listener is created, after onItemMoreClick
     * assigned that field. "说点什么", privacy and edit use this copy; delete, publish and the edit
     * fallback read the outer field when tapped.
     */
    private class ItemMoreClickListener implements SmartMenuItemAdapter.OnRecyclerViewItemClickListener {
        int position, menu;
        MarkDTO mark = MarkCreateUtil.createMarkDTO(markDTO);

        public ItemMoreClickListener(int position, int menu) {
            this.position = position;
            this.menu = menu;
        }

        @Override
        public void onItemClick(View view, Object data) {
            // The shared menu is dismissed before any action runs.
            moreClickDialog.dismiss();
            // Actions are chosen by the tapped row's visible text; a label matching no case does
            // nothing.
            String content = ((SmartMenuItemAdapter.ViewHolder) data).content_menu_tv.getText().toString();
            switch (content) {
                case "说点什么":
                    final SayContentPop editTxtPop = new SayContentPop(activity);
                    editTxtPop.show(mark);
                    editTxtPop.setOnOkClickListener(new SayContentPop.OnOkClickListener() {
                        @Override
                        public void onCommentOkClick(final String content) {
                            // The new talk content is sent from a background thread with the mark
                            // id, its article id as a string and the list position.
                            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    dynamicPresenter.showModeAndTalkContent(mark.id, mark.articleId + "", null, content, position);
                                }
                            });
                        }
                    });
                    break;
                case "私密":
                case "公开":
                    if (mark != null) {
                        // Toggle: a non-null non-zero privated becomes 0, while null or 0 becomes
                        // 1. Example: null becomes 1, and 1 is sent with the position and
                        // from_class.
                        if (mark.privated != null && mark.privated.shortValue() != 0) {
                            mark.privated = (short) 0;
                        } else {
                            mark.privated = (short) 1;
                        }
                        dynamicPresenter.updatePrivated(mark.id, mark.privated.shortValue(), position, from_class);
                    }
                    break;
                case "编辑":
                    // Type 21 entries (the type intoEditQingdan gives goods) open category
                    // selection. Any other entry goes to intoEditQingdan, which does nothing
                    // without publishContent.
                    if (mark != null && mark.type.shortValue() == 21) {
                        Intent editMarkIntent = new Intent(activity, CategorySelectActivity.class);
                        List<CategoryDTO> categoryDTOs = new ArrayList<>();
                        CategoryDTO categoryDTO = new CategoryDTO();
                        List<CategoryDTO> categoryLi = mark.categorys;
                        // Only the first category is kept. With none, an empty CategoryDTO is
                        // still added, so the JSON always holds one element.
                        if (!categoryLi.isEmpty()) {
                            categoryDTO.id = categoryLi.get(0).id;
                            categoryDTO.name = categoryLi.get(0).name;
                        }
                        categoryDTOs.add(categoryDTO);
                        editMarkIntent.putExtra("categoryId", JsonUtil.getGSON().toJson(categoryDTOs));
                        if (!mark.imageList.isEmpty()) {
                            // Image URLs are joined with commas and the last comma is dropped.
                            // Example: urls a and b give "a,b".
                            String images = "";
                            for (int i = 0; i < mark.imageList.size(); i++) {
                                images += mark.imageList.get(i).url + ",";
                            }
                            editMarkIntent.putExtra("images", images.substring(0, images.length() - 1));
                        }
                        editMarkIntent.putExtra("privated", mark.privated);
                        editMarkIntent.putExtra("isGood", 1);
                        editMarkIntent.putExtra("markId", mark.id);
                        editMarkIntent.putExtra("good_title", mark.title);
                        editMarkIntent.putExtra("title", mark.talkContent);
                        if (mark.biaoqianList != null && !mark.biaoqianList.isEmpty()) {
                            editMarkIntent.putExtra("huaTiIds", JsonUtil.getGSON().toJson(mark.biaoqianList));
                        }
                        editMarkIntent.putExtra("fromActivity", "MyQingdanListFragment");
                        editMarkIntent.putExtra("position", position);
                        activity.startActivity(editMarkIntent);
                    } else {
                        intoEditQingdan(markDTO);
                    }
                    break;
                case "删除":
                    // Menu 4 always deletes the feed entry. Other menus delete the published
                    // content when there is one, else the feed entry.
                    if (menu == 4) {
                        DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext())
                                .dyncDelete(markDTO.id, position);
                    } else {
                        if (markDTO.publishContent != null) {
                            DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).
                                    deletePublishContent(markDTO.publishContent.id, position);
                        } else {
                            DataCenter.getDynamicRestSourceInstance(ZalteriaApplication.getContext())
                                    .dyncDelete(markDTO.id, position);
                        }
                    }
                    // The toast is shown as soon as the delete call is made, not after a reply.
                    ToastFactory.showNormalToast("删除成功");
                    break;
                case "发布":
                    // The content is stored in the static BaseActivity.publishContent before the
                    // publish request, then the host activity finishes.
                    BaseActivity.publishContent = markDTO.publishContent;
                    DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).
                            publishContent(null, null, null, null, 2, markDTO.publishContent.id,
                                    markDTO.publishContent.type, QingdanPreviewActivity.biaoQianListToString(markDTO.publishContent.biaoqianList),
                                    markDTO.publishContent.qingdanType, markDTO.publishContent.score, markDTO.publishContent.billId);
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Carries the entry and position captured at the long press, so a run after login saves that
     * entry even if markDTO changed meanwhile.
     */
    class StorageMarkTask extends LoginTask {
        public DayMarkDTO markDTO;
        public int position;

        public StorageMarkTask(DayMarkDTO markDTO, int position) {
            this.position = position;
            this.markDTO = markDTO;
        }

        @Override
        public void run() {
            storageMark(markDTO, position);
        }
    }

    @Override
    public void intoEditQingdan(DayMarkDTO markDto) {
        Intent intent = new Intent(activity, PublishQingdanActivity.class);
        QingdanPreviewDTO dto = new QingdanPreviewDTO();
        PublishContentDTO dto1 = markDto.publishContent;
        if (dto1 == null) {
            return;
        }
        dto.type = dto1.type;
        dto.title = dto1.title;
        dto.content = dto1.content;
        dto.biaoqianList = dto1.biaoqianList;
        dto.qingdanType = dto1.qingdanType;
        dto.score = dto1.score;
        //添加图片
        dto.picList = new ArrayList<>();
        // Pictures are split on commas. Example: "a,b" gives [a, b], a single value is added as
        // is, and null leaves the list empty.
        String contentPic = dto1.contentPic;
        if (contentPic != null) {
            if (contentPic.contains(",")) {
                String[] split = contentPic.split(",");
                for (int j = 0; j < split.length; j++) {
                    dto.picList.add(split[j]);
                }
            } else
                dto.picList.add(contentPic);
        }
        List<MarkDTO> markDTOs = new ArrayList<>();
        if (dto1.goodsArticleIds != null) {
            // Each goods entry becomes a MarkDTO of type 21 and template 103, owned by the
            // content's userId, with prices, titles and platform copied over.
            for (GoodDTO goodDTO : dto1.goodsArticleIds) {
                MarkDTO m = new MarkDTO();
                m.id = goodDTO.markId;
                m.is_orig_price = goodDTO.is_orig_price;
                m.arrivalPrice = goodDTO.arrivalPrice;
                m.price_talk = goodDTO.price_talk;
                m.customTitle = goodDTO.customTitle;
                m.userId = dto1.userId;
                m.title = goodDTO.title;
                m.url = goodDTO.item_url;
                m.denominations = goodDTO.denominations;
                m.zk_final_price = goodDTO.zk_final_price;
                m.platform = goodDTO.platform;
                m.talkContent = goodDTO.talkContent;
                // articleId is only copied when non-empty, leaving the MarkDTO default otherwise.
                if (!TextUtils.isEmpty(goodDTO.articleId))
                    m.articleId = goodDTO.articleId;
                m.type = 21;
                m.template = 103;
                m.tklCollect = goodDTO.tklCollect;
                List<MarkDTO.Image> imageList = new ArrayList<>();
                // The main pic comes first in imageList even when empty, followed by every
                // comma-separated small_pic.
                addPicToList(imageList, goodDTO.pic);
                if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                    if (goodDTO.small_pic.contains(",")) {
                        String small_pics[] = goodDTO.small_pic.split(",");
                        for (String pic : small_pics) {
                            addPicToList(imageList, pic);
                        }
                    } else {
                        addPicToList(imageList, goodDTO.small_pic);
                    }
                }
                m.imageList = imageList;
                markDTOs.add(m);
            }
        }
        dto.qingdanId = dto1.id;
        dto.goodList = markDTOs;
        // The preview DTO is passed as the "qingdan" extra, with qingdanId and goodList set just
        // before.
        intent.putExtra("qingdan", dto);
        activity.startActivity(intent);
    }

    @Override
    public void intoLoginActivity(int type) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("maiDianType", type);
        activity.startActivity(intent);
    }

    /**
     * Wraps a URL in a new MarkDTO.Image and appends it, with no check for null or empty URLs.
     */
    private void addPicToList(List<MarkDTO.Image> list, String pic) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = pic;
        list.add(image);
    }
}
