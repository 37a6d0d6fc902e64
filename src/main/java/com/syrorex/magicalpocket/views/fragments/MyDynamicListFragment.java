/*
 * Shows one user's posts in a RecyclerView that can load more pages, and keeps each row up to date
 * from presenter callbacks and UI bus events. onCreate reads the user id and page arguments,
 * starts the presenter and registers on the bus. onCreateView binds the views, and initView then
 * wires the adapter, the click listener and a shared PageManager before asking for the first page.
 * Whole pages and network errors reach the list through a Handler as Messages. Other callbacks and
 * subscribers change the adapter's list in place and redraw the affected row. onDestroy stops the
 * presenter and unregisters from the bus.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.annotation.SuppressLint;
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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.CollectBottomMiniPicUtils;
import com.syrorex.magicalpocket.common.PopShowUtil;
import com.syrorex.magicalpocket.presenters.MyDynamicListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.iviews.FollowMomentsView;
import com.syrorex.magicalpocket.views.listeners.DynamicItemClickListener;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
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

public class MyDynamicListFragment extends BaseFragment implements FollowMomentsView{

    /**
     * Id of the user whose posts are listed. It is read from the arguments in onCreate and
     * compared with incoming bus events in collectFollowResponse.
     */
    private String _userId;

    public Gson gson = JsonUtil.getGSON();
    LoadMoreRecyclerView fragment_follow_moments_list_rv;// 列表

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Message codes for handler: net_error hides the list, refresh_list merges a page into it, and
     * refresh_item redraws the row whose index is in arg1.
     */
    private static final int net_error = 3;
    private static final int lazy_load = 5;
    private static final int refresh_item = 6;
    private static final int refresh_list = 7;

    /**
     * The adapter's getMarkList() is the single list that every position-based update in this
     * class reads and changes.
     */
    public  PublicMarkListStaggeredAdapter mRecyclerViewAdapter;

    private Activity activity;
    DynamicItemClickListener dynamicItemClickListener;

    private MyDynamicListPresenter myDynamicListPresenter;

    /**
     * Taken from the list view in initView and given to both the presenter and the adapter, so all
     * three share one page state.
     */
    PageManager pageManager;

    @Override
    public void onCreate(Bundle saveInstance) {
        // getArguments() is dereferenced directly, so arguments must be set before the fragment is
        // created.
        _userId = getArguments().getString("_userId");
        fromPage = getArguments().getString("fromPage");
        // A serializable Map argument is wrapped in a JSONObject; if it is absent, fromPageParams
        // stays null.
        fromPageParams = getArguments().getSerializable("fromPageParams") == null ? null: new JSONObject((Map) getArguments().getSerializable("fromPageParams"));

        super.onCreate(saveInstance);
        this.activity = getActivity();

        // The 2 is the list type that is also passed to the click listener and checked in
        // collectFollowResponse.
        myDynamicListPresenter = new MyDynamicListPresenter(activity,this,2, _userId);
        myDynamicListPresenter.start();
        // The @Subscribe methods below only receive events between this register call and the
        // unregister call in onDestroy.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void initMaidianParams() {
        // pageParams is later handed to the click listener and the adapter in initView, so they
        // receive this user id too.
        pageParams.put("_userId",_userId);
    }

    @Override
    public void onDestroy() {
        myDynamicListPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_dynamic_list, container, false);
        // Binding must happen before initView, because initView uses
        // fragment_follow_moments_list_rv, which the binder sets.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case net_error:
                    fragment_follow_moments_list_rv.setVisibility(View.GONE);
                    break;

                case refresh_list:
                    try{
                        // msg.obj holds the list posted by refreshMarkListFromServer. A failed
                        // cast or a null list throws, and the catch below only prints it.
                        List<DayMarkDTO> markList_new =(List<DayMarkDTO>)msg.obj;
                        fragment_follow_moments_list_rv.setVisibility(View.VISIBLE);

                        // If current_page is 1 (first load or refresh), the old rows are dropped
                        // before the new ones are added. For a later page such as 3, the rows are
                        // appended after those already shown.
                        if(pageManager.current_page==1){//第一页先清空列表再添加
                            mRecyclerViewAdapter.getMarkList().clear();
                            mRecyclerViewAdapter.getMarkList().addAll(markList_new);
                        }else{
                            mRecyclerViewAdapter.getMarkList().addAll(markList_new);
                        }

                        fragment_follow_moments_list_rv.notifyFinish();
                    }catch (Exception e) {e.printStackTrace();}
                    break;

                case refresh_item:
                    // arg1 is the list index that updateMark found for the matching id.
                    mRecyclerViewAdapter.notifyItemChanged(msg.arg1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void initView(){

        try {
            // Keeps up to 15 off-screen rows cached.
            fragment_follow_moments_list_rv.setItemViewCacheSize(15);

            mLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);


            dynamicItemClickListener = new DynamicItemClickListener(_userId,getActivity(),"FollowMomentsListNewFragment",myDynamicListPresenter,2);
            dynamicItemClickListener.pageName =getClass().getSimpleName();
            dynamicItemClickListener.pageParams =pageParams;

            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity,dynamicItemClickListener,14,2,_userId);
            mRecyclerViewAdapter.pageName =getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams =pageParams;

            // setAdapter needs the adapter to exist, so the adapter is created first.
            dynamicItemClickListener.setAdapter(mRecyclerViewAdapter);//adapter创建完成之后，再调用这个方法

            fragment_follow_moments_list_rv.setLayoutManager(mLayoutManager);
            fragment_follow_moments_list_rv.setAdapter(mRecyclerViewAdapter);

            fragment_follow_moments_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more requests pass true. The first request below and updateFragment
                    // pass false.
                    myDynamicListPresenter.getLatestFollowMomentsMarkList(true,0);
                }
            });

            // One PageManager from the view is shared with the presenter and the adapter.
            pageManager = fragment_follow_moments_list_rv.getPageManager();

            // The page manager is handed over here, before the first request below is made.
            myDynamicListPresenter.setPageManager(pageManager);
            mRecyclerViewAdapter.setPageManager(pageManager);

            myDynamicListPresenter.getLatestFollowMomentsMarkList(false,0);

            sendPageViewStat();

        } catch (Exception e) {
            // If any step above fails, the error is only printed and the later steps, including
            // the first request, are skipped.
            e.printStackTrace();
        }
    }


    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> markList) {
        // The page is sent through handler instead of being applied here, so the list is changed
        // on the handler's thread.
        Message message = new Message();
        message.obj = markList;
        message.what = refresh_list;
        handler.sendMessage(message);
    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> list, String userId) {

    }

    @Override
    public void netWorkError() {
        // The list is hidden through handler, like page results.
        handler.sendEmptyMessage(net_error);
    }

    @Override
    public void hideAd() {

    }

    @Override
    public void updateMark(int commentCount,String id,String fromPage) {

        try {
            // Finds the first row whose id equals the given id, sets its commentCnt to 1 and asks
            // handler to redraw that index.
            List<DayMarkDTO> dayMarkDTOList = mRecyclerViewAdapter.getMarkList();
            for(int j=0;j<dayMarkDTOList.size();j++){
                DayMarkDTO dayMarkDTO = dayMarkDTOList.get(j);
                if(id.equals(dayMarkDTO.id)){
                    dayMarkDTO.commentCnt =1;
                    Message message = handler.obtainMessage(refresh_item);
                    message.arg1 = j;
                    handler.sendMessage(message);
                    break;
                }
            }
            //评论完之后引导好评
            if("OthersHomePageActivity".equals(fromPage)){
                // The dialog is shown whenever fromPage matches, whether or not a row matched.
                PopShowUtil.showCommentDialog(activity);
            }

        }catch (Exception e){e.printStackTrace();}

    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse uploadCommentPicResponse){

        // Ignores a null response, null data or an empty picSrc.
        if(uploadCommentPicResponse==null||uploadCommentPicResponse.data==null||TextUtils.isEmpty(uploadCommentPicResponse.data.picSrc)) return;

        dynamicItemClickListener.commentPic = uploadCommentPicResponse.data.picSrc;/**评论的图片**/
    }

    @Subscribe
    public void collectFollowResponse(FollowMomentsViewResponse.CollectFollowResponse collectFollowResponse){
        // Only events for list type 2 and for this fragment's _userId are applied, so other lists
        // on the same bus ignore them.
        if(collectFollowResponse.dynamicListType!=2) return;

        if(_userId.equals(collectFollowResponse._userId))
            updateMarkCollectState(collectFollowResponse.position);
    }

    private void updateMarkCollectState(int position){
        // Marks the row at position as collected, redraws it, and passes the DTO to
        // CollectBottomMiniPicUtils.setPic.
        DayMarkDTO dm = mRecyclerViewAdapter.getMarkList().get(position);
        dm.collected = 1;
        mRecyclerViewAdapter.notifyItemChanged(position);

        CollectBottomMiniPicUtils.setPic(dm);
    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> list) {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {

        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // Only rows owned by the id from getUserId_2() are changed. The checks go article,
            // then goods, then publishContent with a comment, and the first that applies gets the
            // new text.
            if(ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)){
                if(dayMarkDTO.article!=null){
                    dayMarkDTO.article.talkContent = showModeAndTalkContentResponse.talkContent;
                }else if(dayMarkDTO.goods!=null){
                    dayMarkDTO.goods.talkContent = showModeAndTalkContentResponse.talkContent;
                }else if(dayMarkDTO.publishContent!=null&&dayMarkDTO.comment!=null){
                    dayMarkDTO.comment.content = showModeAndTalkContentResponse.talkContent;//清单
                }
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {e.printStackTrace();}

    }

    @Override
    public void updatePrivated(int privated,int position) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if(ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)){
                // Unlike in updateTalkContent, these checks are independent, so a row with both an
                // article and goods updates both.
                if(dayMarkDTO.article!=null){
                    dayMarkDTO.article.privated = privated;
                }
                if(dayMarkDTO.goods!=null){
                    dayMarkDTO.goods.privated = privated;
                }
                if(dayMarkDTO.publishContent!=null){
                    // The row-level privated field is a short, so the int is cast.
                    dayMarkDTO.privated = (short)privated;
                }
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Subscribe
    public void sendCommentPicResponse(SnsRestResponse.SendCommentPicResponse sendCommentPicResponse){
        if(dynamicItemClickListener!=null){
            // Only pictures sent with fromActivity 7 are passed on to the click listener.
            if(sendCommentPicResponse.fromActivity==7)
                dynamicItemClickListener.setCommentPic(sendCommentPicResponse.commentPic);
        }
    }

    @Subscribe
    public void deleteCommentPicResponse(SnsRestResponse.DeleteCommentPicResponse deleteCommentPicResponse){
        // Any delete event clears the picture, whatever its source.
        if(dynamicItemClickListener!=null)
            dynamicItemClickListener.setCommentPic(null);
    }

    @Subscribe
    public void refreshFollowMonmentItemLike(FollowMomentsViewResponse.RefreshFollowMonmentItemLike refreshFollowMonmentItemLike){
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(refreshFollowMonmentItemLike.position);
            // Compares ids safely when they are null. If the row at that position now holds a
            // different post, the event is ignored.
            if(dayMarkDTO.id == null ? refreshFollowMonmentItemLike.dynamicId == null : dayMarkDTO.id.equals(refreshFollowMonmentItemLike.dynamicId)){
                dayMarkDTO.liked = refreshFollowMonmentItemLike.like;
                dayMarkDTO.likeCnt = refreshFollowMonmentItemLike.likeNum;

                mRecyclerViewAdapter.notifyItemChanged(refreshFollowMonmentItemLike.position);
            }
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void delMark() {

    }

    @Override
    public void deleteQingdan(int position, String id) {
        try {


            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // Removal happens only if the current user owns the row and its publishContent id
            // matches.
            if(ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)) {//我发布的动态
                if (dayMarkDTO.publishContent!= null && dayMarkDTO.publishContent.id.equals(id)) {
                    // The adapter is notified and the row removed from its list, then a data-bus
                    // event asks for the post count to be refreshed.
                    mRecyclerViewAdapter.notifyItemRemoved(position);
                    mRecyclerViewAdapter.getMarkList().remove(position);

                    //refresh动动数量
                    BusProvider.getDataBusInstance().post(new DynamicRestResponse.DeleteRefreshDynamicNumResponse());
                }
            }
        } catch (Exception e) {e.printStackTrace();}

    }

    @Override
    public void deleteDync(int position, String id) {
        try {
            DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
            // The row must belong to the current user and its id must equal the given id before it
            // is removed.
            if(ZalteriaApplication.getUserId_2().equals(dayMarkDTO.userId)&&dayMarkDTO!=null&&dayMarkDTO.id!=null&&dayMarkDTO.id.equals(id)){
                mRecyclerViewAdapter.notifyItemRemoved(position);
                mRecyclerViewAdapter.getMarkList().remove(position);

                BusProvider.getDataBusInstance().post(new DynamicRestResponse.DeleteRefreshDynamicNumResponse());
            }

        } catch (Exception e) {e.printStackTrace();}
    }

    @Subscribe
    public void notifyAdapterResponse(MarkViewResponse.NotifyAdapterResponse notifyAdapterResponse){
        // The adapter is null until initView has created it, so events that arrive earlier are
        // skipped.
        if(mRecyclerViewAdapter!=null)
            mRecyclerViewAdapter.notifyDataSetChanged();
    }


    public void updateFragment(){
        if(myDynamicListPresenter!=null){
            // Points the presenter at the id from getUserId_2() and repeats the first request. The
            // fragment's own _userId is not changed here.
            myDynamicListPresenter._userId = ZalteriaApplication.getUserId_2();
            myDynamicListPresenter.getLatestFollowMomentsMarkList(false,0);
        }
    }


 }
