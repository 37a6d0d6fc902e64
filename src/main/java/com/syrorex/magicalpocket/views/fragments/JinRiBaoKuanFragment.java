/*
 * Lists share material for a chosen platform tab and category, fetched in pages, with clipboard
 * copy and share actions per item. Requests go out through userRestSource, and results come back
 * as events on the data bus to the two @Subscribe methods, so registration in onCreate must happen
 * before initView fires the first request. The category response builds the category bar, picks
 * the first category and asks for page 1 of materials. The material response fills or extends the
 * adapter. Each request reads the shared fields platform, categoryId and pageManager.current_page.
 * Finishing work on the views goes through the handler: it stops the refresh spinner and loading
 * animation, or swaps the list for the error panel.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

import www.linwg.org.lib.LCardView;

/**
 * 功能：今日报款内容
 */
public class JinRiBaoKuanFragment extends BaseFragment implements JinRiBaoKuanAdapter.onCopyContentListener {

    /**
     * Paged list of materials, bound to the share_source_list id; its page manager drives
     * load-more requests.
     */
    LoadMoreRecyclerView integral_rv;
    SwipeRefreshLayout share_source_list_sf;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    TagFlowLayoutLine jin_ri_bao_kuan_tag;//分类别名TAG
    RecyclerView jin_ri_bao_kuan_rv;//分类别名

    LinearLayout include_item1;
    LinearLayout include_item2;
    LinearLayout include_item3;

    LCardView jin_ri_bao_kuan_cardView;//展示

    private JinRiBaoKuanAdapter jinRiBaoKuanAdapter;
    private UserRestSource userRestSource;
    private PageManager pageManager;
    private TagAdapterLine<GoodShareCategoryDTO> tagAdapter;
    /**
     * Starts empty and is replaced only by a successful non-empty category response, so retry uses
     * its emptiness to tell whether categories ever arrived.
     */
    private List<GoodShareCategoryDTO> shareCategoryDTOList=new ArrayList<>();
    /**
     * Default 1 equals platformArr[0], the first tab that initView highlights.
     */
    private int platform=1;//平台
    /**
     * Stays 0 until the category response sets it to the first category's id.
     */
    private int categoryId;//分类id
    private ClipboardManager clipboardManager;
    /**
     * Index i of imageViews, sortText and platformArr belongs to layouts.get(i), so all three must
     * have one entry per tab view in the same order.
     */
    int[] imageViews = {R.drawable.share_source_tb_img, R.drawable.share_source_jd_img, R.drawable.share_source_pdd_img};
    String[] sortText = {"淘宝", "京东", "拼多多"};
    int[] platformArr = {1, 2, 3};
    List<LinearLayout> layouts = new ArrayList<>();

    /**
     * Message codes for handler: stop_refresh ends loading after page 1 arrives; net_error swaps
     * to the error panel.
     */
    private static final int stop_refresh=1;
    private static final int net_error=3;
    /**
     * A Handler built with no Looper argument uses the constructing thread's Looper, here the main
     * thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) { switch (msg.what) { case stop_refresh:
            animation_view.setVisibility(View.GONE);
            animation_view.pauseAnimation();
            share_source_list_sf.setRefreshing(false);
            break;
                                                   // Sent one second after any non-200 response: the
                                                   // list is hidden and the error panel with the retry
                                                   // button is shown.
                                                   case net_error:
                                                       if (share_source_list_sf.isRefreshing()){
                                                           share_source_list_sf.setRefreshing(false);
                                                       }
                                                       animation_view.setVisibility(View.GONE);
                                                       animation_view.pauseAnimation();
                                                       share_source_list_sf.setVisibility(View.GONE);
                                                       net_error_ll.setVisibility(View.VISIBLE);
                                                       break;
                                                   default:
                                                       break;
                                               }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's layout params are not taken from
        // container.
        View rootView = inflater.inflate(R.layout.fragment_jin_ri_bao_kuan, null);
        // Fills the view fields; onActivityCreated runs after onCreateView, so initView sees them
        // bound.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; response events reach this fragment only while
        // it is registered.
        BusProvider.getDataBusInstance().register(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    private void initView() {
        // Taken from the application context; copyContent and shareContent do nothing if this is
        // null.
        clipboardManager = (ClipboardManager) ZalteriaApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        jin_ri_bao_kuan_cardView.setVisibility(View.VISIBLE);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        integral_rv.setLayoutManager(new LinearLayoutManager(activity));
        jinRiBaoKuanAdapter = new JinRiBaoKuanAdapter(activity);
        integral_rv.setAdapter(jinRiBaoKuanAdapter);
        pageManager = integral_rv.getPageManager();
        jinRiBaoKuanAdapter.setCopyContentListener(this);//设置回调
        jinRiBaoKuanAdapter.setPageManager(integral_rv.getPageManager());
        // Asks for more only when pageManager.hasMore(); the request reuses the current platform,
        // categoryId and page fields, and the reply is appended by listGoodShareMaterialResponse.
        integral_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageManager.hasMore()) {
                    userRestSource.listGoodShareMaterial(categoryId,platform, pageManager.page_num, pageManager.current_page);
                }
            }
        });

        // No materials are requested here; the category response sets categoryId and then fetches
        // the first page.
        userRestSource.listGoodShareCategory();//查询分类数据

        // Adding order fixes the index mapping to imageViews, sortText and platformArr.
        layouts.add(include_item1);
        layouts.add(include_item2);
        layouts.add(include_item3);
        initViewUI();
        // Highlights the first tab and sets platform to 1; it sends no request.
        updateUI(R.id.include_item1);//第一个默认选中
        share_source_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        share_source_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        share_source_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });
    }

    /**
     * Resets paging to page 1 and requests it; the reply with pageNo 1 replaces the list and ends
     * the spinner. The null check skips everything if the views are not bound.
     */
    public void pullRefresh() {
        if (share_source_list_sf != null) {
            if (!share_source_list_sf.isRefreshing()) {
                share_source_list_sf.setRefreshing(true);
            }
            pageManager.current_page=1;
            getGoodShareList();
        }
    }

