/*
 * Shows one channel's goods as swipeable tabs, with one list fragment per sub-channel. onCreate
 * takes the channel id from the launching intent and asks the Jingdong rest source for its
 * details. The answer arrives as an event on the data bus, and the activity listens to the bus
 * only between onResume and onPause. The response handler fills tagList, builds a fragment per
 * tag, and wires up the adapter, pager and tab strip. It then restores the selected page from the
 * static currentPage, which all instances share.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.JingdongPindaoPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.fragments.JingdongPindaoGoodListFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.JfPingdaoDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class JingdongPindaoGoodListActivity extends BaseActivity{

    BaseViewPager viewPager;
    SlidingTabLayout tabLayout;

    /**
     * Channel id from the intent extra "id"; it stays 0 when there are no extras or the key is
     * missing.
     */
    private int jfId;

    // 标签对应的fragments列表
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    // 适配器
    private JingdongPindaoPagerAdapter pagerAdapter;
    //标签对应的列表
    private List<JfPingdaoDTO> tagList = new ArrayList<>();
    TextView jingdong_pindao_good_list_title;
    /**
     * Static, so the last selected page index carries over to the next instance of this screen; it
     * is clamped against the new tab count when the pager is set up.
     */
    public static int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that jfId already holds the extra while BaseActivity's
        // onCreate runs.
        if(getIntent() != null && getIntent().getExtras() != null){
            jfId = getIntent().getExtras().getInt("id");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_pindao_good_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("jfId", jfId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so bus events, the details response
        // included, reach this activity only while it is in the foreground.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getDataBusInstance().unregister(this);
    }

    private void initView(){
        DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).listJfPindaoDetails(jfId);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe
    public void listJfPindaoDetailsResponse(JdRestResponse.ListJfPindaoDetailsResponse response){
        try{
            if(response.data == null){
                return;
            }
            if(response.data.detailsDTO == null){
                return;
            }
            jingdong_pindao_good_list_title.setText(response.data.detailsDTO.jf_title);
            // With no sub-channel list, one tag is built from the channel itself, so the pager
            // still gets a single page.
            if(response.data.datas == null || response.data.datas.isEmpty()){
                JfPingdaoDTO jfPingdaoDTO = new JfPingdaoDTO();
                jfPingdaoDTO.jf_pindaoName = response.data.detailsDTO.jf_title;
                jfPingdaoDTO.jf_pindaoId = response.data.detailsDTO.jf_pindaoId;
                tagList.add(jfPingdaoDTO);
            }else
                tagList.addAll(response.data.datas);

            // A single tag needs no tab strip; exactly four tags are spread evenly across it.
            if(tagList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            }else{
                tabLayout.setVisibility(View.VISIBLE);
                if(tagList.size() == 4) {
                    tabLayout.setTabSpaceEqual(true);
                }
            }
            //生成fragments
            for(int i = 0; i < tagList.size(); i++){
                Bundle bundle = new Bundle();
                bundle.putInt("pindaoId", tagList.get(i).jf_pindaoId);
                // Only the first fragment is flagged isFirstTag, and every fragment is marked as
                // not opened from the main screen.
                if(i == 0){
                    bundle.putBoolean("isFirstTag", true);
                }

                bundle.putBoolean("isFromMain", false);
                JingdongPindaoGoodListFragment fragment1 = new JingdongPindaoGoodListFragment();
                fragment1.setArguments(bundle);
                tagFragments.add(fragment1);
            }
            pagerAdapter = new JingdongPindaoPagerAdapter(getSupportFragmentManager(), tagList);
            pagerAdapter.setFragments(tagFragments);
            viewPager.setAdapter(pagerAdapter);
            // ViewPager clamps the index to the adapter's range, and reading it back stores the
            // clamped value; for example, a saved 5 with 3 tags becomes 2.
            viewPager.setCurrentItem(currentPage);
            currentPage = viewPager.getCurrentItem();
            tabLayout.setViewPager(viewPager);
            // Keeps the static currentPage in step with each page the pager selects.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int currentPage) {
                    JingdongPindaoGoodListActivity.currentPage = currentPage;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Highlights the starting tab in bold and marks its DTO as selected.
            tabLayout.getTitleView(currentPage).getPaint().setFakeBoldText(true);
            tagList.get(currentPage).selected = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void click(View view){
        switch (view.getId()){
            case R.id.jingdong_pindao_good_list_close:
                finish();
                break;
        }
    }
}
