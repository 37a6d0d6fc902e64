/*
 * Shows the user's bill list page by page, plus a tip banner and a one-time notification header.
 * onActivityCreated builds the adapter, shares the recycler view's PageManager with it, and
 * requests the first page stamped with the current time in seconds. Each load-more request passes
 * the lastUpDate cursor from the previous response. Responses arrive over the Otto bus and are
 * applied on the UI thread: billList appends rows and deleteBillAndIncome removes the row at the
 * position carried in the delete request. The adapter callbacks open help, answer links, shopping
 * details and deep links.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.views.activities.SimpleHtmlActivity;
import com.syrorex.magicalpocket.views.adapters.MoneyFragmentAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyFragment extends BaseFragment implements MoneyFragmentAdapter.OnOrderItemClick {
    LoadMoreRecyclerView moneyRecyclerView;
    MoneyFragmentAdapter adapter;
    private PageManager pageManager;
    /**
     * Cursor for the next page, taken from lastUpDate of the latest bill response; null until the
     * first response arrives.
     */
    String time;
    /**
     * Makes sure the notification header is inserted at most once over all loaded pages.
     */
    private boolean addHeader;
    RelativeLayout money_tip_rl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_money, null);
        ButterKnife.bind(this, v);
        BusProvider.getDataBusInstance().register(this);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new MoneyFragmentAdapter(MoneyFragment.this.getActivity());
        adapter.pageName = this.getClass().getSimpleName();
        adapter.pageParams = pageParams;
        adapter.setOnOrderItemClick(this);
        moneyRecyclerView.setLayoutManager(new LinearLayoutManager(MoneyFragment.this.getActivity()));

        moneyRecyclerView.setAdapter(adapter);
        // The PageManager belongs to the recycler view. The same instance is handed to the adapter
        // and read by the load-more listener, so page_num, current_page and isLastPage stay
        // shared.
        pageManager = moneyRecyclerView.getPageManager();
        adapter.setPageManager(pageManager);
        moneyRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only while the PageManager reports more, using the cursor
                // stored by the last response.
                if (MoneyFragment.this.pageManager.hasMore()) {
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).billList(MoneyFragment.this.pageManager.page_num, MoneyFragment.this.pageManager.current_page, time);
                }
            }
        });
        // The first request uses the current time in seconds as its cursor, e.g. 1700000000123 ms
        // / 1000 gives "1700000000".
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).billList(pageManager.page_num, pageManager.current_page, System.currentTimeMillis() / 1000 + "");
        money_tip_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MoneyFragment.this.getActivity(), "0065");
                Intent intent = new Intent(MoneyFragment.this.getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.PUSH_2018_0930);
                MoneyFragment.this.startActivity(intent);
            }
        });
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(7);

    }

    @Subscribe
    public void billList(final GoodsRestResponse.BillListResponse response) {
        // Otto delivers on the posting thread, so the view and adapter changes are moved onto the
        // UI thread.
        MoneyFragment.this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Anything other than HTTP 200 with both data and a list is dropped without
                    // touching the cursor or the view.
                    if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null) {
                        final List<GoodDTO> list = response.data.list;
                        time = response.data.lastUpDate;
                        // isLastPage 0 means more pages remain; any other value marks the last
                        // page.
                        MoneyFragment.this.pageManager.isLastPage = (response.data.isLastPage == 0 ? false : true);

                        // An empty page adds nothing and does not call notifyFinish.
                        if (list.size() > 0) {

                            // The tip banner appears only when the page holds exactly one item in
                            // state 10 or 11, or exactly two items that are both in state 10 or
                            // 11. For example, [10, 11] shows it, [10, 5] does not, and three or
                            // more items never do. The check runs on every page, not only the
                            // first.
                            if(list.size()==1){
                                if(list.get(0).state==10 || list.get(0).state==11){
                                    money_tip_rl.setVisibility(View.VISIBLE);
                                    adapter.isTip = true;
                                }
                            }else if (list.size()==2){
                                if((list.get(0).state==10 || list.get(0).state==11)&&(list.get(1).state==10 || list.get(1).state==11)){
                                    money_tip_rl.setVisibility(View.VISIBLE);
                                    adapter.isTip = true;
                                }
                            }

                            // The header is a synthetic item with state -2 that carries the
                            // notification list. It is inserted at index 0 of this page's own
                            // list, and only when that list is non-empty; after that, addHeader
                            // blocks any further header.
                            if (!addHeader) {
                                if (response.data.notifyList != null && !response.data.notifyList.isEmpty()) {
                                    // header item carrying the notification list
                                    final GoodDTO goodDTO = new GoodDTO();
                                    goodDTO.notifyList = response.data.notifyList;
                                    goodDTO.state = -2;
                                    list.add(0,goodDTO);
                                    addHeader = true;
                                }
                            }

                            // Rows are appended to the adapter, and notifyFinish ends the recycler
                            // view's loading state.
                            adapter.addData(list);
                            moneyRecyclerView.notifyFinish();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Subscribe
    public void deleteBillAndIncome(final GoodsRestResponse.DeleteBillAndIncomeResponse response) {
        MoneyFragment.this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        // Removes the row at the position carried back from onItemDeleteClick. An
                        // out-of-range position throws, and the catch below swallows it.
                        adapter.list.remove(response.position);
                        adapter.notifyItemRemoved(response.position);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public void tokefu() {
        Intent intent = new Intent(MoneyFragment.this.getActivity(), SimpleHtmlActivity.class);
        intent.putExtra("url", Constants.HELP_PAGE);
        MoneyFragment.this.startActivity(intent);
    }

    /**
     * The row position travels with the request so that the response can remove the matching row.
     */
    @Override
    public void onItemDeleteClick(String billId, int platform, int position) {
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).deleteBillAndIncome(billId, platform, position);
    }

    @Override
    public void onItemAnswerClick(String answerQuery) {

        // Any query starting with "http", which includes https, opens in the in-app web page.
        // Anything else is parsed as a URI and sent as a VIEW intent; if no app handles it, the
        // exception is caught and nothing opens.
        if (answerQuery.startsWith("http")) {
            Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
            intent.putExtra("url", answerQuery);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(answerQuery));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onItemToShoppingMarkContentActivity(GoodDTO goodDTO, int position) {
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("platform", goodDTO.platform);
        extraMap.put("position", position);
        extraMap.put("markId", goodDTO.markId);
        // Uses num_iid when it is non-zero and otherwise numIid. The article id likewise falls
        // back from articleId to article_id when the first is null.
        extraMap.put("numIid", goodDTO.num_iid == 0 ? goodDTO.numIid : goodDTO.num_iid);
        extraMap.put("articleId", goodDTO.articleId == null ? goodDTO.article_id : goodDTO.articleId);
        extraMap.put("fromPage", this.getClass().getSimpleName());
        extraMap.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(getActivity(), 31, goodDTO.item_url, extraMap);
    }

    @Override
    public void onYellowClick(GoodDTO goodDTO) {

        // Opens the deep link only when yellowClickUrl is non-empty, using the inherited fromPage
        // and fromPageParams as the source page.
        if (!TextUtils.isEmpty(goodDTO.yellowClickUrl)) {
            DeepLinkUtil.openDeepLink(goodDTO.yellowClickUrl, 31, fromPage, fromPageParams);
        }
    }
}
