/*
 * Shows the article channels as a tab strip over a pager of SheQuItemFragment pages. The first
 * time the tab is shown, it asks the tag store for its stored channels and the server for its
 * channel list, and both answers arrive as bus events. A server answer that differs from the
 * cached JSON is saved to preferences, written into the tag store and followed by another store
 * load. Each store answer replaces tagList on the handler's thread and rebuilds every page.
 * Visibility is passed on to whichever page the pager shows.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.activities.ChannelActivity;
import com.syrorex.magicalpocket.views.adapters.HaowenTabAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.response.TagDbResponse;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.TagItem;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Main tab 2 ("社区"): one SheQuItemFragment per article channel. Channels come from the local
 * tag store and meiwu/haowenPindaoGuanli (cached as pref "tagList_haowen", edited in
 * ChannelActivity).
 */
public class SheQuFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls; null until the first inflate, and the other methods check it
     * to know whether the pager exists yet.
     */
    private View view;
    SlidingTabLayout shequ_tab_stl;
    BaseViewPager shequ_tab_vp;
    private TagDbSource tagDbSource;
    private MeiwuRestSource meiwuRestSource;
    /**
     * The channels of the last store answer; written only inside the handler's runnable, so it
     * changes on one thread.
     */
    private final List<Tag> tagList = new ArrayList<>();
    /**
     * Replaced, not cleared, on each rebuild; its indexes match pager positions, which setPageHint
     * relies on.
     */
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    /**
     * Set on the first lazyLoad so the two loads start once; later shows only pass the visibility
     * hint.
     */
    private boolean iniView;
    /**
     * A no-argument Handler uses the looper of the thread that creates this fragment.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the data bus is registered here, so every @Subscribe method below gets only events
        // posted on that bus.
        BusProvider.getDataBusInstance().register(this);
        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_she_qu, container, false);
        if (StatusBarUtil.canTransparent()) {
            view.setPadding(0, ScreenCalcUtil.getStatusBarHeightPixel(getActivity()), 0, 0);
        }
        shequ_tab_stl = (SlidingTabLayout) view.findViewById(R.id.shequ_tab_stl);
        shequ_tab_vp = (BaseViewPager) view.findViewById(R.id.shequ_tab_vp);
        // The more button opens channel editing and names this class as the caller.
        view.findViewById(R.id.shequ_tab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("fromFragment", SheQuFragment.class.getSimpleName());
                startActivity(intent);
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
            // The answer comes back as TagDbResponse.ArticleTagListResponse in
            // loadAllTagsFromDbResponse.
            tagDbSource.loadAllTags(false);
            // The answer comes back as ListHaoWenPindaoGuanliResponse in haowenPindaoGuanli.
            meiwuRestSource.haowenPindaoGuanli();
        }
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
        // Before any pages exist tagFragments is empty, so nothing is set; with three pages and
        // the pager on position 2, the third page gets the hint.
        int page = view == null ? 0 : shequ_tab_vp.getCurrentItem();
        if (page < tagFragments.size() && tagFragments.get(page).isAdded()) {
            tagFragments.get(page).setUserVisibleHint(visible);
        }
    }

    public void updateFragment() {
        // Reloads only the stored channels; the server is not asked again.
        tagDbSource.loadAllTags(false);
    }

    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse res) {
        updateFragment();
    }

    @Subscribe
    public void haowenPindaoGuanli(MeiwuRestResponse.ListHaoWenPindaoGuanliResponse res) {
        // A failed answer, or one without a channel list, leaves the current pages as they are.
        if (res.code != HttpURLConnection.HTTP_OK || res.data == null || res.data.listMyPindao == null) {
            return;
        }
        // The whole answer is compared as JSON with the cached copy; an unchanged answer stops
        // here, so nothing is stored and no pages are rebuilt. With nothing cached yet, the first
        // answer always goes on.
        String json = new Gson().toJson(res.data);
        if (json.equals(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "tagList_haowen"))) {
            return;
        }
        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "tagList_haowen", json);
        List<Tag> tags = new ArrayList<>();
        for (TagItem item : res.data.listMyPindao) {
            Tag tag = new Tag();
            // Only the tag id, sort id and name come from the server item; the row id is left
            // null.
            tag.setId(null);
            tag.setTagId(item.id);
            tag.setSortid(item.sort_id);
            tag.setTagName(item.name);
            tags.add(tag);
        }
        tagDbSource.storeInitTags(tags, false);
        // The pages are rebuilt from the store's answer, not from this list directly.
        tagDbSource.loadAllTags(false);
    }

    @Subscribe
    public void loadAllTagsFromDbResponse(final TagDbResponse.ArticleTagListResponse res) {
        // Posted from the database thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null list from the store leaves no channels and an empty pager.
                tagList.clear();
                if (res.tagList != null) {
                    tagList.addAll(res.tagList);
                }
                initFragments();
            }
        });
    }

    private void initFragments() {
        // An answer that comes before the layout is still kept in tagList, but pages are built
        // only on a later answer.
        if (view == null) {
            return;
        }
        // The old pages leave the child manager before new ones are made for the same pager.
        if (!tagFragments.isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment f : tagFragments) {
                ft.remove(f);
            }
            // Committing now finishes the removal before the new adapter adds pages; allowing
            // state loss lets it run even after state was saved.
            ft.commitNowAllowingStateLoss();
        }
        tagFragments = new ArrayList<>();
        for (Tag tag : tagList) {
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", tag.getTagId());
            bundle.putString("tagName", tag.getTagName());
            // The channel id is the "tags" filter of meiwu/listHenghuaArticle.
            bundle.putString("tags", String.valueOf(tag.getTagId()));
            SheQuItemFragment fragment = new SheQuItemFragment();
            fragment.setArguments(bundle);
            tagFragments.add(fragment);
        }
        // The adapter gets its own copy of the channels, so the next tagList.clear() does not
        // change the titles it holds.
        shequ_tab_vp.setAdapter(new HaowenTabAdapter(getChildFragmentManager(), tagFragments, new ArrayList<>(tagList)));
        shequ_tab_stl.setViewPager(shequ_tab_vp);
    }
}
