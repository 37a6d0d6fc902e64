/*
 * Lists recommended users and sources grouped by category in a grouped RecyclerView, and opens
 * follow, login or detail screens when rows are tapped. The data is one list of groups, each
 * holding a category name and an interestUserList. Every group gets a header showing that name,
 * every group except the last gets a footer, and each entry is a child row. Binding a child fills
 * avatar, nickname and bookmark count, and shows either the follow or the unfollow button from its
 * followed flag. A tap on one of those buttons changes the flag and calls notifyChildChanged, so
 * the rebind swaps the buttons.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.SourceMarkListActivity;
import com.syrorex.magicalpocket.views.activities.UserFollowedPopActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.UserListNew;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 用户和来源列表 适配器
 */
public class MoreUserAndSourceAdapter extends GroupedRecyclerViewAdapter {
    public Context context;
    /**
     * pageName and pageParams are set by the caller and are only forwarded, as fromPage and
     * fromPageParams, when a user row opens that user's home page.
     */
    public String pageName;
    public JSONObject pageParams;
    int lastClickPosition = 0;

    /**
     * Must be set through setUserAndSouceList before the adapter counts groups, since
     * getGroupCount and getChildrenCount read it directly.
     */
    List<UserListNew.RecommendPersonAndFrom> userAndSouceList;


    public MoreUserAndSourceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public List<UserListNew.RecommendPersonAndFrom> getUserAndSouceList() {
        return userAndSouceList;
    }

    public void setUserAndSouceList(List<UserListNew.RecommendPersonAndFrom> userAndSouceList) {
        this.userAndSouceList = userAndSouceList;
    }

    @Override
    public int getGroupCount() {
        return userAndSouceList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return userAndSouceList.get(groupPosition).interestUserList.size();
    }

