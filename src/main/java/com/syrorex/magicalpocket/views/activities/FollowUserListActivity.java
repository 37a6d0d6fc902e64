/*
 * Hosts a FollowUserListFragment under a fixed title and offers two actions: back, which finishes
 * the screen, and follow-manage, which opens AddFriendsActivity.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.fragments.FollowUserListFragment;
import com.zalteria.common.utils.FragmentUtil;

public class FollowUserListActivity extends BaseActivity{
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_user_list);
        ButterKnife.bind(this);

        common_title_tv.setText("我的关注");

        // A new fragment is created on every onCreate and handed to FragmentUtil for the
        // fragment_follow_container view.
        FollowUserListFragment fragment = FollowUserListFragment.newInstance();
        FragmentUtil.replaceFragment(getSupportFragmentManager(),R.id.fragment_follow_container, fragment);

    }

	@OnClick({R.id.common_title_return_imgBtn, R.id.fragment_follow_manage})
    public void onClick(View view) {

        // Both bound ids are handled; any other id falls through with no effect.
        switch (view.getId()){
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.fragment_follow_manage:
                startActivity(new Intent(this,AddFriendsActivity.class));
                break;
        }
    }
}
