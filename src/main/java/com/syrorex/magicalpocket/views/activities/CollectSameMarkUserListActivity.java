/*
 * Shows a paged list of users in one of two modes, chosen by whether the launching intent carries
 * a categoryId. Without it, the list holds users who collected the same mark of an article; with
 * it, users with marks in a category, titled by categoryName. onCreate builds the adapter and
 * paging state in initView, then requests page one from the matching rest source, and the list's
 * load-more callback repeats that request with the current paging values. Responses arrive on the
 * data bus, which the activity listens to only between onResume and onPause. They are appended to
 * the adapter on the UI thread. Taps on a user, a mark or a follow button open other activities.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MarkCreateUtil;
import com.syrorex.magicalpocket.views.adapters.CollectSameMarkUserListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.UserDataListDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class CollectSameMarkUserListActivity extends BaseActivity implements CollectSameMarkUserListAdapter.SameMarkClick {

    LoadMoreRecyclerView activity_collect_same_mark_user_list_rv;
    TextView tv_title;

    private UserRestSource userRestSource;
    private FollowRestSource followRestSource;
    private PageManager pageManager;
    public CollectSameMarkUserListAdapter mRecyclerViewAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private String markId;
    private String articleId;
    private String categoryId;
    /**
     * Collect mode seeds this with the current time before the first request, while category mode
     * sends 0 at first. Each OK response replaces it, so later pages send the server's value back.
     */
    public long lastUpDate;
    /**
     * Being static, it is shared by every instance and keeps the last response's pageCount after
     * the activity is gone.
     */
    public static int totalCount = 0; // 可加载markItem总数
    private boolean isCollectSame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_same_mark_user_list);
        ButterKnife.bind(this);
        // This must be set before initView, which passes its negation to the adapter.
        isCollectSame = !getIntent().hasExtra("categoryId");
        // initView takes pageManager from the list view, so it has to run before current_page is
        // set on the next line.
        initView();
        pageManager.current_page = 1;
        if (isCollectSame) {
            markId = getIntent().getStringExtra("markId");
            articleId = getIntent().getStringExtra("articleId");
            userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
            // Integer division drops the last three digits, so 1234567 becomes 1234.
            lastUpDate = DateUtil.getCurrentTime()/1000;
            userRestSource.loadCollectSameMarkUser(articleId, markId, pageManager.page_num, pageManager.current_page, lastUpDate,1);
        } else {
            if (getIntent().hasExtra("categoryName")) {
                tv_title.setText(getIntent().getStringExtra("categoryName"));
            }
            followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
            categoryId = getIntent().getStringExtra("categoryId");
            followRestSource.getMoreInterestUsersMarks(categoryId,
                    pageManager.page_num, pageManager.current_page, lastUpDate);
        }
    }

    public void initView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewAdapter = new CollectSameMarkUserListAdapter(this, !isCollectSame);
        mRecyclerViewAdapter.setSameMarkClick(this);
        // The list view owns this page manager; the activity and the adapter share the same
        // object, so paging changes made by any of them are seen by all.
        pageManager = activity_collect_same_mark_user_list_rv.getPageManager();
        pageManager.page_num = 10;
        mRecyclerViewAdapter.setPageManager(pageManager);
        activity_collect_same_mark_user_list_rv.setLayoutManager(mLayoutManager);
        activity_collect_same_mark_user_list_rv.setAdapter(mRecyclerViewAdapter);
        activity_collect_same_mark_user_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The mode and request values are read when load-more fires, so they reflect the
                // latest response.
                if (isCollectSame) {
                    userRestSource.loadCollectSameMarkUser(articleId, markId, pageManager.page_num, pageManager.current_page, lastUpDate,1);
                } else {
                    followRestSource.getMoreInterestUsersMarks(categoryId,
                            pageManager.page_num, pageManager.current_page, lastUpDate);
                }
            }
        });
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_collect_same_mark_user_return_iv:
                finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registering here and unregistering in onPause means responses posted while paused
            // never reach this activity. Bus errors are logged, not thrown.
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * =================================数据更新==================================
     */

    @Subscribe
    public void loadCollectSameMarkUserResponse(final UserRestResponse.GetUserMarksResponse response) {
        // Bus events may be delivered off the main thread, so adapter changes are moved onto the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int code = response.code;
                UserDataListDTO body = response.data;
                // On any other code the list, paging state and lastUpDate stay unchanged, and
                // notifyFinish is not called.
                if (code == HttpURLConnection.HTTP_OK) {
                    lastUpDate = response.data.lastUpDate;
                    totalCount = response.data.pageCount;
                    // Any nonzero flag counts as the last page.
                    pageManager.isLastPage = response.data.isLastPage != 0;
                    if (body.list != null && body.list.size() > 0) {
                        // Stepping i back after a removal rechecks the element that shifted into
                        // that slot. For [a, null, null, b], removing at 1 brings the second null
                        // to 1, and it is checked again.
                        for (int i = 0; i < body.list.size(); i++) {
                            if (body.list.get(i) == null) {
                                body.list.remove(i);
                                i--;
                            }
                        }
                        // Rows are appended, so earlier pages stay above the new ones.
                        mRecyclerViewAdapter.getUserList().addAll(body.list);
                    }
                    // Called even when the page held no users, so the list always leaves its
                    // loading state after an OK response.
                    activity_collect_same_mark_user_list_rv.notifyFinish();
                }
            }
        });
    }

    @Override
    public void onClick(UserDataListDTO.UserData userData, int position) {
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        intent.putExtra("_userId", userData.user.userId);
        intent.putExtra("fromPage", this.getClass().getSimpleName());
        intent.putExtra("fromPageParams", pageParams);
        startActivity(intent);
    }

    @Override
    public void onItemClick(UserDataListDTO.UserData userData, int position) {
        // position indexes the user's own marks list, not the outer user list.
        DayMarkDTO item = userData.marks.get(position);
        readContent(item, position);
    }

    @Override
    public void followedClick(short follow, String userId) {
        // A null or empty userId is ignored, so no follow popup opens.
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(this, UserFollowedPopActivity.class);
            intent.putExtra("_userId", userId);
            intent.putExtra("followed", follow);
            intent.putExtra("followCode", 1);
            startActivity(intent);
        }
    }

    private void readContent(DayMarkDTO item, int position) {
        Intent intent;
        // A null or zero analysised opens the original content view; any other value opens the
        // reflow view.
        if (item.analysised != null && item.analysised != 0) {
            intent = new Intent(this, PublicMarkReflowContentActivity.class);
        } else {
            intent = new Intent(this, PublicMarkOriginalContentActivity.class);
        }
        // The DTO is turned into a Mark and passed serialized, along with its id, owner, position
        // and this page's origin.
        Mark mark = MarkCreateUtil.createMark(item);
        Bundle bundle = new Bundle();
        bundle.putString("markId", item.id);
        bundle.putString("userid", item.userId);
        bundle.putSerializable("mark", mark);
        bundle.putInt("position", position);
        bundle.putInt("fromWhichCode", 23);
        bundle.putInt("collectChanel", 30);
        bundle.putString("fromPage", this.getClass().getSimpleName());
        bundle.putSerializable("fromPageParams", pageParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
