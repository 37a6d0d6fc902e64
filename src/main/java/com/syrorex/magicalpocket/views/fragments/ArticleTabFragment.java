/*
 * Shows a tab strip above a view pager of channel pages, built from a channel list that comes from
 * the server and a local tag database. Setup waits until the views are bound: lazyLoad runs
 * initView once, and initView asks both the database and the server for tags. Results arrive as
 * bus events. The server list is compared with a JSON copy cached in shared preferences; when it
 * changed, it is stored and the database is reloaded. Each database result rebuilds tagList, one
 * child fragment per tag and the pager adapter, with the static currentPage choosing the page to
 * show.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.activities.ChannelActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.HaowenTabAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.custom_views.SearchView;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.response.TagDbResponse;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.MyOtherTagDTO;
import com.zalteria.model.rest.bean.TagImageItem;
import com.zalteria.model.rest.bean.TagItem;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleTabFragment extends BaseFragment{

    /**
     * The view fields below are set by the generated binder in onCreateView and nulled in
     * onDestroyView, so bus handlers that may run without a view check some of them for null.
     */
    HandAnimationView handAnimationView;

    SlidingTabLayout discovery_tab1;
    BaseViewPager discovery_viewPager;
    ImageView fragement_mark_list_search_msg;
    ImageView discovery_tab_more_iv;
    SearchView searchView;
    LinearLayout discovery_tab_ll;
    LottieAnimationView animation_view;
    private TagDbSource tagDbSource;
    MeiwuRestSource meiwuRestSource;
    View view;
    Activity activity;
    /**
     * Tags in display order; initFragments adds one fragment per tag, so index i of tagList,
     * tagFragments and the pager all refer to the same channel.
     */
    private List<Tag> tagList = new ArrayList<>();
    HaowenTabAdapter haowenTabAdapter;
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    /**
     * Static, so every instance shares it. Page and tab selection set it, updateFragment resets it
     * to 0, and a rebuild uses it to pick the page to show.
     */
    public static int currentPage;
    /**
     * Cleared by the first database result; every later result turns on the tab strip's animation.
     */
    boolean isFirstLoadTag=true;
    /**
     * Makes sure initView runs at most once per instance.
     */
    boolean iniView;
    Handler handler =new Handler();
    /**
     * Set when lazyLoad arrives before the views are bound; onCreateView then replays the call.
     */
    boolean doLazyLoad;
    /**
     * Stays false until the first successful channel response, so only the responses after that
     * post a refresh event.
     */
    boolean isRefreshData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, which is longer than the view exists, so
        // events can arrive while the view fields are null.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);

        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();

        // A null discovery_tab_ll means onCreateView has not bound the views yet, so the call is
        // recorded and replayed there.
        if (discovery_tab_ll == null){
            doLazyLoad = true;
        }else {
            if (!iniView) {
                iniView = true;
                initView();
            }
            // Passes lazyLoad on to the child on the current page, but only to the two fragment
            // types that are checked for here.
            if (!tagFragments.isEmpty()){
                if (tagFragments.get(currentPage) instanceof ArticleTagMarkListStaggeredFragment){
                    ((ArticleTagMarkListStaggeredFragment) tagFragments.get(currentPage)).lazyLoad();
                }else if (tagFragments.get(currentPage) instanceof PindaoGoodHtmlFragment){
                    ((PindaoGoodHtmlFragment) tagFragments.get(currentPage)).lazyLoad();
                }
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are dropped; the root view is kept in the view field and reused by the
        // next onCreateView.
        ButterKnife.unbind(this);
        // Saves the time the current tag was last viewed, under the tag id followed by
        // "tag_last_view_time"; tag 12 gives the key "12tag_last_view_time".
        try {
            if (!tagList.isEmpty()) {
                SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(),
                        tagList.get(currentPage).getTagId() + "tag_last_view_time", System.currentTimeMillis());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    /**
     * Goes back to the first page and requests the stored tags; the rebuild happens when
     * loadAllTagsFromDbResponse receives the result.
     */
    public void updateFragment(){
        try {
            currentPage=0;
            tagDbSource.loadAllTags(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse res){
        updateFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is reused after the view is destroyed. It is first removed from its old
        // parent, because a view can have only one parent and the returned view will be added to
        // the new container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }else {
            view = inflater.inflate(R.layout.fragment_haowen_tab, null);
        }
        ButterKnife.bind(this, view);
        activity = getActivity();

        // Runs a lazyLoad that arrived before the views were bound, now that discovery_tab_ll is
        // set.
        if (doLazyLoad){
            this.doLazyLoad = false;
            lazyLoad();
        }

        return view;
    }


    @Subscribe
    public void showHandAnimation(final MainViewResponse.ShowHandAnimationArticleResponse res){
        try {
            if (handAnimationView != null){
                if (res.show){
                    handAnimationView.setVisibility(View.VISIBLE);
                    showHandAnimationBase(handAnimationView,res.animationDTO);

                    // After 3000 ms, looks for child list fragments whose simple class name and
                    // channel id match the event, and tells their list to show the hand. The id is
                    // compared as text: a getPindaoId of 7 matches "7".
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0 ; i < tagFragments.size() ; i++){
                                Fragment fragment = tagFragments.get(i);
                                if (fragment.getClass().getSimpleName().equals(res.animationDTO.className)){
                                    if (fragment instanceof ArticleTagMarkListStaggeredFragment){
                                        ArticleTagMarkListStaggeredFragment fragment2 = (ArticleTagMarkListStaggeredFragment) fragment;
                                        if (fragment2.fragment_discovery_tag_mark_list_rv != null
                                                && (""+fragment2.getPindaoId()).equals(res.animationDTO.pindaoId)){
                                            fragment2.fragment_discovery_tag_mark_list_rv.handViewShow = true ;
                                            fragment2.fragment_discovery_tag_mark_list_rv.fragmentName = ArticleTabFragment.this.getClass().getSimpleName();

                                        }
                                    }
                                }
                            }
                        }
                    },3000);
                }else {
                    handAnimationView.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Subscribe
    public void showHandAnimationSmallResponse(MainViewResponse.ShowHandAnimationSmallResponse res){
        // Only handles events addressed to this fragment's simple class name; events for other
        // screens are ignored.
        if (ArticleTabFragment.class.getSimpleName().equals(res.fragmentName)){
            showHandAnimationSmall(handAnimationView,res.isSmall);
        }
    }

    public void initView() {

        animation_view.useHardwareAcceleration(true);
        // With a transparent status bar, the tab container gets a top margin equal to the status
        // bar height so the tabs are not drawn under it.
        if (StatusBarUtil.canTransparent()) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = ScreenCalcUtil.getStatusBarHeightPixel(getActivity());
            discovery_tab_ll.setLayoutParams(layoutParams);
        }

        discovery_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The pager index is also the index into tagList, since both are filled in the
                    // same order.
                    currentPage = position;
                    if (tagList != null && tagList.size() > 0) {
                        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(),
                                tagList.get(currentPage).getTagId() + "tag_last_view_time", System.currentTimeMillis());
                    }

                    // Sends the selected tag's name to analytics; any failure here, including a
                    // page index past the list, is only logged.
                    Map<String, String> param = new HashMap<>();
                    param.put("tagName", tagList.get(currentPage).getTagName());
                    MobclickAgent.onEvent(getActivity(), "0002", param);
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps currentPage in step with taps on the tab strip, including a tap on the tab that is
        // already selected.
        discovery_tab1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPage = position;
            }
            @Override
            public void onTabReselect(int position) {
                currentPage = position;
            }
        });

        MobclickAgent.onEvent(getActivity(), "0001");
        searchView.pageName = getClass().getSimpleName();
        // Starts both loads. Their results come back as bus events to loadAllTagsFromDbResponse
        // and haowenPindaoGuanli.
        tagDbSource.loadAllTags(false);
        meiwuRestSource.haowenPindaoGuanli();
    }

    /**
     * Both debounced listeners set up by the binder call this; the view id picks the action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discovery_tab_more_iv:
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("fromFragment", ArticleTabFragment.class.getSimpleName());
                getActivity().startActivity(intent);
                break;
            case R.id.mark_list_item_login_fl:
                Map<String, String> param = new HashMap<>();
                // Tags the analytics event with a fixed label that names this login entry point.
                param.put("loginPage","发现页登录按钮");
                MobclickAgent.onEvent(getActivity(), "0051", param);
                Intent login = new Intent(getActivity(), (Class<?>) UserLoginActivity.class);
                startActivity(login);
                break;
        }
    }

    @Subscribe
    public void haowenPindaoGuanli(MeiwuRestResponse.ListHaoWenPindaoGuanliResponse res){
        // A non-OK code or missing data schedules the same request again after 2000 ms, with no
        // limit on retries.
        if (res.code == HttpURLConnection.HTTP_OK && res.data != null) {

                boolean isHaveNewTag = false;
                // The channel list cached from the last stored response. Gson returns null when
                // nothing is cached, which counts as a change below.
                MyOtherTagDTO myOtherTagDTOLocal = new Gson().fromJson(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(),"tagList_haowen"), MyOtherTagDTO.class);

                List<TagItem> newList = res.data.listMyPindao;

                if (myOtherTagDTOLocal == null){
                    isHaveNewTag=true;
                }else if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())){
                    // only a logged-in user compares the cached channel list with the new one
                    if (newList.size() != myOtherTagDTOLocal.listMyPindao.size()){
                        isHaveNewTag=true;
                    }else {
                        // Gives each new item its image fields as JSON, so it can be compared with
                        // the cached item serialized the same way by beanToJson.
                        for (int j=0;j<newList.size();j++) {
                            TagItem temp = newList.get(j);
                            temp.imageJson = beanToJson(temp);
                        }
                        // Compares item by item: a different name or image JSON at any index is a
                        // change, so the same channels in a new order also count.
                        for (int j=0;j<newList.size();j++){
                            TagItem temp1 = newList.get(j);
                            TagItem temp2 = myOtherTagDTOLocal.listMyPindao.get(j);
                            if (!temp1.name.equals(temp2.name) || (temp1.imageJson != null && !temp1.imageJson.equals(beanToJson(temp2)))){
                                isHaveNewTag=true;
                                break;
                            }
                        }
                    }
                }

                // Caches the whole response, turns each channel into a Tag with a null id, and
                // stores the tags in the database.
                if (isHaveNewTag){
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(),"tagList_haowen", new Gson().toJson(res.data));
                    List<Tag> tempList = new ArrayList<>();
                    for (TagItem temp : newList){
                        Tag tag = new Tag();
                        tag.setId(null);
                        tag.setTagId(temp.id);
                        tag.setSortid(temp.sort_id);
                        tag.setTagName(temp.name);
                        tag.setTagImageJson(beanToJson(temp));
                        tempList.add(tag);
                    }
                    tagDbSource.storeInitTags(tempList,false);

                    // A second check, against the tags on screen now: the tags are reloaded, and
                    // the pager rebuilt, only if what is shown would change.
                    boolean isTagChange = false;
                    if (tempList.size() == tagList.size()){
                        for (int i = 0 ; i < tempList.size() ; i++){
                            Tag temp = tempList.get(i);
                            Tag temp2 = tagList.get(i);
                            if ( !temp.getTagName().equals(temp2.getTagName()) || (temp.getTagImageJson() != null && !temp.getTagImageJson().equals(temp2.getTagImageJson()))){
                                isTagChange=true;
                                break;
                            }
                        }
                    }else {
                        isTagChange = true;
                    }

                    //更新FragmentTag 重新刷新
                    if (isTagChange){
                        tagDbSource.loadAllTags(false);
                    }
                }

                // Skips the first successful response; each later one asks other screens to
                // refresh their articles.
                if (isRefreshData){
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeSexRefreshArticleResponse());
                }
                isRefreshData = true;

        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    meiwuRestSource.haowenPindaoGuanli();
                }
            },2000);

        }
    }

    /**
     * Packs a channel's image and page fields into the JSON saved as the Tag's image JSON;
     * initFragments reads it back to choose the page type.
     */
    private String beanToJson(TagItem temp){
        TagImageItem imageItem = new TagImageItem(temp.pindaoPicNormal,temp.pindaoPicSelected,temp.pindaoPicWidth,temp.pindaoPicHeight,temp.pindaoPicNeedShow,temp.pindaoPageUrl,temp.pindaoType);
        return new Gson().toJson(imageItem);
    }


    @Subscribe
    public void loadAllTagsFromDbResponse(TagDbResponse.ArticleTagListResponse res) {

        // Database results are ignored until a channel list has been cached, so no tabs are built
        // before the first successful server response.
        if (!TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(),"tagList_haowen"))) {
            if (isFirstLoadTag) {
                isFirstLoadTag = false;
            } else if (discovery_tab1 != null) {
                discovery_tab1.setShowAnima(true);
            }

            // Also publishes the tag list in an application-wide field.
            ZalteriaApplication.haowenTagList = res.tagList;

            refreshTabLayout(res.tagList);
        }

    }

    private void refreshTabLayout(final List<Tag> list) {

        try {

            // Copies the list into the field; a null or empty list leaves tagList empty, and then
            // no pages are built.
            tagList.clear();
            if (list != null && list.size() > 0) {
                tagList.addAll(list);
            }
            // The rebuild touches views, so it is run on the UI thread whatever thread delivered
            // the bus event; it also stops the loading animation.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initFragments();

                    if (animation_view != null) {
                        animation_view.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initFragments() {
        try {
            // Empties the old fragment list and notifies the current adapter before the list is
            // filled again.
            if (!tagFragments.isEmpty()) {
                tagFragments.clear();
                if (haowenTabAdapter != null) {
                    haowenTabAdapter.notifyDataSetChanged();
                }
            }

            for (int i = 0; i < tagList.size(); i++) {
                int tagId = tagList.get(i).getTagId();
                Bundle bundle = new Bundle();
                bundle.putInt("tagId", tagId);
                bundle.putString("tagName",tagList.get(i).getTagName());

                TagImageItem tagImageItem=null;
                if (tagList.get(i).getTagImageJson() != null){
                    tagImageItem = new Gson().fromJson(tagList.get(i).getTagImageJson(),TagImageItem.class);
                }

                // Only the first tag's page gets the isFirstTag flag.
                if (i == 0) {
                    bundle.putBoolean("isFirstTag", true);
                }
                // No image data or type 0 gives a staggered list. Type 1 and type 2 get a page
                // URL, and type 2 also gets its type. Any other type also gets a staggered list,
                // so the list stays aligned with tagList.
                if (tagImageItem == null){
                    ArticleTagMarkListStaggeredFragment articleTagMarkListFragmentStaggered = new ArticleTagMarkListStaggeredFragment();
                    articleTagMarkListFragmentStaggered.setArguments(bundle);
                    tagFragments.add(articleTagMarkListFragmentStaggered);
                }else {
                    if (tagImageItem.pindaoType == 0){
                        ArticleTagMarkListStaggeredFragment articleTagMarkListFragmentStaggered = new ArticleTagMarkListStaggeredFragment();
                        articleTagMarkListFragmentStaggered.setArguments(bundle);
                        tagFragments.add(articleTagMarkListFragmentStaggered);
                    }else if (tagImageItem.pindaoType == 1){
                        PindaoArticleHtmlProgressFragment fragment = new PindaoArticleHtmlProgressFragment();
                        bundle.putString("pindaoPageUrl", tagImageItem.pindaoPageUrl);
                        fragment.setArguments(bundle);
                        tagFragments.add(fragment);
                    }else if (tagImageItem.pindaoType == 2){
                        PindaoGoodHtmlFragment fragment = new PindaoGoodHtmlFragment();
                        bundle.putString("pindaoPageUrl", tagImageItem.pindaoPageUrl);
                        bundle.putInt("pindaoType", tagImageItem.pindaoType);
                        fragment.setArguments(bundle);
                        tagFragments.add(fragment);
                    }else {
                        ArticleTagMarkListStaggeredFragment articleTagMarkListFragmentStaggered = new ArticleTagMarkListStaggeredFragment();
                        articleTagMarkListFragmentStaggered.setArguments(bundle);
                        tagFragments.add(articleTagMarkListFragmentStaggered);
                    }
                }
            }

            // The adapter is built only while the views are bound; otherwise tagFragments is
            // filled and the pager is left alone.
            if (discovery_tab1 != null) {

                // A new adapter is made on each rebuild, using the child fragment manager, so the
                // pages are owned by this fragment.
                haowenTabAdapter = new HaowenTabAdapter(getChildFragmentManager(), tagFragments, tagList);
                discovery_viewPager.setAdapter(haowenTabAdapter);
                discovery_tab1.setViewPager(discovery_viewPager);

                haowenTabAdapter.notifyDataSetChanged();

                changeTabTextBold();
                // Shows the page in currentPage again; after updateFragment this is the first
                // page.
                discovery_viewPager.setCurrentItem(currentPage);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the first tab's title bold by walking the tab strip's child views: strip, then a
     * LinearLayout, then its first RelativeLayout, then that layout's first TextView. If the
     * structure is different, the cast exception is caught and no text changes.
     */
    private void changeTabTextBold(){
        try {
            LinearLayout linearLayout = (LinearLayout) discovery_tab1.getChildAt(0);
            RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(0);
            TextView textView = (TextView) relativeLayout.getChildAt(0);
            if (textView != null) {
                textView.getPaint().setFakeBoldText(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
