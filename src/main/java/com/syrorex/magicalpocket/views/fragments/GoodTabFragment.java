/*
 * Builds the goods tab's pager from channel tags. Each stored channel becomes one page, whose
 * fragment class depends on the channel's pindaoType, and an optional recommendation page goes in
 * front. On the first show the fragment loads channels from the local tag database and asks the
 * server for the user's channel list. A server answer whose JSON differs from the cached copy is
 * written to the database and read back, and every database answer rebuilds all pages. The static
 * currentPage follows the selected page across rebuilds and carries this tab's visibility down to
 * the page on screen. Guide hand animations for this tab are shown here and passed on to the
 * matching list.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.activities.ChannelActivity;
import com.syrorex.magicalpocket.views.adapters.HaowuTabAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.custom_views.SearchView;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Main tab 1 ("白菜价"): the "推荐" goods page (unless closed in the profile, pref
 * isCloseLikeTab), then the user's goods channels from the local tag store and
 * meiwu/pindaoGuanliV2 (cached as pref "tagList", edited in ChannelActivity).
 */
public class GoodTabFragment extends BaseFragment {

    /**
     * Goods lists show PDD goods (listPlatform 3) instead of Taobao ones. Set from the user on
     * login and toggled by the channel lists.
     */
    public static boolean isPlatformPDD;
    /**
     * Channel whose platform switch was used last; its list shows the sort tip.
     */
    public static int currentPinDaoId;
    /**
     * Whether the authorisation result has been shown once in this process.
     */
    public static boolean isShowAuth;
    /**
     * Page of this tab on screen; indexes the pages built in initFragments.
     */
    public static int currentPage;

    /**
     * pindaoType of a channel that opens the JD channel page.
     */
    private static final int PINDAO_TYPE_JD = 3;

    /**
     * Root view kept across onCreateView calls, so the pager and its pages survive the fragment
     * being attached again.
     */
    private View view;
    SlidingTabLayout good_tab_stl;
    BaseViewPager good_tab_vp;
    HandAnimationView handAnimationView;
    /**
     * Both sources are created in onCreate, before any view exists, and answer through the buses.
     */
    private TagDbSource tagDbSource;
    private MeiwuRestSource meiwuRestSource;
    /** Channels as stored; tabTags adds the "推荐" page in front. */
    private final List<Tag> tagList = new ArrayList<>();
    private final List<Tag> tabTags = new ArrayList<>();
    /**
     * Replaced on each rebuild rather than cleared in place, so the old fragments can first be
     * removed from the child manager.
     */
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    /**
     * Set on the first lazyLoad, so channels are requested only once per fragment instance.
     */
    private boolean iniView;
    /** False until the first channel answer; later answers also refresh the "推荐" page. */
    private boolean isRefreshData;
    /**
     * Moves database-thread answers and delayed work onto the looper of the thread that created
     * the fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from its old parent, since adding a view that
        // already has a parent throws.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_good_tab, container, false);
        if (StatusBarUtil.canTransparent()) {
            view.setPadding(0, ScreenCalcUtil.getStatusBarHeightPixel(getActivity()), 0, 0);
        }
        good_tab_stl = (SlidingTabLayout) view.findViewById(R.id.good_tab_stl);
        good_tab_vp = (BaseViewPager) view.findViewById(R.id.good_tab_vp);
        handAnimationView = (HandAnimationView) view.findViewById(R.id.handAnimationView);
        ((SearchView) view.findViewById(R.id.good_tab_search)).pageName = getSimpleName();
        view.findViewById(R.id.good_tab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                // The extra tells ChannelActivity which tab opened it.
                intent.putExtra("fromFragment", GoodTabFragment.class.getSimpleName());
                startActivity(intent);
            }
        });
        good_tab_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the static index in step with the pager, so setPageHint and the next
                // rebuild use the page on screen.
                currentPage = position;
            }
        });
        // A pager marks its first page visible before creating it; that page loads now.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void lazyLoad() {
        if (view == null) {
            return;
        }
        BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissIconResponse());
        // Channels are loaded the first time the tab is shown: stored ones first, then the server's.
        if (!iniView) {
            iniView = true;
            // Stored channels come back through loadAllTagsFromDbResponse, and the server list
            // through pindaoGuanliResponse, which may store the tags and reload them again.
            tagDbSource.loadAllTags(true);
            meiwuRestSource.pindaoGuanli();
        }
        // Runs on every show: the visible page is told it is visible, and onInvisible tells it the
        // opposite.
        setPageHint(true);
    }

    @Override
    public void onInvisible() {
        setPageHint(false);
    }

    /**
     * The current page takes its visibility from this tab.
     */
    private void setPageHint(boolean visible) {
        // Guarded because the list is empty before the first build and a page may not be added to
        // the manager yet; with three pages, currentPage 3 does nothing.
        if (currentPage < tagFragments.size() && tagFragments.get(currentPage).isAdded()) {
            tagFragments.get(currentPage).setUserVisibleHint(visible);
        }
    }