    /**
     * Gives every tab its icon and label in the unselected grey; updateUI then marks the chosen
     * one.
     */
    private void initViewUI() {
        for (int i = 0; i < layouts.size(); i++) {
            ((ImageView) layouts.get(i).findViewById(R.id.include_item_iv)).setImageResource(imageViews[i]);
            TextView include_item_tv=((TextView) layouts.get(i).findViewById(R.id.include_item_tv));
            include_item_tv.setText(sortText[i]);
            include_item_tv.setTextColor(Color.parseColor("#9B9B9B"));
        }
    }

    /**
     * For the tab whose view id equals id, sets the selected colour and platform from platformArr;
     * the other tabs go grey. If id matches no tab, all turn grey and platform keeps its old
     * value. For example, the include_item2 id sets platform to 2.
     */
    private void updateUI(int id) {
        try {
            for (int i = 0; i < layouts.size(); i++) {
                if (id == layouts.get(i).getId()) {
                    TextView include_item_tv=((TextView) layouts.get(i).findViewById(R.id.include_item_tv));
                    include_item_tv.setText(sortText[i]);
                    include_item_tv.setTextColor(Color.parseColor("#FF7272"));
                    platform = platformArr[i];
                } else {
                    TextView include_item_tv=((TextView) layouts.get(i).findViewById(R.id.include_item_tv));
                    include_item_tv.setText(sortText[i]);
                    include_item_tv.setTextColor(Color.parseColor("#9B9B9B"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry button and the three tab views share this handler; any id other than the retry
     * button is treated as a tab.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv://网络异常后重新连接
                net_error_ll.setVisibility(View.GONE);
                share_source_list_sf.setVisibility(View.VISIBLE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                // If categories never loaded, fetching them also fetches materials afterward;
                // otherwise only the material page at current_page is requested again.
                if (shareCategoryDTOList.isEmpty()) {
                    userRestSource.listGoodShareCategory();
                } else {
                    getGoodShareList();
                }
                break;
            default:
                // Switching tabs keeps the current categoryId and reloads page 1 for the new
                // platform.
                updateUI(view.getId());
                pullRefresh();
                break;
        }
    }

    /**
     * When code is 200 but data is null, nothing changes, including the refresh spinner.
     */
    @Subscribe
    public void listGoodShareMaterialResponse(UserRestResponse.ListGoodShareMaterialResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            if (response.data!=null){
                // The server flags the last page as the integer 1; any other value means more
                // pages remain.
                pageManager.isLastPage = response.data.isLastPage==1 ? true : false;
                // The page number is taken from the reply, so the next load-more or retry request
                // builds on what the server returned.
                pageManager.current_page = response.data.pageNo;
                if (response.data.list != null && response.data.list.size() > 0) {
                    // Page 1 replaces the list and is the only case that sends stop_refresh; later
                    // pages are appended.
                    if (response.data.pageNo==1){
                        integral_rv.setVisibility(View.VISIBLE);
                        jinRiBaoKuanAdapter.getIntegralList().clear();
                        jinRiBaoKuanAdapter.addIntegralList(response.data.list);
                        integral_rv.notifyFinish();
                        handler.sendEmptyMessage(stop_refresh);
                    }else {

                        jinRiBaoKuanAdapter.addIntegralList(response.data.list);
                        integral_rv.notifyFinish();
                    }
                } else {
                    // An empty first page clears the list and ends the refresh. An empty later
                    // page keeps the earlier items.
                    if (response.data.pageNo==1){
                        jinRiBaoKuanAdapter.getIntegralList().clear();
                        handler.sendEmptyMessage(stop_refresh);
                    }
                    // Hides the list only when nothing is left to show after an empty reply.
                    if (jinRiBaoKuanAdapter.getIntegralList().size()==0){
                        integral_rv.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            // Any non-200 code, for materials or categories, leads to the error panel after a one
            // second delay.
            handler.sendEmptyMessageDelayed(net_error,1*1000);
        }
    }

    @Subscribe
    public void listGoodShareCategoryResponse(UserRestResponse.ListGoodShareCategoryResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK) {
            ListGoodShareCategoryDTO listGoodShareCategoryDTO = response.data;
            if (listGoodShareCategoryDTO != null&&listGoodShareCategoryDTO.list!=null&&!listGoodShareCategoryDTO.list.isEmpty()){
                // Replacing this list makes later retries re-fetch materials instead of
                // categories.
                shareCategoryDTOList=listGoodShareCategoryDTO.list;
                tagAdapter = new TagAdapterLine<GoodShareCategoryDTO>(shareCategoryDTOList) {
                    @Override
                    public View getView(FlowLayoutMaxLine parent, int position, GoodShareCategoryDTO s) {
                        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.good_share_item_select_tag_tv, jin_ri_bao_kuan_tag, false);
                        tv.setText(s.name);
                        return tv;
                    }
                };

                // Tag taps are consumed without changing the category; selection changes only
                // through the horizontal list below.
                jin_ri_bao_kuan_tag.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                        return true;
                    }
                });
                // Limits the tag bar to a single row.
                jin_ri_bao_kuan_tag.setMaxLine(1);
                jin_ri_bao_kuan_tag.setAdapter(tagAdapter);


                LinearLayoutManager manager1 = new LinearLayoutManager(activity);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                jin_ri_bao_kuan_rv.setLayoutManager(manager1);
                // Tapping a category sets categoryId from that position and reloads page 1 for the
                // current platform.
                ShareSourceCategoryAdapter categoryAdapter = new ShareSourceCategoryAdapter(activity,shareCategoryDTOList, new ShareSourceCategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        categoryId=shareCategoryDTOList.get(position).id;
                        pageManager.current_page=1;
                        pullRefresh();//手动刷新
                    }
                });
                jin_ri_bao_kuan_rv.setAdapter(categoryAdapter);
                // The earlier non-empty check guarantees index 0 exists.
                categoryId=shareCategoryDTOList.get(0).id;
                getGoodShareList();
            }
        }else {
            handler.sendEmptyMessageDelayed(net_error,1*1000);
        }
    }

