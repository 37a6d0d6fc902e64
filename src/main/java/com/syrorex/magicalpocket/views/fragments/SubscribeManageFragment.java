/*
 * Shows subscription management as two vertical lists, one of channels and one of sources.
 * initView builds both adapters, and onActivityCreated then hands them to a
 * SubscribeManagePresenter, which fills them. The presenter calls back through
 * SubscribeManageFragmentView into completeLoading, showEmptyView and scrollChannelList. Source
 * categories are requested 500 ms after the activity is created, and the presenter's start and
 * stop follow onResume and onPause. A BreathLampDialog is shown while a source list loads, and
 * completeLoading dismisses it.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.SubscribeManagePresenter;
import com.syrorex.magicalpocket.views.adapters.SubscribeManageChanelListAdapter;
import com.syrorex.magicalpocket.views.adapters.SubscribeManageSourceListAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.dialog.BreathLampDialog;
import com.syrorex.magicalpocket.views.iviews.SubscribeManageFragmentView;
import com.zalteria.common.utils.ThreadManager;

import java.util.concurrent.TimeUnit;

/**
 * 订阅管理的fragment
 */
public class SubscribeManageFragment extends BaseFragment implements SubscribeManageFragmentView {

    /**
     * Set by the ViewBinder during ButterKnife.bind in onCreateView.
     */
    RecyclerView fragment_subcribe_manage_channel_list_rv;

    RecyclerView fragment_subcribe_manage_source_list_rv;

    private BreathLampDialog breathLampDialog;

    private Activity activity;

    public SubscribeManageChanelListAdapter subscribeManageChanelListAdapter;

    public SubscribeManageSourceListAdapter subscribeManageSourceListAdapter;

    private SubscribeManagePresenter subscribeManagePresenter;

    /**
     * Only ever set to true, and only from the "empty" argument; nothing here resets it.
     */
    public boolean empty;

    /**
     * Bundle.getString gives null when the key is absent, so this stays null for a fragment made
     * by newInstance unless the caller adds "categoryId".
     */
    public String categoryId;

    /**
     * Kept as a field because it drives the channel list, which scrollChannelList scrolls.
     */
    private LinearLayoutManager manager;

    /**
     * The arguments bundle starts empty, so "empty" reads false and "categoryId" null until a
     * caller adds them before the fragment is attached.
     */
    public static SubscribeManageFragment newInstance() {
        SubscribeManageFragment fragment = new SubscribeManageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_manage, container, false);// Inflate the layout for this fragment
        ButterKnife.bind(this, view);
        Bundle rootView = getArguments();
        // A missing "empty" key reads as false, so the field keeps its default.
        if (rootView.getBoolean("empty")) {
            empty = true;
        }
        categoryId = rootView.getString("categoryId");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because the presenter is given the adapters it creates and
        // would otherwise get nulls.
        initView();
        subscribeManagePresenter = new SubscribeManagePresenter(activity, this, this, subscribeManageChanelListAdapter, subscribeManageSourceListAdapter);
        // Delays the first category request by 500 ms, scheduled on the shared ThreadManager.
        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                subscribeManagePresenter.getSourceCategorys();
            }
        }, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onActivityCreated having built the presenter, which the fragment lifecycle
        // guarantees before onResume.
        subscribeManagePresenter.start();
    }


    public void initView() {
        subscribeManageChanelListAdapter = new SubscribeManageChanelListAdapter(activity);
        subscribeManageSourceListAdapter = new SubscribeManageSourceListAdapter(activity);
        manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        fragment_subcribe_manage_channel_list_rv.setLayoutManager(manager);
        fragment_subcribe_manage_channel_list_rv.setAdapter(subscribeManageChanelListAdapter);
        fragment_subcribe_manage_source_list_rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        fragment_subcribe_manage_source_list_rv.setAdapter(subscribeManageSourceListAdapter);
        // On a tap, the item view's tag must be a String; it is passed to getSourceList while the
        // dialog stays up until completeLoading.
        subscribeManageChanelListAdapter.setOnChannelItemClickListener(new SubscribeManageChanelListAdapter.OnChannelItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                breathLampDialog.show();
                subscribeManagePresenter.getSourceList((String) view.getTag());
            }
        });
        // The listener reads this field when a tap happens, not when it is registered, so creating
        // the dialog after registering it still works.
        breathLampDialog = new BreathLampDialog(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        subscribeManagePresenter.stop();
    }

    @Override
    public void completeLoading() {
        // Does nothing if the dialog is not built yet or is not showing, so repeated completion
        // callbacks are harmless.
        if (breathLampDialog != null && breathLampDialog.isShowing()) {
            breathLampDialog.dismiss();
        }
    }

    @Override
    public void showEmptyView(boolean isShow) {
        // true uses GONE rather than INVISIBLE, so the hidden source list also gives up its layout
        // space.
        fragment_subcribe_manage_source_list_rv.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void scrollChannelList(int position) {
        // manager belongs to the channel list, so only that list scrolls, and the dialog is shown
        // while the presenter loads that channel's sources.
        manager.scrollToPosition(position);
        breathLampDialog.show();
    }
}
