/*
 * Shows the friend-reward cash account: withdrawable, current and total amounts, an in-progress
 * withdrawal row, and a paged list of reward bills. onCreate binds views, registers on the data
 * bus and asks the goods rest source for the first bill page, while onResume asks for the account
 * info. Both results come back as bus events to the two @Subscribe methods, which fill the header
 * fields and append bill items. The time cursor returned with each bill page, together with the
 * pageManager shared by the list view and adapter, drives later load-more requests. Clicks on
 * title-bar buttons, the submit button and list items open other screens or delegate to the rest
 * source.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.OpenShoppingDetailsUtil;
import com.syrorex.magicalpocket.views.adapters.MoneyFragmentAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetMoneyFriendDetailsActivity extends BaseActivity implements MoneyFragmentAdapter.OnOrderItemClick {

    TextView common_title_tv;
    TextView get_money_details_get;
    TextView get_money_details_now;
    TextView get_money_details_total;
    TextView tv_title5;
    LinearLayout get_money_details_tixianzhong_ll;
    TextView get_money_details_tixianzhong_tv;
    LoadMoreRecyclerView moneyRecyclerView;
    NestedScrollView nestedScroollView;
    MoneyFragmentAdapter adapter;
    private PageManager pageManager;
    GetAccountInfoDTO data;
    String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_friend_details);
        ButterKnife.bind(this);
        // Registering before any request is sent gives the response events a subscriber; the
        // matching unregister is in onDestroy.
        BusProvider.getDataBusInstance().register(this);

        common_title_tv.setText("好友奖励提现");
        adapter = new MoneyFragmentAdapter(this);
        adapter.setOnOrderItemClick(this);
        moneyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        moneyRecyclerView.setAdapter(adapter);
        //由外层NestedScrollView负责滚动
        moneyRecyclerView.setNestedScrollingEnabled(false);
        // The page manager belongs to the list view, and handing the same instance to the adapter
        // lets both see the isLastPage flag set in rewardBillList.
        pageManager = moneyRecyclerView.getPageManager();
        adapter.setPageManager(pageManager);
        moneyRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests stop once hasMore is false. Later pages use the lastUpDate cursor saved
                // from the previous response rather than the current time.
                if (pageManager.hasMore()) {
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).rewardBillList(pageManager.page_num, pageManager.current_page, time);
                }
            }
        });
        // The first page is keyed by the current time in whole seconds, e.g. 12345678 ms becomes
        // the string "12345".
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).rewardBillList( pageManager.page_num, pageManager.current_page, System.currentTimeMillis()/1000 + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Account info is requested on every resume, not only at creation, so the header amounts
        // are reloaded whenever the user comes back to this screen.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getRewardAccountInfo();
    }

    @Subscribe
    public void getRewardAccountInfo(GoodsRestResponse.GetRewardAccountInfoResponse response) {
        // Any exception while filling the header, such as a null field in data, is caught and
        // printed, and the remaining fields keep their earlier values.
        try {
            if (response.code == HttpURLConnection.HTTP_OK){
                data = response.data;
                get_money_details_get.setText(StringFormatUtil.moneyFormat(data.cash));
                get_money_details_now.setText(StringFormatUtil.moneyFormat(data.balance));
                get_money_details_total.setText(StringFormatUtil.moneyFormat(data.total));
                // A positive in-progress amount shows both the row and its title, e.g. 12.5 shows
                // the row with 12.5 formatted; zero or less hides both.
                if(data.tixianZhong>0.0){
                    tv_title5.setVisibility(View.VISIBLE);
                    get_money_details_tixianzhong_ll.setVisibility(View.VISIBLE);
                    get_money_details_tixianzhong_tv.setText(StringFormatUtil.moneyFormat(data.tixianZhong));
                }else {
                    get_money_details_tixianzhong_ll.setVisibility(View.GONE);
                    tv_title5.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe
    public void rewardBillList(GoodsRestResponse.RewardBillListResponse response) {
        try {
            if (response.code == HttpURLConnection.HTTP_OK){
                if (response.data!=null&&response.data.list!=null){
                    List<GoodDTO> list = response.data.list;
                    time = response.data.lastUpDate;
                    // Any nonzero isLastPage from the server marks the last page, e.g. 1 gives
                    // true, so the load-more listener stops requesting.
                    pageManager.isLastPage = response.data.isLastPage != 0;
                    // An empty page still updates the cursor and the last-page flag, but it
                    // neither appends items nor calls notifyFinish.
                    if (list.size() > 0) {
                        adapter.addData(list);
                        moneyRecyclerView.notifyFinish();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.return_back:
                finish();
                break;
            case R.id.share:
                break;
            case R.id.submit:
                try {
                    // The first entry of amounts is the withdrawal threshold used here. With cash
                    // 5 and amounts[0] 10, the toast appears and nothing opens. If data has not
                    // arrived yet, the check is skipped and the apply screen opens directly.
                    if(data!=null && (data.cash < data.amounts.get(0))){
                        ToastFactory.showApplyMoneyToast("可提现金额达到" + data.amounts.get(0) + "元\n才能提现哟~");
                        return;
                    }
                    MobclickAgent.onEvent(this, "0063");
                    intent = new Intent(GetMoneyFriendDetailsActivity.this,ApplyGetMoneyActivity.class);
                    intent.putExtra("isFriend", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.comment_right_tv:
                intent = new Intent(GetMoneyFriendDetailsActivity.this,AccountRecordActivity.class);
                intent.putExtra("isFriend", true);
                startActivity(intent);
                break;
            case R.id.common_title_return_call:
                intent = new Intent(GetMoneyFriendDetailsActivity.this, SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.HELP_PAGE);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void tokefu() {
        Intent intent = new Intent(this, SimpleHtmlActivity.class);
        intent.putExtra("url", Constants.HELP_PAGE);
        startActivity(intent);
    }

    @Override
    public void onItemDeleteClick(String billId, int platform, int position) {
        // Passes the bill id, platform and adapter position straight to the rest source; nothing
        // is removed from the list here.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).deleteBillAndIncome(billId, platform, position);
    }

    /**
     * 链接跳转等点击事件
     */
    @Override
    public void onItemAnswerClick(String url) {
        // Any url beginning with "http", including https, opens in the in-app web page. Other
        // schemes go to a system VIEW intent, and if no installed app handles the scheme, the
        // ActivityNotFoundException is only printed.
        if (url.startsWith("http")) {
            Intent intent = new Intent(this, SimpleHtmlActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemToShoppingMarkContentActivity(GoodDTO data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", data.platform);
        params.put("position", position);
        params.put("markId", data.markId);
        // Either spelling of each id may be filled in: a num_iid of 0 falls back to numIid, and a
        // null articleId falls back to article_id.
        params.put("numIid", data.num_iid == 0 ? data.numIid : data.num_iid);
        params.put("articleId", data.articleId == null ? data.article_id : data.articleId);
        params.put("fromPage", this.getClass().getSimpleName());
        params.put("fromPageParams", pageParams);
        OpenShoppingDetailsUtil.openShoppingDetails(this, 31, data.item_url, params);
    }

    @Override
    public void onYellowClick(GoodDTO data) {
        // Items whose yellowClickUrl is null or empty ignore the click.
        if (!TextUtils.isEmpty(data.yellowClickUrl)) {
            DeepLinkUtil.openDeepLink(data.yellowClickUrl, 31, fromPage, fromPageParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus events from reaching this activity after it is destroyed.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