    /**
     * Unlike pullRefresh, this keeps current_page as it is and does not start the spinner.
     */
    public void getGoodShareList() {
        userRestSource.listGoodShareMaterial(categoryId,platform, pageManager.page_num, pageManager.current_page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Puts the item's share text on the clipboard, then shows a dialog whose button opens the
     * messaging app through startWXApp.
     */
    @Override
    public void copyContent(GoodShareMaterialDTO goodShareMaterialDTO) {
        if(clipboardManager != null){
            clipboardManager.setText(goodShareMaterialDTO.shareContent);
            ShareSourceCopyDialog copyDialog = new ShareSourceCopyDialog(activity, new ShareSourceCopyDialog.OnCopyClickListener() {
                @Override
                public void onCopyToWx() {
                    //跳转微信
                    startWXApp();
                }
            });
            copyDialog.show();
        }
    }

    /**
     * Copies the share text, shows a toast, then opens an image dialog built from the same
     * material.
     */
    @Override
    public void shareContent(GoodShareMaterialDTO goodShareMaterialDTO) {
        if(clipboardManager != null){
            clipboardManager.setText(goodShareMaterialDTO.shareContent);
            ToastFactory.showNormalToast("文案已复制，分享后可长按粘贴");

            ShareSourceImageDialog copyDialog = new ShareSourceImageDialog(activity, goodShareMaterialDTO);

            copyDialog.show();
        }

    }

    /**
     * Launches the app with the checked package name if it is installed, otherwise shows a toast.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not an Activity.
     */
    private static void startWXApp(){
        if (PackageUtils.isAppInstalled(ZalteriaApplication.getContext(),"com.tencent.mm")){
            Intent intent = ZalteriaApplication.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZalteriaApplication.getContext().startActivity(intent);
        }else{
            ToastFactory.showNormalToast("请先安装微信客户端");
        }
    }


}
