/*
 * Shows a channel page inside a collapsing app bar: a looping focus-image carousel, a two-column
 * top grid, and a tab strip over per-channel list fragments. lazyLoad waits until ButterKnife has
 * bound the views, then sets up the grid and requests the channel data. listJfPindaoResponse,
 * received through the buses registered in onCreate, fills the banner, the grid and the tabs. The
 * carousel is driven by a Handler loop, ViewPagerRunnable, and a page-change listener that share
 * viewPagerPosition, viewPagerSize and viewPagerState. onDestroy stops that loop and unregisters
 * the buses.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.JingdongPindaoPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.JingdongTopPingdaoAdapter;
import com.syrorex.magicalpocket.views.adapters.ThemePagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.AppBarStateChangeListener;
import com.syrorex.magicalpocket.views.custom_views.BannerRectView;
import com.syrorex.magicalpocket.views.custom_views.MainTabViewPager;
import com.syrorex.magicalpocket.views.custom_views.WrapViewPager;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.JfPingdaoDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 简    述：京东
 */
public class JingdongPindaoFragment extends BaseFragment {

  private View mView = null;

  /**
   * Focus-image items from the last response. setBanner stores them and builds one page per item,
   * plus two wrap copies when there are two or more.
   */
  List<JfPingdaoDTO> jiaodianList;
  /**
   * 头部四宫格
   */
  RecyclerView jingdong_pingdao_top_banner_rv;

  JingdongTopPingdaoAdapter jingdongTopPingdaoAdapter;

  private GridLayoutManager layoutManager;

  /**
   * tab切换
   */
  SlidingTabLayout jingdong_pingdao_tab;
  /**
   * viewpager
   */
  MainTabViewPager jingdong_pingdao_viewPager;

  /**
   * 每个标签下面数据fragment
   */
  private ArrayList<Fragment> tagFragments = new ArrayList<Fragment>();

  private JingdongPindaoPagerAdapter pagerAdapter;

  /**
   * Static, so the selected tab index is shared by every instance and outlives this fragment. It
   * is restored when the pager is built and updated on each page selection.
   */
  public static int currentPage = 0;

  /**
   * Keeps initView and the data request to one run per instance, even if lazyLoad is called
   * repeatedly.
   */
  private boolean hasLoadInitData;

  private Handler handler = new Handler();

  /**
   * Logical target page of the carousel. The runnable advances it, and the page listener remaps it
   * away from the wrap copies.
   */
  private int viewPagerPosition = 0;

  /**
   * Page count including the wrap copies, so n items (n >= 2) give n + 2 pages.
   */
  private int viewPagerSize = 0;

  /**
   * Last scroll state reported by the carousel. The auto-advance only moves the pager while this
   * is idle, so it does not fight a drag.
   */
  private int viewPagerState;

