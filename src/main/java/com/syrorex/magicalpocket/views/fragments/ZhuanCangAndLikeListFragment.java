package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.MsgLikeAndCollectListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.ZhuancangAndLikeListDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Shows received likes and collects in two lists: new_list_rv for items new since the last visit,
 * old_list_rv for the full paged list. Only one list or the empty view is visible at a time.
 */
public class ZhuanCangAndLikeListFragment extends BaseFragment {

    LoadMoreRecyclerView old_list_rv;
    LoadMoreRecyclerView new_list_rv;
    LinearLayout no_comment_ll;
    TextView comment_list_no_data_tv;

    private MsgLikeAndCollectListAdapter oldListAdapter,newListAdapter;
    private PageManager pageManager;
    private SnsRestSource snsRestSource;
    private Long lastUpDate,followtime;
    /**
     * Bus responses are posted through this handler before they touch views. It is bound to the
     * looper of the thread that builds the fragment.
     */
    private Handler handler = new Handler();
    /**
     * isLoadMore decides whether a request restarts at page 1 with a fresh lastUpDate, or
     * continues from the saved cursor.
     */
    private boolean isLoadMore = false,isNewList = false;

    public static ZhuanCangAndLikeListFragment getInstance() {
        return new ZhuanCangAndLikeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and paired with unregister in onDestroy, not
        // with the view lifecycle.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhuangcang_like_list, container, false);
        // Must run before initData, which reads the bound views.
        ButterKnife.bind(this,view);
        initData();
        return view;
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

    private void initData(){
        comment_list_no_data_tv.setText("暂时没有获赞和收藏");
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        // Only the full list pages. Its page manager is shared with oldListAdapter, and the
        // new-items list has none.
        pageManager = old_list_rv.getPageManager();
        oldListAdapter = new MsgLikeAndCollectListAdapter(getActivity(),0);
        oldListAdapter.pageName = this.getClass().getSimpleName();
        oldListAdapter.pageParams = pageParams;
        oldListAdapter.setPageManager(pageManager);
        old_list_rv.setAdapter(oldListAdapter);
        old_list_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        old_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Set before the request so it keeps current_page and the server's lastUpDate
                // instead of resetting them.
                isLoadMore = true;
                getLatestCommentAndLikeListByUser();
            }
        });
        newListAdapter = new MsgLikeAndCollectListAdapter(getActivity(),1);
        newListAdapter.pageName = this.getClass().getSimpleName();
        newListAdapter.pageParams = pageParams;
        new_list_rv.setAdapter(newListAdapter);
        new_list_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        newListAdapter.setItemClickListener(new MsgLikeAndCollectListAdapter.ItemClickListener() {
            @Override
            public void openMoreList() {
                // Switches from the new-items list to the full list. The empty view is hidden even
                // if the full list has no rows.
                no_comment_ll.setVisibility(View.GONE);
                new_list_rv.setVisibility(View.GONE);
                old_list_rv.setVisibility(View.VISIBLE);
                old_list_rv.notifyFinish();
            }
        });
        // Order matters. The previous visit time is read first and used as the boundary for new
        // items, then overwritten with now for the next visit.
        followtime = SharedPreferenesUtil.getUserLong(ZalteriaApplication.getContext(),"zhuangCangFollowtime");
        getLatestCommentAndLikeListByUser();
        SharedPreferenesUtil.setUserLong(ZalteriaApplication.getContext(), "zhuangCangFollowtime", DateUtil.getCurrentTime());
    }

    /**
     * A fresh load resets to page 1 and takes now as lastUpDate. A load-more reuses both values.
     */
    public void getLatestCommentAndLikeListByUser(){
        if(!isLoadMore){
            pageManager.current_page = 1;
            lastUpDate = DateUtil.getCurrentTime();
        }
        // A stored follow time of 0 is sent as the current time.
        snsRestSource.zhuangCangAndlikeListByUser(pageManager.page_num,  pageManager.current_page, lastUpDate, followtime == 0 ? DateUtil.getCurrentTime() : followtime,1);
    }

    /**
     * Only code 200 is handled. Other codes leave the views as they are.
     */
    @Subscribe
    public void loadCommentListResponse(final SnsRestResponse.ZhuanCangAndLikeListByUserResponse response){
        if(response.code == HttpURLConnection.HTTP_OK){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<ZhuancangAndLikeListDTO.ZhuancangAndLike> list = null;
                    List<ZhuancangAndLikeListDTO.ZhuancangAndLike> listNewCollectAndLike = null;
                    if(response.data != null){
                        listNewCollectAndLike = response.data.listNewCollectAndLike;
                        if(response.data.allList != null){
                            // The server's lastUpDate becomes the cursor for the next load-more.
                            lastUpDate = response.data.allList.lastUpDate;
                            // 0 means more pages follow. Any other value marks the last page.
                            pageManager.isLastPage = response.data.allList.isLastPage == 0 ? false : true;
                            list = response.data.allList.list;
                            if(list != null && !list.isEmpty()){
                                oldListAdapter.zhuancangAndLikeList.addAll(list);
                            }
                        }
                        // New items are shown only on a fresh load that returned at least one of
                        // them.
                        if(!isLoadMore && listNewCollectAndLike != null && !listNewCollectAndLike.isEmpty()){
                            isNewList = true;
                        }else{
                            isNewList = false;
                        }
                        if(isNewList){
                            new_list_rv.setVisibility(View.VISIBLE);
                            newListAdapter.zhuancangAndLikeList.addAll(listNewCollectAndLike);
                            new_list_rv.notifyFinish();
                        }else{
                            new_list_rv.setVisibility(View.GONE);
                            // During load-more the full list stays visible even if the page was
                            // empty. A fresh load with no rows shows the empty view.
                            if(isLoadMore || (list != null && !list.isEmpty())){
                                old_list_rv.setVisibility(View.VISIBLE);
                                no_comment_ll.setVisibility(View.GONE);
                                old_list_rv.notifyFinish();
                            }else{
                                old_list_rv.setVisibility(View.GONE);
                                no_comment_ll.setVisibility(View.VISIBLE);
                            }
                        }
                        // Unread collect and like counters are zeroed whenever data arrives,
                        // including when both lists are empty.
                        SharedPreferenesUtil.setUserInt(getActivity(), 0, "unread_collect_num");
                        SharedPreferenesUtil.setUserInt(getActivity(), 0, "unread_like_num");
                    }else{
                        // A response without data shows the empty view. Other views keep their
                        // state.
                        no_comment_ll.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
