/*
 * Shows a paged list of share material for a chosen category, with pull-to-refresh, load-more and
 * an error panel with a retry button. initView asks the REST source for categories. The category
 * reply comes back over the data bus, builds a one-line tag row and a horizontal category list,
 * picks the first category and requests its material. Material replies fill or extend the adapter
 * and update the PageManager that refresh, load-more, category clicks and retry all share through
 * categoryId and current_page. UI changes after replies go through a Handler whose messages either
 * end the loading state or swap the list for the error panel. Copy and share callbacks from the
 * adapter put the item's text on the clipboard and open a dialog.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.PackageUtils;
import com.syrorex.magicalpocket.views.adapters.JinRiBaoKuanAdapter;
import com.syrorex.magicalpocket.views.adapters.ShareSourceCategoryAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapterLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.syrorex.magicalpocket.views.dialog.ShareSourceCopyDialog;
import com.syrorex.magicalpocket.views.dialog.ShareSourceImageDialog;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.GoodShareCategoryDTO;
import com.zalteria.model.rest.bean.GoodShareMaterialDTO;
import com.zalteria.model.rest.bean.ListGoodShareCategoryDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's copy and share callbacks, so each item's actions arrive in copyContent
 * and shareContent.
 */
public class XuanChuanSuCaiFragment extends BaseFragment implements JinRiBaoKuanAdapter.onCopyContentListener {
    /**
     * 停止分享刷新
     */
    private static final int stop_refresh = 1;
    /**
     * 断网
     */
    private static final int net_error = 3;
    /**
     * The material list; its own PageManager holds the page state used by every material request
     * here.
     */
    @Bind(R.id.share_source_list)
    LoadMoreRecyclerView integral_rv;
    @Bind(R.id.share_source_list_sf)
    SwipeRefreshLayout share_source_list_sf;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;
    /**
     * Shown only by the net_error message and hidden again by the retry click.
     */
    @Bind(R.id.net_error_ll)
    LinearLayout net_error_ll;