    protected void setImageURI(SimpleDraweeView v, String url) {
        if (v != null) {
            // A null or empty url becomes Uri.parse(""), so the view always receives a non-null
            // Uri.
            Uri uri = Uri.parse(!TextUtils.isEmpty(url) ? url : "");
            v.setImageURI(uri);
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Every group but the last gets a footer; with 3 groups, groups 0 and 1 have footers and
        // group 2 does not.
        return groupPosition != (getGroupCount() - 1);
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.more_user_source_header_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.more_user_source_footer_item;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.more_user_source_normal_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.more_user_source_category_tv, userAndSouceList.get(groupPosition).categoryName);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final UserListNew.RecommendPerson person = userAndSouceList.get(groupPosition).interestUserList.get(childPosition);
        // holder.get looks views up by id in the child layout; setClickListener and setVisibility
        // skip any view that comes back null.
        View bottom_line = holder.get(R.id.more_user_source_bottom_line);
        SimpleDraweeView more_user_source_head_iv = holder.get(R.id.more_user_source_head_iv);
        TextView more_user_source_follow = holder.get(R.id.more_user_source_follow);
        TextView more_user_source_unfollow = holder.get(R.id.more_user_source_unfollow);
        RelativeLayout more_user_source_item = holder.get(R.id.more_user_source_item);

        // The listeners are set again on every bind so they carry this row's current group and
        // child positions.
        setClickListener(more_user_source_follow, groupPosition, childPosition);
        setClickListener(more_user_source_unfollow, groupPosition, childPosition);
        setClickListener(more_user_source_item, groupPosition, childPosition);

        // The divider is hidden under the last child of each group; in a group of 4 entries, child
        // 3 has no line.
        if(childPosition == (userAndSouceList.get(groupPosition).interestUserList.size()-1)){
            setVisibility(bottom_line,View.GONE);
        }else{
            setVisibility(bottom_line,View.VISIBLE);
        }

        // Without a head picture, the placeholder becomes a letter drawable that HeadLetterUtils
        // picks from the nickname. The image is also reset, so a recycled row does not keep the
        // previous avatar.
        if (TextUtils.isEmpty(person.headPic)) {
            more_user_source_head_iv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(person.nickname))));
            setImageURI(more_user_source_head_iv, "");
        } else {
            setImageURI(more_user_source_head_iv, person.headPic);
        }

        holder.setText(R.id.more_user_source_title_tv, person.nickname);
        // The count is followed by the literal suffix in the string, so a markCount of 12 shows as
        // "12书签".
        holder.setText(R.id.more_user_source_content_tv, person.markCount + "书签");

        setBtVisiable(more_user_source_follow, more_user_source_unfollow, person.followed);

    }

    /**
     * A followed state of 1 shows only the unfollow button, and any other value, including 0,
     * shows only the follow button.
     */
    private void setBtVisiable(TextView more_user_source_follow, TextView more_user_source_unfollow, short followedState) {
        if (followedState == 1) {
            setVisibility(more_user_source_unfollow, View.VISIBLE);
            setVisibility(more_user_source_follow, View.GONE);
        } else {
            setVisibility(more_user_source_follow, View.VISIBLE);
            setVisibility(more_user_source_unfollow, View.GONE);
        }
    }

    protected void setVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    protected void setAlpha(View v, float alpha) {
        if (v != null) {
            v.setAlpha(alpha);
        }
    }


    /**
     * Scans every group and keeps the last index whose categoryName equals the argument; with no
     * match it stays 0, so the first group's header is used. The group index is then converted to
     * its header's flat adapter position, which is stored in lastClickPosition and returned.
     */
    public int findGroupByName(String categoryName, String title) {
        int position = 0;
        for (int i = 0; i < userAndSouceList.size(); i++) {
            if (userAndSouceList.get(i).categoryName.equals(categoryName)) {
                position = i;
            }
        }
        lastClickPosition = getPositionForGroupHeader(position);
        return lastClickPosition;
    }

    private void setClickListener(View view, final int groupPosition, final int childPosition) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The person is read from the list when the tap happens, using the positions
                    // captured at bind time.
                    final UserListNew.RecommendPerson person = userAndSouceList.get(groupPosition).interestUserList.get(childPosition);
                    switch (v.getId()) {
                        case R.id.more_user_source_unfollow:
                        case R.id.more_user_source_follow:
                            if (ZalteriaApplication.checkLogin()) {
                                Intent intent = new Intent(context, UserFollowedPopActivity.class);
                                // Type 1 entries are followed as users by _userId with followCode
                                // 1. Any other type is followed as a site with followCode 2,
                                // sending the same _userId value as siteId together with the
                                // nickname.
                                if (person.type == 1) {
                                    intent.putExtra("followCode", 1);
                                    intent.putExtra("_userId", person._userId);
                                } else {
                                    intent.putExtra("followCode", 2);
                                    intent.putExtra("siteId", person._userId);
                                    intent.putExtra("followedName",person.nickname);
                                }

                                // The new state is set before the screen opens: the unfollow
                                // button stores 0, the follow button stores 1, and this value is
                                // also passed as the followed extra.
                                person.followed = v.getId() == R.id.more_user_source_unfollow ? (short) 0 : (short) 1;
                                intent.putExtra("followed", person.followed);
                                context.startActivity(intent);

                                // Rebinding this child makes setBtVisiable swap the two buttons to
                                // match the new state.
                                notifyChildChanged(groupPosition, childPosition);
                            } else {
                                // Without a login, the tap logs an analytics event marked as this
                                // page's follow click and opens the login screen; the followed
                                // flag is not touched.
                                HashMap<String, String> eventValue = new HashMap<String, String>();
                                eventValue.put("loginPage", "用户和来源推荐页关注点击");
                                MobclickAgent.onEvent(context, "0051", eventValue);
                                context.startActivity(new Intent(context, UserLoginActivity.class));
                            }
                            break;
                        case R.id.more_user_source_item:
                            // Type 1 opens the user's home page along with the page origin. Other
                            // types open the source's mark list, passing the same id, nickname and
                            // head picture as the source id, name and url.
                            if (person.type == 1) {
                                Intent intent = new Intent(context, OthersHomePageActivity.class);
                                intent.putExtra("_userId", person._userId);
                                intent.putExtra("position", groupPosition);
                                intent.putExtra("childenPosition", childPosition);
                                intent.putExtra("fromPage", pageName);
                                intent.putExtra("fromPageParams", pageParams);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, SourceMarkListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("sourceId", person._userId);
                                bundle.putString("sourceName", person.nickname);
                                bundle.putString("sourceUrl", person.headPic);
                                bundle.putInt("position", groupPosition);
                                bundle.putInt("childenPosition", childPosition);
                                bundle.putBoolean("isShouSourceCollect", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            break;
                    }
                }
            });
        }
    }
}
