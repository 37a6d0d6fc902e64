/*
 * Shows a list of users in a RecyclerView. Each row has an avatar, a nickname, mark and folder
 * counts, and a horizontal strip of that user's marks, and one footer row always follows the list.
 * getItemCount adds one for the footer, getItemViewType gives the last position the footer type,
 * and onCreateViewHolder inflates a layout per type for onBindViewHolder to fill. The footer text
 * depends on the PageManager passed to setPageManager and on the static total count in
 * CollectSameMarkUserListActivity. Taps on rows, marks and follow controls are forwarded to the
 * SameMarkClick listener. The recommend flag picks follow controls or a home icon for each row.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.CollectSameMarkUserListActivity;
import com.syrorex.magicalpocket.views.custom_views.ObservableScrollView;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.UserDataListDTO;

import java.util.ArrayList;
import java.util.List;

public class CollectSameMarkUserListAdapter extends RecyclerView.Adapter<CollectSameMarkUserListAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int TYPE_NULL = 3;
    /**
     * Read without a null check when the footer binds, so it must be set before the first bind.
     */
    private PageManager pageManager;
    /**
     * getUserList returns this list itself, and getItemCount reads its size on every call.
     * Whatever callers add to it appears as rows, one row per entry in order.
     */
    private List<UserDataListDTO.UserData> userList = new ArrayList<>();

    /**
     * Fixed at construction. When true, rows show follow and followed controls and hide the home
     * icon. When false, rows show the home icon.
     */
    private final boolean isRecommend;

    public List<UserDataListDTO.UserData> getUserList() {
        return userList;
    }

    public CollectSameMarkUserListAdapter(Activity context,boolean isRecommend) {
        this.context = context;
        this.isRecommend = isRecommend;
    }

    /**
     * Used to inflate layouts, load drawables and convert dp to pixels.
     */
    private Activity context;

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so the last position is always the footer. With 3 users the
        // count is 4, position 3 is the footer and positions 0 to 2 are content. With no users the
        // only item, position 0, is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        if (userList == null) {
            return TYPE_NULL;
        } else {
            if (userList.size() == 0) {
                return TYPE_NULL;
            } else {
                return TYPE_CONTENT;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOT) {
            return new ViewHolder(inflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
        } else if (viewType == TYPE_CONTENT) {
            return new ViewHolder(inflater.inflate(R.layout.activity_collect_same_mark_user_list_item, parent, false));
        } else {
            // Any type other than footer or content gets the no-data layout.
            return new ViewHolder(inflater.inflate(R.layout.layout_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOT) {
            // While more pages remain, the footer shows the load-more text.
            if (pageManager.hasMore()) {
                itemViewHolder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
                itemViewHolder.fragement_mark_list_foot_item_tv.setText("加载更多...");
                itemViewHolder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
            } else {
                // Applies only once paging is done and fewer users are loaded than the total. For
                // example, with totalCount 10 and 7 loaded, the text reads "3人私密收藏".
                if (userList != null && userList.size() > 0 && CollectSameMarkUserListActivity.totalCount > userList.size()) {
                    //剩余未展示的私密收藏人数
                    itemViewHolder.fragement_mark_list_foot_item_tv.setText((CollectSameMarkUserListActivity.totalCount - userList.size()) + "人私密收藏");
                    itemViewHolder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);

                    itemViewHolder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
                } else {
                    // The footer is at position 0 only when the list is empty. In that case its
                    // text is cleared and hidden instead of showing "The End".
                    if (position != 0) {
                        itemViewHolder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);

                        itemViewHolder.fragement_mark_list_foot_item_tv.setVisibility(View.VISIBLE);
                        itemViewHolder.fragement_mark_list_foot_item_tv.setText("The End");
                    } else {
                        itemViewHolder.fragement_mark_list_foot_item_tv.setText("");
                        itemViewHolder.fragement_mark_list_foot_item_tv.setVisibility(View.GONE);
                    }
                }
            }
            // Returning here keeps the content steps below from touching the row fields, which are
            // null in the footer holder.
            return;
        } else if (viewType == TYPE_NULL) {
            return;
        }
        // Because the footer comes last, every content position is a direct index into userList.
        final UserDataListDTO.UserData userData = userList.get(position);
        if (null == userData) return;

        // The placeholder drawable is picked from the nickname through HeadPicUtils and
        // HeadLetterUtils. It stays visible whenever no head picture URI is set.
        itemViewHolder.activity_collect_same_mark_user_list_item_head_iv.getHierarchy()
                .setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(userData.user.nickname))));

        // An empty or null head picture leaves the placeholder in place.
        if(!TextUtils.isEmpty(userData.user.headPic)){
            itemViewHolder.activity_collect_same_mark_user_list_item_head_iv.setImageURI(Uri.parse(userData.user.headPic));
        }

        itemViewHolder.activity_collect_same_mark_user_list_item_nickname_tv.setText(userData.user.nickname);

        // A null or zero folder count drops the folder part. For example, 5 marks and 2 folders
        // give "5书签 | 2收藏夹", while 5 marks and 0 folders give "5书签".
        if (userData.user.categoryCount != null && userData.user.categoryCount != 0) {
            itemViewHolder.activity_collect_same_mark_user_list_item_intro_tv.setText(userData.user.markCount + "书签 | " + userData.user.categoryCount + "收藏夹");
        } else {
            itemViewHolder.activity_collect_same_mark_user_list_item_intro_tv.setText(userData.user.markCount + "书签");
        }

        itemViewHolder.activity_collect_same_mark_user_list_item_home_iv.setTag(userData.user.userId);

        // Recycled holders still carry the mark views of the user bound before. Without this
        // clear, the strip would grow with each rebind.
        itemViewHolder.activity_collect_same_mark_user_list_item_scroll_ll.removeAllViews();

        if (isRecommend) {//推荐成员列表
            // A followed value of null or 0 counts as not followed, so the follow button is shown.
            if (userData.user.followed == null || userData.user.followed == 0) {
                itemViewHolder.follow_btn.setVisibility(View.VISIBLE);
                itemViewHolder.follow_already_tv.setVisibility(View.GONE);
            } else {
                itemViewHolder.follow_btn.setVisibility(View.GONE);
                itemViewHolder.follow_already_tv.setVisibility(View.VISIBLE);
            }
            // Tapping "followed" sends 0 and tapping follow sends 1, each with the user id. The
            // two controls swap visibility at once, without waiting for any result. These handlers
            // call sameMarkClick without a null check, so the listener must be set before a tap in
            // recommend mode.
            itemViewHolder.follow_already_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameMarkClick.followedClick((short) 0, userData.user.userId);
                    itemViewHolder.follow_btn.setVisibility(View.VISIBLE);
                    itemViewHolder.follow_already_tv.setVisibility(View.GONE);
                }
            });
            itemViewHolder.follow_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sameMarkClick.followedClick((short) 1, userData.user.userId);
                    itemViewHolder.follow_already_tv.setVisibility(View.VISIBLE);
                    itemViewHolder.follow_btn.setVisibility(View.GONE);
                }
            });
            // INVISIBLE hides the home icon but keeps its space in the row.
            itemViewHolder.activity_collect_same_mark_user_list_item_home_iv.setVisibility(View.INVISIBLE);
        }else{//相同书签列表
            itemViewHolder.activity_collect_same_mark_user_list_item_home_iv.setVisibility(View.VISIBLE);
            itemViewHolder.follow_btn.setVisibility(View.INVISIBLE);
        }

        // Each mark view gets its index in marks as its view id, and the click handler passes that
        // id to onItemClick. For example, the third mark has id 2.
        int index = 0;
        for (DayMarkDTO dayMarkDTO : userData.marks) {

            View mark = LayoutInflater.from(context).inflate(R.layout.activity_collect_same_mark_user_list_item_mark, null);

            mark.setId(index);
            // A cover is set only when the first image exists and has a non-empty url. Otherwise
            // the cover view is left as inflated.
            if (dayMarkDTO.imageList != null && dayMarkDTO.imageList.size() > 0 && dayMarkDTO.imageList.get(0) != null && !TextUtils.isEmpty(dayMarkDTO.imageList.get(0).url)) {
                ((SimpleDraweeView) mark.findViewById(R.id.activity_collect_same_mark_user_list_item_mark_cover_iv)).setImageURI(Uri.parse(dayMarkDTO.imageList.get(0).url));
            }

            ((TextView) mark.findViewById(R.id.activity_collect_same_mark_user_list_item_mark_title_tv)).setText(dayMarkDTO.title);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds an 8dp right margin after each mark card, converted to pixels for this screen,
            // to space the strip.
            params.setMargins(0, 0, ScreenCalcUtil.dip2px(context,8f), 0);
            itemViewHolder.activity_collect_same_mark_user_list_item_scroll_ll.addView(mark, params);

            mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is read from userList at click time, using the position captured
                    // when the row was bound.
                    if (null != sameMarkClick)
                        sameMarkClick.onItemClick(userList.get(position), v.getId());
                }
            });

            ++index;
        }

        // Tapping the user's header area reports the user and the row position through onClick.
        itemViewHolder.rl_other_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != sameMarkClick)
                    sameMarkClick.onClick(userList.get(position), position);
            }
        });

        itemViewHolder.observableScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still yields one item.
        return userList.size() + 1;
    }


    /**
     * One holder class serves all three layouts. Fields whose ids are missing from the inflated
     * layout stay null, which is why footer binding and content binding each touch only their own
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;

        @Bind(R.id.rl_other_home)
        RelativeLayout rl_other_home;
        @Bind(R.id.activity_collect_same_mark_user_list_item_head_iv)
        SimpleDraweeView activity_collect_same_mark_user_list_item_head_iv;
        @Bind(R.id.activity_collect_same_mark_user_list_item_nickname_tv)
        TextView activity_collect_same_mark_user_list_item_nickname_tv;
        @Bind(R.id.activity_collect_same_mark_user_list_item_intro_tv)
        TextView activity_collect_same_mark_user_list_item_intro_tv;
        @Bind(R.id.activity_collect_same_mark_user_list_item_home_iv)
        ImageView activity_collect_same_mark_user_list_item_home_iv;
        @Bind(R.id.activity_collect_same_mark_user_list_item_scroll_ll)
        LinearLayout activity_collect_same_mark_user_list_item_scroll_ll;

        @Bind(R.id.activity_collect_same_mark_user_list_item_hs)
        ObservableScrollView observableScrollView;
        @Bind(R.id.follow_btn)
        LinearLayout follow_btn;
        @Bind(R.id.follow_already_tv)
        TextView follow_already_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView through the generated binder.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    private SameMarkClick sameMarkClick;

    public void setSameMarkClick(SameMarkClick sameMarkClick) {
        this.sameMarkClick = sameMarkClick;
    }

    /**
     * onClick reports a row tap with its position, and onItemClick reports a mark tap with the
     * mark's index within the row. followedClick gets 1 to follow or 0 to unfollow, plus the user
     * id.
     */
    public interface SameMarkClick {
        void onClick(UserDataListDTO.UserData data, int position);

        void onItemClick(UserDataListDTO.UserData data, int position);

        void followedClick(short value, String userId);

    }

}
