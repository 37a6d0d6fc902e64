/*
 * Shows one source's page: a header with the title, image, counts and follow button, above a
 * two-column staggered list of marks loaded page by page. onCreate takes the source id from a
 * deep-link path or from intent extras, and then initView sets up the list, the scroll behaviour
 * and the collect-list presenter. That presenter delivers pages to refreshMarkListFromServer.
 * MarkSourceListPresenter fetches the counts and follow status, which arrive through
 * refreshMarkSourceNum and updateSubscribeStatus. Tapping follow opens a pop-up activity and flips
 * the button locally. When the page was opened with list positions, it also posts an ItemFollow on
 * the data bus.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.MarkSourceCollectListPresenter;
import com.syrorex.magicalpocket.presenters.MarkSourceListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.dialog.SourceShareMenuDialog;
import com.syrorex.magicalpocket.views.iviews.MarkSourceListView;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.DiscoveryViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both view interfaces so that each presenter can call back into this one activity.
 */
public class SourceMarkListActivity extends BaseActivity implements MarkSourceListView, PublicMarkListView {

    /**
     * The bound views are package-private so the generated ViewBinder in this package can assign
     * them directly.
     */
    LottieAnimationView animation_view;
    FrameLayout animation_view_fl;
    TextView common_title_tv;
    SimpleDraweeView title_image;
    RelativeLayout subscribe_btn1;
    TextView subscribe_tv1;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    /**
     * Set from the count callback, then moved up or down by one in setFollowedBtn once the first
     * follow status has arrived.
     */
    private long followedNum;
    LoadMoreRecyclerView mRecyclerView;//下拉、上滑加载更多
    /**
     * Created in initView. setAdapter and the load-more listener rely on initView having run
     * first.
     */
    public MarkSourceCollectListPresenter markSourceCollectListPresenter;//获取卡片集合的P

    private String sourceId;
    private String sourceName;
    private String sourceUrl;
    private String sourceMarkNum;
    private String sourceUserNum;
    /**
     * 1 means followed. setFollowedBtn treats any other value as not followed.
     */
    private short followed;
    boolean isFollow;
    /**
     * Ensures that only the first batch from the server gets the blank header row.
     */
    boolean addHead;
    /**
     * Ensures impression stats are scheduled only once for this activity.
     */
    boolean upLoadStats;
    /**
     * Running sum of vertical scroll deltas since creation, used against the 300 threshold in the
     * scroll listener.
     */
    int dyTotal;
    /**
     * Stays true until the first follow status arrives, so that the initial status does not change
     * followedNum.
     */
    private boolean fristInto = true;
    private MarkSourceListPresenter markSourceListPresenter;
    private PublicMarkListItemClickListener itemClickListene;
    /**
     * -1 means the page was not opened with list positions. In that case onClick posts no follow
     * event on the bus.
     */
    int position = -1;
    int childenPosition = -1;

