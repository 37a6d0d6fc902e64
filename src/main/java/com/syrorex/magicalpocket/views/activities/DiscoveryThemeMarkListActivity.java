/*
 * Shows a single theme: a collapsing header filled from Intent extras (poster, title, source or
 * user, description) above a paged list of marks that DiscoveryTagMarkListPresenter loads by theme
 * id. onCreate binds the views, starts the presenter and copies the extras into fields, then calls
 * initView, which depends on both. initView shares the list's page manager with the presenter and
 * the adapter before it asks for the first page. The presenter reports back through the
 * PublicMarkListView callbacks; only list appends, night-mode repaint, single-mark updates and ad
 * hiding do anything here. The header buttons all go through onClick.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.presenters.RefreshListItemPresenter;
import com.syrorex.magicalpocket.views.adapters.PublicMarkListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.AppBarStateChangeListener;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.dialog.DiscoveryThemeShareDialog;
import com.syrorex.magicalpocket.views.iviews.PublicMarkListView;
import com.syrorex.magicalpocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * Most PublicMarkListView callbacks below have empty bodies, so those presenter events change
 * nothing on this screen.
 */
public class DiscoveryThemeMarkListActivity extends BaseActivity implements PublicMarkListView{

    // 视图由 DiscoveryThemeMarkListActivity$$ViewBinder 绑定
    AppBarLayout app_bar;

    LoadMoreRecyclerView activity_discovery_theme_mark_list_rv;
    SimpleDraweeView activity_discovery_theme_image_iv;
    SimpleDraweeView activity_discovery_theme_source_logo_iv;
    TextView activity_discovery_theme_source_name_tv;
    TextView activity_discovery_theme_introduct_tv;
    TextView activity_discovery_theme_title_tv;
    ImageView activity_discovery_theme_return_iv;
    ImageView activity_discovery_theme_share_iv;
    TextView activity_discovery_theme_readList_tv;
    CollapsingToolbarLayout collapsingToolbar;
    LinearLayout activity_discovery_theme_source_ll;
    //读单简介外部布局
    LinearLayout activity_discovery_theme_introduct_ll;

    //刷新文章信息
    private RefreshListItemPresenter refreshListItemPresenter;
    /**
     * Created and started in onCreate. initView passes it to the item click listener and the
     * load-more callback, and onDestroy stops it.
     */
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;

    /**
     * Its markList is appended to by refreshMarkListFromServer and indexed by position in
     * updateMark.
     */
    public PublicMarkListAdapter mRecyclerViewAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private PublicMarkListItemClickListener itemClickListener;

    public Gson gson = JsonUtil.getGSON();

