/*
 * Shows a vertical list of DayMarkDTO items for the user id given in the fragment arguments.
 * OtherDynamicListPresenter fetches the items page by page and PublicMarkListStaggeredAdapter
 * renders them. The presenter reports back through the FollowMomentsView callbacks. These post
 * messages to a Handler, so list changes run on the thread that constructed the fragment. A
 * PageManager shared by presenter and adapter, plus the canLoadMore flag, gate the next-page
 * requests from the load-more listener and the scroll listener. Otto bus events, registered in
 * onCreate and unregistered in onDestroy, patch single items in place (like, collect, comment
 * picture).
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.presenters.OtherDynamicListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OtherDynamicListFragment extends BaseFragment implements FollowMomentsView {
    /**
     * These values are the Message.what codes handled by the handler below.
     */
    private static final int net_error = 3;
    private static final int lazy_load = 5;
    private static final int refresh_item = 6;
    private static final int refresh_list = 7;
    PublicMarkLoadMoreRecyclerView fragment_follow_moments_list_rv;
    RelativeLayout rl_follow_root;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    private OtherDynamicListPresenter otherDynamicListPresenter;
    private RecyclerView.LayoutManager mLayoutManager;
    private int lastPosition;
    private Activity activity;
    private String _userId;
    DynamicItemClickListener dynamicItemClickListener;
    public Gson gson = JsonUtil.getGSON();
    /**
     * Starts false, so no extra page is requested before the first page arrives. refresh_list sets
     * it to true, and so does net_error when the list already has items.
     */
    private boolean canLoadMore = false;
    private PageManager pageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null here. fromPageParams must hold a Map, because it is cast
        // before being wrapped in a JSONObject.
        _userId = getArguments().getString("_userId");

        fromPage = getArguments().getString("fromPage");
        Serializable fromPageParamsS = getArguments().getSerializable("fromPageParams");
        fromPageParams = fromPageParamsS == null ? null : new JSONObject((Map<String,Object>) getArguments().getSerializable("fromPageParams"));

        // The arguments are copied into fields before super.onCreate runs.
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The value 2 is also passed to the click listener and the adapter. collectFollowResponse
        // matches it against dynamicListType.
        otherDynamicListPresenter = new OtherDynamicListPresenter(activity, this, 2, _userId);
        otherDynamicListPresenter.start();
        // The bus is registered before any view exists, so bus handlers can run while the adapter
        // and listener are still null.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void initMaidianParams() {
        // pageParams is handed by reference to the click listener and adapter in initView, so this
        // user id reaches them too.
        pageParams.put("_userId", _userId);
    }

    @Override
    public void onDestroy() {
        otherDynamicListPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.syrorex.magicalpocket.R.layout.fragment_other_dynamic_list, container, false);
        // Binding must come before initView, which uses the bound recycler view at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    public void initView() {
        try {
            // initView runs on every onCreateView. Each new view gets a new adapter and
            // PageManager and fetches the first page again. Any exception in this setup is only
            // printed, which can leave the list partly configured.
            fragment_follow_moments_list_rv.setItemViewCacheSize(15);
            mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            // The listener is built before the adapter because the adapter takes it in its
            // constructor. setAdapter below then links the listener back to the adapter.
            dynamicItemClickListener = new DynamicItemClickListener(this._userId, getActivity(), "FollowMomentsListNewFragment", otherDynamicListPresenter, 2);
            dynamicItemClickListener.pageParams = pageParams;
            dynamicItemClickListener.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, dynamicItemClickListener, 14, 2, _userId);
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            dynamicItemClickListener.setAdapter(mRecyclerViewAdapter);
            fragment_follow_moments_list_rv.setLayoutManager(mLayoutManager);
            fragment_follow_moments_list_rv.setAdapter(mRecyclerViewAdapter);
            // The load-more listener and the scroll listener below both call loadMoreData. The
            // canLoadMore guard keeps them from requesting the same page twice.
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
                   LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                   int totalItemCount = linearLayoutManager.getItemCount();
                   // This fires only when the last visible position equals exactly total minus 7.
                   // For example, with 20 items a request starts when position 13 becomes the last
                   // visible row.
                   if(linearLayoutManager.findLastVisibleItemPosition() == totalItemCount-5 - 2){
                       loadMoreData();
                   }
               }
           });

            // The presenter and the adapter share one PageManager, so paging state set by one is
            // seen by the other.
            pageManager = new PageManager();
            otherDynamicListPresenter.setPageManager(pageManager);
            mRecyclerViewAdapter.setPageManager(pageManager);

            // The first argument is false for the initial page and true for later pages requested
            // from loadMoreData.
            otherDynamicListPresenter.getLatestFollowMomentsMarkList(false, 0);
            sendPageViewStat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMoreData() {
        if(!canLoadMore) return;
        // The flag is cleared before the request so further scroll events are ignored until
        // refresh_list turns it back on. If hasMore is false the flag stays false, and loading
        // stops until the next refresh_list.
        canLoadMore = false;
        if(pageManager.hasMore()) {
            otherDynamicListPresenter.getLatestFollowMomentsMarkList(true, 0);
        }
    }

    /**
     * A Handler built with no Looper uses the Looper of the thread that constructed the fragment.
     * The presenter callbacks post here so all adapter changes happen on that thread.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case net_error:
                    // An empty list stays hidden until a later refresh_list makes it visible again;
                    // a list that already shows items stays visible and loading is re-enabled.
                    if (mRecyclerViewAdapter.getMarkList().isEmpty()) {
                        fragment_follow_moments_list_rv.setVisibility(View.GONE);
                    } else {
                        canLoadMore = true;
                    }
                    break;
                case refresh_item:
                    // msg.arg1 carries the adapter position of the item to redraw.
                    mRecyclerViewAdapter.notifyItemChanged(msg.arg1);
                    break;
                case refresh_list:
                    try {
                        List<DayMarkDTO> dynamics = (List<DayMarkDTO>) msg.obj;
                        fragment_follow_moments_list_rv.setVisibility(View.VISIBLE);
                        // isTopRefresh is reset before the list is replaced, so the next delivery
                        // appends unless the presenter sets the flag again.
                        if(otherDynamicListPresenter.isTopRefresh) {
                            otherDynamicListPresenter.isTopRefresh = false;
                            mRecyclerViewAdapter.getMarkList().clear();
                            mRecyclerViewAdapter.getMarkList().addAll(dynamics);
                            lastPosition = 0;
                            fragment_follow_moments_list_rv.refreshV2(lastPosition, dynamics.size());
                        } else {
                            // Appended items are reported with their count so the view can finish
                            // its load-more state.
                            mRecyclerViewAdapter.getMarkList().addAll(dynamics);
                            fragment_follow_moments_list_rv.notifyFinish(false, dynamics.size());
                        }
                        // lastPosition points at the last index. For example, 10 items plus 5
                        // appended gives 14. An empty result after a top refresh gives -1.
                        lastPosition = mRecyclerViewAdapter.getMarkList().size() - 1;
                        canLoadMore = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> dynamic) {
            // Wrapping the list in a Message defers the adapter change to the handler's thread.
            Message message = new Message();
            message.obj = dynamic;
            message.what = refresh_list;
            handler.sendMessage(message);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessage(net_error);
    }

    /**
     * These view callbacks have no effect in this list.
     */
    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolDTOS) {

    }

    @Override
    public void updateMark(int commentCount, String dyncId, String fromClassName) {

    }

    @Override
    public void deleteQingdan(int position, String qingdanId) {

    }

    @Override
    public void deleteDync(int position, String dycId) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolDTOS, String userId) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse viewResponse) {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void hideAd() {

    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicRes) {
        // A picture source is stored only when the response, its data and a non-empty picSrc are
        // all present.
        if (uploadCommentPicRes != null && uploadCommentPicRes.data != null && !TextUtils.isEmpty(uploadCommentPicRes.data.picSrc)) {
            dynamicItemClickListener.commentPic = uploadCommentPicRes.data.picSrc;
        }
    }

    @Subscribe
    public void collectFollowResponse(FollowMomentsViewResponse.CollectFollowResponse collectFollowResponse) {
        // Only events for list type 2 and this fragment's user id are handled, so collect events
        // meant for other lists are ignored. _userId must be non-null here.
        if (collectFollowResponse.dynamicListType == 2 && _userId.equals(collectFollowResponse._userId)) {
            updateMarkCollectState(collectFollowResponse.position);
        }
    }

    @Subscribe
    public void sendCommentPicResponse(SnsRestResponse.SendCommentPicResponse sendCommentPicResponse) {
        // Events are applied only when fromActivity equals 7. Both handlers check for a null
        // listener because bus events can arrive before initView has built it.
        if (dynamicItemClickListener != null && sendCommentPicResponse.fromActivity == 7) {
            dynamicItemClickListener.setCommentPic(sendCommentPicResponse.commentPic);
        }
    }

    @Subscribe
    public void deleteCommentPicResponse(SnsRestResponse.DeleteCommentPicResponse deleteCommentPicResponse) {
        if (dynamicItemClickListener != null) {
            // A delete event clears the listener's comment picture whatever its source.
            dynamicItemClickListener.setCommentPic(null);
        }
    }

    @Subscribe
    public void refreshFollowMonmentItemLike(FollowMomentsViewResponse.RefreshFollowMonmentItemLike refreshFollowMonmentItemLike) {
        try {
            // The item id is checked against the event, because the list may have changed since
            // the event's position was taken. An out-of-range position is caught below.
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(refreshFollowMonmentItemLike.position);
            if (dayMarkDTO.id.equals(refreshFollowMonmentItemLike.dynamicId)) {
                dayMarkDTO.liked = refreshFollowMonmentItemLike.like;
                dayMarkDTO.likeCnt = refreshFollowMonmentItemLike.likeNum;
                mRecyclerViewAdapter.notifyItemChanged(refreshFollowMonmentItemLike.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // Only items owned by the current user are edited. The text goes to the article, else
            // the goods, else the comment of a published item. The row is redrawn even when none
            // of these parts is present.
            if (ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)) {
                if (dayMarkDTO.article != null) {
                    dayMarkDTO.article.talkContent = showModeAndTalkContentResponse.talkContent;
                } else if (dayMarkDTO.goods != null) {
                    dayMarkDTO.goods.talkContent = showModeAndTalkContentResponse.talkContent;
                } else if (dayMarkDTO.publishContent != null && dayMarkDTO.comment != null) {
                    dayMarkDTO.comment.content = showModeAndTalkContentResponse.talkContent;
                }
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePrivated(int privated, int position) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // Unlike updateTalkContent, each part that is present gets the new value
            // independently. For a published item the int is narrowed to short.
            if (ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)) {
                if (dayMarkDTO.article != null) {
                    dayMarkDTO.article.privated = privated;
                }
                if (dayMarkDTO.goods != null) {
                    dayMarkDTO.goods.privated = privated;
                }
                if (dayMarkDTO.publishContent != null) {
                    dayMarkDTO.privated = (short)privated;
                }
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void notifyAdapterResponse(MarkViewResponse.NotifyAdapterResponse notifyAdapterResponse) {
        // The adapter is null until initView runs, and the bus is already registered in onCreate.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    private void updateMarkCollectState(int position) {
        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
        // The item is marked as collected (value 1) and its row redrawn. It is then passed to
        // CollectBottomMiniPicUtils.setPic.
        dayMarkDTO.collected = 1;
        mRecyclerViewAdapter.notifyItemChanged(position);
        CollectBottomMiniPicUtils.setPic(dayMarkDTO);
    }
}
