/*
 * Hosts the liked-items list. After binding its views it sets the title and places a new
 * PersonalLikedListFragment into the personal_like_list_fl container, leaving the list content to
 * that fragment. The title bar's back button finishes the activity.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.fragments.PersonalLikedListFragment;
import com.zalteria.common.utils.FragmentUtil;

/**
 * 赞过列表的Activity
 */
public class PersonalLikedListActivity extends BaseActivity{

    /**
     * Set by the generated view binder during ButterKnife.bind, which must run before setText in
     * onCreate.
     */
    TextView common_title_tv;

    @Override protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_like_list);
        ButterKnife.bind(this);
        common_title_tv.setText("赞过");
        FragmentUtil.replaceFragment(getSupportFragmentManager(),R.id.personal_like_list_fl, new PersonalLikedListFragment());
    }

    /**
     * Only the back button id is handled; any other view id falls through the switch and does
     * nothing.
     */
    public void onClick(View view){
        switch(view.getId()){
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }
}