    /**
     * Defaults to 0 when the extra is absent. It is the key for every list load and for the share
     * dialog.
     */
    private int themeID;
    private String themeTitle;
    private String themeImageURL;
    private String themeDisc;
    private String themeSourceId; //公众号Id
    private String themeSourceName;//公众号名称
    private String themeSourceLogo;//公众号头像LOGO
    private String themeUserId; //非公众号用户Id
    private String themeHeadPic; //非公众号用户头像
    private String themeNickname; //非公众号用户昵称
    //文章类标签ID及名称
    private String tagName;
    /**
     * Defaults to 0, and tagName to null, when the extras are absent. Both are used only by the
     * item click listener built in initView.
     */
    private int tagId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_theme_mark_list);

        // Everything after setContentView sits in one try block. A failure in binding, presenter
        // start or initView is printed, and the activity stays open with whatever had been set up
        // by then.
        try{
            ButterKnife.bind(this);

            // The presenter starts before the extras are read, but no load is requested until
            // initView, and by then themeID is set.
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this,this);
            discoveryTagMarkListPresenter.start();
            //读取传入的主题信息
            Intent intent = getIntent();
            // A missing extra gives 0 for the ints and null for the strings. initView hides the
            // source row and the description row when their strings are null or empty.
            themeID = intent.getIntExtra("themeID",0);
            themeTitle=intent.getStringExtra("themeTitle");
            themeImageURL=intent.getStringExtra("themeImageURL");
            themeDisc = intent.getStringExtra("themeDisc");
            themeSourceId = intent.getStringExtra("themeSourceId"); //公众号Id
            themeSourceName =intent.getStringExtra("themeSourceName");//公众号名称
            themeSourceLogo=intent.getStringExtra("themeSourceLogo");//公众号头像LOGO
            themeUserId=intent.getStringExtra("themeUserId"); //非公众号用户Id
            themeNickname = intent.getStringExtra("themeNickname");//用户昵称
            themeHeadPic = intent.getStringExtra("themeHeadPic"); //非公众号用户头像

            //文章类标签ID及名称
            tagId=intent.getIntExtra("tagId",0);
            tagName=intent.getStringExtra("tagName");

            // Must run last because it reads every field filled above.
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reached only through the binder's debounced listeners. Ids not listed in the switch do
     * nothing.
     */
    void onClick(View view){
        switch (view.getId()){
            case R.id.activity_discovery_theme_return_iv:
                finish();
                break;
            case R.id.activity_discovery_theme_share_iv:
                //分享
                DiscoveryThemeShareDialog discoveryThemeShareDialog=new DiscoveryThemeShareDialog(this,themeID,themeTitle,themeImageURL,"",false);
                discoveryThemeShareDialog.show();
                break;
            case R.id.activity_discovery_theme_source_ll:
                // A non-empty source id opens the source's mark list. Otherwise the user page
                // opens with themeUserId. For example, themeSourceId "" or null goes to
                // OthersHomePageActivity.
                if(!TextUtils.isEmpty(themeSourceId)){
                    //跳公众号详情页
                    Intent sourceIntent = new Intent(this,SourceMarkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceId",themeSourceId);
                    bundle.putString("sourceName",themeSourceName);
                    // The logo URL is sent under the key sourceUrl.
                    bundle.putString("sourceUrl",themeSourceLogo);
                    sourceIntent.putExtras(bundle);
                    startActivity(sourceIntent);
                }else{
                    //跳非公众号用户详情页
                    Intent othersHomePageIntent = new Intent(this,OthersHomePageActivity.class);
                    othersHomePageIntent.putExtra("_userId",themeUserId);
                    othersHomePageIntent.putExtra("fromPage",getClass().getSimpleName());
                    // pageParams is inherited from BaseActivity. It is passed with this class's
                    // simple name under the keys fromPage and fromPageParams.
                    othersHomePageIntent.putExtra("fromPageParams",pageParams);
                    startActivity(othersHomePageIntent);
                }
                break;
            case R.id.activity_discovery_theme_readList_tv:
                //跳转读单列表界面
                Intent intent = new Intent(this,HistoryThemeListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume(){
        super.onResumeTanslucentStatusBar();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both presenters: the one created in onCreate and the one created at the end of
        // initView.
        discoveryTagMarkListPresenter.stop();
        refreshListItemPresenter.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the Umeng share API, so results from share flows started by
        // the dialog reach it.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode, data);
    }

    public void initView(){
        //监听顶部折叠情况
        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state == State.COLLAPSED){
                    activity_discovery_theme_return_iv.setImageResource(R.drawable.discovery_theme_return);
                    activity_discovery_theme_share_iv.setImageResource(R.drawable.discovery_theme_share_black);
                    //读单列表
                    activity_discovery_theme_readList_tv.setTextColor(getResources().getColor(R.color.mark_list_unread_status));
                }else if (state == State.EXPANDED){
                    activity_discovery_theme_return_iv.setImageResource(R.drawable.sourcelist_return);
                    activity_discovery_theme_share_iv.setImageResource(R.drawable.discovery_theme_share_white);
                    //读单列表
                    activity_discovery_theme_readList_tv.setTextColor(getResources().getColor(R.color.primary));
                }
            }

            @Override
            public void onOffsetChanged(State state, float verticalOffset) {}
        });
        //隐藏顶部的标题
        collapsingToolbar.setTitleEnabled(false);
        //主题海报
        activity_discovery_theme_image_iv.setImageURI(themeImageURL);
        //主题标题
        activity_discovery_theme_title_tv.setText(themeTitle);
        //主题来源，如果没有则隐藏
        if(!TextUtils.isEmpty(themeSourceLogo)||!TextUtils.isEmpty(themeHeadPic)){
            if(!TextUtils.isEmpty(themeSourceLogo)){
                activity_discovery_theme_source_logo_iv.setImageURI(themeSourceLogo);
                activity_discovery_theme_source_name_tv.setText(themeSourceName);
            }else{
                activity_discovery_theme_source_logo_iv.setImageURI(themeHeadPic);
                activity_discovery_theme_source_name_tv.setText(themeNickname);
            }
        }else{
            activity_discovery_theme_source_ll.setVisibility(View.GONE);
        }
        //主题简介，如果为空则缺省
        if(!TextUtils.isEmpty(themeDisc)){
            // Html.fromHtml renders a fixed label in #333333 followed by themeDisc, so any markup
            // inside themeDisc is rendered as HTML as well.
            activity_discovery_theme_introduct_tv.setText(Html.fromHtml("<font color=\"#333333\">读单简介："+"</font>"+themeDisc));
        }else{
            activity_discovery_theme_introduct_ll.setVisibility(View.GONE);
        }
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The constants given to the adapter here and to the click listener below are passed as
        // they stand.
        mRecyclerViewAdapter = new PublicMarkListAdapter(this, 12);
        itemClickListener = new PublicMarkListItemClickListener(this, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 19,tagId,tagName);
        mRecyclerViewAdapter.setOnItemClickListener(itemClickListener);

        // Set after construction, so the listener carries this activity's name and pageParams when
        // it handles item clicks.
        itemClickListener.pageName = getClass().getSimpleName();
        itemClickListener.pageParams = this.pageParams;

        activity_discovery_theme_mark_list_rv.setLayoutManager(mLayoutManager);
        activity_discovery_theme_mark_list_rv.setAdapter(mRecyclerViewAdapter);
        // Each load-more request fetches the next page for the same themeID, passing true. The
        // first load below passes false.
        activity_discovery_theme_mark_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                discoveryTagMarkListPresenter.loadThemeMarksFromServer(true,themeID);
            }
        });
        // The presenter and the adapter share the list's page manager, so it has to be set before
        // the first load request on the next lines.
        discoveryTagMarkListPresenter.setManager(activity_discovery_theme_mark_list_rv.getPageManager());
        mRecyclerViewAdapter.setPageManager(activity_discovery_theme_mark_list_rv.getPageManager());

        discoveryTagMarkListPresenter.loadThemeMarksFromServer(false,themeID);

        // Created last, once the adapter exists, and given the same adapter so it works on the
        // rows shown here.
        refreshListItemPresenter = new RefreshListItemPresenter(mRecyclerViewAdapter, this);
    }
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Runs on the UI thread because it changes the adapter's data. Rows are only ever appended
        // here, so each page, the first included, goes to the end of markList.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                // Ends the load-more list's loading state once the page has been added.
                activity_discovery_theme_mark_list_rv.notifyFinish();
            }
        });
    }
    @Override
    public void stopRefreshing() {

    }
    @Override
    public void refreshMokuaiList(List<DayMarkDTO> dayMarkDTOList) {

    }
    @Override
    public void refreshMarkNoDataList() {

    }
    @Override
    public void setArticleTopData(ListTagArticleTopDTO articleData) {

    }
    @Override
    public void refreshGoodList(List<DayMarkDTO> dayMarkDTOList) {

    }
    @Override
    public void netWorkError() {

    }
    @Override
    public void loadMore() {

    }
    @Override
    public void refreshForNightModel() {
        // Repaints the list background with the primary color and then rebinds every row.
        activity_discovery_theme_mark_list_rv.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));
        mRecyclerViewAdapter.notifyDataSetChanged();
    }
    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO followedDTO) {

    }
    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> followKolList) {

    }
    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String kolId) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }
    @Override
    public void updatePrivated(int position, int privated) {

    }
    /**
     * Out-of-range positions are ignored, and the article id must match before anything is
     * touched.
     */
    @Override
    public void updateMark(int position, Mark mark) {
        // Example: for position 3 in a 5-row list whose row 3 has the same articleId, isRead is
        // copied only if the mark's status is 1, and isCollect only if collected is 1. Other
        // values never overwrite the row, but the row is still redrawn. Any exception is printed
        // and swallowed.
        try {
            if (position >= 0 && position < mRecyclerViewAdapter.markList.size()) {
                if (mRecyclerViewAdapter.markList.get(position).articleId.equals(mark.getArticleId())) {
                    if (mark != null) {
                        if (mark.getStatus() != null && mark.getStatus().shortValue() == 1) {
                            mRecyclerViewAdapter.markList.get(position).isRead = mark.getStatus();
                        }
                        if (mark.getCollected() != null && mark.getCollected().shortValue() == 1) {
                            mRecyclerViewAdapter.markList.get(position).isCollect = mark.getCollected();
                        }
                    }
                    mRecyclerViewAdapter.notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void updateMark(int position, String markId, String title) {

    }
    @Override
    public void delMark() {

    }
    @Override
    public void deleteQingdan(int position, String markId) {

    }
    @Override
    public void deleteDync(int position, String markId) {

    }
    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }
    @Override
    public void hideAd() {
        // Rebinds the whole list on the UI thread. What each row then shows is decided by the
        // adapter's own state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }
}
