/*
 * Shows a paged, vertical list of DayMarkDTO entries for the user id passed in the arguments,
 * loaded through MyQingdanListPresenter. The presenter calls back into this view to fill the list,
 * report errors, or edit, refresh and remove single entries by position. Events on the UI bus
 * update likes, collect state and comment pictures. One PageManager from the recycler view is
 * shared by the list, the adapter and the presenter, and its current_page decides whether a result
 * replaces the list or extends it. Error display and single-item refreshes go through a Handler,
 * while full results are applied with runOnUiThread.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.presenters.MyQingdanListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

public class MyQingdanListFragment extends BaseFragment
        implements FollowMomentsView{

    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;

    /**
     * The three views are set by the view binder in onCreateView and used by the handler and
     * callbacks after that.
     */
    LoadMoreRecyclerView fragment_follow_moments_list_rv;
    LinearLayout net_error_ll;
    LottieAnimationView animation_view;


    /**
     * The recycler view's own PageManager, handed to the presenter and the adapter in initView.
     */
    PageManager pageManager;
    public Gson gson= JsonUtil.getGSON();
    private RecyclerView.LayoutManager mLayoutManager;
    private String _userId;
    private MyQingdanListPresenter myQingdanListPresenter;
    private Activity activity;
    private boolean hasLoadInitDatas=false;
    private static final int lazy_load = 5;
    private static final int net_error = 3;
    private static final int refresh_item = 6;
    DynamicItemClickListener dynamicItemClickListener;


    /**
     * Created with the default constructor, so it runs messages on the looper of the thread that
     * builds the fragment; callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case net_error:
                    // The list and the loading animation are hidden together so that only the
                    // error panel shows.
                    fragment_follow_moments_list_rv.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case refresh_item:
                    // arg1 carries the adapter position chosen in updateMark.
                    mRecyclerViewAdapter.notifyItemChanged(msg.arg1);
                    break;
            }
            super.handleMessage(msg);
        }
    };




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null and should hold "_userId"; fromPageParams is converted
        // from a serialized Map to a JSONObject, or left null when absent. These are read before
        // super.onCreate, so any base-class step run during it already sees them.
        _userId=getArguments().getString("_userId");
        fromPage=getArguments().getString("fromPage");
        fromPageParams=getArguments().getSerializable("fromPageParams")==null?null:new JSONObject((Map)getArguments().getSerializable("fromPageParams"));
        super.onCreate(savedInstanceState);
        activity=getActivity();
        myQingdanListPresenter = new MyQingdanListPresenter(activity, this, _userId);
        myQingdanListPresenter.start();
        // Registration lasts until onDestroy, which stops the presenter and unregisters before
        // calling super.
        BusProvider.getUiBusInstance().register(this);
    }


    @Override
    public void initMaidianParams(){
        // Adds the list owner's id to the page parameters that the adapter and click listener also
        // hold.
        pageParams.put("_userId",_userId);
    }
    @Override
    public void onDestroy() {
        myQingdanListPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_qingdan_list, container, false);
        ButterKnife.bind(this, view);
        // initView runs here, after onCreate, so myQingdanListPresenter already exists when it is
        // passed to the listener.
        initView();
        return view;
    }
    /**
     * Sets up the list in order: layout manager, click listener and adapter, load-more hook,
     * shared PageManager, and then the first load. The whole sequence sits in one try block, so an
     * exception is only logged and leaves the list half set up.
     */
    public void initView(){
        try {
            fragment_follow_moments_list_rv.setItemViewCacheSize(15);
            mLayoutManager =new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            // The presenter passed here must already exist; it is created in onCreate.
            dynamicItemClickListener = new DynamicItemClickListener(_userId,getActivity(), "FollowMomentsListNewFragment", myQingdanListPresenter, 2);
            dynamicItemClickListener.pageName = this.getClass().getSimpleName();
            dynamicItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, dynamicItemClickListener, 14, 2,_userId);
            mRecyclerViewAdapter.pageName = this.getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            // The listener and adapter hold each other. The adapter must exist before setAdapter
            // links it back.
            dynamicItemClickListener.setAdapter(mRecyclerViewAdapter);

            fragment_follow_moments_list_rv.setLayoutManager(mLayoutManager);
            fragment_follow_moments_list_rv.setAdapter(mRecyclerViewAdapter);

            fragment_follow_moments_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // true is used for scroll-triggered pages; the first load and the retry click
                    // pass false.
                    myQingdanListPresenter.getLatestQingdanList(true);

                }
            });
            // The PageManager is shared only after the load-more hook is set but before the first
            // request, so the presenter has it when results come back.
            pageManager=fragment_follow_moments_list_rv.getPageManager();
            myQingdanListPresenter.setPageManager(pageManager);
            mRecyclerViewAdapter.setPageManager(pageManager);
            myQingdanListPresenter.getLatestQingdanList(false);
            sendPageViewStat();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Retry shows the animation again and requests the list; the list itself becomes visible again
     * in refreshMarkListFromServer.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                myQingdanListPresenter.getLatestQingdanList(false);
                break;
        }
    }
    @Override
    public void updateMark(int commentCount,String markId,String fromClassName) {
        try {
            List<DayMarkDTO> markList= mRecyclerViewAdapter.getMarkList();
            DayMarkDTO dayMarkDTO=null;
            for (int i = 0; i< markList.size(); i++) {
                dayMarkDTO= markList.get(i);
                if (markId.equals(dayMarkDTO.id)) {
                    dayMarkDTO.commentCnt = 1;
                    Message msg = handler.obtainMessage(refresh_item);
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {
        try {
            DayMarkDTO dayMarkDTO= mRecyclerViewAdapter.getMarkList().get(position);
            if (ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)) {
                if (dayMarkDTO.article != null) {
                    dayMarkDTO.article.talkContent = response.talkContent;
                    mRecyclerViewAdapter.notifyItemChanged(position);
                } else if (dayMarkDTO.goods != null) {
                    dayMarkDTO.goods.talkContent = response.talkContent;
                    mRecyclerViewAdapter.notifyItemChanged( position);
                }else if (dayMarkDTO.publishContent != null&&dayMarkDTO.comment!=null) {
                    dayMarkDTO.comment.content=response.talkContent;
                    mRecyclerViewAdapter.notifyItemChanged( position);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updatePrivated(int privated, int position) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)) {
                if (dayMarkDTO.article != null) {
                    dayMarkDTO.article.privated = privated;
                }
                if (dayMarkDTO.goods != null) {
                    dayMarkDTO.goods.privated = privated;
                }
                if (dayMarkDTO.publishContent != null) {
                    dayMarkDTO.privated = (short) privated;
                }
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void delMark() {

    }



    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markList) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    net_error_ll.setVisibility(View.GONE);
                    // The animation is only paused and hidden if it is on screen, as it is after
                    // the first load or a retry.
                    if (animation_view.isShown()){
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                    }
                    fragment_follow_moments_list_rv.setVisibility(View.VISIBLE);
                    // Page 1 clears the list before adding, so a reload or a first-page load from
                    // updateFragment replaces the old entries; any later page is appended.
                    if (pageManager.current_page == 1) {
                        mRecyclerViewAdapter.getMarkList().clear();
                        mRecyclerViewAdapter.getMarkList().addAll(markList);
                    } else {
                        mRecyclerViewAdapter.getMarkList().addAll(markList);
                    }
                    fragment_follow_moments_list_rv.notifyFinish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void netWorkError() {
        // Goes through the handler so the view changes run on its thread, whichever thread reports
        // the error.
        handler.sendEmptyMessage(net_error);
    }

    @Override
    public void stopRefreshing() {

    }
    @Subscribe
    public void refreshFollowMonmentItemLike(FollowMomentsViewResponse.RefreshFollowMonmentItemLike refreshFollowMonmentItemLike) {

        try {
            // Only events with dynamicListType 3 apply to this list.
            if (refreshFollowMonmentItemLike.dynamicListType != 3)return;
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(refreshFollowMonmentItemLike.position);
            // The entry at the given position is updated only if its id still matches, so a
            // position made stale by a removal leaves other entries unchanged.
            if (dayMarkDTO.id != null && dayMarkDTO.id.equals(refreshFollowMonmentItemLike.dynamicId)) {
                dayMarkDTO.liked = refreshFollowMonmentItemLike.like;
                dayMarkDTO.likeCnt = refreshFollowMonmentItemLike.likeNum;
                mRecyclerViewAdapter.notifyItemChanged(refreshFollowMonmentItemLike.position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Subscribe
    public void sendCommentPicResponse(SnsRestResponse.SendCommentPicResponse response){
        // A picture is taken only when fromActivity is 7, but deleteCommentPicResponse below
        // clears the picture whatever the source.
        if(dynamicItemClickListener!=null&&response.fromActivity==7){
            dynamicItemClickListener.setCommentPic(response.commentPic);
        }
    }

    @Subscribe
    public void deleteCommentPicResponse(SnsRestResponse.DeleteCommentPicResponse response){

        if (dynamicItemClickListener != null) {
            dynamicItemClickListener.setCommentPic(null);
        }
    }
    @Subscribe
    public void collectFollowResponse(FollowMomentsViewResponse.CollectFollowResponse collectFollowResponse) {
        // Uses the same type-3 filter as the like event, but without an id check, so whatever
        // entry sits at the position is marked collected before being passed to
        // CollectBottomMiniPicUtils.setPic.
        if (collectFollowResponse.dynamicListType == 3) {
            int pos=collectFollowResponse.position;
            DayMarkDTO dayMarkDTO=mRecyclerViewAdapter.getMarkList().get(pos);
            dayMarkDTO.collected=1;
            mRecyclerViewAdapter.notifyItemChanged(pos);
            CollectBottomMiniPicUtils.setPic(dayMarkDTO);
        }
    }
    @Override
    public void updateFollowMode(int position,List<FollowKolDTO> followKolDTOList) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolDTOList, String userId) {

    }
    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void deleteQingdan(int position,String id){
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)) {
                if (dayMarkDTO.publishContent != null&&dayMarkDTO.publishContent.id.equals(id)) {
                    mRecyclerViewAdapter.notifyItemRemoved(position);
                    mRecyclerViewAdapter.getMarkList().remove(position);
                    BusProvider.getDataBusInstance().post(new DynamicRestResponse.DeleteRefreshDynamicNumResponse());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDync(int position,String id){
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)) {
                if (dayMarkDTO!=null&&dayMarkDTO.id != null&&dayMarkDTO.id.equals(id)) {
                    mRecyclerViewAdapter.notifyItemRemoved(position);
                    mRecyclerViewAdapter.getMarkList().remove(position);
                    BusProvider.getDataBusInstance().post(new DynamicRestResponse.DeleteRefreshDynamicNumResponse());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Points the presenter at the logged-in user's id and reloads the first page, but does nothing
     * before onCreate has created the presenter. The fragment's _userId and the id held by the
     * listener and adapter stay as they were.
     */
    public void updateFragment(){
        if(myQingdanListPresenter!=null) {
            myQingdanListPresenter._userId = ZalteriaApplication.getUserId_2();
            myQingdanListPresenter.getLatestQingdanList(false);
        }
    }

    @Override
    public void hideAd() {



    }




}