    public Gson gson = JsonUtil.getGSON();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The source fields are filled before super.onCreate, so they are already set when the
        // base class's onCreate runs.
        Uri data = getIntent().getData();
        if(data!=null){
            List<String> pathSegments = data.getPathSegments();
            // A deep link carries the source id as its second path segment; a URI with fewer than
            // two segments leaves sourceId null. On this path the name and image URL stay null, so the
            // title stays empty and no title image is loaded.
            if (pathSegments.size() > 1) sourceId = pathSegments.get(1);

        }else {
            sourceId = getIntent().getStringExtra("sourceId");
            sourceName = getIntent().getStringExtra("sourceName");
            sourceUrl = getIntent().getStringExtra("sourceUrl");

            if(getIntent().hasExtra("position")){
                // Both positions are read only when a "position" extra exists. childenPosition
                // then defaults to -1 if it is absent.
                position = getIntent().getIntExtra("position",-1);
                childenPosition = getIntent().getIntExtra("childenPosition",-1);
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_source_list);
        // Binding must come before initView and setAdapter, which both use the bound views.
        ButterKnife.bind(this);
        //初始化adapter
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(this, null,
                13, 8,
                ZalteriaApplication.getUserId_2());

        //maidian
        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        // Assigns a reference to the same map, so entries added to pageParams later are seen by
        // the adapter too.
        mRecyclerViewAdapter.pageParams = pageParams;


        initView();
        //获取关注人数、内容数跟是否订阅
        markSourceListPresenter = new MarkSourceListPresenter(this, this);
        // The count request is made even when sourceId is empty, while the follow-status request
        // is skipped in that case.
        markSourceListPresenter.getSourceNum(sourceId);
        if(!TextUtils.isEmpty(sourceId)) {
            markSourceListPresenter.getSourceFollowedStatus(sourceId);
        }

        // Logged-out users see the "+关注" style right away. A later status callback would still
        // restyle the button through setFollowedBtn.
        if (!ZalteriaApplication.checkLogin()) {
            //未登录
            subscribe_tv1.setBackgroundResource(R.drawable.dialog_subscription_know_btn_bg);
            subscribe_tv1.setText("+关注");
            subscribe_tv1.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Must run after initView, because the item click listener needs
        // markSourceCollectListPresenter, which initView creates.
        setAdapter();
    }
    @Override
    public void initMaidianParams() {
        // Records the source id for analytics. It is null when no id was supplied.
        pageParams.put("sourceId",sourceId);
    }

    //初始化view
    private void initView() {
        common_title_tv.setText(sourceName);
        if(!TextUtils.isEmpty(sourceUrl)){
            Uri uri = Uri.parse(sourceUrl);
            title_image.setImageURI(uri);
        }

        //加载更多
        mRecyclerView.setParentPage(this.getClass());
        mRecyclerView.setPageParams(pageParams);
        mRecyclerView.setLoadMoreListener(
                new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the same request as the first load. Paging state sits in the list's page
                // manager, which initView also hands to the presenter.
                markSourceCollectListPresenter.loadCollectMarkSourceFromServer(sourceId);
            }
        });

