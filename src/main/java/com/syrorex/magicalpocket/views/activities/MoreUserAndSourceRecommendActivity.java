/*
 * Shows recommended users and sources as a three-column category grid above a grouped vertical
 * list, with a Lottie animation visible until data arrives. onCreate registers on the data bus,
 * binds views and prepares both adapters and layout managers, then requests the data through
 * DataCenter. The result arrives later at getData through its Otto subscription, which fills and
 * attaches both adapters and hides the animation. Tapping a category scrolls the grouped list to
 * the matching group, and onDestroy unbinds the views and unregisters from the bus.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.MoreUserAndSouceCategoryListAdapter;
import com.syrorex.magicalpocket.views.adapters.MoreUserAndSourceAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

public class MoreUserAndSourceRecommendActivity extends BaseActivity {
    RecyclerView activity_more_user_source_rv2;
    RecyclerView activity_more_user_source_rv1;
    TextView common_title_tv;
    LottieAnimationView animation_view;

    MoreUserAndSouceCategoryListAdapter moreUserAndSouceCategoryListAdapter;
    MoreUserAndSourceAdapter moreUserAndSourceAdapter;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_user_source_recommend);
        // Registration comes before loadData, so the activity is already subscribed when the
        // request can produce its response.
        BusProvider.getDataBusInstance().register(this);
        ButterKnife.bind(this);
        common_title_tv.setText("全部热门");
        common_title_tv.getPaint().setFakeBoldText(true);
        //动画设置
        animation_view.setAlpha(1f);
        moreUserAndSourceAdapter = new MoreUserAndSourceAdapter(this);
        // The adapter receives this activity's simple class name,
        // MoreUserAndSourceRecommendActivity, as its pageName.
        moreUserAndSourceAdapter.pageName = this.getClass().getSimpleName();
        activity_more_user_source_rv2.setLayoutManager(new LinearLayoutManager(this));

        moreUserAndSouceCategoryListAdapter = new MoreUserAndSouceCategoryListAdapter(this);
        moreUserAndSouceCategoryListAdapter.setOnItemClickListener(new MoreUserAndSouceCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String userId,String typeTitle) {
                // findGroupByName returns the grouped list's position for the tapped category, or
                // -1 when nothing matches, in which case no scrolling happens.
                int postition = moreUserAndSourceAdapter.findGroupByName(userId,typeTitle);
                if (postition != -1) {

                    activity_more_user_source_rv2.scrollToPosition(postition);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) activity_more_user_source_rv2.getLayoutManager();
                    // An offset of 0 puts the group flush with the top edge, which
                    // scrollToPosition alone does not ensure. For example, position 12 ends with
                    // item 12 at the very top rather than merely somewhere on screen.
                    mLayoutManager.scrollToPositionWithOffset(postition, 0);

                }
            }
        });
        // Three columns per row, so six categories fill two rows.
        activity_more_user_source_rv1.setLayoutManager(new GridLayoutManager(this,3));
        loadData();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }

    public void onClick(View v){
        if(v.getId() == R.id.common_title_return_imgBtn){
            this.finish();
        }
    }

    /**
     * 加载推荐用户数据
     */
    public void loadData(){
        //加载推荐用户数据
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getInterestUsersAndSitesMore();

    }

    @Subscribe
    public void getData(final PocketRestResponse.InterestUserListMoreResponse response){
        // A response without data is dropped, leaving the animation running and both lists without
        // adapters.
        if(response.data == null){
            return;
        }
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        });

        // Adapters are attached only once data arrives. The data is a UserListNew: list2
        // feeds the category grid and list3 the grouped list.
        moreUserAndSouceCategoryListAdapter.setCategoryList(response.data.list2);
        activity_more_user_source_rv1.setAdapter(moreUserAndSouceCategoryListAdapter);
        moreUserAndSouceCategoryListAdapter.notifyDataSetChanged();

        // This grouped data is what findGroupByName searches when a category in the grid is
        // tapped.
        moreUserAndSourceAdapter.setUserAndSouceList(response.data.list3);
        activity_more_user_source_rv2.setAdapter(moreUserAndSourceAdapter);
        moreUserAndSourceAdapter.notifyDataSetChanged();
    }
}