  /**
   * Auto-advance delay in milliseconds. It is 10 s unless a stored preference overrides it in
   * setBanner.
   */
  private int viewPagerChangeTime = 10000;
  /**
   * 广告栏
   */
  BannerRectView jingdong_pingdao_focus_bannerRectView;
  /**
   * 广告栏
   */
  RelativeLayout jingdong_pingdao_focus_banner;
  /**
   * 广拆栏viewpager
   */
  WrapViewPager jingdong_pingdao_focus_banner_vp;
  /**
   * 折叠栏
   */
  AppBarLayout jingdong_pingdao_abl;
  View jingdong_pingdao_tab_line;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and released in onDestroy, so the response handler below can receive the
    // channel data.
    BusProvider.getDataBusInstance().register(this);
    BusProvider.getUiBusInstance().register(this);
  }

  /**
   * Set when lazyLoad runs before onCreateView has bound the views. onCreateView then replays
   * lazyLoad.
   */
  private boolean doLazyLoad = false;

  @Override
  public void lazyLoad() {
    // A non-null grid view shows that ButterKnife has already bound the layout.
    if (jingdong_pingdao_top_banner_rv != null) {
      // Page-view stats are scheduled on every call, while setup happens only the first time.
      sendPageViewStatDelay();
      if (!hasLoadInitData) {
        hasLoadInitData = true;
        initView();
        DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).listJfPindao();
      }
    } else {
      doLazyLoad = true;
    }
  }

  @Override
  public void onInvisible() {
    super.onInvisible();
    removePageViewStatDelay();
  }

  @Override
  public void initMaidianParams() {
    // This entry travels in pageParams, which initView hands to the grid adapter.
    pageParams.put("pindaoId", 13);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removing all callbacks stops ViewPagerRunnable, which otherwise keeps reposting itself.
    handler.removeCallbacksAndMessages(null);
    BusProvider.getDataBusInstance().unregister(this);
    BusProvider.getUiBusInstance().unregister(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_jingdong_pingdao, container, false);
    // Binding must come before the replayed lazyLoad, which checks and uses the bound views.
    ButterKnife.bind(this, mView);
    if (doLazyLoad) {
      doLazyLoad = false;
      lazyLoad();
    }
    return mView;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  public void initView() {
    layoutManager = new GridLayoutManager(getActivity(), 2);
    jingdongTopPingdaoAdapter = new JingdongTopPingdaoAdapter(getActivity());
    jingdongTopPingdaoAdapter.pageName = this.getClass().getSimpleName();
    jingdongTopPingdaoAdapter.pageParams = pageParams;
    jingdong_pingdao_top_banner_rv.setLayoutManager(layoutManager);
    jingdong_pingdao_top_banner_rv.setAdapter(jingdongTopPingdaoAdapter);
    // The listener toggles the tab line and pager scrolling as the app bar changes state.
    // Scrolling starts off, which matches the listener's non-collapsed states.
    jingdong_pingdao_abl.addOnOffsetChangedListener(appBarStateChangeListener);
    jingdong_pingdao_viewPager.setScanScroll(false);
  }

  @Subscribe public void listJfPindaoResponse(JdRestResponse.ListJfPindaoResponse response){
    // Non-200 codes are ignored. Any exception while filling the views is caught and printed.
    if (response.code == HttpURLConnection.HTTP_OK) {
      try {
        if (response.data == null) {
          return;
        }

        // With no focus images, the whole banner area is hidden rather than left as an empty
        // carousel.
        if (response.data.listFocusImg != null && response.data.listFocusImg.size() != 0) {
          setBanner(response.data.listFocusImg);
        }else {
          jingdong_pingdao_focus_banner.setVisibility(View.GONE);
        }

        // Tabs are only built when grid data is present. A response without it leaves both the
        // grid and the tabs unfilled.
        if (response.data.jfPindaoGoodsDTO != null){
          jingdongTopPingdaoAdapter.setDatas(response.data.jfPindaoGoodsDTO);
          jingdongTopPingdaoAdapter.notifyDataSetChanged();

          if (response.data.datas != null && !response.data.datas.isEmpty()) {
            // Exactly four channels get equal-width tabs. Any other count keeps the tab layout's
            // default spacing.
            if (response.data.datas.size() == 4) {
              jingdong_pingdao_tab.setTabSpaceEqual(true);
            }

            // One list fragment per channel, each given its channel id. Only index 0 is flagged as
            // the first tag.
            for (int i = 0; i < response.data.datas.size(); i++) {
              Bundle bundle = new Bundle();
              bundle.putInt("pindaoId", response.data.datas.get(i).jf_pindaoId);
              bundle.putBoolean("isFromMain", true);
              if (i == 0) {//第一个fragment
                bundle.putBoolean("isFirstTag", true);
              }
              JingdongPindaoGoodListFragment fragment = new JingdongPindaoGoodListFragment();
              fragment.setArguments(bundle);
              tagFragments.add(fragment);
            }

            pagerAdapter =
                    new JingdongPindaoPagerAdapter(getChildFragmentManager(), response.data.datas);
            pagerAdapter.setFragments(tagFragments);
            jingdong_pingdao_viewPager.setAdapter(pagerAdapter);
            // Restores the tab last selected by any instance, through the static currentPage. This
            // happens before the tab strip is attached and the title at that index is made bold.
            jingdong_pingdao_viewPager.setCurrentItem(currentPage);
            jingdong_pingdao_tab.setViewPager(jingdong_pingdao_viewPager);
            jingdong_pingdao_tab.getTitleView(currentPage).getPaint().setFakeBoldText(true);

            jingdong_pingdao_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
              @Override public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {

              }

              // Only the index is recorded. The bold title set above is not moved by this
              // listener.
              @Override public void onPageSelected(int position) {
                currentPage = position;
              }

              @Override public void onPageScrollStateChanged(int state) {

              }
            });

          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * banner
   * @param banners
   */
  private void setBanner(List<JfPingdaoDTO> banners) {
    if (banners == null) {
      return;
    }
    List<View> views = new ArrayList<>();
    this.jiaodianList = banners;
    // extra first/last copies make the banner loop seamlessly
    if (jiaodianList.size() > 1) {
      // Example with items A, B, C: views become [C, A, B, C, A], so viewPagerSize is 5. A single
      // item gets no copies and no auto-advance.
      setBannerItem(jiaodianList.get(jiaodianList.size() - 1), views);
    }
    for (JfPingdaoDTO jiaodian : jiaodianList) {
      setBannerItem(jiaodian, views);
    }
    if (jiaodianList.size() > 1) {
      setBannerItem(jiaodianList.get(0), views);
    }
    viewPagerSize = views.size();
    // The preference is in seconds, so 5 becomes 5000 ms. Zero or below keeps the current delay.
    int viewPagerInterval =
            SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "focus_image_change_time");
    if (viewPagerInterval > 0) {
      viewPagerChangeTime = viewPagerInterval * 1000;
    }
    ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(views);
    jingdong_pingdao_focus_banner_vp.setAdapter(themePagerAdapter);
    jingdong_pingdao_focus_banner_vp.setPageMargin(ScreenCalcUtil.dip2px(getActivity(), 10));
    // Every page, the copies included, is kept attached, so no banner view is torn down while
    // looping.
    jingdong_pingdao_focus_banner_vp.setOffscreenPageLimit(viewPagerSize);
    if (jiaodianList.size() > 1) {
      // Posted with no delay. viewPagerPosition starts at 0, so the first run moves to page 1, the
      // real first item, and then repeats every viewPagerChangeTime ms.
      handler.post(new ViewPagerRunnable(jingdong_pingdao_focus_banner_vp));
    }

    jingdong_pingdao_focus_banner_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Landing on a copy records the real page it mirrors. With 5 pages, page 4 (copy of A)
        // maps to 1 and page 0 (copy of C) maps to 3. The jump itself waits for the idle state.
        if (position == viewPagerSize - 1) {
          viewPagerPosition = 1;
        } else if (position == 0) {
          viewPagerPosition = viewPagerSize - 2;
        } else {
          viewPagerPosition = position;
        }
        // The indicator index is the page minus the leading copy, so page 1 gives dot 0.
        jingdong_pingdao_focus_bannerRectView.updateView(position - 1);
      }

      @Override public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {
        viewPagerState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          // Jumping without animation once scrolling settles replaces a copy with its real page so
          // the swap is not seen. On a real page, this targets the page already shown.
          jingdong_pingdao_focus_banner_vp.setCurrentItem(viewPagerPosition, false);
        }
      }
    });
    // Clears dots from an earlier banner. A new count is set only for two or more items, so a
    // single banner shows no dots.
    if (jingdong_pingdao_focus_bannerRectView.num > 0) {
      jingdong_pingdao_focus_bannerRectView.removeAllViews();
    }
    if (jiaodianList != null && jiaodianList.size() >= 2) {
      jingdong_pingdao_focus_bannerRectView.setNum(jiaodianList.size());
    }
  }

  private void setBannerItem(JfPingdaoDTO dto, List<View> views) {
    View view_banner = getActivity().getLayoutInflater().inflate(R.layout.bonus_banner_item, null);
    // The item is kept as the tag, so the click handler reads it from the clicked view. Copies
    // share the same DTO as the real page they mirror.
    view_banner.setTag(dto);
    SimpleDraweeView selectPicDv = (SimpleDraweeView) view_banner.findViewById(R.id.bonus_banner_item_image);
    selectPicDv.setImageURI(Uri.parse(dto.focusImgUrl));
    views.add(view_banner);
    view_banner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        JfPingdaoDTO jiaodian = (JfPingdaoDTO) view.getTag();
        if (!TextUtils.isEmpty(jiaodian.focusImgUrlClick)) {
          // Links starting with http open in the in-app web page activity. Anything else first
          // requires a login and is then sent to the system as a VIEW intent. If no activity can
          // handle it, the exception is caught and printed.
          if (jiaodian.focusImgUrlClick.startsWith("http")) {
            Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
            intent.putExtra("url", jiaodian.focusImgUrlClick);
            getActivity().startActivity(intent);
          } else {
            if (!ZalteriaApplication.checkLogin()) {
              getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
            } else {
              Intent intent = new Intent();
              intent.setAction(Intent.ACTION_VIEW);
              intent.addCategory(Intent.CATEGORY_DEFAULT);
              intent.setData(Uri.parse(jiaodian.focusImgUrlClick));
              try {
                getActivity().startActivity(intent);
              } catch (ActivityNotFoundException e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
    });
  }

  public AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
      // Only the fully collapsed state shows the tab line and turns setScanScroll on. The expanded
      // and in-between states both hide the line and turn it off.
      if (state == State.COLLAPSED) {
        jingdong_pingdao_tab_line.setVisibility(View.VISIBLE);
        jingdong_pingdao_viewPager.setScanScroll(true);
      } else if (state == State.EXPANDED) {
        jingdong_pingdao_tab_line.setVisibility(View.GONE);
        jingdong_pingdao_viewPager.setScanScroll(false);
      } else {
        jingdong_pingdao_tab_line.setVisibility(View.GONE);
        jingdong_pingdao_viewPager.setScanScroll(false);
      }
    }

    @Override
    public void onOffsetChanged(State state, float offset) {

    }
  };

  /**
   * Auto-advance step for the carousel. It reposts itself on the fragment's Handler, so it keeps
   * running until onDestroy removes the callbacks.
   */
  class ViewPagerRunnable implements Runnable {

    WrapViewPager viewPager;

    public ViewPagerRunnable(WrapViewPager jingdong_pingdao_focus_banner_vp) {
      viewPager = jingdong_pingdao_focus_banner_vp;
    }

    @Override
    public void run() {
      try {
        // While a drag or settle is in progress, it skips the move but still reschedules.
        if (viewPagerState == ViewPager.SCROLL_STATE_IDLE) {
          viewPagerPosition++;
          // The modulo keeps the index below viewPagerSize. Normally the listener has already
          // reset viewPagerPosition off the end copy: reaching page 4 of 5 sets it back to 1, so
          // the next tick shows page 2.
          viewPager.setCurrentItem(viewPagerPosition % viewPagerSize);
        }
        handler.postDelayed(this, viewPagerChangeTime);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

}
