/*
 * Lets the user type a topic name, pick from live search results or saved history chips, and
 * finishes once a topic has been chosen. Each edit in the text field is forwarded to the
 * presenter. The presenter answers through setHuaTiListData, which fills the result list, and
 * through setHuaTiCategoryData, which builds one pager fragment per category. A tapped result is
 * posted on the UI bus as a HuaTiItemDTOResponse, and this activity's own subscriber saves the
 * name to history and closes. For a "create new" row, the tag is first added over the network on a
 * worker thread, and the post happens only after that succeeds.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.presenters.HuaTiSearchPresenter;
import com.syrorex.magicalpocket.views.adapters.HuaTiPagerAdapter;
import com.syrorex.magicalpocket.views.adapters.HuaTiSearchAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapterLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.syrorex.magicalpocket.views.custom_views.tablayout.HuaTiTabLayout;
import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.syrorex.magicalpocket.views.fragments.HuaTiListFragment;
import com.syrorex.magicalpocket.views.iviews.HuaTiSearchView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class HuaTiSearchActivity extends BaseActivity implements HuaTiSearchView, HuaTiSearchAdapter.OnSearchItemHuaTiClick {

    @Bind(R.id.hua_ti_search_history)
    TagFlowLayoutLine hua_ti_search_history;
    /**
     * Displays searchKeyList itself, so clearing that list and calling notifyDataChanged empties
     * the chips.
     */
    private TagAdapterLine<String> tagAdapter;
    @Bind(R.id.hua_ti_tab)
    HuaTiTabLayout huaTiTabLayout;
    @Bind(R.id.discovery_viewPager)
    BaseViewPager hua_ti_viewPager;
    @Bind(R.id.hua_ti_search_history_ll)
    LinearLayout hua_ti_search_history_ll;
    @Bind(R.id.mark_search_nav_et)
    EditText mark_search_nav_et;
    @Bind(R.id.hua_ti_search_list_rv)
    RecyclerView hua_ti_search_list_rv;
    @Bind(R.id.hua_ti_search_list_rv_fl)
    FrameLayout hua_ti_search_list_rv_fl;
    /**
     * Taken from the "id" intent extra, defaulting to 0, and passed unchanged to every category
     * fragment as "showId".
     */
    private int showId;

    /**
     * Replaced in initView by the presenter's list. That same instance is given to the tag adapter
     * and to saveSearchKeys.
     */
    private List<String> searchKeyList = new ArrayList<>();
    private HuaTiPagerAdapter huaTiPagerAdapter;
    private HuaTiSearchPresenter huaTiSearchPresenter;
    private HuaTiSearchAdapter huaTiSearchAdapter;
    /**
     * Holds this activity as a Context for the anonymous adapters and listeners below.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_ti_search);
        ButterKnife.bind(this);
        // Registration is needed before any result is picked, because huaTiItemDTOResponse only
        // receives posts while registered; onDestroy undoes it.
        BusProvider.getUiBusInstance().register(this);
        // The presenter must exist before initView runs, since initView reads its saved keys,
        // requests categories, and installs a watcher that calls search.
        huaTiSearchPresenter = new HuaTiSearchPresenter(this, this);
        huaTiSearchPresenter.start();
        activity = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        huaTiSearchPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
    }

    private void initView() {
        Intent intent = getIntent();
        // Without the extra, showId stays 0.
        showId = intent.getIntExtra("id", 0);

        mark_search_nav_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Every edit is searched, including the empty string left when the field is
                // cleared. Empty text then hides the result frame; for example, deleting the last
                // character collapses the list.
                huaTiSearchPresenter.search(text);
                if (TextUtils.isEmpty(text)) {
                    hua_ti_search_list_rv_fl.setVisibility(View.GONE);
                } else {
                    hua_ti_search_list_rv_fl.setVisibility(View.VISIBLE);
                }
            }
        });

        searchKeyList = huaTiSearchPresenter.getSearchKeys();
        // The history panel is made visible only when saved keys exist; otherwise it keeps the
        // visibility set in the layout.
        if (!searchKeyList.isEmpty()) {
            hua_ti_search_history_ll.setVisibility(View.VISIBLE);
        }
        tagAdapter = new TagAdapterLine<String>(searchKeyList) {
            @Override
            public View getView(FlowLayoutMaxLine parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.hua_ti_item_history_tv, hua_ti_search_history, false);
                // The leading space offsets the text from the left drawable; the tag click handler
                // trims it off again before searching.
                view.setText(" " + s);
                view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.hua_ti_new_item_left_img), null, null, null);
                return view;
            }
        };
        hua_ti_search_history.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                TextView textView = (TextView) view;
                String text = textView.getText().toString();
                // setText fires afterTextChanged, which runs the search. Trimming strips the space
                // added in getView, and the cursor is placed at the end of the text.
                mark_search_nav_et.setText(text.trim());
                mark_search_nav_et.setSelection(text.trim().length());
                mark_search_nav_et.requestFocus();
                return true;
            }
        });
        // Limits the history chips to three rows.
        hua_ti_search_history.setMaxLine(3);
        hua_ti_search_history.setAdapter(tagAdapter);
        huaTiTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        huaTiSearchAdapter = new HuaTiSearchAdapter(activity);
        huaTiSearchAdapter.setOnSearchItemHuaTiClick(this);
        hua_ti_search_list_rv.setLayoutManager(new LinearLayoutManager(activity));
        hua_ti_search_list_rv.setAdapter(huaTiSearchAdapter);
        // Requests the category list; the result comes back through setHuaTiCategoryData.
        huaTiSearchPresenter.listBiaoqianCategory();
    }

    @OnClick({R.id.hua_ti_search_cancel_tv, R.id.search_history_delete_ll, R.id.hua_ti_search_nav_delete_iv})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.hua_ti_search_cancel_tv:
                finish();
                break;
            case R.id.search_history_delete_ll:
                // Removes the stored keys through the presenter, then the in-memory list the chips
                // display, then refreshes the chips and hides the now-empty panel.
                huaTiSearchPresenter.clearSearchKeys();
                searchKeyList.clear();
                tagAdapter.notifyDataChanged();
                hua_ti_search_history_ll.setVisibility(View.GONE);
                break;
            case R.id.hua_ti_search_nav_delete_iv:
                // Clearing the text triggers the watcher with an empty string, which also hides
                // the result list.
                mark_search_nav_et.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void setHuaTiCategoryData(List<HuaTiItemDTO> data) {
        // With no categories, the pager and tab layout are left without an adapter.
        if (data == null || data.isEmpty()) {
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            HuaTiItemDTO huaTiItemDTO = data.get(i);
            // Only the first category gets showLine set; the others keep whatever value they
            // already hold.
            if (i == 0) {
                huaTiItemDTO.showLine = true;
            }
            HuaTiListFragment huaTiListFragment = new HuaTiListFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its category's id plus the showId from the launching intent.
            bundle.putInt("id", huaTiItemDTO.id);
            bundle.putInt("showId", showId);
            huaTiListFragment.setArguments(bundle);
            fragments.add(huaTiListFragment);
        }
        huaTiPagerAdapter = new HuaTiPagerAdapter(getSupportFragmentManager(), fragments, data);
        hua_ti_viewPager.setAdapter(huaTiPagerAdapter);
        // The tab layout is attached after the pager has its adapter, so the tabs are built from
        // the new pages.
        huaTiTabLayout.setViewPager(hua_ti_viewPager);
        huaTiPagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void setHuaTiListData(final List<HuaTiItemDTO> huaTiItemDTOList) {
        // The list is updated inside runOnUiThread so that the presenter may call this method from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If any returned name equals the current text exactly, the list stays as it is
                // and setMatch(true) is called. Otherwise, on the last index, a row with id -1
                // named after the typed text is put first. For example, typing "cat" with results
                // ["cats", "catalog"] gives no match at index 0 or 1, so the list becomes
                // ["cat"(-1), "cats", "catalog"]. The caller's list is modified in place.
                if (!huaTiItemDTOList.isEmpty()) {
                    for (int i = 0; i < huaTiItemDTOList.size(); i++) {
                        if (huaTiItemDTOList.get(i).name.equals(mark_search_nav_et.getText().toString())) {
                            huaTiSearchAdapter.setMatch(true);
                            break;
                        } else {
                            if (i == huaTiItemDTOList.size() - 1) {
                                huaTiSearchAdapter.setMatch(false);
                                HuaTiItemDTO dto = new HuaTiItemDTO();
                                dto.name = mark_search_nav_et.getText().toString();
                                dto.id = -1;
                                huaTiItemDTOList.add(0, dto);
                                break;
                            }
                        }
                    }
                } else {
                    // An empty result still shows a single row holding the typed text, with id -1.
                    huaTiSearchAdapter.setMatch(false);
                    HuaTiItemDTO dto = new HuaTiItemDTO();
                    dto.name = mark_search_nav_et.getText().toString();
                    dto.id = -1;
                    huaTiItemDTOList.add(0, dto);
                }
                huaTiSearchAdapter.addData(huaTiItemDTOList);
            }
        });
    }

    @Subscribe
    public void huaTiItemDTOResponse(MainViewResponse.HuaTiItemDTOResponse huaTiItemDTOResponse) {
        HuaTiItemDTO huaTiItemDTO = huaTiItemDTOResponse.huaTiItemDTO;
        if (huaTiItemDTO.id != 0) {
            huaTiSearchPresenter.saveSearchKeys(searchKeyList, huaTiItemDTO.name, 0);
        }
        finish();
    }

    @Override
    public void clickHuaTiSearchItem(final HuaTiItemDTO huaTiItemDTO) {
        // For a create-new row, addBiaoqian runs on a ThreadManager thread. The response is posted
        // back on the main thread only when the code is HTTP_OK; on any other code nothing is
        // posted and the screen stays open.
        if (huaTiItemDTO.isCreateNew) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final DynamicRestSource dynamicRestSource = DynamicRestSource.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
                    DynamicRestResponse.AddBiaoqianResponse addBiaoqianResponse = dynamicRestSource.addBiaoqian(
                            huaTiItemDTO.name
                    );
                    if (addBiaoqianResponse.code == HttpURLConnection.HTTP_OK) {
                        final HuaTiItemDTO data = addBiaoqianResponse.data;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BusProvider.getUiBusInstance().post(new MainViewResponse.HuaTiItemDTOResponse(data));
                            }
                        });
                    }
                }
            });
        } else {
            BusProvider.getUiBusInstance().post(new MainViewResponse.HuaTiItemDTOResponse(huaTiItemDTO));
        }
        // The keyboard is hidden right away on both paths, without waiting for the network call to
        // finish.
        hideSoftInput(mark_search_nav_et);
    }

    @Override
    public void clickJiangJinItem(HuaTiItemDTO huaTiItemDTO) {
        // Opens the item's deep link, passing along fromPage and fromPageParams, which are not
        // declared in this class.
        String url = huaTiItemDTO.huodongPicAndroidUrl;
        DeepLinkUtil.openDeepLink(url, 0, fromPage, fromPageParams);
    }
}
