/*
 * Shows the user's comment messages in a list that loads more pages on scroll. initData, run from
 * onViewCreated, builds the adapter on the list's own PageManager and requests the first page. The
 * load-more listener sets isLoadMore and calls the same request method. Responses come over the
 * data bus, registered from onCreate to onDestroy, into loadCommentListResponse. That handler
 * stores lastUpDate and last-page state, zeroes the saved unread count, and either shows the empty
 * state or appends the items.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.MsgCommentListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class MsgCommentListFragment extends BaseFragment {

    LoadMoreRecyclerView comment_list_rv;
    LinearLayout no_comment_ll;

    private PageManager pageManager;
    private SnsRestSource snsRestSource;
    private MsgCommentListAdapter msgCommentListAdapter;

    /**
     * A seconds timestamp sent with every request. It is set from the clock for the first page and
     * replaced by the server's lastUpDate after each answer.
     */
    private long lastUpDate;

    /**
     * Bound to the looper of the thread that creates the fragment; loadCommentListResponse posts
     * its view updates here.
     */
    private Handler handler = new Handler();

    //判定是否是上拉加载更多
    private boolean isLoadMore = false;

    public static MsgCommentListFragment getInstance() {
        return new MsgCommentListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    private void initData() {
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        // The adapter receives this same PageManager object, so the page number and isLastPage are
        // shared between the list, the adapter and the requests.
        pageManager = comment_list_rv.getPageManager();
        msgCommentListAdapter = new MsgCommentListAdapter(getActivity());
        // Passes the class's simple name and pageParams on to the adapter.
        msgCommentListAdapter.pageName = getClass().getSimpleName();
        msgCommentListAdapter.pageParams = pageParams;
        msgCommentListAdapter.setPageManager(pageManager);
        comment_list_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        comment_list_rv.setAdapter(msgCommentListAdapter);

        comment_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Set before the request, so getCommentListSelf keeps the current page and
                // lastUpDate rather than resetting them.
                isLoadMore = true;
                getCommentListSelf();
            }
        });
        getCommentListSelf();
    }

    /**
     * Example: on a first load at 5000 ms, current_page becomes 1 and lastUpDate becomes 5000 /
     * 1000 = 5. Then page_num, current_page and lastUpDate are sent.
     */
    public void getCommentListSelf() {
        if (!isLoadMore) {//不是加载更多 就为第一页
            pageManager.current_page = 1;
            lastUpDate = DateUtil.getCurrentTime() / 1000;
        }
        snsRestSource.commentListOpt(pageManager.page_num, pageManager.current_page, lastUpDate);
    }

    @Subscribe
    public void loadCommentListResponse(final SnsRestResponse.CommentListSelfResponse response) {
        // Responses without a 200 code are ignored: no view changes and no notifyFinish.
        if (response.code == HttpURLConnection.HTTP_OK) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (response.data != null) { //有最后这个参数才能 加载更多
                        lastUpDate = response.data.lastUpDate;
                        // The server sends an int: 0 means more pages remain, and any nonzero
                        // value, such as 1, marks the last page.
                        pageManager.isLastPage = response.data.isLastPage != 0;
                        // Any answer with data resets the stored unread comment count to 0.
                        SharedPreferenesUtil.setUserInt(getActivity(), 0, "unread_comment_num");
                        // An empty first page shows the empty state. An empty load-more page takes
                        // the else branch, appends nothing and still calls notifyFinish.
                        if (!isLoadMore && response.data.list.size() == 0) {
                            //没有加载更多 并且 您还没有评论过商品。
                            no_comment_ll.setVisibility(View.VISIBLE);
                        } else {
                            no_comment_ll.setVisibility(View.GONE);
                            comment_list_rv.setVisibility(View.VISIBLE);
                            // New items are appended to the adapter's existing list; nothing here
                            // removes earlier items.
                            msgCommentListAdapter.commentAndLikeList.addAll(response.data.list);
                            comment_list_rv.notifyFinish();
                        }
                    }
                }
            });
        }
    }
}
