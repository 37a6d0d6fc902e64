/*
 * Screen listing recommended accounts and sources to follow, grouped by category, with a
 * horizontal strip of already-followed users above it. onCreate binds views, starts a Lottie
 * loading animation, shows the combined follow count from the locally stored user and builds the
 * grouped list adapter. It then starts AddFriendsPresenter and asks it for the recommendations and
 * the followed users. The presenter answers through the AddFriendsView callbacks: addListView
 * fills the list and stops the animation, addFollowUser builds the top strip, and
 * notifyFollowUserItem clears follow flags on matching cards. Card taps open a profile, a source
 * list or a follow popup depending on each card's type.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.AddFriendsPresenter;
import com.syrorex.magicalpocket.views.adapters.AddFriendsDetailsItemAdapter;
import com.syrorex.magicalpocket.views.adapters.AddFriendsDetialsAdapter;
import com.syrorex.magicalpocket.views.adapters.AddFriendsTopFollowAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.iviews.AddFriendsView;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendsActivity extends BaseActivity implements AddFriendsView,
        AddFriendsTopFollowAdapter.ClickHeadListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set to null by
     * ButterKnife.unbind in onDestroy. Touching them outside that window hits null.
     */
    LottieAnimationView animation_view;
    RecyclerView fragment_follow_recommend_details_rv;
    ImageView fragement_mark_list_search_back;
    TextView fragment_follow_recommend_follow_count_rv;
    RecyclerView fragment_follow_recommend_follow_head_rvv;

    /**
     * The adapter's mList holds one entry per category, each with its own interestUserList. The
     * outer position passed to item listeners indexes mList, and childPosition indexes the inner
     * list.
     */
    protected AddFriendsDetialsAdapter addFriendsDetialsAdapter;
    protected AddFriendsPresenter addFriendsPresenter;
    protected String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        ButterKnife.bind(this);
        // The loading animation uses the composition shared through ZalteriaApplication. It is
        // hidden and paused once addListView delivers data.
        animation_view.setComposition(ZalteriaApplication.composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        fragement_mark_list_search_back.setVisibility(View.VISIBLE);
        // The count shown is followed users plus followed sites. With no locally stored user the
        // text view is left unchanged.
        User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext())
                .loadUserInfoByUserid();
        if(user!=null){
            fragment_follow_recommend_follow_count_rv.setText(
                    "" +(user.getFollowCount() + user.getFollowSiteCount()));
        }

        //订阅&&关注Adapter
        addFriendsDetialsAdapter = new AddFriendsDetialsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fragment_follow_recommend_details_rv.setHasFixedSize(true);
        fragment_follow_recommend_details_rv.setLayoutManager(layoutManager);
        fragment_follow_recommend_details_rv.setAdapter(addFriendsDetialsAdapter);
        fragment_follow_recommend_details_rv.setFocusable(false);
        addFriendsDetialsAdapter.setAddFriendsItemListener(new AddFriendsDetialsAdapter.AddFriendsItemListener() {
            @Override
            public void onItemClick(View view, final int childPosition, final int position, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter) {
                UserListNew.RecommendPerson recommendPerson = addFriendsDetailsItemAdapter.userList.get(childPosition);
                if (recommendPerson.type == 1) {
                    Intent intent = new Intent(AddFriendsActivity.this, OthersHomePageActivity.class);
                    intent.putExtra("_userId", recommendPerson._userId);
                    intent.putExtra("position", position);
                    intent.putExtra("childenPosition", childPosition);
                    intent.putExtra("fromPage", AddFriendsActivity.class.getSimpleName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AddFriendsActivity.this, SourceMarkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceId", recommendPerson._userId);
                    bundle.putString("sourceName", recommendPerson.nickname);
                    bundle.putString("sourceUrl", recommendPerson.headPic);
                    bundle.putInt("position", position);
                    bundle.putInt("childenPosition", childPosition);
                    bundle.putBoolean("isShouSourceCollect", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemSubClick(int childPosition, int position,short followed,AddFriendsDetailsItemAdapter adapter) {
                // A childPosition of -1 points at no card, so the whole grouped list is redrawn
                // and no popup opens.
                if (childPosition == -1) {
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                    return;
                }
                UserListNew.RecommendPerson recommendPerson = adapter.userList.get(childPosition);
                Map<String, String> map = new HashMap<>();
                // The analytics event is tagged with the category name at the outer position, so
                // position must be a valid index into mList.
                map.put("频道", addFriendsDetialsAdapter.mList.get(position).categoryName);
                MobclickAgent.onEvent(AddFriendsActivity.this, "0016",map);
                Intent intent = new Intent(AddFriendsActivity.this, UserFollowedPopActivity.class);
                // Type 1 cards go to the popup with followCode 1 and a user id. Other types get
                // followCode 2, with _userId reused as siteId and the nickname passed as
                // followedName.
                if(recommendPerson.type == 1){
                    intent.putExtra("followCode", 1);
                    intent.putExtra("_userId",recommendPerson._userId);
                }else{
                    intent.putExtra("followCode", 2);
                    intent.putExtra("siteId",recommendPerson._userId);
                    intent.putExtra("followedName",recommendPerson.nickname);
                }
                // The card's current followed value travels with the intent. The card is redrawn
                // right after startActivity, before the popup has returned anything.
                intent.putExtra("followed", followed);
                startActivity(intent);
                if (childPosition == -1) {
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemChanged(childPosition);
                }
            }
        });

        addFriendsPresenter = new AddFriendsPresenter(this,this);
        addFriendsPresenter.start();
        addFriendsPresenter.getNetData();
        addFriendsPresenter.getFollowUser();
        MobclickAgent.onEvent(AddFriendsActivity.this, "0015");
    }

    @Override
    public void addListView(final UserListNew userListNew) {
        // View work is posted with runOnUiThread so this callback can be invoked from any thread.
        // Exceptions are only logged, which can leave the animation still showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    addFriendsDetialsAdapter.setUserListNew(userListNew);
                    addFriendsDetialsAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }

    @Override
    public void notifyFollowUserItem(String _uesrId, String sourceId) {
        try{
            List<UserListNew.RecommendPersonAndFrom> list = addFriendsDetialsAdapter.mList;
            for (int i = 0; i < list.size(); i ++ ) {
                List<UserListNew.RecommendPerson> userlist = list.get(i).interestUserList;

                //更新在线卡状态
                if(!TextUtils.isEmpty(_uesrId)) {
                    for (int j = 0; j < userlist.size(); j++) {
                        UserListNew.RecommendPerson recommendPerson = userlist.get(j);
                        if (_uesrId.equals(recommendPerson._userId)) {
                            recommendPerson.followed = 0;
                        }
                    }
                }

                //更新网站卡状态
                if(!TextUtils.isEmpty(sourceId)){
                    for (int j = 0; j < userlist.size(); j++) {
                        UserListNew.RecommendPerson recommendPerson = userlist.get(j);
                        if (recommendPerson.sourceListDTO != null && sourceId.equals(recommendPerson.sourceListDTO.sourceId)) {
                            recommendPerson.sourceListDTO.isFollowed = 0;
                        }
                    }
                }
            }
            addFriendsDetialsAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void addFollowUser(final List<OtherUserDTO> followList) {
        // Skipped once the activity is finishing. Each call builds a fresh adapter and horizontal
        // layout manager, replacing whatever strip was shown before.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AddFriendsTopFollowAdapter addFriendsTopFollowAdapter = new AddFriendsTopFollowAdapter(AddFriendsActivity.this);
                    addFriendsTopFollowAdapter.setClickHeadListener(AddFriendsActivity.this);
                    addFriendsTopFollowAdapter.setFollowList(followList);
                    fragment_follow_recommend_follow_head_rvv.setLayoutManager(new LinearLayoutManager(AddFriendsActivity.this,LinearLayoutManager.HORIZONTAL,false));
                    fragment_follow_recommend_follow_head_rvv.setAdapter(addFriendsTopFollowAdapter);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        // Stopping the presenter here pairs with the start() call in onCreate.
        addFriendsPresenter.stop();
        super.onDestroy();
    }

    /**
     * Shared handler reached through the binder's debounced listeners. The three ids match those
     * wired there, and any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragement_mark_list_search_back: {
                finish();
            }
            break;
            case R.id.fragement_mark_list_search_ll: {
                Intent intent = new Intent(AddFriendsActivity.this,SearchFriendsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.fragment_follow_recommend_manage_rl: {
                Intent intent = new Intent(AddFriendsActivity.this, FollowManageActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onClickHead() {
        Intent intent = new Intent(this, FollowManageActivity.class);
        startActivity(intent);
    }
}
