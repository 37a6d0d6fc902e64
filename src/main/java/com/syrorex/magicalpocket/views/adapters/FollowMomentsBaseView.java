/*
 * Binds one DayMarkDTO feed entry into a row's header, description, comment and bottom-bar
 * widgets, and turns taps into activity launches, share dialogs or OnFollowItemClickListener
 * callbacks. Subclasses implement setItemData and call the set* binders they need. Those binders
 * read mContext, dynamicListType, isDetails and fromWhichCode, so the four-argument constructor or
 * setView must run before any of them. Description text is built as SpannableStringBuilder strings
 * whose clickable and coloured ranges come from fixed token lengths or indexOf lookups. Several
 * binders write back into the DTO (follow, like and collect state, cleaned talk text), so a later
 * rebind of the same row keeps the change.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.activities.DynamicHuaTiActivity;
import com.syrorex.magicalpocket.views.activities.HuatiContentListActivity;
import com.syrorex.magicalpocket.views.activities.ImageShowActivity;
import com.syrorex.magicalpocket.views.activities.NewDynamicDetailsActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageCategoryActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkOriginalContentActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.WeiBoDetailsActivity;
import com.syrorex.magicalpocket.views.custom_views.SpannableTextView;
import com.syrorex.magicalpocket.views.custom_views.text_view.CenterImageSpan;
import com.syrorex.magicalpocket.views.dialog.ShareGoodMenuDialog;
import com.syrorex.magicalpocket.views.dialog.ShareMenuDailyDialog;
import com.syrorex.magicalpocket.views.dialog.WeiboRightGoodPicDialog;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.ArticleDTO;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.CommentDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.response.FollowRestResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FollowMomentsBaseView extends LinearLayout {

    /**
     * Forwarded as "fromPage"/"fromPageParams" in launched intents, as page info in stats calls
     * and to CommentGoodItemAdapter; they stay null unless the owner assigns them before binding.
     */
    public String pageName;
    public JSONObject pageParams;

    /**
     * List-type codes stored in dynamicListType. They decide fromWhichCode, whether the follow
     * button is shown, the more-menu type and which detail screen opens. DayMarkDTO.type is also
     * compared against DYNAMIC_LIST (2) and HUATI_HAOWU_LIST (6), so these numbers double as item
     * types.
     */
    public  static final int FOLLOW_LIST = 1;          //关注列表
    public  static final int DYNAMIC_LIST = 2;         //动态列表
    public  static final int YUAN_CHUANG_LIST = 3;     //原创编辑列表
    public  static final int CAO_GAO_LIST = 4;         //草稿列表
    public  static final int YUAN_CHUANG_CONTENT = 5;  //原创编辑中的内容编辑界面
    public  static final int HUATI_HAOWU_LIST = 6;     //话题和好物推荐
    public  static final int WEI_BO_CONTENT = 7;       //微博电子书
    public  static final int FOLLOW_LIST_RECOMMEND = 8;

    /**
     * Menu codes chosen in setClickMore and handed to onItemMoreClick as its listType argument.
     */
    public  static final int MY_DYNAMIC_MENU = 4;         //动态列表（超级合伙人）
    public  static final int CAO_GAO_MENU = 3;         //草稿列表
    public  static final int YUAN_CHUANG_MENU = 2;     //原创编辑列表
    public  static final int FOLLOW_MENU = 1;          //关注列表

    /**
     * Only ARTICLE_SITE takes part in logic here: getType results equal to 1 switch the header to
     * the site name and logo instead of the user's.
     */
    public  static final int ARTICLE_SITE = 1;          //是否为原文
    public  static final int ARTICLE_COMMENT = 2;       //是否要查询评论数
    public  static final int ARTICLE_COLLECT = 3;       //是否要查询收藏数
    public  static final int ARTICLE_SHARE = 4;         //是否要查询转发数
    /**
     * Sent as the "action" value in click stats. Actions 1 and 2 also record a 1-based picIndex
     * and, when in range, the picUrl; 3 is sent from the goods tap in setIntoDetails and 4 when a
     * detail screen is opened.
     */
    public  static final int FOLLOW_PIC_ACTION_1 = 1;          //关注点击来源
    public  static final int FOLLOW_PIC_ACTION_2 = 2;          //设置点击来源
    public  static final int FOLLOW_PIC_ACTION_3 = 3;          //保存点击来源
    public  static final int FOLLOW_PIC_ACTION_4 = 4;          //进入详情点击来源

    /**
     * Read once from ZalteriaApplication in the constructor and in setView; later login changes
     * are not picked up until setView runs again.
     */
    protected User user;
    public int dynamicListType;
    /**
     * Starts every intent, builds dialogs and is used to return to the UI thread from
     * ThreadManager tasks.
     */
    Activity mContext;
    public String _userId;
    public boolean isDetails;
    /**
     * Source code forwarded to share dialogs, the mark content screen, the detail screen and
     * shopping details. It is 20 for follow lists, 37 when _userId is the logged-in user and 38
     * for another user's page.
     */
    int fromWhichCode;
    /**
     * Click handlers report viewHolder.getLayoutPosition() read at click time, so a row that moved
     * since binding still reports its current index; the plain position field is only used when no
     * holder is set.
     */
    RecyclerView.ViewHolder viewHolder;
    int position;

    /**
     * Host callbacks. Handlers check for a null listener before each call, and intoLoginActivity
     * is always called with 6 from this class.
     */
    public interface OnFollowItemClickListener {
        void onFollowAll(List<FollowKolDTO> follow , int dynamicListType);
        void onHeadClick(View view, int position);
        void onItemClick(View view, int position);
        void onItemCommentClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onItemGoodClick(View view, int position);
        void onItemLikeClick(View view, int position);
        void onItemMoreClick(View view, int position, int listType);
        void onItemGoodPicClick(View view, int position , int type);
        void onNotifyItemChanged(int position);
        void intoEditQingdan(DayMarkDTO dayMarkDTO);
        void intoLoginActivity(int type);
    }

    public OnFollowItemClickListener onItemClickListener;

    /**
     * Type 1 maps to ARTICLE_SITE, which is also 1; every other type is returned unchanged.
     * Callers therefore compare the raw item type with ARTICLE_SITE, DYNAMIC_LIST and
     * HUATI_HAOWU_LIST.
     */
    public static int getType(DayMarkDTO dayMarkDTO){
        if(dayMarkDTO.type == 1)return ARTICLE_SITE;
        return dayMarkDTO.type;
    }

    /**
     * The plain view constructors only chain to LinearLayout; setView has to be called afterwards,
     * or mContext and the list settings stay unset.
     */
    public FollowMomentsBaseView(Context context) {
        this(context, null);
    }

    public FollowMomentsBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowMomentsBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: dynamicListType DYNAMIC_LIST with _userId equal to getUserId_2() gives
     * fromWhichCode 37, and another user's id gives 38. Only FOLLOW_LIST yields 20 here, while
     * setView also maps FOLLOW_LIST_RECOMMEND to 20.
     */
    public FollowMomentsBaseView(Activity mContext, int dynamicListType, boolean isDetails, String _userId) {
        super(mContext);
        this.user = ZalteriaApplication.getUser_2();
        this.mContext = mContext;
        this.dynamicListType = dynamicListType;
        this._userId = _userId;
        this.isDetails = isDetails;
        if(dynamicListType == FOLLOW_LIST){
            fromWhichCode = 20;
        }else {
            if(ZalteriaApplication.getUserId_2().equals(_userId)){
                fromWhichCode = 37;
            }else {
                fromWhichCode = 38;
            }
        }
    }

    /**
     * Re-targets an existing view, for example one built with the XML constructors. It sets the
     * same fields as the four-argument constructor, but FOLLOW_LIST_RECOMMEND also gets
     * fromWhichCode 20 here.
     */
    public void setView(Activity mContext, int dynamicListType, boolean isDetails, String _userId) {
        this.user = ZalteriaApplication.getUser_2();
        this.mContext = mContext;
        this.dynamicListType = dynamicListType;
        this._userId = _userId;
        this.isDetails = isDetails;
        if(dynamicListType == FOLLOW_LIST || dynamicListType == FOLLOW_LIST_RECOMMEND){
            fromWhichCode = 20;
        }else {
            if(ZalteriaApplication.getUserId_2().equals(_userId)){
                fromWhichCode = 37;
            }else {
                fromWhichCode = 38;
            }
        }
    }

    public abstract void setItemData(int position, RecyclerView.ViewHolder viewHolder , DayMarkDTO dayMarkDTO, OnFollowItemClickListener onItemClickListener);

    /**
     * Shows siteName for site articles and nickname for every other type. When the chosen name is
     * empty, the text comes from HeadPicUtils.getNameLowerLetter applied to that same empty value.
     */
    public void setNickName(DayMarkDTO dayMarkDTO){
        if(getType(dayMarkDTO) == ARTICLE_SITE) {
            if(TextUtils.isEmpty(dayMarkDTO.siteName))
                setText(fragment_follow_moments_list_item_nickname_tv, HeadPicUtils.getNameLowerLetter(dayMarkDTO.siteName));
            else
                setText(fragment_follow_moments_list_item_nickname_tv, dayMarkDTO.siteName);
        }else {
            if(TextUtils.isEmpty(dayMarkDTO.nickname))
                setText(fragment_follow_moments_list_item_nickname_tv, HeadPicUtils.getNameLowerLetter(dayMarkDTO.nickname));
            else
                setText(fragment_follow_moments_list_item_nickname_tv, dayMarkDTO.nickname);
        }
        // A tap on the nickname is reported as onHeadClick, the same callback as the avatar block,
        // so the host handles both alike.
        fragment_follow_moments_list_item_nickname_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onHeadClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Hides the title view unless an article with a non-empty title exists, so a recycled row
     * never shows the previous item's title.
     */
    public void setTitle(DayMarkDTO dayMarkDTO) {
        if (dayMarkDTO.article != null && !TextUtils.isEmpty(dayMarkDTO.article.title)) {
            setText(fragment_follow_moments_list_item_title_tv, dayMarkDTO.article.title);
            setVisibility(fragment_follow_moments_list_item_title_tv, VISIBLE);
        } else {
            setVisibility(fragment_follow_moments_list_item_title_tv, GONE);
        }
    }

    /**
     * Both hide helpers are null-guarded because not every row layout contains these containers.
     */
    public void setBottomGone(){
        if(fragment_follow_moments_bottom_bar_ll != null)
            fragment_follow_moments_bottom_bar_ll.setVisibility(GONE);
    }

    public void setTopHeadGone(){
        if(fragment_follow_moments_list_item_top_head_rl != null)
            fragment_follow_moments_list_item_top_head_rl.setVisibility(GONE);
    }

    /**
     * Picks the site logo for site articles and the user's headPic otherwise. When no URL exists,
     * a letter drawable derived from the name becomes the placeholder. It also wires the head tap
     * and, on recommend and topic lists, the follow button.
     */
    public void setHeadPic(final DayMarkDTO dayMarkDTO) {
        if(getType(dayMarkDTO) == ARTICLE_SITE){
            if(!TextUtils.isEmpty(dayMarkDTO.siteLogo)){
                setItemImage(fragment_follow_moments_list_item_head_iv, dayMarkDTO.siteLogo);
            }else {
                // Setting an empty URI drops any image left over from a recycled row so the letter
                // placeholder shows instead.
                fragment_follow_moments_list_item_head_iv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(dayMarkDTO.siteName))));
                fragment_follow_moments_list_item_head_iv.setImageURI("");
            }
        }else {
            if(!TextUtils.isEmpty(dayMarkDTO.headPic))
                setItemImage(fragment_follow_moments_list_item_head_iv, dayMarkDTO.headPic);
            else {
                fragment_follow_moments_list_item_head_iv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(dayMarkDTO.nickname))));
                fragment_follow_moments_list_item_head_iv.setImageURI("");
            }
        }
        if (fragment_follow_moments_list_item_head_ll != null) {
            fragment_follow_moments_list_item_head_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onHeadClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                    }
                }
            });
        }

        // The follow button only exists on FOLLOW_LIST_RECOMMEND and HUATI_HAOWU_LIST rows.
        // Logged-out users always see it, and tapping it asks the host to open login with code 6.
        if((dynamicListType == FOLLOW_LIST_RECOMMEND || dynamicListType == HUATI_HAOWU_LIST ) && fragment_follow_moments_list_item_follow_tv != null){
            if(!ZalteriaApplication.checkLogin()){
                fragment_follow_moments_list_item_follow_tv.setVisibility(VISIBLE);
                fragment_follow_moments_list_item_follow_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.intoLoginActivity(6);
                        }
                    }
                });
            }else {
                // followedStrShow 0 means the follow button is still in its first state: an
                // already followed author hides it, otherwise it shows in the unfollowed style.
                // After a follow tap sets it to 1, rebinds keep showing the button and style it
                // from followed.
                if(dayMarkDTO.followedStrShow == 0){
                    if(dayMarkDTO.followed == 1)
                        fragment_follow_moments_list_item_follow_tv.setVisibility(GONE);
                    else {
                        fragment_follow_moments_list_item_follow_tv.setVisibility(VISIBLE);
                        setFollowedBtn((short) 0);
                        fragment_follow_moments_list_item_follow_tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The target state is read from the DTO at tap time. The first tap
                                // on an unfollowed author gives 1; after the DTO update below, a
                                // second tap would give 0.
                                final int followed = dayMarkDTO.followed == 0 ? 1 : 0;
                                // UserFollowedPopActivity is started for both directions with
                                // isOnlyShow true; the server call below runs only when following.
                                Intent intent = new Intent(mContext, UserFollowedPopActivity.class);
                                intent.putExtra("_userId", dayMarkDTO.userId);
                                intent.putExtra("followed", (short) followed);
                                intent.putExtra("followedName", dayMarkDTO.nickname);
                                intent.putExtra("followCode", 1);
                                intent.putExtra("isOnlyShow", true);
                                mContext.startActivity(intent);
                                if (followed == 1) {
                                    // The follow request runs synchronously on a ThreadManager
                                    // worker. Only a 200 response with data updates the button,
                                    // which happens on the UI thread, and then reloads user info
                                    // through getInfo.
                                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            final FollowRestResponse.GetUserFollowedResponse response = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).userFollowedSync(dayMarkDTO.userId, (short) followed);
                                            if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                                                mContext.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setFollowedBtn(response.data.followed);
                                                        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                    // The DTO is updated right after the request is queued, before
                                    // the server answers, so a rebind during the request already
                                    // treats the author as followed.
                                    dayMarkDTO.followed = (short) followed;
                                    dayMarkDTO.followedStrShow = 1;
                                }
                            }
                        });
                    }
                }else {
                    setFollowedBtn(dayMarkDTO.followed);
                }
            }
        }
    }

    /**
     * Value 1 gives the gray followed background, text and #A39C9C colour; any other value gives
     * the red follow style with #FF4C61.
     */
    private void setFollowedBtn(short followed){
        if(followed == 1) {
            fragment_follow_moments_list_item_follow_tv.setBackgroundResource(R.drawable.follow_monents_list_item_follow_bg_gray);
            fragment_follow_moments_list_item_follow_tv.setText("已关注");
            fragment_follow_moments_list_item_follow_tv.setTextColor(Color.parseColor("#A39C9C"));
        }else{
            fragment_follow_moments_list_item_follow_tv.setBackgroundResource(R.drawable.follow_monents_list_item_follow_bg);
            fragment_follow_moments_list_item_follow_tv.setText("关注");
            fragment_follow_moments_list_item_follow_tv.setTextColor(Color.parseColor("#FF4C61"));
        }
    }

    /**
     * Shows the category tag only when getCategory finds a name. A tap opens
     * OthersHomePageCategoryActivity for the poster and that category.
     */
    public void setCategory(final DayMarkDTO dayMarkDTO) {
        if(!TextUtils.isEmpty(getCategory(dayMarkDTO).name)){
            setVisibility(follow_bottom_tag_title, VISIBLE);
            setText(follow_bottom_tag_title , getCategory(dayMarkDTO).name);
            follow_bottom_tag_title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext , OthersHomePageCategoryActivity.class);
                    intent.putExtra("otherUserId" , dayMarkDTO.userId);
                    // onlyGood is 1 when the item is a goods entry, so the category page can be
                    // limited to goods.
                    intent.putExtra("onlyGood" , dayMarkDTO.goods == null ? 0 : 1);
                    intent.putExtra("category" , getCategory(dayMarkDTO));
                    intent.putExtra("headPic" , dayMarkDTO.headPic);
                    intent.putExtra("nickname" , dayMarkDTO.nickname);
                    intent.putExtra("isFollowList" , true);
                    intent.putExtra("fromPage" , pageName);
                    intent.putExtra("fromPageParams" , pageParams);
                    mContext.startActivity(intent);
                }
            });
        }else {
            setVisibility(follow_bottom_tag_title, GONE);
        }
    }

    public void setTranslation(final DayMarkDTO dayMarkDTO) {
        if(!TextUtils.isEmpty(dayMarkDTO.userId) && !TextUtils.isEmpty(dayMarkDTO.collectUserId) &&
                dayMarkDTO.userId.equals(dayMarkDTO.collectUserId + "")){
            dayMarkDTO.collectUserName = null;
        }
        if(!TextUtils.isEmpty(dayMarkDTO.collectUserName)){
            follow_bottom_tag_zhuanzi.setVisibility(VISIBLE);
            follow_bottom_tag_zhuanzi_name.setVisibility(VISIBLE);
            follow_bottom_tag_zhuanzi_name.setText("@" + dayMarkDTO.collectUserName);
            // The name is only clickable when a collector id exists; without one the tag is shown
            // as plain text.
            if(!TextUtils.isEmpty(dayMarkDTO.collectUserId)) {
                follow_bottom_tag_zhuanzi_name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext , OthersHomePageActivity.class);
                        intent.putExtra("_userId" , dayMarkDTO.collectUserId);
                        intent.putExtra("fromPage" , pageName);
                        intent.putExtra("fromPageParams" , pageParams);
                        mContext.startActivity(intent);
                    }
                });
            }
        }else {
            follow_bottom_tag_zhuanzi.setVisibility(GONE);
            follow_bottom_tag_zhuanzi_name.setVisibility(GONE);
        }
    }

    /**
     * Category comes from goods, else article, else weibo, in that priority. A new CategoryDTO is
     * built on each call, with null id and name when none of the three is present.
     */
    public CategoryDTO getCategory(DayMarkDTO dayMarkDTO){
        String categoryId = null;
        String categoryName = null;
        if(dayMarkDTO.goods != null){
            categoryId = dayMarkDTO.goods.categoryId;
            categoryName = dayMarkDTO.goods.categoryName;
        }else if(dayMarkDTO.article != null){
            categoryId = dayMarkDTO.article.categoryId;
            categoryName = dayMarkDTO.article.categoryName;
        }else if(dayMarkDTO.weibo != null){
            categoryId = dayMarkDTO.weibo.categoryId;
            categoryName = dayMarkDTO.weibo.categoryName;
        }
        CategoryDTO categoryDTO = new CategoryDTO();
        categoryDTO.id = categoryId;
        categoryDTO.name = categoryName;
        return categoryDTO;
    }

    /**
     * Templates 601, 602 and 603 always show the full main text plus a sub-description built from
     * grayComment. Every other template shows the full text only in details or when
     * contentIsZhanKai is set, and the collapsed SpannableTextView otherwise.
     */
    public void setDes(DayMarkDTO dayMarkDTO) {
        if(dayMarkDTO.template != null && (dayMarkDTO.template == 601 || dayMarkDTO.template == 602 || dayMarkDTO.template == 603)){
            setDesMain(fragment_follow_moments_list_item_good_share_des , dayMarkDTO);
            if(dayMarkDTO.grayComment != null){
                // The sub-description is hidden when grayComment has no content, no author
                // nickname and no author content.
                if(TextUtils.isEmpty(dayMarkDTO.grayComment.content) && TextUtils.isEmpty(dayMarkDTO.grayComment.authorNickname) && TextUtils.isEmpty(dayMarkDTO.grayComment.authorContent)){
                    fragment_follow_moments_list_item_sub_des.setVisibility(GONE);
                }else {
                    // Own text with no quoted author, or author id "0", is drawn as "@nickname:
                    // #topics# text" by setGaryNameClick. Any other combination is drawn as a
                    // reply chain with grayComment as its source.
                    if(!TextUtils.isEmpty(dayMarkDTO.grayComment.content) &&
                            (TextUtils.isEmpty(dayMarkDTO.grayComment.authorNickname) || dayMarkDTO.grayComment.authorId.equals("0"))){
                        fragment_follow_moments_list_item_sub_des.setVisibility(VISIBLE);
                        setGaryNameClick(fragment_follow_moments_list_item_sub_des , dayMarkDTO);
                    }else {
                        fragment_follow_moments_list_item_sub_des.setVisibility(VISIBLE);
                        setNameClick(fragment_follow_moments_list_item_sub_des , dayMarkDTO , true);
                    }
                }
            }else {
                fragment_follow_moments_list_item_sub_des.setVisibility(GONE);
            }
        }else {
            if(fragment_follow_moments_list_item_good_share_des_fl != null) {
                fragment_follow_moments_list_item_good_share_des_fl.setVisibility(VISIBLE);
            }
            // Only one of the two description views is visible at a time, so a recycled row cannot
            // show both the expanded and the collapsed text.
            if(isDetails || dayMarkDTO.contentIsZhanKai) {
                setVisibility(fragment_follow_moments_list_item_good_share_des, VISIBLE);
                setVisibility(fragment_follow_moments_list_item_good_share_des_gray_1, GONE);
                setDesMain(fragment_follow_moments_list_item_good_share_des, dayMarkDTO);
            }else {
                setVisibility(fragment_follow_moments_list_item_good_share_des, GONE);
                setVisibility(fragment_follow_moments_list_item_good_share_des_gray_1, VISIBLE);
                setTextZheDie(fragment_follow_moments_list_item_good_share_des_gray_1 , dayMarkDTO);
            }
        }
    }

    /**
     * Fills the collapsed description. It picks talk text and topics from goods, article,
     * publishContent or weibo in that priority and hides the view and its frame when there is
     * nothing to show. The "all" indicator is hidden first and only shown again by the listener
     * from setTextEndAllShow.
     */
    private void setTextZheDie(TextView tv , final DayMarkDTO dayMarkDTO){
        fragment_follow_moments_list_item_good_share_des_all_1.setVisibility(GONE);
        if(dayMarkDTO.goods != null){
            if(TextUtils.isEmpty(dayMarkDTO.goods.talkContent) && (dayMarkDTO.goods.biaoqianList == null || dayMarkDTO.goods.biaoqianList.isEmpty())){
                tv.setVisibility(GONE);
                if(fragment_follow_moments_list_item_good_share_des_fl != null) {
                    fragment_follow_moments_list_item_good_share_des_fl.setVisibility(GONE);
                }
            }else {
                if(!TextUtils.isEmpty(dayMarkDTO.goods.talkContent)) {
                    // Repeated until no "\n\n" remains, because one replace pass shortens runs of
                    // three or more newlines without removing them. Example: "a\n\n\nb" becomes
                    // "a\n\nb" after the first pass and "a\nb" after the second. The cleaned text
                    // is stored back into the DTO.
                    while (dayMarkDTO.goods.talkContent.contains("\n\n")){
                        dayMarkDTO.goods.talkContent = dayMarkDTO.goods.talkContent.replace("\n\n","\n");
                    }
                    dayMarkDTO.goods.talkContent = dayMarkDTO.goods.talkContent.trim();
                }
                setDesMain(fragment_follow_moments_list_item_good_share_des_gray_1 , dayMarkDTO);
                setTextEndAllShow();
            }
        }else if(dayMarkDTO.article != null){
            // Article and weibo entries also stay visible when only a comment has content, even
            // without talk text or topics.
            if(TextUtils.isEmpty(dayMarkDTO.article.talkContent) && (dayMarkDTO.article.biaoqianList == null || dayMarkDTO.article.biaoqianList.isEmpty()) &&
                    (dayMarkDTO.comment == null || TextUtils.isEmpty(dayMarkDTO.comment.content))){
                tv.setVisibility(GONE);
                if(fragment_follow_moments_list_item_good_share_des_fl != null) {
                    fragment_follow_moments_list_item_good_share_des_fl.setVisibility(GONE);
                }
            }else {
                if(!TextUtils.isEmpty(dayMarkDTO.article.talkContent)) {
                    while (dayMarkDTO.article.talkContent.contains("\n\n")){
                        dayMarkDTO.article.talkContent = dayMarkDTO.article.talkContent.replace("\n\n","\n");
                    }
                    dayMarkDTO.article.talkContent = dayMarkDTO.article.talkContent.trim();
                }
                setDesMain(fragment_follow_moments_list_item_good_share_des_gray_1 , dayMarkDTO);
                setTextEndAllShow();
            }
        }else if(dayMarkDTO.publishContent != null) {
            if(TextUtils.isEmpty(dayMarkDTO.talkContent) && (dayMarkDTO.publishContent.biaoqianList == null || dayMarkDTO.publishContent.biaoqianList.isEmpty())){
                tv.setVisibility(GONE);
                if(fragment_follow_moments_list_item_good_share_des_fl != null) {
                    fragment_follow_moments_list_item_good_share_des_fl.setVisibility(GONE);
                }
            }else {
                if(!TextUtils.isEmpty(dayMarkDTO.talkContent)) {
                    while (dayMarkDTO.talkContent.contains("\n\n")) {
                        dayMarkDTO.talkContent = dayMarkDTO.talkContent.replace("\n\n", "\n");
                    }
                    dayMarkDTO.talkContent = dayMarkDTO.talkContent.trim();
                }
                setDesMain(fragment_follow_moments_list_item_good_share_des_gray_1 , dayMarkDTO);
                setTextEndAllShow();
            }
        }else if(dayMarkDTO.weibo != null){
            if(TextUtils.isEmpty(dayMarkDTO.weibo.talkContent) && (dayMarkDTO.weibo.biaoqianList == null || dayMarkDTO.weibo.biaoqianList.isEmpty()) &&
                    (dayMarkDTO.comment == null || TextUtils.isEmpty(dayMarkDTO.comment.content))){
                tv.setVisibility(GONE);
                if(fragment_follow_moments_list_item_good_share_des_fl != null) {
                    fragment_follow_moments_list_item_good_share_des_fl.setVisibility(GONE);
                }
            }else {
                if(!TextUtils.isEmpty(dayMarkDTO.weibo.talkContent)) {
                    while (dayMarkDTO.weibo.talkContent.contains("\n\n")){
                        dayMarkDTO.weibo.talkContent = dayMarkDTO.weibo.talkContent.replace("\n\n","\n");
                    }
                }
                setDesMain(fragment_follow_moments_list_item_good_share_des_gray_1 , dayMarkDTO);
                setTextEndAllShow();
            }
        }else {
            tv.setVisibility(GONE);
            if(fragment_follow_moments_list_item_good_share_des_fl != null) {
                fragment_follow_moments_list_item_good_share_des_fl.setVisibility(GONE);
            }
        }
    }

    /**
     * Registers a listener on the collapsed SpannableTextView. When the text it builds ends with
     * "...", the content was cut, so the "all" indicator is shown.
     */
    private void setTextEndAllShow(){
        fragment_follow_moments_list_item_good_share_des_gray_1.setBuilderListener(pageName , new SpannableTextView.StringBuilderListener() {
            @Override
            public void builderListener(SpannableStringBuilder stringBuilder) {
                if(stringBuilder.toString().endsWith("...")){
                    fragment_follow_moments_list_item_good_share_des_all_1.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Variant of setDesMain for comment-based items. It uses comment, or grayComment when comment
     * is null. Nothing visible, or only a goods list, hides the view; own text without a quoted
     * author becomes topics plus text; a lone picture becomes the blue picture line; everything
     * else becomes a reply chain.
     */
    protected void setDesMainMy(TextView textView , final DayMarkDTO dayMarkDTO){
        CommentDTO finalComment = dayMarkDTO.comment == null ? dayMarkDTO.grayComment : dayMarkDTO.comment;
        if(finalComment != null){
            if(TextUtils.isEmpty(finalComment.content) && TextUtils.isEmpty(finalComment.authorNickname) && TextUtils.isEmpty(finalComment.authorContent) &&
                    TextUtils.isEmpty(finalComment.commentPic) && (finalComment.goodsList == null || finalComment.goodsList.size() == 0)){
                textView.setVisibility(GONE);
            }else {
                if(!TextUtils.isEmpty(finalComment.content) &&
                        (TextUtils.isEmpty(finalComment.authorNickname) || finalComment.authorId.equals("0"))){
                    textView.setVisibility(VISIBLE);
                    // Own text without a picture gets topic tags from
                    // publishContent.collectBiaoqianList or goods.biaoqianList. When the item has
                    // neither, the view is made visible but its text is left as it was.
                    if(TextUtils.isEmpty(finalComment.commentPic)){
                        if(dayMarkDTO.publishContent != null)
                            setHuaTiTalkContent(textView , dayMarkDTO , dayMarkDTO.publishContent.collectBiaoqianList , finalComment.content);
                        else if(dayMarkDTO.goods != null)
                            setHuaTiTalkContent(textView , dayMarkDTO , dayMarkDTO.goods.biaoqianList , finalComment.content);
                    }else {
                        setSmallBluePic(textView , dayMarkDTO);
                    }
                }else if(TextUtils.isEmpty(finalComment.content) && !TextUtils.isEmpty(finalComment.commentPic) && TextUtils.isEmpty(finalComment.revertCommentPic) &&
                        (finalComment.revertGoodsList == null || finalComment.revertGoodsList.isEmpty())){
                    textView.setVisibility(VISIBLE);
                    setSmallBluePic(textView , dayMarkDTO);
                }else if(TextUtils.isEmpty(finalComment.content) && TextUtils.isEmpty(finalComment.authorNickname) && TextUtils.isEmpty(finalComment.authorContent) &&
                        TextUtils.isEmpty(finalComment.commentPic) && (finalComment.goodsList != null && finalComment.goodsList.size() > 0)){
                    textView.setVisibility(GONE);
                }else {
                    textView.setVisibility(VISIBLE);
                    setNameClick(textView , dayMarkDTO);
                }
            }
        }else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Two-argument form: uses comment, or grayComment when comment is null, as the reply source.
     */
    private void setNameClick(final TextView textView , final DayMarkDTO dayMarkDTO){
        CommentDTO finalComment = dayMarkDTO.comment == null ? dayMarkDTO.grayComment : dayMarkDTO.comment;
        setReplyBluePicAndGood(textView , dayMarkDTO , finalComment);
    }

    /**
     * Dynamic and topic items (types 2 and 6) render their comment. All other types render talk
     * text with topic tags from goods, article, publishContent or weibo in that priority, and hide
     * the view when both are empty.
     */
    protected void setDesMain(final TextView textView , final DayMarkDTO dayMarkDTO){
        if(getType(dayMarkDTO) == DYNAMIC_LIST || getType(dayMarkDTO) == HUATI_HAOWU_LIST) {
            if (dayMarkDTO.comment != null) {
                if (TextUtils.isEmpty(dayMarkDTO.comment.content) && TextUtils.isEmpty(dayMarkDTO.comment.authorNickname) && TextUtils.isEmpty(dayMarkDTO.comment.authorContent) &&
                        TextUtils.isEmpty(dayMarkDTO.comment.commentPic) && (dayMarkDTO.comment.goodsList == null || dayMarkDTO.comment.goodsList.size() == 0)) {
                    textView.setVisibility(GONE);
                } else {
                    // Same case split as setDesMainMy, but it always reads comment and shows own
                    // text without topic tags.
                    if (!TextUtils.isEmpty(dayMarkDTO.comment.content) &&
                            (TextUtils.isEmpty(dayMarkDTO.comment.authorNickname) || dayMarkDTO.comment.authorId.equals("0"))) {
                        textView.setVisibility(VISIBLE);
                        if (TextUtils.isEmpty(dayMarkDTO.comment.commentPic)) {
                            setText(textView, dayMarkDTO.comment.content);
                        } else {
                            setSmallBluePic(textView, dayMarkDTO);
                        }
                    } else if (TextUtils.isEmpty(dayMarkDTO.comment.content) && !TextUtils.isEmpty(dayMarkDTO.comment.commentPic) && TextUtils.isEmpty(dayMarkDTO.comment.revertCommentPic) &&
                            (dayMarkDTO.comment.revertGoodsList == null || dayMarkDTO.comment.revertGoodsList.isEmpty())) {
                        textView.setVisibility(VISIBLE);
                        setSmallBluePic(textView, dayMarkDTO);
                    } else if (TextUtils.isEmpty(dayMarkDTO.comment.content) && TextUtils.isEmpty(dayMarkDTO.comment.authorNickname) && TextUtils.isEmpty(dayMarkDTO.comment.authorContent) &&
                            TextUtils.isEmpty(dayMarkDTO.comment.commentPic) && (dayMarkDTO.comment.goodsList != null && dayMarkDTO.comment.goodsList.size() > 0)) {
                        textView.setVisibility(GONE);
                    } else {
                        textView.setVisibility(VISIBLE);
                        setNameClick(textView, dayMarkDTO, false);
                    }
                }
            } else {
                textView.setVisibility(GONE);
            }
        }else {
            if(dayMarkDTO.goods != null){
                if(TextUtils.isEmpty(dayMarkDTO.goods.talkContent) && (dayMarkDTO.goods.biaoqianList == null || dayMarkDTO.goods.biaoqianList.isEmpty())){
                    textView.setVisibility(GONE);
                }else {
                    setHuaTiTalkContent(textView , dayMarkDTO , dayMarkDTO.goods.biaoqianList , dayMarkDTO.goods.talkContent);
                }
            }else if(dayMarkDTO.article != null){
                if(TextUtils.isEmpty(dayMarkDTO.article.talkContent) && (dayMarkDTO.article.biaoqianList == null || dayMarkDTO.article.biaoqianList.isEmpty())){
                    textView.setVisibility(GONE);
                }else {
                    setHuaTiTalkContent(textView , dayMarkDTO , dayMarkDTO.article.biaoqianList , dayMarkDTO.article.talkContent);
                }
            }else if(dayMarkDTO.publishContent != null) {
                if(TextUtils.isEmpty(dayMarkDTO.publishContent.content) && (dayMarkDTO.publishContent.biaoqianList == null || dayMarkDTO.publishContent.biaoqianList.isEmpty())){
                    textView.setVisibility(GONE);
                }else {
                    setHuaTiTalkContent(textView , dayMarkDTO , dayMarkDTO.publishContent.biaoqianList , dayMarkDTO.publishContent.content);
                }
            }else if(dayMarkDTO.weibo != null){
                if(TextUtils.isEmpty(dayMarkDTO.weibo.talkContent) && (dayMarkDTO.weibo.biaoqianList == null || dayMarkDTO.weibo.biaoqianList.isEmpty())){
                    textView.setVisibility(GONE);
                }else {
                    setHuaTiTalkContent(textView , dayMarkDTO , dayMarkDTO.weibo.biaoqianList , dayMarkDTO.weibo.talkContent);
                }
            }else {
                textView.setVisibility(GONE);
            }
        }
    }

    /**
     * Three-argument form: isGray selects grayComment, otherwise comment. Unlike the two-argument
     * form it does not fall back to the other comment when the chosen one is null, so
     * setReplyBluePicAndGood may receive null and then leaves the view untouched.
     */
    private void setNameClick(final TextView textView , final DayMarkDTO dayMarkDTO , boolean isGray){
        CommentDTO finalComment = isGray ? dayMarkDTO.grayComment : dayMarkDTO.comment;
        setReplyBluePicAndGood(textView , dayMarkDTO , finalComment);
    }

    /**
     * Renders "#topic# " tags followed by the talk text, with each tag clickable and red. A null
     * or empty talkContent becomes "" so only the tags remain. The view is always made visible at
     * the end.
     */
    protected void setHuaTiTalkContent(final TextView textView , final DayMarkDTO dayMarkDTO , final List<HuaTiItemDTO> huaTiItemDTOS, String talkContent){
        if(TextUtils.isEmpty(talkContent)){
            talkContent = "";
        }
        final String finalTalkContent = talkContent;
        // A tap outside a tag opens the weibo detail screen (only outside details), reports
        // onItemClick for articles, or opens the dynamic detail screen for every other item.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dayMarkDTO.weibo != null) {
                    if(!isDetails) {
                        Intent intent = new Intent(mContext, WeiBoDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("articleId", "" + dayMarkDTO.weibo.articleId);
                        bundle.putString("_userId", "" + dayMarkDTO.weibo.userId);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } else if(dayMarkDTO.article != null){
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(textView, viewHolder == null ? position : viewHolder.getLayoutPosition());
                    }
                }else {
                    intoDynamicDetails(dayMarkDTO , false);
                }
            }
        });

        // Each tag is appended as "#name# " and spanned from its indexOf to its length minus one,
        // which leaves out the trailing space. Example: topics "A" and "B" build "#A# #B# "; A
        // spans 0 to 3 and B spans 4 to 7. The space after each range keeps INCLUSIVE spans from
        // growing onto text appended later. Two tags with the same name get the first occurrence's
        // range.
        if(huaTiItemDTOS != null && !huaTiItemDTOS.isEmpty()){
            SpannableStringBuilder style=new SpannableStringBuilder();
            for(int i = 0 ; i < huaTiItemDTOS.size() ; i ++){
                final HuaTiItemDTO huaTiItemDTO = huaTiItemDTOS.get(i);
                style.append("#"+huaTiItemDTO.name+"# ");
                style.setSpan(new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only NumberFormatException is caught here; the launch itself only passes
                        // the topic id as an extra.
                        try {
                            Intent intent = new Intent(mContext , HuatiContentListActivity.class);
                            intent.putExtra("huatiId" , huaTiItemDTO.id);
                            mContext.startActivity(intent);
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }), style.toString().indexOf("#"+huaTiItemDTO.name + "# "), style.toString().indexOf("#"+huaTiItemDTO.name + "# ") + ("#"+huaTiItemDTO.name + "# ").length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C61")), style.toString().indexOf("#"+huaTiItemDTO.name + "# "),
                        style.toString().indexOf("#"+huaTiItemDTO.name + "# ") + ("#"+huaTiItemDTO.name + "# ").length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // On a weibo detail page only the tags are shown, and the talk text is left out.
            if(!(dayMarkDTO.weibo != null && isDetails)){
                style.append(finalTalkContent);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }else {
            setText(textView, finalTalkContent);
        }
        textView.setVisibility(VISIBLE);
    }

    /**
     * Builds "*蓝色* 图片 " followed by the comment text. Chars 0 to 7 are coloured blue, and chars 0
     * to 4 ("*蓝色*") are replaced by the blue picture icon, so the line reads as icon, picture
     * label, then text. It reads comment, or grayComment when comment is null.
     */
    protected void setSmallBluePic(final TextView textView , final DayMarkDTO dayMarkDTO){
        final CommentDTO finalComment = dayMarkDTO.comment == null ? dayMarkDTO.grayComment : dayMarkDTO.comment;
        SpannableStringBuilder style=new SpannableStringBuilder();
        style.append("*蓝色* 图片 ");
        // Only detail pages make the picture label open ImageShowActivity. commentPic is split on
        // commas into a list, and the viewer starts at page 1.
        if(isDetails){
            style.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String pic = finalComment.commentPic;
                    List<String> picList = new ArrayList<>();
                    if (!TextUtils.isEmpty(pic)) {
                        if (!pic.contains(",")) {
                            picList.add(pic);
                        } else {
                            String[] pics = pic.split(",");
                            for (int i = 0; i < pics.length; i++) {
                                picList.add(pics[i]);
                            }
                        }
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("picList", (Serializable) picList);
                        bundle.putInt("page", 1);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            }), 0 , 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 0 , 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new CenterImageSpan(mContext , R.drawable.blue_bag_pic_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The content is appended after the spans are set. The space at index 7 keeps the
        // INCLUSIVE end at 7 from stretching over the appended text.
        style.append(finalComment.content == null ? "" : finalComment.content);

        textView.setText(style);
        // A tap anywhere else on the line opens the dynamic detail screen.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                intoDynamicDetails(dayMarkDTO , false);
            }
        });
    }

    protected void setReplyBluePicAndGood(final TextView textView , final DayMarkDTO dayMarkDTO , final CommentDTO finalComment){
        if(finalComment != null){
            String revertCommentPic = "";
            if(!TextUtils.isEmpty(finalComment.revertCommentPic)){
                revertCommentPic += "*蓝色* 图片 ";
            }
            revertCommentPic += finalComment.content == null ? "" : finalComment.content;
            final int size;
            final List<GoodDTO> goodDTOS = finalComment.revertGoodsList;
            // In details each reply good adds a 5-char "书包商品 " token. In lists a single summary "
            // 书包商品链接（共N个）" with the count is added instead.
            if(goodDTOS != null && goodDTOS.size() != 0){
                size = goodDTOS.size();
                if(isDetails){
                    for(int i = 0 ; i < goodDTOS.size() ; i ++){
                        revertCommentPic += "书包商品 ";
                    }
                }else {
                    revertCommentPic += " "+"书包商品链接（共"+size+"个）";
                }
            }
            String authorContent = "";
            String commentPic = "";
            if(!TextUtils.isEmpty(finalComment.commentPic)){
                commentPic += "*蓝色* 图片 ";
            }
            commentPic += finalComment.authorContent != null ? finalComment.authorContent : authorContent;

            // Snapshot taken before the "//@author:" suffix is appended, so its length marks where
            // the goods tokens end inside the full string.
            final String blueCommentPic = revertCommentPic;
            revertCommentPic += "//"+"@"+ finalComment.authorNickname +":"+commentPic;
            // indexOf finds the first "@author" in the whole string, so reply text that already
            // contains the same handle gets the span instead.
            final int startIndex = revertCommentPic.indexOf("@"+ finalComment.authorNickname);
            final int endIndex = revertCommentPic.indexOf("@"+ finalComment.authorNickname) + ("@"+ finalComment.authorNickname).length();
            SpannableStringBuilder style=new SpannableStringBuilder();
            style.append(revertCommentPic);

            style.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(finalComment.authorId)) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", finalComment.authorId);
                        intent.putExtra("fromPage" , pageName);
                        intent.putExtra("fromPageParams" , pageParams);
                        mContext.startActivity(intent);
                    }
                }
            }), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDynamicDetails(dayMarkDTO , false);
                }
            });

            // The reply picture token, when present, is always at the start, so the fixed 0 to 7
            // and 0 to 4 ranges match it as in setSmallBluePic.
            if(!TextUtils.isEmpty(finalComment.revertCommentPic)){
                if(isDetails){
                    style.setSpan(new Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pic = finalComment.revertCommentPic;
                            List<String> picList = new ArrayList<>();
                            if (!TextUtils.isEmpty(pic)) {
                                if (!pic.contains(",")) {
                                    picList.add(pic);
                                } else {
                                    String[] pics = pic.split(",");
                                    for (int i = 0; i < pics.length; i++) {
                                        picList.add(pics[i]);
                                    }
                                }
                                Intent intent = new Intent(mContext, ImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("picList", (Serializable) picList);
                                bundle.putInt("page", 1);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    }), 0 , 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 0 , 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new CenterImageSpan(mContext , R.drawable.blue_bag_pic_tip, DynamicDrawableSpan.ALIGN_BASELINE), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The quoted picture token is found with lastIndexOf(commentPic), that is the quoted
            // part at the end of the string, and gets the same 7-char blue range and 4-char icon.
            if(!TextUtils.isEmpty(finalComment.commentPic)){
                if(isDetails){
                    style.setSpan(new Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pic = finalComment.commentPic;
                            List<String> picList = new ArrayList<>();
                            if (!TextUtils.isEmpty(pic)) {
                                if (!pic.contains(",")) {
                                    picList.add(pic);
                                } else {
                                    String[] pics = pic.split(",");
                                    for (int i = 0; i < pics.length; i++) {
                                        picList.add(pics[i]);
                                    }
                                }
                                Intent intent = new Intent(mContext, ImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("picList", (Serializable) picList);
                                bundle.putInt("page", 1);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    }), revertCommentPic.lastIndexOf(commentPic), revertCommentPic.lastIndexOf(commentPic) + 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), revertCommentPic.lastIndexOf(commentPic), revertCommentPic.lastIndexOf(commentPic) + 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new CenterImageSpan(mContext , R.drawable.blue_bag_pic_tip, DynamicDrawableSpan.ALIGN_BASELINE), revertCommentPic.lastIndexOf(commentPic), revertCommentPic.lastIndexOf(commentPic) + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Goods tokens are counted back from the end of blueCommentPic, five chars each, and
            // the index is reversed so the token order matches the list order. Example: "hi" plus
            // two tokens gives length 12: i=0 covers 7 to 12 and opens good 1, i=1 covers 2 to 7
            // and opens good 0. The first two chars of each token become the goods icon.
            if(goodDTOS != null && goodDTOS.size() != 0){
                if(isDetails){
                    for (int i = 0 ; i < goodDTOS.size() ; i ++){
                        final int finalI = i;
                        style.setSpan(new Clickable(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = goodDTOS.size()-1- finalI;
                                GoodDTO goodDTO = goodDTOS.get(index);
                                openShoppingMarkContentActivity(goodDTO);
                            }
                        }),blueCommentPic.length()-5*(i+1),blueCommentPic.length()-5*i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), blueCommentPic.length()-5*(i+1), blueCommentPic.length()-5*i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        style.setSpan(new CenterImageSpan(mContext , R.drawable.blue_bag_good_tip, DynamicDrawableSpan.ALIGN_BASELINE), blueCommentPic.length()-5*(i+1), blueCommentPic.length()-5*(i+1) + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }else {
                    // In list mode the summary text from "商品链接（共" to the end of the reply part is
                    // blue, and the two chars before it become the goods icon.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), blueCommentPic.lastIndexOf("商品链接（共"), blueCommentPic.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(new CenterImageSpan(mContext , R.drawable.blue_bag_good_tip, DynamicDrawableSpan.ALIGN_BASELINE), blueCommentPic.lastIndexOf("商品链接（共") - 2, blueCommentPic.lastIndexOf("商品链接（共"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            style.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }
    }

    protected void setGaryNameClick(final TextView textView , final DayMarkDTO dayMarkDTO){
        final CommentDTO finalComment = dayMarkDTO.grayComment;

        if(finalComment != null){
            SpannableStringBuilder style=new SpannableStringBuilder();
            String nickname = "@"+ finalComment.nickname+":";

            String content = finalComment.content;
            List<String> huatiNames = new ArrayList<>();
            List<HuaTiItemDTO> huaTiItemDTOS2 = new ArrayList<>();
            // Empty content hides the view but still builds the text, so the view already holds
            // the nickname and tags if it is shown again.
            if(TextUtils.isEmpty(content)){
                textView.setVisibility(GONE);
                content = "";
            }else {
                textView.setVisibility(VISIBLE);
            }

            // Topics come from goods, else article, else publishContent, taking the first one with
            // a non-empty list; weibo topics are not used here.
            if(dayMarkDTO.goods != null && dayMarkDTO.goods.biaoqianList != null && !dayMarkDTO.goods.biaoqianList.isEmpty()){
                huaTiItemDTOS2 = dayMarkDTO.goods.biaoqianList;
                for (int i = 0 ; i < dayMarkDTO.goods.biaoqianList.size() ; i ++){
                    HuaTiItemDTO huaTiItemDTO = dayMarkDTO.goods.biaoqianList.get(i);
                    huatiNames.add("#"+huaTiItemDTO.name+"# ");
                }
            }else if(dayMarkDTO.article != null && dayMarkDTO.article.biaoqianList != null && !dayMarkDTO.article.biaoqianList.isEmpty()){
                huaTiItemDTOS2 = dayMarkDTO.article.biaoqianList;
                for (int i = 0 ; i < dayMarkDTO.article.biaoqianList.size() ; i ++){
                    HuaTiItemDTO huaTiItemDTO = dayMarkDTO.article.biaoqianList.get(i);
                    huatiNames.add("#"+huaTiItemDTO.name+"# ");
                }
            }else if(dayMarkDTO.publishContent != null && dayMarkDTO.publishContent.biaoqianList != null && !dayMarkDTO.publishContent.biaoqianList.isEmpty()){
                huaTiItemDTOS2 = dayMarkDTO.publishContent.biaoqianList;
                for (int i = 0 ; i < dayMarkDTO.publishContent.biaoqianList.size() ; i ++){
                    HuaTiItemDTO huaTiItemDTO = dayMarkDTO.publishContent.biaoqianList.get(i);
                    huatiNames.add("#"+huaTiItemDTO.name+"# ");
                }
            }
            final List<HuaTiItemDTO> huaTiItemDTOS = huaTiItemDTOS2;
            String space = "";
            for (int i = 0 ; i < huatiNames.size() ; i ++){
                space += huatiNames.get(i);
            }
            // Example: nickname "Li", one topic "T" and content "hi" give "@Li:#T# hi". The
            // nickname spans 0 to 4, and the tag spans 4 to 8 including its space, because these
            // spans are EXCLUSIVE_EXCLUSIVE and do not grow.
            content = nickname+space+content;

            style.append(content);
            Clickable clickable = new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(finalComment.userId)) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", finalComment.userId);
                        intent.putExtra("fromPage" , pageName);
                        intent.putExtra("fromPageParams" , pageParams);
                        mContext.startActivity(intent);
                    }
                }
            });
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDynamicDetails(dayMarkDTO , true);
                }
            });
            style.setSpan(clickable, 0, nickname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 0,nickname.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Each tag's range is found with indexOf in the combined string, so a repeated tag
            // name, or nickname text that contains one, moves the span to the first match.
            for (int i = 0 ; i < huatiNames.size() ; i ++){
                final int finalI = i;
                style.setSpan(new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(mContext, HuatiContentListActivity.class);
                            intent.putExtra("huatiId", huaTiItemDTOS.get(finalI).id);
                            mContext.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }), content.indexOf(huatiNames.get(i)),content.indexOf(huatiNames.get(i)) + huatiNames.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C61")), content.indexOf(huatiNames.get(i)), content.indexOf(huatiNames.get(i)) + huatiNames.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }
    }

    /**
     * Shows the private marker from goods.privated or article.privated, or from the item's own
     * nullable privated for published content, where null counts as public. Any other item hides
     * it.
     */
    public void setPrivate(final DayMarkDTO dayMarkDTO){
        if(dayMarkDTO.goods != null){
            if(dayMarkDTO.goods.privated == 0) {
                fragment_follow_moments_list_item_private.setVisibility(GONE);
            }else {
                fragment_follow_moments_list_item_private.setVisibility(VISIBLE);
            }
        }else if(dayMarkDTO.article != null) {
            if (dayMarkDTO.article.privated == 0) {
                fragment_follow_moments_list_item_private.setVisibility(GONE);
            } else {
                fragment_follow_moments_list_item_private.setVisibility(VISIBLE);
            }
        }else if(dayMarkDTO.publishContent != null){
            if(dayMarkDTO.privated == null || dayMarkDTO.privated == 0){
                fragment_follow_moments_list_item_private.setVisibility(GONE);
            }else {
                fragment_follow_moments_list_item_private.setVisibility(VISIBLE);
            }
        }else {
            fragment_follow_moments_list_item_private.setVisibility(GONE);
        }
    }

    /**
     * Weibo items use the weibo's share count. A count of 0 hides the number instead of showing
     * "0".
     */
    public void setShare(final DayMarkDTO dayMarkDTO){
        if(fragment_follow_moments_share_num != null){
            int count = dayMarkDTO.weibo != null ? dayMarkDTO.weibo.shareCnt : dayMarkDTO.shareCnt;
            if(count != 0){
                setVisibility(fragment_follow_moments_share_num, VISIBLE);
                setText(fragment_follow_moments_share_num , StringFormatUtil.numberFormat(count) + StringFormatUtil.numberUnitFormat(count));
            }else {
                setVisibility(fragment_follow_moments_share_num, GONE);
            }
        }

        // Article templates (501, 502, 510) get no share handler from this method.
        if(isNotArticle(dayMarkDTO)) {
            if(fragment_follow_moments_share_ll != null)
                fragment_follow_moments_share_ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share target picks a dialog: published content, after stamping its
                        // dyncId with the item id, and goods use ShareGoodMenuDialog; anything
                        // else shares the Mark built from the DTO through ShareMenuDailyDialog.
                        Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
                        if (dayMarkDTO.publishContent != null) {
                            dayMarkDTO.publishContent.dyncId = dayMarkDTO.id + "";
                            ShareGoodMenuDialog shareDialog = new ShareGoodMenuDialog(mContext, dayMarkDTO.publishContent, fromWhichCode);
                            shareDialog.show();
                        } else if (dayMarkDTO.goods != null) {
                            ShareGoodMenuDialog shareDialog = new ShareGoodMenuDialog(mContext, dayMarkDTO.goods, fromWhichCode);
                            shareDialog.show();
                        } else {
                            ShareMenuDailyDialog shareMenuDailyDialog = new ShareMenuDailyDialog(mContext, mark, false, fromWhichCode);
                            shareMenuDailyDialog.show();
                        }
                    }
                });
        }
    }

    /**
     * The view count is only touched on DYNAMIC_LIST rows that belong to the logged-in user; in
     * every other case the view is left as it was.
     */
    public void setSeeNum(final DayMarkDTO dayMarkDTO){
        if(fragment_follow_moments_list_item_see_tv != null) {
            if(dynamicListType == DYNAMIC_LIST && dayMarkDTO.userId.equals(ZalteriaApplication.getUserId_2())){
                if(dayMarkDTO.viewCnt != 0){
                    setVisibility(fragment_follow_moments_list_item_see_tv, VISIBLE);
                    setText(fragment_follow_moments_list_item_see_tv , dayMarkDTO.viewCnt + "浏览");
                }else {
                    setVisibility(fragment_follow_moments_list_item_see_tv, GONE);
                }
            }
        }
    }

    /**
     * Null view or empty URL is tolerated; an empty URL parses to an empty Uri and clears the
     * image.
     */
    public void setImageURI(SimpleDraweeView simpleDraweeView, String url){
        if(simpleDraweeView != null){
            simpleDraweeView.setImageURI(Uri.parse(TextUtils.isEmpty(url) ? "" : url));
        }
    }

    /**
     * Shows the comment count, hiding it at 0, and for non-article templates wires the comment
     * button.
     */
    public void setCommentItem(final DayMarkDTO dayMarkDTO){

        if(fragment_follow_moments_comment_num != null){
            if(dayMarkDTO.commentCnt != 0){
                setVisibility(fragment_follow_moments_comment_num, VISIBLE);
                setText(fragment_follow_moments_comment_num , StringFormatUtil.numberFormat(dayMarkDTO.commentCnt) + StringFormatUtil.numberUnitFormat(dayMarkDTO.commentCnt));
            }else {
                setVisibility(fragment_follow_moments_comment_num, GONE);
            }
        }

        if(isNotArticle(dayMarkDTO)) {
            if(fragment_follow_moments_comment_ll != null){
                fragment_follow_moments_comment_ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-out users are sent to login. Site articles (type 1) always open
                        // their content screen. Others with no comments report onItemCommentClick,
                        // and those with comments open the dynamic detail screen.
                        if (!ZalteriaApplication.checkLogin()) {
                            if (onItemClickListener != null) {
                                onItemClickListener.intoLoginActivity(6);
                            }
                        } else {
                            if(dayMarkDTO.type == 1){
                                intoDynamicDetails(dayMarkDTO , false);
                            }else {
                                if (dayMarkDTO.commentCnt == 0) {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onItemCommentClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                                    }
                                } else {
                                    intoDynamicDetails(dayMarkDTO , false);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * True when template is null or anything other than 501, 502 or 510. The share, comment, like
     * and collect binders only attach their handlers when this is true.
     */
    private boolean isNotArticle(DayMarkDTO dayMarkDTO){
        if( dayMarkDTO.template == null ||
                (dayMarkDTO.template != 501 && dayMarkDTO.template != 502 && dayMarkDTO.template != 510)){
            return true;
        }
        return false;
    }

    /**
     * The article block tap goes to onItemGoodClick for goods, after a click stat with action 3
     * and pic index 0, and to onItemClick otherwise.
     */
    public void setIntoDetails(final boolean isGood, final DayMarkDTO dayMarkDTO){
        follow_moments_article_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isGood){
                    uploadPicClickGoodData(dayMarkDTO , null , FOLLOW_PIC_ACTION_3 , 0);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemGoodClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                    }
                }else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                    }
                }
            }
        });
    }

    /**
     * Adds the action to the item's stats parameters and sends a content click. For actions 1 and
     * 2, clickIndex is 1-based: clickIndex 2 with three URLs records picUrls.get(1), and an
     * out-of-range index records only picIndex. Any exception is printed and swallowed, so a stats
     * failure does not stop the click.
     */
    protected void uploadPicClickGoodData(DayMarkDTO dayMarkDTO , ArrayList<String> picUrls , int clickAction , int clickIndex){
        Map<String , Object> params;
        try {
            params = UploadMaidianStatsUtil.getDynamicListItemDTOParams(dayMarkDTO);
            JSONObject pageParamsT = (JSONObject) params.get("itemParams");
            pageParamsT.put("action", clickAction);
            if (clickAction == FOLLOW_PIC_ACTION_1 || clickAction == FOLLOW_PIC_ACTION_2) {
                pageParamsT.put("picIndex", clickIndex);
                if ((clickIndex - 1) >= 0 && (clickIndex - 1) < picUrls.size()) {
                    pageParamsT.put("picUrl", picUrls.get(clickIndex - 1));
                }
            }
            // itemType is parsed from whatever object getDynamicListItemDTOParams stores under
            // that key; a non-numeric value throws and is caught above.
            UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(params.get("itemType").toString()), pageParamsT, pageName, pageParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same event as uploadPicClickGoodData without picture data, and with no try/catch, so
     * exceptions reach the caller.
     */
    protected void uploadPicClickQingDanData(DayMarkDTO dayMarkDTO , int clickAction ){
        Map<String , Object> params = UploadMaidianStatsUtil.getDynamicListItemDTOParams(dayMarkDTO);
        JSONObject pageParamsT = (JSONObject) params.get("itemParams");
        pageParamsT.put("action", clickAction);
        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(params.get("itemType").toString()) , pageParamsT , pageName , pageParams);
    }

    /**
     * Needs a non-null article, since article.markId is read first. Opens
     * PublicMarkOriginalContentActivity with a Mark carrying the collected flag and collectChanel
     * 23; dyncId is added only for items that are not site articles (type 1).
     */
    protected void startMarkContentActivity(DayMarkDTO dayMarkDTO) {
        ArticleDTO article = dayMarkDTO.article;
        Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
        mark.setCollected(dayMarkDTO.collected);
        Bundle bundle = new Bundle();
        bundle.putString("markId", article.markId);
        bundle.putSerializable("mark" , mark);
        Intent intent = new Intent(mContext, PublicMarkOriginalContentActivity.class);
        bundle.putInt("fromWhichCode" , fromWhichCode);
        bundle.putShort("collectChanel", (short) 23);
        bundle.putString("fromPage" , pageName);
        bundle.putSerializable("fromPageParams" , pageParams);
        if(dayMarkDTO.type != 1)
            bundle.putString("dyncId" , dayMarkDTO.id );
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Decides whether the more button shows and which menu code it passes. On the logged-in user's
     * own items, draft lists and published content of type 5 get their own menus, and type 3 gets
     * MY_DYNAMIC_MENU. Other users' items get FOLLOW_MENU, and the button shows only when the
     * author is followed and the item is not a dynamic or topic type.
     */
    public void setClickMore(final DayMarkDTO dayMarkDTO) {
        int listType = YUAN_CHUANG_MENU;
        boolean needReport = true;

        if(dynamicListType == YUAN_CHUANG_LIST){ //发表列表
            if(ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)){
                listType = YUAN_CHUANG_MENU;
                needReport = true;
            }else {
                if(dayMarkDTO.followed == 0){
                    listType = FOLLOW_MENU;
                    needReport = false;
                }else {
                    listType = FOLLOW_MENU;
                    needReport = true;
                }
            }
        }else if(dynamicListType == CAO_GAO_LIST){           //草稿列表
            listType = CAO_GAO_MENU;
            needReport = true;
        }else if(dynamicListType == FOLLOW_LIST || dynamicListType == FOLLOW_LIST_RECOMMEND){  //关注列表
            if(dayMarkDTO.type == DYNAMIC_LIST || dayMarkDTO.type == HUATI_HAOWU_LIST || dayMarkDTO.followed == 0){
                listType = FOLLOW_MENU;
                needReport = false;
            }else {
                listType = FOLLOW_MENU;
                needReport = true;
            }
        }else if(dynamicListType == DYNAMIC_LIST || dynamicListType == HUATI_HAOWU_LIST){   //动态列表
            if(ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)){
                // Own entries: published content of type 5 gets YUAN_CHUANG_MENU, other type 3
                // items get MY_DYNAMIC_MENU, and everything else hides the button.
                if(dayMarkDTO.publishContent == null || !(dayMarkDTO.type == 5)){
                    if(dayMarkDTO.type == 3){
                        listType = MY_DYNAMIC_MENU;
                        needReport = true;
                    }else {
                        listType = FOLLOW_MENU;
                        needReport = false;
                    }
                }else {
                    listType = YUAN_CHUANG_MENU;
                    needReport = true;
                }
            }else {
                if(dayMarkDTO.type == DYNAMIC_LIST || dayMarkDTO.type == HUATI_HAOWU_LIST || dayMarkDTO.followed == 0){
                    listType = FOLLOW_MENU;
                    needReport = false;
                }else {
                    listType = FOLLOW_MENU;
                    needReport = true;
                }
            }
        }else {
            listType = FOLLOW_MENU;
            needReport = false;
        }

        // Logged-out users never get the more button, whatever the list type decided.
        if(!ZalteriaApplication.checkLogin()){
            needReport = false;
        }

        if(needReport){
            fragment_follow_moments_list_item_more_iv.setVisibility(VISIBLE);
            final int finalListType = listType;
            fragment_follow_moments_list_item_more_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemMoreClick(v, viewHolder == null ? position : viewHolder.getLayoutPosition() , finalListType);
                    }
                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the header layout the same width whether or not the
            // button is shown.
            fragment_follow_moments_list_item_more_iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the collect count (weibo.markCnt for weibo, collectCnt otherwise) and the collect
     * icon. Logged-out users get collected forced to 0 in the DTO. Only uncollected items get a
     * tap handler, and the tap is reported through onItemLongClick, the same callback as a long
     * press on the row.
     */
    public void setCollect(final DayMarkDTO dayMarkDTO){
        if(fragment_follow_moments_collect_num != null) {
            int count = dayMarkDTO.weibo != null ? dayMarkDTO.weibo.markCnt : dayMarkDTO.collectCnt;
            if(count != 0){
                setVisibility(fragment_follow_moments_collect_num, VISIBLE);
                setText(fragment_follow_moments_collect_num , StringFormatUtil.numberFormat(count) + StringFormatUtil.numberUnitFormat(count));
            }else {
                setVisibility(fragment_follow_moments_collect_num, GONE);
            }
        }

        if(dayMarkDTO.weibo != null) {
            if (!ZalteriaApplication.checkLogin()) {
                dayMarkDTO.weibo.collected = 0;
            }
            if (dayMarkDTO.weibo.collected == 0) {
                setImageResource(fragment_follow_moments_collect_iv, R.drawable.follow_bottom_collect);
                fragment_follow_moments_collect_ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            if (!ZalteriaApplication.checkLogin()) {
                                onItemClickListener.intoLoginActivity(6);
                            } else {
                                onItemClickListener.onItemLongClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                            }
                        }
                    }
                });
            } else {
                setImageResource(fragment_follow_moments_collect_iv, R.drawable.follow_coolect_select_img);
                // Already collected weibo items clear the handler so a second tap does nothing.
                fragment_follow_moments_collect_ll.setOnClickListener(null);
            }
        }else {
            if (!ZalteriaApplication.checkLogin()) {
                dayMarkDTO.collected = 0;
            }
            // A null collected value counts as not collected. Article templates keep whatever
            // handler the view already had, because neither branch touches it.
            if (dayMarkDTO.collected == null || dayMarkDTO.collected == 0) {
                setImageResource(fragment_follow_moments_collect_iv, R.drawable.follow_bottom_collect);
                if (isNotArticle(dayMarkDTO)) {
                    fragment_follow_moments_collect_ll.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                if (!ZalteriaApplication.checkLogin()) {
                                    onItemClickListener.intoLoginActivity(6);
                                } else {
                                    onItemClickListener.onItemLongClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                                }
                            }
                        }
                    });
                }
            } else {
                setImageResource(fragment_follow_moments_collect_iv, R.drawable.follow_coolect_select_img);
                if (isNotArticle(dayMarkDTO)) {
                    fragment_follow_moments_collect_ll.setOnClickListener(null);
                }
            }
        }

    }

    /**
     * Shows the like count and icon, forcing liked to 0 when logged out. A tap toggles the DTO
     * first, redraws the icon and count, and then reports onItemLikeClick so the host can sync
     * with the server.
     */
    public void setlike(final DayMarkDTO dayMarkDTO){
        if(dayMarkDTO.weibo != null) {
            setLikeCount(dayMarkDTO.weibo.likeCnt);
            if(!ZalteriaApplication.checkLogin()){
                dayMarkDTO.weibo.liked =  0;
            }
            setLiked(dayMarkDTO.weibo.liked);
            fragment_follow_moments_like_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ZalteriaApplication.checkLogin()) {
                        if (onItemClickListener != null) {
                            onItemClickListener.intoLoginActivity(6);
                        }
                    } else {
                        // Example: liked 0 and likeCnt 4 become liked 1 and likeCnt 5 with the
                        // liked icon; a second tap returns to 0 and 4.
                        if (dayMarkDTO.weibo.liked == 0) {
                            dayMarkDTO.weibo.liked = 1;
                            dayMarkDTO.weibo.likeCnt += 1;
                            setImageResource(fragment_follow_moments_like_iv, R.drawable.mark_content_bottom_liked2);
                        } else {
                            dayMarkDTO.weibo.likeCnt -= 1;
                            dayMarkDTO.weibo.liked = 0;
                            setImageResource(fragment_follow_moments_like_iv, R.drawable.dynamic_like);
                        }
                        setLikeCount(dayMarkDTO.weibo.likeCnt);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemLikeClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                        }
                    }
                }
            });
        }else {
            setLikeCount(dayMarkDTO.likeCnt);
            if (!ZalteriaApplication.checkLogin()) {
                dayMarkDTO.liked = 0;
            }
            setLiked(dayMarkDTO.liked);
            if (isNotArticle(dayMarkDTO)) {
                fragment_follow_moments_like_ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ZalteriaApplication.checkLogin()) {
                            if (onItemClickListener != null) {
                                onItemClickListener.intoLoginActivity(6);
                            }
                        } else {
                            if (dayMarkDTO.liked == 0) {
                                dayMarkDTO.liked = 1;
                                dayMarkDTO.likeCnt += 1;
                                setImageResource(fragment_follow_moments_like_iv, R.drawable.mark_content_bottom_liked2);
                            } else {
                                dayMarkDTO.likeCnt -= 1;
                                dayMarkDTO.liked = 0;
                                setImageResource(fragment_follow_moments_like_iv, R.drawable.dynamic_like);
                            }
                            setLikeCount(dayMarkDTO.likeCnt);
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemLikeClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Any non-zero value counts as liked.
     */
    private void setLiked(int liked){
        if (liked == 0) {
            setImageResource(fragment_follow_moments_like_iv, R.drawable.dynamic_like);
        } else {
            setImageResource(fragment_follow_moments_like_iv, R.drawable.mark_content_bottom_liked2);
        }
    }

    /**
     * Zero hides the count; other values are shown through StringFormatUtil's number and unit
     * formatting.
     */
    public void setLikeCount(int count){
        if(count != 0){
            setVisibility(fragment_follow_moments_like_num, VISIBLE);
            setText(fragment_follow_moments_like_num , StringFormatUtil.numberFormat(count) + StringFormatUtil.numberUnitFormat(count));
        }else {
            setVisibility(fragment_follow_moments_like_num, GONE);
        }
    }

    /**
     * Outside details a long press reports onItemLongClick only for uncollected items, but always
     * returns true, so the press is consumed either way. A normal tap goes to onItemClick for
     * articles and to the dynamic detail screen otherwise.
     */
    public void setWholeItemClick(final boolean isArticle , final DayMarkDTO dayMarkDTO){
        if(fragment_follow_moments_list_item_ll != null) {
            if(!isDetails) {
                fragment_follow_moments_list_item_ll.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ( dayMarkDTO.collected == null || dayMarkDTO.collected == 0) {//收藏时不能点击
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemLongClick(v, viewHolder == null ? position : viewHolder.getLayoutPosition());
                            }
                        }
                        return true;
                    }
                });
            }
            fragment_follow_moments_list_item_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isArticle) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, viewHolder == null ? position : viewHolder.getLayoutPosition());
                        }
                    } else {
                        intoDynamicDetails(dayMarkDTO , false);
                    }
                }
            });
        }
    }

    /**
     * Opens the right detail screen and then always sends a content click stat, unless the
     * double-click guard returns first. Recommend-list items that are not isDynamicHuaTiItem go to
     * the topic activity, and site articles (type 1) go to the mark content screen. Everything
     * else goes to NewDynamicDetailsActivity, with extras for the list type, row position, ids and
     * page info.
     */
    protected void intoDynamicDetails(DayMarkDTO dayMarkDTO , boolean isGray) {
        if(DoubleClickUtil.isDoubleClick())return;
        if(dynamicListType == FOLLOW_LIST_RECOMMEND && !dayMarkDTO.isDynamicHuaTiItem){
            intoDynamicHuaTiActivity(dayMarkDTO);
        }else if(dayMarkDTO.type == 1) {
            startMarkContentActivity(dayMarkDTO);
        }else {
            Intent intent = new Intent(mContext, NewDynamicDetailsActivity.class);
            intent.putExtra("dynamicListType", dynamicListType);
            intent.putExtra("position", viewHolder == null ? position : viewHolder.getLayoutPosition());
            intent.putExtra("_userId", dayMarkDTO.userId);
            intent.putExtra("markId", dayMarkDTO.markId);
            intent.putExtra("qingdanId", dayMarkDTO.qingdanId);
            intent.putExtra("fromWhichCode", fromWhichCode);
            intent.putExtra("fromPage" , pageName);
            intent.putExtra("fromPageParams" , pageParams);
            // Goods and article dynamics open only from lists, never from a details page. Goods
            // also send an action-4 stat, so a goods tap reports that event as well as the stat at
            // the end of this method.
            if(dayMarkDTO.goods != null || dayMarkDTO.article != null){
                if(!isDetails) {
                    intent.putExtra("dyncId", dayMarkDTO.id);
                    intent.putExtra("articleId", dayMarkDTO.articleId);
                    mContext.startActivity(intent);
                    if(dayMarkDTO.goods != null) {
                        uploadPicClickGoodData(dayMarkDTO, null, FOLLOW_PIC_ACTION_4, 0);
                    }
                }
            }else {
                // On a details page the screen opens again only for a tap on the gray comment
                // (clickGray true) when some comment exists. From lists it always opens; dyncId
                // and articleId are added only for non-gray taps on items with a comment.
                if(isDetails){
                    if((dayMarkDTO.comment != null || dayMarkDTO.grayComment != null) && isGray){
                        intent.putExtra("clickGray" , true);
                        mContext.startActivity(intent);
                    }
                }else {
                    if(!isGray && (dayMarkDTO.comment != null || dayMarkDTO.grayComment != null)) {
                        intent.putExtra("dyncId", dayMarkDTO.id);
                        intent.putExtra("articleId", dayMarkDTO.articleId);
                    }
                    mContext.startActivity(intent);
                    uploadPicClickQingDanData(dayMarkDTO , FOLLOW_PIC_ACTION_4);
                }
            }
        }

        Map<String , Object> params = UploadMaidianStatsUtil.getDynamicListItemDTOParams(dayMarkDTO);
        UploadMaidianStatsUtil.sendContentClick(Integer.parseInt(params.get("itemType").toString()) , (JSONObject) params.get("itemParams") , pageName , pageParams);
    }

    /**
     * Passes the dynamic id as an int: a null id becomes 0, and a non-numeric id makes
     * Integer.parseInt throw.
     */
    protected void intoDynamicHuaTiActivity(DayMarkDTO dayMarkDTO){
        Intent intent = new Intent(mContext , DynamicHuaTiActivity.class);
        intent.putExtra("dyncId" , dayMarkDTO.id == null ? 0 : Integer.parseInt(dayMarkDTO.id));
        mContext.startActivity(intent);
    }

    /**
     * Row widgets shared by the binders. This class only reads them, and null checks around many
     * uses let a layout leave some of them out.
     */
    RecyclerView follow_moments_comment_list_rv;
    TextView follow_bottom_tag_title , follow_bottom_tag_zhuanzi , follow_bottom_tag_zhuanzi_name;
    View day_mark_list_buttom_line;
    LinearLayout follow_moments_article_ll;
    SimpleDraweeView fragment_follow_moments_list_item_head_iv;
    LinearLayout fragment_follow_moments_list_item_head_ll;
    TextView fragment_follow_moments_list_item_nickname_tv , fragment_follow_moments_list_item_follow_tv;
    TextView fragment_follow_moments_list_item_title_tv , fragment_follow_moments_list_item_good_share_des_all_1 ;
    TextView fragment_follow_moments_list_item_good_share_des;
    SpannableTextView fragment_follow_moments_list_item_good_share_des_gray_1;
    TextView fragment_follow_moments_list_item_sub_des;
    FrameLayout fragment_follow_moments_list_item_good_share_des_fl;
    LinearLayout fragment_follow_moments_list_item_ll;

    ImageView fragment_follow_moments_collect_iv;
    TextView fragment_follow_moments_collect_num;
    LinearLayout fragment_follow_moments_collect_ll , fragment_follow_moments_share_ll , fragment_follow_moments_like_ll , fragment_follow_moments_comment_ll;
    ImageView fragment_follow_moments_like_iv , fragment_follow_moments_list_item_private , fragment_follow_moments_list_item_more_iv;
    LinearLayout fragment_follow_moments_bottom_bar_ll;
    TextView fragment_follow_moments_like_num , fragment_follow_moments_share_num , fragment_follow_moments_comment_num , fragment_follow_moments_list_item_see_tv;
    RelativeLayout fragment_follow_moments_list_item_top_head_rl;
    /**
     * Adapter for the current comment's goods list. It is rebuilt on every setCommentGoods call
     * and is read by setCommentAdapterNotify and the expand toggle.
     */
    CommentGoodItemAdapter itemAdapter;
    LinearLayout follow_moments_comment_item_good_bottom_ll;
    ImageView follow_moments_comment_item_good_bottom_iv , weibo_content_item_pic_good_iv;
    TextView follow_moments_comment_item_good_bottom_tv;

    /**
     * Shows the comment's goods in a nested non-scrolling list. A new adapter is built each bind,
     * with showAll taken from commentDTO.goodShow. When there are no goods, or a null comment,
     * both the list and its toggle are hidden.
     */
    public void setCommentGoods(CommentDTO commentDTO){
        if(follow_moments_comment_list_rv != null) {
            if (commentDTO != null && commentDTO.goodsList != null && !commentDTO.goodsList.isEmpty()) {
                follow_moments_comment_list_rv.setVisibility(VISIBLE);
                follow_moments_comment_list_rv.setNestedScrollingEnabled(false);
                follow_moments_comment_list_rv.setFocusableInTouchMode(false);
                follow_moments_comment_list_rv.requestFocus();
                follow_moments_comment_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
                itemAdapter = new CommentGoodItemAdapter(mContext, commentDTO.goodsList);
                itemAdapter.pageParams = pageParams;
                itemAdapter.pageName = pageName;
                itemAdapter.setDynamicListType(dynamicListType);
                itemAdapter.setShowAll(commentDTO.goodShow);
                follow_moments_comment_list_rv.setAdapter(itemAdapter);
                follow_moments_comment_list_rv.setVisibility(VISIBLE);
                // The expand/collapse toggle appears only for more than three goods; its label and
                // arrow follow goodShow.
                if(commentDTO.goodsList.size() > 3) {
                    if (commentDTO.goodShow) {
                        follow_moments_comment_item_good_bottom_tv.setText("收起");
                        follow_moments_comment_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img_up);
                    } else {
                        follow_moments_comment_item_good_bottom_tv.setText("展开");
                        follow_moments_comment_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img);
                    }
                    follow_moments_comment_item_good_bottom_ll.setVisibility(VISIBLE);
                    follow_moments_comment_item_good_bottom_ll.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap flips goodShow on the DTO instead of the adapter, then posts
                            // NotifyAdapterResponse with dynamicListType on the UI bus. The new
                            // state takes effect when a rebind reads goodShow again.
                            if(itemAdapter.showAll) {
                                commentDTO.goodShow = false;
                            }else {
                                commentDTO.goodShow = true;
                            }
                            BusProvider.getUiBusInstance().post(new MarkViewResponse.NotifyAdapterResponse(dynamicListType));
                        }
                    });
                }else {
                    follow_moments_comment_item_good_bottom_ll.setVisibility(GONE);
                }
            } else {
                follow_moments_comment_list_rv.setVisibility(GONE);
                follow_moments_comment_item_good_bottom_ll.setVisibility(GONE);
            }
        }
    }

    /**
     * Needs itemAdapter to exist, so setCommentGoods must have built it with a goods list. It
     * flips showAll, updates the toggle label and arrow, and refreshes the list in place.
     */
    public void setCommentAdapterNotify(){
        itemAdapter.setShowAll(!itemAdapter.showAll);
        if(itemAdapter.showAll) {
            follow_moments_comment_item_good_bottom_tv.setText("收起");
            follow_moments_comment_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img_up);
        }else {
            follow_moments_comment_item_good_bottom_tv.setText("展开");
            follow_moments_comment_item_good_bottom_iv.setImageResource(R.drawable.comment_item_good_bottom_img);
        }
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the picture on the given page as a PNG and then shows WeiboRightGoodPicDialog. A
     * loading dialog covers the save, and an empty page list returns before anything is shown.
     * page must be a valid index into pageViews.
     */
    protected void setWeiboRightGoodImg(final DayMarkDTO dayMarkDTO , final List<View> pageViews , final int page){
        if(pageViews == null || pageViews.isEmpty())return;
        final Dialog dialog = new Dialog(mContext, R.style.dialog_no_bg);
        dialog.setContentView(R.layout.dialog_loading_withtv);
        dialog.show();
        final SimpleDraweeView pic_sd = (SimpleDraweeView) pageViews.get(page).findViewById(R.id.wei_bo_pic_item_sd);
        // The drawing cache is copied on the UI thread before caching is turned off, because
        // disabling it can release the cached bitmap. A null cache leaves bitmap null, so compress
        // throws and the save is reported as failed.
        pic_sd.setDrawingCacheEnabled(true);
        // 获得控件的缓存 bitmap
        final Bitmap cache = pic_sd.getDrawingCache();
        final Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        pic_sd.setDrawingCacheEnabled(false);
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator + Environment.DIRECTORY_PICTURES
                            + File.separator + "meiwuqingdan";

                    // The file name is the MD5 of the view's tag, or of the current time when
                    // there is no tag, so the same tagged picture overwrites one file in
                    // Pictures/meiwuqingdan.
                    String pic_name =pic_sd.getTag() != null ? pic_sd.getTag().toString() : ""+DateUtil.getCurrentTime();
                    String fileName = path + File.separator + MD5.MD5Encode(pic_name)+".png";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The stream is closed in finally, so a failed compress still releases the
                    // file before the outer catch shows the failure toast.
                    FileOutputStream outStream = null;
                    outStream = new FileOutputStream(fileName);
                    try {
                        // 把位图输出到指定的文件中
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }
                    // After writing, the file is handed to MediaScannerConnection and also
                    // announced with ACTION_MEDIA_SCANNER_SCAN_FILE, so it appears in the gallery;
                    // the scan callback also broadcasts new-picture intents.
                    MediaScannerConnection.scanFile(mContext,
                            new String[]{fileName}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    mContext.sendBroadcast(
                                            new Intent("android.hardware.action.NEW_PICTURE", uri));
                                    mContext.sendBroadcast(
                                            new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                                }
                            });

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = null;
                    file = new File(fileName);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // UI work goes back to the UI thread. The loading dialog is dismissed
                            // here on the success path.
                            WeiboRightGoodPicDialog goodPicDialog = new WeiboRightGoodPicDialog(mContext , dayMarkDTO.weibo.articleId);
                            goodPicDialog.show();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure on the worker, including a missing bitmap or a storage error,
                    // dismisses the loading dialog on the UI thread and shows the "保存失败" toast.
                    e.printStackTrace();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Clickable span that forwards the tap to a plain OnClickListener. The spans above that use it
     * only work because the views get LinkMovementMethod.
     */
    class Clickable extends ClickableSpan
            implements View.OnClickListener {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * Uses the paint's link colour without an underline. The ForegroundColorSpans added over
         * the same ranges give the actual colours used in this class.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens shopping details for one good. numIid falls back to numIid when num_iid is 0,
     * articleId falls back to article_id when null, and position is always 0.
     */
    protected void openShoppingMarkContentActivity(GoodDTO goodDTO) {
        Map<String , Object> map = new HashMap<>();
        map.put("platform" , goodDTO.platform);
        map.put("position" , 0);
        map.put("markId" , goodDTO.markId);
        map.put("numIid" , goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
        map.put("articleId" , goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);
        map.put("fromPage" , pageName);
        map.put("fromPageParams" , pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(mContext , fromWhichCode, goodDTO.item_url ,  map);
    }

    /**
     * Null-safe wrappers so binders can touch views that a subclass layout may not contain.
     */
    public void setVisibility(View view , int visibility){
        if(view != null){
            view.setVisibility(visibility);
        }
    }

    public void setText(TextView textView , String content){
        if(textView != null) {
            textView.setText(content);
        }
    }
    /**
     * colorRes is a colour resource id resolved through ContextCompat, not a colour value.
     */
    public void setTextColor(TextView textView , int colorRes){
        if(textView != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
        }
    }
    public void setText(TextView textView , SpannableString content){
        if(textView != null) {
            textView.setText(content);
        }
    }
    public void setBackgroundColor(View view , int colorRes){
        if(view != null) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
        }
    }
    public void setBackground(View view , int drawable){
        if(view != null) {
            view.setBackground(ContextCompat.getDrawable(mContext, drawable));
        }
    }
    public void setBackgroundResource(View view , int resId){
        if(view != null) {
            view.setBackgroundResource(resId);
        }
    }
    public void setImageResource(ImageView imageView , int resId){
        if(imageView != null) {
            imageView.setImageResource(resId);
        }
    }
    /**
     * Sets a gray background that shows while the image loads, parses an empty or null URL as "",
     * and makes the view visible.
     */
    public void setItemImage(SimpleDraweeView simpleDraweeView, String url) {
        setBackgroundColor(simpleDraweeView , R.color.image_gray_background);
        if (simpleDraweeView != null) {
            simpleDraweeView.setImageURI(Uri.parse(TextUtils.isEmpty(url) ? "" : url));
        }
        setVisibility(simpleDraweeView , View.VISIBLE);
    }
}
