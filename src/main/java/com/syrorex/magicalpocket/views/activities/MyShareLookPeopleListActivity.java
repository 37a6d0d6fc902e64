/*
 * Shows the users passed in the launching intent in a vertical list under a fixed title, and
 * closes when the title bar's return button is tapped. The layout must be set before
 * ButterKnife.bind, because the generated binder looks up the title, list and button views in it.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.adapters.MyShareLookPeopleListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.zalteria.model.rest.bean.ShareListNewDTO;

import java.util.ArrayList;

public class MyShareLookPeopleListActivity extends BaseActivity {

    TextView commonTitleTv;
    RecyclerView my_share_look_people_list_rv;

    private ArrayList<ShareListNewDTO.WxShareUserBean> wxShareUser;

    private MyShareLookPeopleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_look_people_list);
        ButterKnife.bind(this);

        // getSerializableExtra returns null when the intent has no "user_list" extra, and that
        // value is handed to the adapter as is.
        wxShareUser = (ArrayList<ShareListNewDTO.WxShareUserBean>) getIntent().getSerializableExtra("user_list");

        commonTitleTv.setText("看过的人");

        adapter = new MyShareLookPeopleListAdapter(this,wxShareUser);

        // A LinearLayoutManager built with only a context lays items out vertically.
        my_share_look_people_list_rv.setLayoutManager(new LinearLayoutManager(this));
        my_share_look_people_list_rv.setAdapter(adapter);

    }

    /**
     * Public so the generated binder can call it; it handles only the return button's id and
     * ignores any other view.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }
}
