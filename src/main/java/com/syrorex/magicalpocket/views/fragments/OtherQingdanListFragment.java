/*
 * Lists another user's bookmark lists (marks), page by page, filtered by the category ids from the
 * arguments. The presenter is created and started in onCreate, and onDestroy stops it. The
 * presenter, adapter and this fragment share one PageManager that tracks paging. Replies come back
 * through FollowMomentsView callbacks: refreshMarkListFromServer replaces the list on page 1 and
 * appends on later pages, and netWorkError swaps the list for an error layout with a retry button.
 * Two scroll triggers request further pages, gated by canLoadMore. UI-bus events keep like counts
 * and comment pictures in sync.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.OtherQingdanListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

public class OtherQingdanListFragment extends BaseFragment implements FollowMomentsView {
    /**
     * Message codes for handler: net_error switches to the error layout, and refresh_item redraws
     * the row at msg.arg1.
     */
    private static final int net_error = 0x03;
    private static final int refresh_item = 0x06;
    private static final int lazy_load = 0x05;

    PublicMarkLoadMoreRecyclerView fragment_follow_moments_list_rv;

    LinearLayout net_error_ll;

    LottieAnimationView animation_view;

    private RecyclerView.LayoutManager mLayoutManager;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;

    private Activity activity;
    public Gson gson = JsonUtil.getGSON();
    private OtherQingdanListPresenter otherQingdanListPresenter;
    private String _userId;
    private String categoryIds;
    /**
     * Index of the last loaded item, recomputed after every page, e.g. 20 items then 10 more gives
     * 29.
     */
    private int lastPosition;
    DynamicItemClickListener dynamicItemClickListener;
    PageManager pageManager;
    private boolean hasLoadInitDatas = false;
    /**
     * Gate against duplicate page requests: it is false until a page has arrived, cleared by each
     * load-more attempt and set again only in refreshMarkListFromServer.
     */
    private boolean canLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        _userId = getArguments().getString("_userId");
        fromPage = getArguments().getString("fromPage");
        categoryIds = getArguments().getString("categoryIds");
        fromPageParams = getArguments().getSerializable("fromPageParams") == null ? null : new JSONObject((Map<String, Object>) getArguments().getSerializable("fromPageParams"));
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The presenter must exist before onCreateView, because initView hands it to
        // DynamicItemClickListener.
        otherQingdanListPresenter = new OtherQingdanListPresenter(activity, this, _userId, categoryIds);
        otherQingdanListPresenter.start();
        // Registration lasts from onCreate to onDestroy, so bus events can arrive while the
        // fragment is paused or before its views exist. The handlers below check for null or catch
        // exceptions for that reason.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("_userId", _userId);
    }

    @Override
    public void onDestroy() {
        otherQingdanListPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_qingdan_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Any exception during setup is caught and only printed, which leaves setup partly done.
     */
    public void initView() {
        try {
            animation_view.setAlpha(1f);
            fragment_follow_moments_list_rv.setItemViewCacheSize(15);
            mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            dynamicItemClickListener = new DynamicItemClickListener(_userId, getActivity(), "FollowMomentsListNewFragment", otherQingdanListPresenter, 2);
            dynamicItemClickListener.pageName = getClass().getSimpleName();
            dynamicItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, dynamicItemClickListener, 14, 2, _userId);
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            // The click listener and the adapter hold references to each other, so item clicks can
            // update the adapter.
            dynamicItemClickListener.setAdapter(mRecyclerViewAdapter);
            fragment_follow_moments_list_rv.setLayoutManager(mLayoutManager);
            fragment_follow_moments_list_rv.setAdapter(mRecyclerViewAdapter);
            // Two paths request more data: the custom view's own load-more callback and the scroll
            // listener below. Both go through loadMoreData, so only one request is made per loaded
            // page.
            fragment_follow_moments_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
            fragment_follow_moments_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = layoutManager.getItemCount();
                    // This local shadows the lastPosition field. The check is an exact match, so
                    // with 20 items it fires only when position 13 is the last visible one.
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Prefetch the next page seven items before the end of the list
                    if (lastPosition == (itemCount - 7)) {
                        loadMoreData();
                    }
                }
            });
            pageManager = new PageManager();
            otherQingdanListPresenter.setPageManager(pageManager);
            mRecyclerViewAdapter.setPageManager(pageManager);
            otherQingdanListPresenter.getLatestQingdanList(false, categoryIds);
            sendPageViewStat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * canLoadMore is cleared before hasMore is checked. When there are no more pages, every later
     * trigger is ignored until another page arrives through refreshMarkListFromServer.
     */
    private void loadMoreData() {
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                otherQingdanListPresenter.getLatestQingdanList(true, categoryIds);
            }
        }
    }

    /**
     * Retry hides the error layout, shows and plays the loading animation, and re-requests with
     * the load-more flag false. refreshMarkListFromServer then picks replace or append from
     * pageManager.current_page.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                otherQingdanListPresenter.getLatestQingdanList(false, categoryIds);
                break;
        }
    }

    @Subscribe
    public void refreshFollowMonmentItemLike(FollowMomentsViewResponse.RefreshFollowMonmentItemLike refreshFollowMonmentItemLike) {
        try {
            if (refreshFollowMonmentItemLike.dynamicListType == 3) {
                DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(refreshFollowMonmentItemLike.position);
                if (TextUtils.equals(dayMarkDTO.id, refreshFollowMonmentItemLike.dynamicId)) {
                    dayMarkDTO.liked = refreshFollowMonmentItemLike.like;
                    dayMarkDTO.likeCnt = refreshFollowMonmentItemLike.likeNum;
                    mRecyclerViewAdapter.notifyItemChanged(refreshFollowMonmentItemLike.position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void sendCommentPicResponse(SnsRestResponse.SendCommentPicResponse sendCommentPicResponse) {
        // Only comment pictures sent from origin 7 are applied, and only once initView has created
        // the listener.
        if (dynamicItemClickListener != null && sendCommentPicResponse.fromActivity == 7) {
            dynamicItemClickListener.setCommentPic(sendCommentPicResponse.commentPic);
        }
    }

    @Subscribe
    public void deleteCommentPicResponse(SnsRestResponse.DeleteCommentPicResponse deleteCommentPicResponse) {
        // Deletion clears the listener's comment picture whatever its origin.
        if (dynamicItemClickListener != null) {
            dynamicItemClickListener.setCommentPic(null);
        }
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    net_error_ll.setVisibility(View.GONE);
                    // The loading animation is stopped and hidden only while it is actually on
                    // screen.
                    if (animation_view.isShown()) {
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                    }
                    fragment_follow_moments_list_rv.setVisibility(View.VISIBLE);
                    if (pageManager.current_page == 1) {
                        mRecyclerViewAdapter.getMarkList().clear();
                        mRecyclerViewAdapter.getMarkList().addAll(markDTOList);
                        lastPosition = 0;
                        fragment_follow_moments_list_rv.refreshV2(lastPosition, markDTOList.size());
                    } else {
                        mRecyclerViewAdapter.getMarkList().addAll(markDTOList);
                        fragment_follow_moments_list_rv.notifyFinish(false, markDTOList.size());
                    }
                    lastPosition = mRecyclerViewAdapter.getMarkList().size() - 1;
                    canLoadMore = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void netWorkError() {
        // The handler is bound to the looper of the thread that constructed the fragment, and the
        // error layout switch runs there.
        handler.sendEmptyMessage(net_error);
    }

    @Override
    public void hideAd() {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refresh_item:
                    mRecyclerViewAdapter.notifyItemChanged(msg.arg1);
                    break;
                case net_error:
                    // The error state hides both the list and the loading animation, leaving only
                    // the retry layout visible.
                    fragment_follow_moments_list_rv.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void updatePrivated(int position, int privated) {

    }

    @Override
    public void updateMark(int commentCount, String id, String fromClassName) {
        // Only the first mark whose id matches is updated. Its redraw goes through the handler
        // with the row index in arg1. A null id throws, and the catch swallows it.
        try {
            List<DayMarkDTO> markDTOList = mRecyclerViewAdapter.getMarkList();
            for (int i = 0; i < markDTOList.size(); i++) {
                DayMarkDTO dyncDTO = markDTOList.get(i);
                if (id.equals(dyncDTO.id)) {
                    dyncDTO.commentCnt = 1;
                    Message msg = handler.obtainMessage(refresh_item);
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteQingdan(int position, String dayqingDancId) {

    }

    @Override
    public void deleteDync(int position, String dayqingDancId) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolDTOList) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolDTOList, String userId) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }
}