    public void updateFragment() {
        // Back to the first page, then the stored channels are reloaded and the pages rebuilt when
        // the database answers; the server list is not requested again here.
        currentPage = 0;
        tagDbSource.loadAllTags(true);
    }

    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse res) {
        updateFragment();
    }

    @Subscribe
    public void refreshGoodTab(MainViewResponse.RefreshGoodTabResponse res) {
        // The "推荐" page was switched on or off in the profile.
        currentPage = 0;
        // Rebuilds from the current tagList without reading the database.
        initFragments();
    }

    @Subscribe
    public void pindaoGuanliResponse(MeiwuRestResponse.ListPindaoGuanliResponse res) {
        if (res.code != HttpURLConnection.HTTP_OK || res.data == null) {
            return;
        }
        // data has the shape of MyOtherTagDTO (see ChannelActivity); it is read through Gson
        // whatever its declared type.
        String json = JsonUtil.getGSON().toJson(res.data);
        MyOtherTagDTO dto = JsonUtil.getGSON().fromJson(json, MyOtherTagDTO.class);
        // With no channel list nothing is stored, and isRefreshData stays as it was.
        if (dto.listMyPindao == null) {
            return;
        }
        if (!json.equals(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList"))) {
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "tagList", json);
            List<Tag> tags = new ArrayList<>();
            for (TagItem item : dto.listMyPindao) {
                Tag tag = new Tag();
                tag.setId(null);
                tag.setTagId(item.id);
                tag.setSortid(item.sort_id);
                tag.setTagName(item.name);
                // The picture, page URL and type are packed as JSON into the tag; initFragments
                // reads pindaoType and pindaoPageUrl back from it.
                tag.setTagImageJson(new Gson().toJson(new TagImageItem(item.pindaoPicNormal, item.pindaoPicSelected, item.pindaoPicWidth, item.pindaoPicHeight, item.pindaoPicNeedShow, item.pindaoPageUrl, item.pindaoType)));
                tags.add(tag);
            }
            // Stores the tags, then reloads them; the reload answer rebuilds the pages.
            tagDbSource.storeInitTags(tags, true);
            tagDbSource.loadAllTags(true);
        }
        // The first channel answer after creation posts nothing; every later one posts, even if
        // the list did not change.
        if (isRefreshData) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeSexRefreshGoodResponse());
        }
        isRefreshData = true;
    }

    @Subscribe
    public void loadAllTagsFromDbResponse(final TagDbResponse.GoodTagListResponse res) {
        // Posted from the database thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tagList.clear();
                if (res.tagList != null) {
                    tagList.addAll(res.tagList);
                }
                initFragments();
            }
        });
    }

    private void initFragments() {
        // An answer before onCreateView fills tagList but builds nothing; the next rebuild uses
        // it.
        if (view == null) {
            return;
        }
        // The old pages leave the child manager before new ones are made for the same pager.
        if (!tagFragments.isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment f : tagFragments) {
                ft.remove(f);
            }
            // The removal is committed synchronously so the old pages are gone before the new
            // adapter is set; state loss is allowed because this runs from bus events, possibly
            // after the state has been saved.
            ft.commitNowAllowingStateLoss();
        }
        tagFragments = new ArrayList<>();
        tabTags.clear();
        // The recommendation page, with tagId 0, is built unless the profile closed it.
        if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "isCloseLikeTab")) {
            Tag like = new Tag();
            like.setTagId(0);
            like.setTagName("推荐");
            tabTags.add(like);
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", 0);
            bundle.putString("tagName", like.getTagName());
            RecommendListFragment fragment = new RecommendListFragment();
            fragment.setArguments(bundle);
            tagFragments.add(fragment);
        }
        for (Tag tag : tagList) {
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", tag.getTagId());
            bundle.putString("tagName", tag.getTagName());
            TagImageItem image = tag.getTagImageJson() == null ? null : new Gson().fromJson(tag.getTagImageJson(), TagImageItem.class);
            // No image JSON means type 0, a plain goods list. For example, type 2 gives
            // PindaoGoodHtmlFragment with the URL and type in its bundle, type 1 gives the article
            // HTML page with only the URL, and any value other than 1, 2 or 3 gives
            // PindaoGoodListFragment.
            int type = image == null ? 0 : image.pindaoType;
            Fragment fragment;
            if (type == PINDAO_TYPE_JD) {
                fragment = new JingdongPindaoFragment();
            } else if (type == 1) {
                bundle.putString("pindaoPageUrl", image.pindaoPageUrl);
                fragment = new PindaoArticleHtmlProgressFragment();
            } else if (type == 2) {
                bundle.putString("pindaoPageUrl", image.pindaoPageUrl);
                bundle.putInt("pindaoType", type);
                fragment = new PindaoGoodHtmlFragment();
            } else {
                fragment = new PindaoGoodListFragment();
            }
            fragment.setArguments(bundle);
            tagFragments.add(fragment);
            // tabTags stays parallel to tagFragments: each page's tag is added at the same index
            // as its fragment.
            tabTags.add(tag);
        }
        good_tab_vp.setAdapter(new HaowuTabAdapter(getChildFragmentManager(), tagFragments, tabTags));
        good_tab_stl.setViewPager(good_tab_vp);
        // After a rebuild down to four pages, a currentPage of 5 falls back to 0.
        if (currentPage >= tagFragments.size()) {
            currentPage = 0;
        }
        good_tab_vp.setCurrentItem(currentPage);
    }

    /**
     * pageType 10000 is MainActivity's repost of a jump to one goods channel.
     */
    @Subscribe
    public void changePageResponse(MainViewResponse.ChangePageResponse res) {
        // Other page types belong to other tabs.
        if (res.pageType != 10000) {
            return;
        }
        for (int i = 0; i < tabTags.size(); i++) {
            // Tags without an id are skipped; the first match is selected, with no animation.
            if (tabTags.get(i).getTagId() != null && tabTags.get(i).getTagId() == res.pindaoId) {
                good_tab_vp.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Subscribe
    public void showHandAnimation(final MainViewResponse.ShowHandAnimationGoodResponse res) {
        if (handAnimationView == null) {
            return;
        }
        if (!res.show) {
            handAnimationView.setVisibility(View.GONE);
            return;
        }
        handAnimationView.setVisibility(View.VISIBLE);
        showHandAnimationBase(handAnimationView, res.animationDTO);
        // The list named by the guide (by class and channel id) shrinks the hand while it scrolls.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Fragment fragment : tagFragments) {
                    if (!fragment.getClass().getSimpleName().equals(res.animationDTO.className)) {
                        continue;
                    }
                    if (fragment instanceof PindaoGoodListFragment) {
                        PindaoGoodListFragment f = (PindaoGoodListFragment) fragment;
                        // Channel ids are compared as text, so tagId 12 matches pindaoId "12".
                        if (f.fragment_discovery_tag_mark_list_rv != null && String.valueOf(f.getArguments().getInt("tagId")).equals(res.animationDTO.pindaoId)) {
                            f.fragment_discovery_tag_mark_list_rv.handViewShow = true;
                            f.fragment_discovery_tag_mark_list_rv.fragmentName = getSimpleName();
                        }
                    } else if (fragment instanceof RecommendListFragment) {
                        RecommendListFragment f = (RecommendListFragment) fragment;
                        if (f.fragment_discovery_tag_mark_list_rv != null) {
                            f.fragment_discovery_tag_mark_list_rv.handViewShow = true;
                            f.fragment_discovery_tag_mark_list_rv.fragmentName = getSimpleName();
                        }
                    }
                }
            }
        }, 3000);
    }

    @Subscribe
    public void showHandAnimationSmallResponse(MainViewResponse.ShowHandAnimationSmallResponse res) {
        // Acts only when the event names this fragment, the name the lists above were given as
        // fragmentName.
        if (getSimpleName().equals(res.fragmentName) && handAnimationView != null) {
            showHandAnimationSmall(handAnimationView, res.isSmall);
        }
    }
}
