package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.adapters.PrivateInfoListAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.bean.InformListDTO;
import com.zalteria.model.rest.response.NoticeRestResponse;
import com.zalteria.model.rest.response.PrivateInfoRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class NoticeListActivity extends BaseActivity {

	@Bind(R.id.notice_list_zan_count)TextView notice_list_zan_count;//赞和收藏次数
	@Bind(R.id.notice_list_fans_count)TextView notice_list_fans_count;//新粉丝数
	@Bind(R.id.notice_list_forward_count)TextView notice_list_forward_count;//转发次数
	@Bind(R.id.notice_list_notice_latest_title_tv)TextView notice_list_notice_latest_title_tv;//最新一条通知内容
	@Bind(R.id.notice_list_notice_update_time_tv)TextView notice_list_notice_update_time_tv;//最新一条通知时间
	@Bind(R.id.notice_list_notice_redtip_iv)ImageView notice_list_notice_redtip_iv;//是否有一条未读通知
	@Bind(R.id.notice_list_evl_latest_tv)TextView notice_list_evl_latest_tv;//最新一条评论
	@Bind(R.id.notice_list_evl_update_time_tv)TextView notice_list_evl_update_time_tv;//最新一条评论时间
	@Bind(R.id.notice_list_evl_redtip_iv)ImageView notice_list_evl_redtip_iv;//是否有未读评论
	@Bind(R.id.notice_list_evl_redtip_tv)TextView notice_list_evl_redtip_tv;//未读评论数量
	@Bind(R.id.notice_list_private_list_tv)RecyclerView notice_list_private_list_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		ButterKnife.bind(this);
		BusProvider.getDataBusInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusProvider.getDataBusInstance().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshRedTip();
	}

	private void refreshRedTip(){

		int unReadCommentNum = SharedPreferenesUtil.getUserInt(NoticeListActivity.this, "unread_comment_num");
		int unReadFavor = SharedPreferenesUtil.getUserInt(NoticeListActivity.this, "unread_like_num")
				+ SharedPreferenesUtil.getUserInt(NoticeListActivity.this, "unread_collect_num");
		int newFansNum = SharedPreferenesUtil.getUserInt(NoticeListActivity.this, "unread_fans_num");
		if (newFansNum > 0) {
			notice_list_fans_count.setVisibility(View.VISIBLE);
			if (newFansNum > 99) {
				notice_list_fans_count.setText("99+");
			} else {
				notice_list_fans_count.setText(newFansNum+"");
			}
		} else {
			notice_list_fans_count.setVisibility(View.GONE);
		}
		if (unReadFavor > 0) {
			notice_list_zan_count.setVisibility(View.VISIBLE);
			if (unReadFavor > 99) {
				notice_list_zan_count.setText("99+");
			} else {
				notice_list_zan_count.setText(unReadFavor+"");
			}
		} else {
			notice_list_zan_count.setVisibility(View.GONE);
		}
		if (unReadCommentNum > 0) {
			notice_list_evl_redtip_tv.setVisibility(View.VISIBLE);
			if (unReadCommentNum > 99) {
				notice_list_evl_redtip_tv.setText("99+");
			} else {
				notice_list_evl_redtip_tv.setText(unReadCommentNum+"");
			}
		} else {
			notice_list_evl_redtip_tv.setVisibility(View.GONE);
		}
		DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).unreadInformCount();
		DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).informList(20, 1, null);
		DataCenter.getSnsRestSource(ZalteriaApplication.getContext()).commentListOpt(1, 1, DateUtil.getCurrentTime()/1000);
		DataCenter.getPrivateInfoRestSourceInstance(ZalteriaApplication.getContext()).getPrivateInfoUserList();
	}

	@Subscribe
	public void loadMessageNum(MainViewResponse.RefreshPersonalHomeRedTip event) {
		refreshRedTip();
	}


	@Subscribe
	public void getPrivateInfoUserListResponse(PrivateInfoRestResponse.GetPrivateInfoUserListResponse event) {
		if (event.code == HttpURLConnection.HTTP_OK && event.data != null && event.data.list != null && event.data.list.size() > 0){
			PrivateInfoListAdapter adapter = new PrivateInfoListAdapter(this,event.data.list);
			notice_list_private_list_tv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
			notice_list_private_list_tv.setAdapter(adapter);
		}
	}



	@Subscribe
	public void commentListSelfResponse(SnsRestResponse.CommentListSelfResponse event) {
		if (event.code == HttpURLConnection.HTTP_OK && event.data != null && event.data.list != null && event.data.list.size() > 0) {
			CommentAndLikeListDTO.CommentAndLike comment = event.data.list.get(0);
			if (comment.dataAction == 1) {
				String nickname = comment.nickname == null ? "" : comment.nickname;
				if (comment.type == 0) {//评论
					if (!TextUtils.isEmpty(comment.qingdanId)) {
						notice_list_evl_latest_tv.setText(nickname + "评论了你的清单");
					} else if (comment.isGoods == 1) {
						notice_list_evl_latest_tv.setText(nickname + "评论了你的宝贝");
					} else {
						notice_list_evl_latest_tv.setText(nickname + "评论了你的文章");
					}
				} else if (comment.type == 2) {//回复
					notice_list_evl_latest_tv.setText(nickname + "回复了你的评论");
				}
			}
			notice_list_evl_latest_tv.setVisibility(View.VISIBLE);
			notice_list_evl_update_time_tv.setVisibility(View.VISIBLE);
			notice_list_evl_update_time_tv.setText(DateUtil.markContentDetailedTime(event.data.list.get(0).createtime));
		}
	}

	@Subscribe
	public void loadLatestNoticesFromServerResponse(NoticeRestResponse.InformListResponse event) {
		if (event.code == HttpURLConnection.HTTP_OK) {
			InformListDTO notices = event.data;
			if (notices != null && notices.list != null && notices.list.size() > 0) {
				notice_list_notice_latest_title_tv.setVisibility(View.VISIBLE);
				notice_list_notice_latest_title_tv.setText(notices.list.get(0).title);
			}
		}
	}

	@Subscribe
	public void unreadInformCountResponse(NoticeRestResponse.UnreadInformCountResponse event) {
		if (event.code == HttpURLConnection.HTTP_OK) {
			if (event.data.count > 0) {
				notice_list_notice_redtip_iv.setVisibility(View.VISIBLE);
			} else {
				notice_list_notice_redtip_iv.setVisibility(View.GONE);
			}
		} else {
			notice_list_notice_redtip_iv.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void shareIncreaseResponse(final StatRestResponse.ShareIncreaseResponse event) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (event.code == HttpURLConnection.HTTP_OK) {
					if (event.data.shareIncreaseCount > 0) {
						notice_list_forward_count.setVisibility(View.VISIBLE);
						if (event.data.shareIncreaseCount > 99) {
							notice_list_forward_count.setText("99+");
						} else {
							notice_list_forward_count.setText(event.data.shareIncreaseCount+"");
						}
					} else {
						notice_list_forward_count.setVisibility(View.GONE);
					}
				} else {
					notice_list_forward_count.setVisibility(View.GONE);
				}
			}
		});
	}

	@OnClick({R.id.common_title_return_imgBtn, R.id.notice_list_zan_ll,
			R.id.notice_list_evl_rl,R.id.notice_list_notice_rl,
			R.id.notice_list_fans_ll,R.id.notice_list_forward_ll, R.id.notice_list_help_img})
	void onClick(View view) {
		Intent intent = new Intent(this, NoticeListContentActivity.class);
		switch (view.getId()) {
			case R.id.common_title_return_imgBtn:
				finish();
				break;
			case R.id.notice_list_zan_ll://点赞
				intent.putExtra("tag", 0);
				startActivity(intent);
				break;
			case R.id.notice_list_evl_rl://评论
				intent.putExtra("tag", 1);
				startActivity(intent);
				break;
			case R.id.notice_list_notice_rl://通知
				intent.putExtra("tag", 2);
				startActivity(intent);
				break;
			case R.id.notice_list_fans_ll:
				Intent intent2 = new Intent(this, MyFansListActivity.class);
				intent2.putExtra("isNewFans", 1);
				startActivity(intent2);
				break;
			case R.id.notice_list_forward_ll:
				startActivity(new Intent(this, ShareStatisticActivity.class));
				break;
			case R.id.notice_list_help_img:
				Intent helpIntent = new Intent(this, SimpleHtmlActivity.class);
				helpIntent.putExtra("url", Constants.HELP_PAGE);
				startActivity(helpIntent);
				break;
			default:
				break;
		}
	}

}