    /**
     * Category tags, limited to one line in listSucaiShareCategoryResponse.
     */
    @Bind(R.id.jin_ri_bao_kuan_tag)
    TagFlowLayoutLine jin_ri_bao_kuan_tag;
    /**
     * Horizontal category list; a click changes categoryId and reloads from page 1.
     */
    @Bind(R.id.jin_ri_bao_kuan_rv)
    RecyclerView jin_ri_bao_kuan_rv;
    /**
     * Starts empty and is replaced on the first successful category reply; retry checks whether it
     * is empty to decide if categories still need loading.
     */
    private List<GoodShareCategoryDTO> shareCategoryDTOList = new ArrayList<>();
    /**
     * Category whose material is requested; first set to the first category, then changed by
     * clicks in jin_ri_bao_kuan_rv.
     */
    private int categoryId;
    /**
     * Passed unchanged with every material request.
     */
    private int platform = 1;
    private JinRiBaoKuanAdapter jinRiBaoKuanAdapter;
    /**
     * The same object as integral_rv's PageManager and the adapter's; replies write current_page
     * and isLastPage, and requests read current_page.
     */
    private PageManager pageManager;
    private UserRestSource userRestSource;
    /**
     * Stays null until initView; copy and share do nothing while it is null.
     */
    private ClipboardManager clipboardManager;
    private TagAdapterLine<GoodShareCategoryDTO> tagAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root the layout is not attached here; the framework adds the returned view
        // to the container.
        View view = inflater.inflate(R.layout.fragment_jin_ri_bao_kuan, null);
        // Fills the @Bind fields, which initView needs when it runs later in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so the @Subscribe methods get the replies;
        // unregistration happens in onDestroy.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist.
        initView();
    }

    private void initView() {
        clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        integral_rv.setLayoutManager(new LinearLayoutManager(activity));
        jinRiBaoKuanAdapter = new JinRiBaoKuanAdapter(activity);
        integral_rv.setAdapter(jinRiBaoKuanAdapter);
        // From here on pageManager, the list and the adapter share one PageManager, so changes
        // made through any of them are seen by all three.
        pageManager = integral_rv.getPageManager();
        // page_num is sent, next to current_page, as an argument of every material request.
        pageManager.page_num = 10;
        jinRiBaoKuanAdapter.setPageManager(integral_rv.getPageManager());
        jinRiBaoKuanAdapter.setCopyContentListener(this);
        integral_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current category and the page state that listSucaiShareMaterialResponse
                // last wrote.
                if (pageManager.hasMore()) {
                    userRestSource.listSucaiShareMaterial(categoryId, platform, pageManager.page_num, pageManager.current_page);
                }
            }
        });
        // Only categories are requested at start; material follows once the category reply gives a
        // first categoryId.
        userRestSource.listSucaiShareCategory();
        share_source_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));//设置背景颜色
        share_source_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);//设置颜色
        share_source_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the current category from page 1.
                pullRefresh();
            }
        });
    }

    /**
     * Resets pageManager.current_page to 1 and requests that page.
     */
    public void pullRefresh() {
        // If the view field is null, neither the page is reset nor a request sent.
        if (share_source_list_sf != null) {
            // Page 1 makes the reply replace the adapter list instead of appending to it.
            pageManager.current_page = 1;
            // A swipe already shows the spinner; a category click does not, so it is switched on
            // here.
            if (!share_source_list_sf.isRefreshing()) {
                share_source_list_sf.setRefreshing(true);
            }
            //主动刷新
            getGoodShareList();
        }
    }

    @OnClick({R.id.net_error_retry_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                // Restores the loading state, and the animation runs until a stop_refresh or
                // net_error message ends it.
                net_error_ll.setVisibility(View.GONE);
                share_source_list_sf.setVisibility(View.VISIBLE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // If categories never loaded, the whole start sequence is repeated; otherwise only
                // the material page for the current categoryId and current_page is fetched again.
                if (shareCategoryDTOList.isEmpty()) {
                    userRestSource.listSucaiShareCategory();
                } else {
                    getGoodShareList();
                }
                break;
        }
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * fragment; reply handlers post here to change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    share_source_list_sf.setRefreshing(false);
                    break;
                case net_error:
                    // The spinner is stopped only if a refresh is running.
                    if (share_source_list_sf.isRefreshing()) {
                        share_source_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    // The whole list container is hidden so only the error panel shows; the retry
                    // click reverses these steps.
                    share_source_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only code 200 counts as success, and a null data block is ignored. Page 1 replaces the list;
     * later pages append. An empty page 1 clears the list; an empty later page keeps earlier items.
     * The list is hidden only when nothing is loaded. Any other code shows the error panel after 1000 ms.
     */
    @Subscribe
    public void listSucaiShareMaterialResponse(UserRestResponse.ListSucaiShareMaterialResponse listSucaiShareMaterialResponse) {
        if (listSucaiShareMaterialResponse.code == HttpURLConnection.HTTP_OK) {
            if (listSucaiShareMaterialResponse.data != null) {
                // isLastPage arrives as an int, and only the value 1 marks the last page.
                pageManager.isLastPage = listSucaiShareMaterialResponse.data.isLastPage == 1;
                // current_page takes the server's pageNo, so the next load-more or retry uses it.
                pageManager.current_page = listSucaiShareMaterialResponse.data.pageNo;
                if (listSucaiShareMaterialResponse.data.list != null && listSucaiShareMaterialResponse.data.list.size() > 0) {
                    if (listSucaiShareMaterialResponse.data.pageNo == 1) {
                        integral_rv.setVisibility(View.VISIBLE);
                        // Clearing before adding makes page 1 a full replacement, for example
                        // after switching category.
                        jinRiBaoKuanAdapter.getIntegralList().clear();
                        jinRiBaoKuanAdapter.addIntegralList(listSucaiShareMaterialResponse.data.list);
                        integral_rv.notifyFinish();
                        // Only page 1 ends the animation and spinner; later pages come from
                        // load-more, which does not start them.
                        handler.sendEmptyMessage(stop_refresh);
                    } else {
                        jinRiBaoKuanAdapter.addIntegralList(listSucaiShareMaterialResponse.data.list);
                        integral_rv.notifyFinish();
                    }
                } else {//没有数据了
                    if (listSucaiShareMaterialResponse.data.pageNo == 1) {
                        jinRiBaoKuanAdapter.getIntegralList().clear();
                        jinRiBaoKuanAdapter.notifyDataSetChanged();
                        handler.sendEmptyMessage(stop_refresh);
                    }
                    if (jinRiBaoKuanAdapter.getIntegralList().size() == 0) {
                        integral_rv.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            handler.sendEmptyMessageDelayed(net_error, 1000);
        }
    }

    /**
     * A 200 reply with a non-empty list rebuilds both category views and loads the first category.
     * A null or empty list changes nothing and sends no material request. Any other code shows the
     * error panel after 1000 ms.
     */
    @Subscribe
    public void listSucaiShareCategoryResponse(UserRestResponse.ListSucaiShareCategoryResponse listSucaiShareCategoryResponse) {
        if (listSucaiShareCategoryResponse.code == HttpURLConnection.HTTP_OK) {
            final ListGoodShareCategoryDTO listGoodShareCategoryDTO = listSucaiShareCategoryResponse.data;
            if (listGoodShareCategoryDTO != null && listGoodShareCategoryDTO.list != null && !listGoodShareCategoryDTO.list.isEmpty()) {
                // Replaces the list reference, so retry now skips reloading categories; the tag
                // and category adapters are given this same list.
                shareCategoryDTOList = listGoodShareCategoryDTO.list;
                tagAdapter = new TagAdapterLine<GoodShareCategoryDTO>(shareCategoryDTOList) {
                    @Override
                    public View getView(FlowLayoutMaxLine parent, int position, GoodShareCategoryDTO s) {
                        // Inflated against the tag layout without attaching it, so its layout
                        // params come from that parent.
                        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.good_share_item_select_tag_tv, jin_ri_bao_kuan_tag, false);
                        tv.setText(s.name);
                        return tv;
                    }
                };
                jin_ri_bao_kuan_tag.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                        // Returning true marks the tag click as handled; nothing else happens on a
                        // tag click.
                        return true;
                    }
                });
                jin_ri_bao_kuan_tag.setMaxLine(1);
                jin_ri_bao_kuan_tag.setAdapter(tagAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                jin_ri_bao_kuan_rv.setLayoutManager(layoutManager);
                // A category click sets categoryId and reloads from page 1 through pullRefresh,
                // which also shows the spinner.
                ShareSourceCategoryAdapter shareSourceCategoryAdapter = new ShareSourceCategoryAdapter(activity, shareCategoryDTOList, new ShareSourceCategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        categoryId = shareCategoryDTOList.get(position).id;
                        // pullRefresh sets page 1 as well, but only when the swipe view is bound.
                        pageManager.current_page = 1;
                        pullRefresh();
                    }
                });
                jin_ri_bao_kuan_rv.setAdapter(shareSourceCategoryAdapter);
                // The list is known to be non-empty here, so material always starts with the first
                // category in the server's order.
                categoryId = shareCategoryDTOList.get(0).id;
                getGoodShareList();
            }
        } else {
            handler.sendEmptyMessageDelayed(net_error, 1000);
        }
    }

    /**
     * Requests page current_page for categoryId; the reply comes back through
     * listSucaiShareMaterialResponse.
     */
    public void getGoodShareList() {
        userRestSource.listSucaiShareMaterial(categoryId, platform, pageManager.page_num, pageManager.current_page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, replies still in flight no longer reach this fragment.
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void copyContent(GoodShareMaterialDTO goodShareMaterialDTO) {
        if (clipboardManager != null) {
            clipboardManager.setText(goodShareMaterialDTO.shareContent);
            new ShareSourceCopyDialog(activity, new ShareSourceCopyDialog.OnCopyClickListener() {
                @Override
                public void onCopyToWx() {
                    startWXApp();
                }
            }).show();
        }
    }

    @Override
    public void shareContent(GoodShareMaterialDTO goodShareMaterialDTO) {
        // The text is copied first so it can be pasted after sharing from the image dialog.
        if (clipboardManager != null) {
            clipboardManager.setText(goodShareMaterialDTO.shareContent);
            ToastFactory.showNormalToast("文案已复制，分享后可长按粘贴");
            new ShareSourceImageDialog(activity, goodShareMaterialDTO).show();
        }
    }

    /**
     * 启动第三方应用
     */
    private static void startWXApp() {
        // Install state is checked before asking for a launch intent; if the app is not installed,
        // a toast is shown instead.
        if (PackageUtils.isAppInstalled(ZalteriaApplication.getContext(), "com.tencent.mm")) {

            Intent launchIntent = ZalteriaApplication.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZalteriaApplication.getContext().startActivity(launchIntent);
        } else {
            ToastFactory.showNormalToast("请先安装微信客户端");
        }

    }
}
