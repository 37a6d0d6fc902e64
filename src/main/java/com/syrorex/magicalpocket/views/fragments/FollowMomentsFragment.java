/*
 * Hosts the follow tab and swaps one of two child pages into fragment_follow_container: the follow
 * list (FollowMomentsListNewFragment) or the recommendation page (FollowMomentsDefaultFragment).
 * Otto events on the data bus decide which page shows; they come from the recommendation page,
 * from follow responses and from a background recheck of the user's follow state. The static
 * isAddFollowPage records which page is current. A Lottie animation covers loading and is toggled
 * by AnimationViewShow events. The bus registration lasts from onCreate to onDestroy, longer than
 * the view, so the handlers check animation_view for null.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.dialog.FollowNewFunctionTipDialog;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

/**
 * 关注Fragment
 */

public class FollowMomentsFragment extends BaseFragment {

    //是否需要更新当前Fragment
    public boolean doLazyLoad;
    /**
     * Set by the first lazyLoad that finds the tab showing, so that path builds the list page at
     * most once.
     */
    public boolean initView;
    /**
     * True while the recommendation page occupies the container; updateFragment resets it to false
     * when it installs the list.
     */
    public static boolean isAddFollowPage;
    public static boolean noRecommendData;
    public BaseFragment baseFragment;
    FrameLayout fragment_follow_container;
    public Handler handler = new Handler();
    public int loadCount = 0;

    LottieAnimationView animation_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_moments, container, false);
        ButterKnife.bind(this, view);
        // The composition is read synchronously from assets on the calling thread before the view
        // is returned.
        LottieComposition result = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
        animation_view.setComposition(result);
        animation_view.useHardwareAcceleration(true);
        // When doLazyLoad is set, lazyLoad runs as soon as the container is bound.
        if (doLazyLoad) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void lazyLoad() {
        if (isShowing() && !initView) {
            initView = true;
            updateFragment();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Leaving the tab is announced on the UI bus as InvisibleFollowMonments.
        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.InvisibleFollowMonments());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean isShowing() {
        // Showing means the main tab index and the recommend tab's page index are both 0, read
        // from static fields of those classes.
        return MainActivity.currentTab == 0 && RecommendTabFragment.currentPage == 0;
    }


    public void updateFragment() {
        try {
            // Installing the list page clears isAddFollowPage; the list gets the current user id
            // and dynamicListType 8 as arguments.
            isAddFollowPage = false;
            FollowMomentsListNewFragment followMomentsListFragmentNew = new FollowMomentsListNewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("_userId", ZalteriaApplication.getUserId_2());
            bundle.putInt("dynamicListType", 8);
            followMomentsListFragmentNew.setArguments(bundle);
            baseFragment = followMomentsListFragmentNew;
            FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.fragment_follow_container, baseFragment);
            // Only when the tab is visible is the list told to load, 500 ms later, through
            // LazyLoadFollowMonments on the UI bus.
            if (isShowing()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.LazyLoadFollowMonments());
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        animation_view = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks stops a queued updateFragment or lazy-load post from
        // running after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void showFollowMoments(FollowMomentsViewResponse.ShowFollowMonmentPage showFollowMoments) {
        // ShowFollowMonmentPage comes from the rl_up bar on the recommendation page; the animation
        // plays until an AnimationViewShow(false) event hides it.
        if (animation_view != null) {
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
        }
        updateFragment();
    }

    @Subscribe
    public void recommendNoDataUpdateFollowMonments(FollowMomentsViewResponse.RecommendNoDataUpdateFollowMonments recommendNoDataUpdateFollowMonments) {
        boolean follow = ZalteriaApplication.checkFollow();
        // Switches to the recommendation page when the event asks for it, or when checkFollow is
        // true and that page is not already shown. The isAddFollowPage check keeps a repeat event
        // from rebuilding the page.
        if (recommendNoDataUpdateFollowMonments.isSelectRecommendData||(follow && !isAddFollowPage)) {
            isAddFollowPage = true;
            baseFragment = new FollowMomentsDefaultFragment();
            FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.fragment_follow_container, baseFragment);
        }
    }

    @Subscribe
    public void animationViewShow(FollowMomentsViewResponse.AnimationViewShow animationViewShow) {
        if (animation_view == null) {
            return;
        }
        if(animationViewShow.visible){
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
        }else{
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
        }
    }

    /**
     * A user or site follow response triggers an asynchronous refresh of the user info.
     */
    @Subscribe
    public void GetUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse response) {
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
    }

    @Subscribe
    public void GetSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse response) {
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
    }

    @Subscribe
    public void dyncFollowResponse(DynamicRestResponse.DyncFollowResponse response) {

        // Runs on the thread pool because getInfoInSync blocks until the response arrives; the
        // fresh result is stored before checkFollow reads the follow state.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UserRestResponse.GetInfoResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfoInSync();
                    if (response.code == HttpURLConnection.HTTP_OK && response.data != null) {
                        DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(response.data);
                        boolean follow = ZalteriaApplication.checkFollow();
                        // Rebuilds only while noRecommendData is false. Example: follow false with
                        // isAddFollowPage false calls updateFragment; follow true with
                        // isAddFollowPage true also does; follow true with isAddFollowPage false
                        // leaves the page alone.
                        if ((!follow && !isAddFollowPage&& !noRecommendData)||
                                (follow && isAddFollowPage&& !noRecommendData)) {
                            // handler.post moves updateFragment off the pool thread onto the
                            // handler's looper thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateFragment();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The tip dialog appears only while the stored flag show_follow_function_dialog reads false;
     * this method does not change the flag.
     */
    public void showFollowMomentsTip() {
        try {
            boolean isShowDialog = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_follow_function_dialog");
            if (!isShowDialog) {
                FollowNewFunctionTipDialog followNewFunctionTipDialog = new FollowNewFunctionTipDialog(getActivity());
                followNewFunctionTipDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