        //滚动时切换标题图片和关注按钮
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 200 and then 150 gives 350, which is over 300, so the
                // title image and follow button appear. Scrolling back up 100 gives 250, which
                // hides them. The visibility checks limit the animations to real transitions.
                dyTotal = dyTotal + dy;
                if(dyTotal > 300){


                    if(title_image.getVisibility() == View.GONE){
                        title_image.setVisibility(View.VISIBLE);
                        smartButtonShow();
                    }
                }else{
                    if(title_image.getVisibility() == View.VISIBLE){
                        title_image.setVisibility(View.GONE);
                        smartButtonHidden();
                    }
                }
            }
        });

        //列表样式为瀑布流
        StaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Adds 5dp of horizontal padding, converted to pixels, on each side of the grid.
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);
        markSourceCollectListPresenter = new MarkSourceCollectListPresenter(this, this);
        // The presenter is started and given the list's page manager before the first request is
        // sent.
        markSourceCollectListPresenter.start();
        markSourceCollectListPresenter.setManager(mRecyclerView.getPageManager());
        markSourceCollectListPresenter.loadCollectMarkSourceFromServer(sourceId);
    }


    private void setAdapter() {
        // The adapter gets the same page manager as the presenter, so both see one paging state.
        mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());
        itemClickListene = new PublicMarkListItemClickListener(this, markSourceCollectListPresenter, mRecyclerViewAdapter, 17);
        //maidian为item点击添加
        itemClickListene.pageName = getClass().getSimpleName();
        itemClickListene.pageParams = pageParams;

        mRecyclerViewAdapter.setOnItemClickListener(itemClickListene);
        //信源名称
        mRecyclerViewAdapter.setSourceName(sourceId,sourceName,sourceUrl);
        //为列表添加adapter
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    //刷新收藏人数和书签数
    @Override
    public void refreshMarkSourceNum(String userNum, String userNumSuffix, String markNum, String markNumSuffix, long followedNum, String sourceDesc, String sourceImage, int type) {
        mRecyclerViewAdapter.setRefreshMarkSourceNum(userNum, userNumSuffix, markNum, markNumSuffix, followedNum, sourceDesc,sourceImage, type);
        // A null suffix becomes "" so that "null" never shows in the text. For example, "12" with
        // suffix "k" gives "12k".
        sourceUserNum = userNum + ((userNumSuffix==null)?"":userNumSuffix);
        sourceMarkNum = markNum + ((markNumSuffix==null)?"":markNumSuffix);
        //分享文案
        if (ZalteriaApplication.checkLogin()){
            // The share text is prepared only for logged-in users. It uses the combined strings
            // just built.
            initScreenShotContent(3,sourceId,sourceName,sourceUserNum+"人收藏了"+sourceMarkNum+"个书签");
        }
        // Overwrites followedNum with the server's count, discarding any local +1 or -1
        // adjustments.
        this.followedNum = followedNum;
    }

    //更新订阅状态
    @Override
    public void updateSubscribeStatus(FollowedDTO followedDTO) {
        // setFollowedBtn runs while fristInto is still true, so the first status leaves
        // followedNum unchanged. Status updates after this one do adjust the count.
        followed = followedDTO.followed;
        setFollowedBtn(followed);
        fristInto = false;
        mRecyclerViewAdapter.setFollowed(followed);
    }

    //订阅状态的按钮显示
    private void setFollowedBtn(short followed) {
        if (followed == 1) {//已关注
            if(!fristInto)
                followedNum += 1;
            subscribe_tv1.setBackgroundResource(R.drawable.dialog_subscription_know_btn_bg_white);
            subscribe_tv1.setText("已关注");
            subscribe_tv1.setTextColor(Color.parseColor("#CCCCCC"));
            isFollow = true;
        } else {
            if(!fristInto)
                followedNum -= 1;
            subscribe_tv1.setBackgroundResource(R.drawable.dialog_subscription_know_btn_bg);
            subscribe_tv1.setText("+关注");
            subscribe_tv1.setTextColor(Color.parseColor("#FFFFFF"));
            isFollow = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is restarted only on resumes that follow onPause, which stopped it.
        if(isPause){
            isPause = false;
            markSourceListPresenter.start();
        }
    }

    private boolean isPause = false;
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        markSourceListPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the collect-list presenter is stopped here. The other presenter is stopped in
        // onPause.
        markSourceCollectListPresenter.stop();
    }

    /**
     * Package-private so the ViewBinder's click listeners can call it. It dispatches on the
     * clicked view's id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.mark_source_share_iv:
                // The count strings are still null if refreshMarkSourceNum has not run yet.
                new SourceShareMenuDialog(this,sourceId,sourceName,sourceUrl,sourceUserNum,sourceMarkNum).show();
                break;
            case R.id.subscribe_tv1:
                if(ZalteriaApplication.checkLogin()){
                    // Passes the opposite of the current state. followed 1 gives 0, and any other
                    // value gives 1.
                    unFollow(followed == 1 ? (short) 0 : (short) 1);
                }else{
                    // Logged-out taps log an analytics event and open the login screen. The return
                    // skips the bus post.
                    Map<String,String> map = new HashMap<>();
                    map.put("loginPage","来源主页订阅点击");
                    MobclickAgent.onEvent(this,"0051",map);
                    startActivity(new Intent(this, UserLoginActivity.class));
                    return;
                }
                // The follow change is posted on the bus only when the page was opened with a list
                // position.
                if(position == -1) return;
                DiscoveryViewResponse.ItemFollow itemFollow = new DiscoveryViewResponse.ItemFollow();
                itemFollow.position = position;
                itemFollow.childenPosition = childenPosition;
                // The field followed still holds the value from before the click here, so this
                // matches the state passed to unFollow.
                itemFollow.followed  = (short)(followed == 1?0:1);
                itemFollow.id = sourceId;
                itemFollow.type = 8;
                BusProvider.getDataBusInstance().post(itemFollow);
                break;
        }
    }

    private void unFollow(short followed) {
        // Opens the pop-up activity with the requested state, then restyles the button at once
        // without waiting for its result.
        Intent intent = new Intent(this, UserFollowedPopActivity.class);
        intent.putExtra("followCode", 2);
        intent.putExtra("siteId", sourceId);
        intent.putExtra("followedName", sourceName);
        intent.putExtra("followed", followed);
        this.startActivity(intent);
        setFollowedBtn(followed);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows started from this page can
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }




    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }


    @Override
    public void deleteQingdan(int position, String markId) {

    }

    @Override
    public void updateMark(int position, String markId, String title) {

    }

    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> list) {

        // The callback may arrive off the main thread, and the body touches views and adapter
        // data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //统一设置列表项模板
                for (DayMarkDTO dayMarkDTO : list) {
                    // Every item in the batch is given the same template before it is added.
                    dayMarkDTO.template = 10032;
                }

                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
                animation_view_fl.setVisibility(View.GONE);

                mRecyclerViewAdapter.setPageManager(mRecyclerView.getPageManager());

                if (!addHead) {//添加空白条目
                    // The blank header row goes at index 0 of the first batch only, so the passed
                    // list must accept insertion.
                    DayMarkDTO tempBean = new DayMarkDTO();
                    tempBean.template = 1003;
                    list.add(0, tempBean);
                    addHead = true;
                }

                // Clearing the flag makes the next batch append. Example: a first batch of 10 plus
                // the header gives 11 rows, and a following page of 10 gives 21.
                if (markSourceCollectListPresenter.isTopRefresh) {//如果是下啦刷新,则清空老数据，加入新数据
                    markSourceCollectListPresenter.isTopRefresh = false;
                    mRecyclerViewAdapter.markList.clear();
                    mRecyclerViewAdapter.markList.addAll(list);
                } else {//上拉加载
                    mRecyclerViewAdapter.markList.addAll(list);
                }

                //列表，数据解析完毕
                mRecyclerView.notifyFinish();

                //曝光统计
                if(!upLoadStats){
                    upLoadStats = true;
                    //延时遍历可见item
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.uploadImpressionStats();
                        }
                    }, 500);
                }
            }
        });

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO dto) {

    }

    @Override
    public void loadMore() {

    }

    boolean isShowFollow;

    public void showFollowAnim() {
        // One-shot: the entry animation runs the first time only, however often this is called.
        if (!isShowFollow) {
            isShowFollow = true;
            //炸进
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.follow_anim_from_bottom);
            subscribe_btn1.startAnimation(animation);
            subscribe_btn1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefreshing() {

    }


    @Override
    public void hideAd() {

    }


    public void smartButtonHidden() {
        // Acts only when the button is visible, so repeated scroll callbacks do not restart the
        // hide animation.
        if (subscribe_btn1 != null && subscribe_btn1.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.smart_button_hiden);
            subscribe_btn1.startAnimation(animation);
            subscribe_btn1.setVisibility(View.GONE);
        }
    }

    public void smartButtonShow() {
        if (subscribe_btn1 != null && subscribe_btn1.getVisibility() == View.GONE) {
            // The view is made visible before the animation starts so that the entry animation can
            // be seen.
            subscribe_btn1.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.follow_anim_from_bottom);
            subscribe_btn1.startAnimation(animation);
        }
    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> list) {

    }

    @Override
    public void netWorkError() {
        // Hides the loading animation on a network error and leaves the list unchanged.
        animation_view.pauseAnimation();
        animation_view.setVisibility(View.GONE);
        animation_view_fl.setVisibility(View.GONE);
    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String kolId) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void updatePrivated(int position, int privated) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void deleteDync(int position, String markId) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }
}
