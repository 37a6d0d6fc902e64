/*
 * Shows a paged list of another user's fans or followed users, and lets the viewer follow,
 * unfollow or open an entry. onCreate reads the list settings from the intent, shares one
 * PageManager between the list view and the adapter, and requests the first page. The load-more
 * callback requests later pages. getMyFansListResponse appends each page and saves lastUpDate as
 * the cursor for the next request.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.OthersFansOrFollowAdapter;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class OthersFansOrFollowsActivity extends OthersListBaseActivity implements OthersListBaseActivity.OnItemClickListener{

    /**
     * 关注列表
     */
    public static final short FOLLOW_LIST = 1;
    /**
     * 粉丝列表
     */
    public static final short FANS_LIST = 2;
    TextView commonTitleTv;
    LoadMoreRecyclerView othersFansOrFollowListRv;

    private FollowRestSource followRestSource;
    private short listType;
    private String _userId;
    private PageManager pageManager;
    private Long lastUpDate;
    private OthersFansOrFollowAdapter adapter;
    private OtherUserDTO otherUserDTO;

    /**
     * 是否对所有人开放
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_fans_or_follow);
        ButterKnife.bind(this);

        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());

        // A missing listType extra falls back to FOLLOW_LIST, and a missing count shows as 0.
        listType = getIntent().getShortExtra("listType", FOLLOW_LIST);
        _userId = getIntent().getStringExtra("_userId");

        int count = getIntent().getIntExtra("count", 0);

        // Only FANS_LIST gets the fans label; any other listType value is titled as a follow list.
        if (listType == FANS_LIST) {
            commonTitleTv.setText("粉丝 · " + count);
        } else {
            commonTitleTv.setText("关注 · " + count);
        }

        // The adapter and the list view share this PageManager, so page_num, current_page and
        // isLastPage are read and updated in one place.
        pageManager = othersFansOrFollowListRv.getPageManager();
        adapter = new OthersFansOrFollowAdapter(this);
        adapter.setPageManager(pageManager);
        adapter.setOnItemClickListener(this);
        othersFansOrFollowListRv.setLayoutManager(new LinearLayoutManager(this));
        othersFansOrFollowListRv.setAdapter(adapter);

        othersFansOrFollowListRv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the same request as the first load; passing lastUpDate from the previous
                // response keeps each page anchored to the same point in the list.
                followRestSource.fansOrGuanzhuUserList(_userId, pageManager.page_num, pageManager.current_page, listType, lastUpDate == null ? DateUtil.getCurrentTime()/1000 : lastUpDate);
            }
        });

        // On the first call lastUpDate is null, so the current time divided by 1000 is sent
        // instead.
        followRestSource.fansOrGuanzhuUserList(_userId, pageManager.page_num, pageManager.current_page, listType, lastUpDate == null ? DateUtil.getCurrentTime()/1000 : lastUpDate);

        // With no stored user the flag stays false; otherwise it is true only when getIsOpen()
        // returns exactly 1.
        isOpen = ZalteriaApplication.getUser_2()==null ? false : ZalteriaApplication.getUser_2().getIsOpen() == 1;
    }

    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.isOpen == 1) {
            // Runs only if onFllowed has stored a user and the flag was still false; that follow
            // is sent again and marked followed. The flag is then set, so the replay happens at
            // most once.
            if (otherUserDTO != null && !isOpen) {
                dealFollowed(otherUserDTO, (short) 1);
                otherUserDTO.followed = 1;
                adapter.notifyDataSetChanged();
            }
            isOpen = true;
        }
    }

    @Subscribe
    public void getMyFansListResponse(FollowRestResponse.GetFansOrGuanzhuUserResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            // The server sends 1 for the last page. Failed responses change nothing, so the cursor
            // and page state stay as they were.
            pageManager.isLastPage = response.data.isLastPage == 1 ? true : false;
            lastUpDate = response.data.lastUpDate;
            adapter.list.addAll(response.data.list);
            othersFansOrFollowListRv.notifyFinish();
        }
    }

    public void onClick() {
        finish();
    }

    @Override
    public void onUnFollowed(View view, int position) {
        // The row is marked unfollowed locally right after the request is sent, without waiting
        // for a reply, and only that position is redrawn.
        dealFollowed(adapter.getUserList().get(position), (short) 0);
        adapter.getUserList().get(position).followed = 0;
        adapter.notifyItemChanged(position);

    }

    @Override
    public void onFllowed(View view, int position) {
        // Stored so that getUserInfo can repeat this follow later; unlike unfollow, the whole list
        // is redrawn.
        otherUserDTO = adapter.getUserList().get(position);
        dealFollowed(otherUserDTO, (short) 1);
        otherUserDTO.followed = 1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        // The opened page also receives this activity's simple class name and the inherited
        // pageParams, which tell it where it came from.
        intent.putExtra("_userId", adapter.list.get(position)._userId);
        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }
}
