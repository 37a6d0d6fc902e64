/*
 * Shows one theme's marks in a two-column staggered list under a header, and pages them in from
 * the server. onCreate reads type and key from the intent, binds views and calls initView, which
 * sends the first request and wires the list, adapter, item clicks and a load-more callback.
 * Responses arrive on the data bus at searchListThemeArticleResponse, registered only between
 * onResume and onPause. That handler fills the header and appends items through a main-thread
 * Handler. Requests and responses share the list's PageManager and lastUpDate, and isLoadMore
 * chooses between restarting at page 1 and fetching the next page.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.RefreshListItemPresenter;
import com.syrorex.magicalpocket.presenters.base.IPublicMarkListPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.AppBarStateChangeListener;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.ThemeArticleDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MarktagsRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;

import java.net.HttpURLConnection;
import java.util.List;

public class ThemeMarkListActivity extends BaseActivity implements PublicMarkListView, IPublicMarkListPresenter {

    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.activity_discovery_theme_mark_list_rv)
    LoadMoreRecyclerView activity_discovery_theme_mark_list_rv;
    @Bind(R.id.activity_discovery_theme_image_iv)
    SimpleDraweeView activity_discovery_theme_image_iv;
    @Bind(R.id.activity_discovery_theme_title_tv)
    TextView activity_discovery_theme_title_tv;
    @Bind(R.id.activity_discovery_theme_title2_tv)
    TextView activity_discovery_theme_title2_tv;
    @Bind(R.id.activity_discovery_theme_count_tv)
    TextView activity_discovery_theme_count_tv;
    @Bind(R.id.activity_discovery_theme_count2_tv)
    TextView activity_discovery_theme_count2_tv;

    @Bind(R.id.activity_discovery_theme_title_ll)
    LinearLayout activity_discovery_theme_title_ll;
    @Bind(R.id.activity_discovery_theme_return_iv)
    ImageView activity_discovery_theme_return_iv;
    @Bind(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;

    //没有图片
    @Bind(R.id.activity_discovery_theme_top_rl)
    RelativeLayout activity_discovery_theme_top_rl;
    @Bind(R.id.activity_discovery_theme_top_title_tv)
    TextView activity_discovery_theme_top_title_tv;
    @Bind(R.id.activity_discovery_theme_top_count_tv)
    TextView activity_discovery_theme_top_count_tv;

    /**
     * Hidden and paused once the first successful response is handled.
     */
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    private MyStaggeredGridLayoutManager mLayoutManager;

    /**
     * From the "type" extra, defaulting to 1; passed unchanged as the first argument of
     * listArticle.
     */
    public int type;
    /**
     * Sent as the listArticle key and recorded as "tagId" in pageParams; null if the extra is
     * absent.
     */
    public String key;
    public Gson gson = JsonUtil.getGSON();
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    /**
     * While false, each request restarts at page 1 with a fresh lastUpDate; the load-more callback
     * sets it to true.
     */
    public boolean isLoadMore = false;
    /**
     * Holds the current time in whole seconds for a first page; after each response it holds the
     * server's value, which the next request sends back. Example: 1500 ms gives "1".
     */
    public String lastUpDate;

    /**
     * Created while the activity is constructed, so posted runnables touch views on the main
     * thread, whatever thread delivered the bus event.
     */
    Handler handler = new Handler();
    /**
     * Taken from the list in initView and shared with the adapter; holds current_page, page_num
     * and isLastPage.
     */
    private PageManager manager;
    private RefreshListItemPresenter refreshListItemPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        key = intent.getStringExtra("key");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_mark_list);
        // Any exception from binding or initView is only printed; the activity stays open with
        // whatever was set up.
        try {
            ButterKnife.bind(this);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initMaidianParams() {
        // The same pageParams map is later handed to the adapter, click listener and list, so they
        // all report this tagId.
        pageParams.put("tagId", key);
    }

    @OnClick({R.id.activity_discovery_theme_return_iv, R.id.activity_discovery_theme_top_return_iv})
    void onClick(View view) {
        // Both return buttons close the activity.
        switch (view.getId()) {
            case R.id.activity_discovery_theme_top_return_iv:
            case R.id.activity_discovery_theme_return_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResumeTanslucentStatusBar();
        // Registration here, paired with unregister in onPause, means bus responses posted while
        // the activity is paused are not delivered to it.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which completes share flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void initView() {
        // Must run before loadThemeMarksFromServer, which reads and writes current_page on this
        // manager.
        manager = activity_discovery_theme_mark_list_rv.getPageManager();

        // The request goes out before the adapter below exists; the adapter is only touched later,
        // when the response is handled.
        loadThemeMarksFromServer();

        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsed shows the compact title row and one return icon; any other state hides
                // the row and uses the other icon.
                if (state == State.COLLAPSED) {
                    activity_discovery_theme_title_ll.setVisibility(View.VISIBLE);
                    activity_discovery_theme_return_iv.setImageResource(R.drawable.discovery_theme_return);
                } else {
                    activity_discovery_theme_title_ll.setVisibility(View.GONE);
                    activity_discovery_theme_return_iv.setImageResource(R.drawable.sourcelist_return);
                }
            }

            @Override
            public void onOffsetChanged(State state, float offset) {

            }
        });
        // The header text views carry the title, so the toolbar's own collapsing title is switched
        // off.
        collapsingToolbar.setTitleEnabled(false);


        mLayoutManager = new MyStaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        // Sets 5 dp padding on the left and right only, converted to pixels for this screen.
        activity_discovery_theme_mark_list_rv.setPadding(ScreenCalcUtil.dip2px(this, 5), 0, ScreenCalcUtil.dip2px(this, 5), 0);
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(this, null, 12, 8, ZalteriaApplication.getUserId_2());
        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;
        // This activity serves as both the context and the presenter callback for item clicks; 25
        // is passed through as-is.
        PublicMarkListItemClickListener publicMarkListItemClickListener = new PublicMarkListItemClickListener(this, this, mRecyclerViewAdapter, 25);
        mRecyclerViewAdapter.setOnItemClickListener(publicMarkListItemClickListener);
        publicMarkListItemClickListener.pageName = getClass().getSimpleName();
        publicMarkListItemClickListener.pageParams = pageParams;
        activity_discovery_theme_mark_list_rv.setParentPage(getClass());
        activity_discovery_theme_mark_list_rv.setPageParams(pageParams);
        activity_discovery_theme_mark_list_rv.setLayoutManager(mLayoutManager);
        activity_discovery_theme_mark_list_rv.setAdapter(mRecyclerViewAdapter);
        // Nothing in this class advances current_page; the next request uses whatever value the
        // manager holds when load-more fires.
        activity_discovery_theme_mark_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                loadThemeMarksFromServer();
            }
        });
        mRecyclerViewAdapter.setPageManager(manager);
    }

    @Override
    public void refreshForNightModel() {
        // Reapplies the background colour from resources, then rebinds every item so they pick up
        // the current colours.
        activity_discovery_theme_mark_list_rv.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMark(int position, Mark mark) {
        try {
            // Requires the position to be in range and the item to carry the same articleId, so an
            // update for a stale position leaves a different item untouched.
            if (position >= 0 && position < mRecyclerViewAdapter.markList.size() && mRecyclerViewAdapter.markList.get(position).articleId.equals(mark.getArticleId())) {
                if (mark != null) {
                    // Flags are copied only when their value is 1; a 0 or null never clears a read
                    // or collected mark already shown.
                    if (mark.getStatus() != null && mark.getStatus() == 1) {
                        mRecyclerViewAdapter.markList.get(position).isRead = mark.getStatus();
                    }
                    if (mark.getCollected() != null && mark.getCollected() == 1) {
                        mRecyclerViewAdapter.markList.get(position).isCollect = mark.getCollected();
                    }

                }

                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideAd() {
        // Runs the refresh on the UI thread, because this callback may come from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRecyclerViewAdapter.notifyDataSetChanged();

            }
        });
    }

    public void loadThemeMarksFromServer() {
        try {
            // A fresh load resets to page 1 and a new seconds timestamp; a load-more keeps both so
            // the server continues from the last response.
            if (!isLoadMore) {
                manager.current_page = 1;
                lastUpDate = String.valueOf(DateUtil.getCurrentTime() / 1000);
            }

            DataCenter.getMarktagsRestSource(ZalteriaApplication.getContext()).listArticle(type, key, manager.page_num, manager.current_page, lastUpDate);
        } catch (Exception e) {
            // A failed request is only logged; no response arrives and the list keeps its current
            // items.
            LogUtil.e(e.getMessage());
        }
    }

    @Subscribe
    public void searchListThemeArticleResponse(final MarktagsRestResponse.SearchListThemeArticleResponse response) {
        // Any non-OK code or empty data skips all UI work and calls manager.init() instead.
        if (response.code == HttpURLConnection.HTTP_OK && response != null && response.data != null) {
            final List<DayMarkDTO> markDTOs = response.data.page.list;
            // Every item gets template 10032 before it reaches the adapter, replacing what the
            // server sent.
            for (DayMarkDTO dayMarkDTO : markDTOs) {
                dayMarkDTO.template = 10032;
            }

            lastUpDate = response.data.page.lastUpDate;
            // Any nonzero isLastPage marks the last page; 0 leaves paging open.
            manager.isLastPage = response.data.page.isLastPage != 0;

            // The header is rebuilt on every successful response, load-more pages included.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();

                    // A null or empty imageUrl shows the plain top bar; otherwise the collapsing
                    // header with the image. The counts read markCount plus a fixed suffix, for
                    // example 12 followed by the suffix.
                    if (TextUtils.isEmpty(response.data.theme.imageUrl)) {
                        activity_discovery_theme_top_rl.setVisibility(View.VISIBLE);
                        collapsingToolbar.setVisibility(View.GONE);

                        activity_discovery_theme_top_title_tv.setText(response.data.theme.title);
                        activity_discovery_theme_top_count_tv.setText(response.data.theme.markCount + "个书签");
                    } else {
                        activity_discovery_theme_top_rl.setVisibility(View.GONE);
                        collapsingToolbar.setVisibility(View.VISIBLE);

                        activity_discovery_theme_title_tv.setText(response.data.theme.title);
                        activity_discovery_theme_title2_tv.setText(response.data.theme.title);
                        activity_discovery_theme_count_tv.setText(response.data.theme.markCount + "个书签");
                        activity_discovery_theme_count2_tv.setText(response.data.theme.markCount + "个书签");
                        activity_discovery_theme_image_iv.setImageURI(Uri.parse(response.data.theme.imageUrl));
                    }
                }
            });

            // Items are appended 500 ms after the header update, and notifyFinish then ends the
            // list's loading state.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerViewAdapter.markList.addAll(markDTOs);
                    activity_discovery_theme_mark_list_rv.notifyFinish();
                }
            }, 500);

            // Impression stats are sent at 1000 ms, after the 500 ms append, so they cover the new
            // items.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity_discovery_theme_mark_list_rv.uploadImpressionStats();
                }
            }, 1000);
        } else {
            manager.init();
        }
    }

    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> markDTOArray) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> dayMarkDTO) {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> list) {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO listTagArticleTopDTO) {

    }

    @Override
    public void updateMark(MarkViewResponse.UpdateDailyMarkResponse response) {
        // Unpacks the bus response into the position-based updateMark, which applies the same
        // guards.
        updateMark(response.position, response.mark);
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO data) {

    }

    @Override
    public void updatePrivated(int position, int privated) {

    }

    @Override
    public void updateMark(int position, String markId, String title) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String kolId) {

    }

    @Override
    public void deleteDync(int position, String markId) {

    }

    @Override
    public void deleteQingdan(int position, String markId) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse hasOrderResponse) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }
}
