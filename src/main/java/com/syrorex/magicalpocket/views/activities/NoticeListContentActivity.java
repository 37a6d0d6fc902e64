package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.fragments.MsgCommentListFragment;
import com.syrorex.magicalpocket.views.fragments.SystemNoticeListFragment;
import com.syrorex.magicalpocket.views.fragments.ZhuanCangAndLikeListFragment;

public class NoticeListContentActivity extends BaseActivity {

	@Bind(R.id.common_title_tv)TextView common_title_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list_content);
		ButterKnife.bind(this);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		int tag = getIntent().getIntExtra("tag", 0);
		BaseFragment fragment;
		if (tag == 0) {//赞和收藏
			fragment = ZhuanCangAndLikeListFragment.getInstance();
			common_title_tv.setText("收到的赞和收藏");
		} else if (tag == 1) {//评论
			fragment = MsgCommentListFragment.getInstance();
			common_title_tv.setText("评论");
		} else {//官方通知
			fragment = SystemNoticeListFragment.getInstance();
			common_title_tv.setText("官方通知");
		}
		if (savedInstanceState == null) {
			transaction.add(R.id.frame_layout, fragment);
			transaction.commit();
		}
	}

	@OnClick({R.id.common_title_return_imgBtn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_title_return_imgBtn:
				finish();
				break;
			default:
				break;
		}
	}

}
