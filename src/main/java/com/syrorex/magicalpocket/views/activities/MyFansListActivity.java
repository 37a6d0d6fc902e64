/*
 * Shows the user's followers in two lists, a list of new fans and a paged list of older fans, with
 * an empty-state view when neither has content. onCreate reads the isNewFans extra, sets up both
 * adapters, requests the first page from FollowRestSource and stores the current time in seconds
 * as followtime. Each response arrives at getMyFansListResponse, which appends fans and chooses
 * which list is visible. Whichever list is visible then decides which adapter the follow, unfollow
 * and item-click handlers read from, so visibility acts as the screen's mode.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.MyFansListAdapter;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Acts as the item, follow and unfollow listener for both adapters; each callback's position
 * indexes the list that is currently visible.
 */
public class MyFansListActivity extends OthersListBaseActivity implements OthersListBaseActivity.OnItemClickListener{
    RelativeLayout my_fans_list_no_data;
    TextView commonTitleTv;

    private FollowRestSource followRestSource;

    private Handler handler = new Handler();
    /**
     * Set to true when the old-fans list asks for another page and never reset. From then on,
     * responses no longer show the new-fans list or the empty state.
     */
    private boolean isLoadMore = false;
    private boolean isNewList = false;
    /**
     * Time in seconds read from preferences in onCreate and sent with every request; a stored 0 is
     * replaced by the current time.
     */
    private Long followtime;
    /**
     * Update time from the latest fans page; while it is null, the current time in seconds is sent
     * instead.
     */
    private Long lastUpDate;
    /**
     * A value of 1 from the starting intent selects the new-fans title; any other value, including
     * a missing extra (default 0), selects the general title. It is also passed on with every
     * request.
     */
    private int isNewFans;
    private PageManager pageManager;
    private MyFansListAdapter newListAdapter;
    private MyFansListAdapter oldListAdapter;
    LoadMoreRecyclerView my_fans_new_list_rv;
    LoadMoreRecyclerView my_fans_old_list_rv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans_list);
        ButterKnife.bind(this);

        isNewFans = getIntent().getIntExtra("isNewFans",0);

        if (isNewFans == 1){
            commonTitleTv.setText("新粉丝");
        }else {
            commonTitleTv.setText("我的粉丝");
        }


        //老粉丝的adapter
        pageManager = my_fans_old_list_rv.getPageManager();
        // The pageManager belongs to the old-fans list view and is shared with this adapter; both
        // requests take page_num and current_page from it.
        oldListAdapter = new MyFansListAdapter(this,0);
        oldListAdapter.setPageManager(pageManager);
        oldListAdapter.setOnItemClickListener(this);
        my_fans_old_list_rv.setLayoutManager(new LinearLayoutManager(this));
        my_fans_old_list_rv.setAdapter(oldListAdapter);
        my_fans_old_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Load-more repeats the first request with the same fallbacks, but lastUpDate by
                // now usually holds the value from the previous response.
                followRestSource.getFansList(pageManager.page_num,pageManager.current_page,followtime == 0 ? DateUtil.getCurrentTime()/1000L : followtime,lastUpDate == null ? DateUtil.getCurrentTime()/1000L : lastUpDate,isNewFans);
            }
        });

        //新粉丝的adapter
        newListAdapter = new MyFansListAdapter(this,1);
        // Unlike the old-fans adapter, this one is created with mode 1 and gets no PageManager.
        newListAdapter.setOnItemClickListener(this);
        my_fans_new_list_rv.setLayoutManager(new LinearLayoutManager(this));
        my_fans_new_list_rv.setAdapter(newListAdapter);

        // Opening the full list makes the old-fans list visible, which also moves the follow and
        // click handlers over to the old adapter.
        newListAdapter.setOpenMoreClickListener(new MyFansListAdapter.OpenMoreClickListener() {
            @Override
            public void openMoreList() {
                my_fans_list_no_data.setVisibility(View.GONE);
                my_fans_new_list_rv.setVisibility(View.GONE);
                my_fans_old_list_rv.setVisibility(View.VISIBLE);
                my_fans_old_list_rv.notifyFinish();
            }
        });


        //获取粉丝列表信息
        Long currentTime = DateUtil.getCurrentTime()/1000L;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication
                .getContext());
        // followtime is read before it is overwritten at the end of onCreate, so the request
        // carries the previous visit's time and the next visit sees this one.
        followtime = SharedPreferenesUtil.getUserLong(this, "followtime");
        // Example: with a stored followtime of 1000 and the time now at 5000 seconds, the request
        // sends 1000, and 5000 for the update time because lastUpDate is still null.
        followRestSource.getFansList(pageManager.page_num,pageManager.current_page,followtime == 0 ? currentTime : followtime,lastUpDate == null ? DateUtil.getCurrentTime()/1000L : lastUpDate,isNewFans);

        SharedPreferenesUtil.setUserLong(this, "followtime",
                currentTime);

    }



    public void onClick(View v) {
        if (v.getId() == R.id.common_title_return_imgBtn) {
            this.finish();
        }
    }

    @Subscribe
    public void getMyFansListResponse(final FollowRestResponse.GetMyFansListResponse response) {
        // Responses with any code other than 200 are ignored, leaving the lists and the empty
        // state as they were.
        if (response.code == HttpURLConnection.HTTP_OK) {
            // The handler was created along with the activity on the main thread, so this runnable
            // updates the views there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (response.data != null) {
                        List<OtherUserDTO> listNewFans = response.data.listNewFans;
                        List<OtherUserDTO> fansList = null;
                        if (response.data.fans != null){
                            lastUpDate = response.data.fans.lastUpDate;
                            // Any non-zero isLastPage marks the paging as finished.
                            pageManager.isLastPage = response.data.fans.isLastPage == 0 ? false : true;
                            fansList = response.data.fans.list;

                            if (!(fansList == null || fansList.isEmpty())){
                                // Old fans are appended and never replaced, so each page adds to
                                // allFansList.
                                oldListAdapter.allFansList.addAll(fansList);
                            }
                        }


                        // The new-fans list is shown only on the first load and only when it is
                        // non-empty. For example, a first response with 3 new fans shows them
                        // marked isNew = 1, while every load-more response takes the else branch.
                        if (!isLoadMore && !(listNewFans == null || listNewFans.isEmpty())){
                            isNewList = true;
                        }else {
                            isNewList = false;
                        }

                        if (isNewList){
                            my_fans_new_list_rv.setVisibility(View.VISIBLE);
                            for (OtherUserDTO otherUserDTO : listNewFans){
                                otherUserDTO.isNew = 1;
                            }
                            newListAdapter.allFansList.addAll(listNewFans);
                            my_fans_new_list_rv.notifyFinish();
                        }else {
                            my_fans_new_list_rv.setVisibility(View.GONE);
                            // The empty state appears only on the first load when there are no old
                            // fans; on load-more, an empty page still keeps the old list visible
                            // and calls notifyFinish.
                            if (!isLoadMore && (fansList == null || fansList.isEmpty())){
                                my_fans_old_list_rv.setVisibility(View.GONE);
                                my_fans_list_no_data.setVisibility(View.VISIBLE);
                            }else{
                                my_fans_old_list_rv.setVisibility(View.VISIBLE);
                                my_fans_list_no_data.setVisibility(View.GONE);
                                my_fans_old_list_rv.notifyFinish();
                            }
                        }
                        // After any successful response that has data, 0 is written to preferences
                        // under unread_fans_num.
                        SharedPreferenesUtil.setUserInt(MyFansListActivity.this,0,"unread_fans_num");
                    } else {
                        // Null data shows the empty state without hiding either list.
                        my_fans_list_no_data.setVisibility(View.VISIBLE);
                    }
                }
            });


        }
    }

    /**
     * 关注相对应的用户状态刷新
     * @param response InterestUserFollowResponse
     */
    @Subscribe
    public void interestUserFollowResponse(PocketRestResponse.InterestUserFollowResponse response) {
        // Only the visible list is searched. Entries with a null userId are skipped, and the first
        // entry whose userId matches has followed set to 0 and its row redrawn.
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            List<OtherUserDTO> interestUserList = oldListAdapter.allFansList;
            for (int i = 0; i < interestUserList.size(); i++) {
                OtherUserDTO interestUserDTO = interestUserList.get(i);
                if (interestUserDTO.userId == null) {
                    continue;
                } else if (interestUserDTO.userId.equals(response.userId)) {
                    interestUserDTO.followed = 0;
                    oldListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }else {
            List<OtherUserDTO> interestUserList = newListAdapter.allFansList;
            for (int i = 0; i < interestUserList.size(); i++) {
                OtherUserDTO interestUserDTO = interestUserList.get(i);
                if (interestUserDTO.userId == null) {
                    continue;
                } else if (interestUserDTO.userId.equals(response.userId)) {
                    interestUserDTO.followed = 0;
                    newListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    /**
     * Marks the fan at position in the visible list as unfollowed and passes it to dealFollowed
     * with 0.
     */
    @Override
    public void onUnFollowed(View view, int position) {
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            OtherUserDTO model = oldListAdapter.allFansList.get(position);
            model.followed = 0;
            dealFollowed(model, (short) 0);
        }else {
            OtherUserDTO model = newListAdapter.allFansList.get(position);
            model.followed = 0;
            dealFollowed(model, (short) 0);
        }

    }

    /**
     * Works like onUnFollowed but passes 1, and redraws the row at once.
     */
    @Override
    public void onFllowed(View view, int position) {
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            OtherUserDTO model = oldListAdapter.allFansList.get(position);
            model.followed = 1;
            dealFollowed(model, (short) 1);
            oldListAdapter.notifyItemChanged(position);
        }else {
            OtherUserDTO model = newListAdapter.allFansList.get(position);
            model.followed = 1;
            dealFollowed(model, (short) 1);
            newListAdapter.notifyItemChanged(position);
        }


    }

    /**
     * Opens the fan's home page with the _userId taken from the visible list, plus this page's
     * simple class name and pageParams as fromPage and fromPageParams.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        if (my_fans_old_list_rv.getVisibility() == View.VISIBLE){
            intent.putExtra("_userId", oldListAdapter.allFansList.get(position)._userId);
        }else {
            intent.putExtra("_userId", newListAdapter.allFansList.get(position)._userId);
        }
        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        this.startActivity(intent);
    }
}
