/*
 * Shows a small options panel pinned to the top of the window, with a switch for whether the
 * user's content is public and a row for managing categories. Flipping the switch closes the panel
 * and sends the new isOpen value through UserRestSource. Tapping the row closes the panel and
 * posts a category-manage event on the data bus. A touch outside the panel closes it too, and each
 * close path plays the same hide animation.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.CategoryViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;

public class MarkListMoreOptionActivity extends BaseActivity {
	Activity context;
	@Bind(R.id.mark_list_more_option_container_ll)
	LinearLayout mark_list_more_option_container_ll;
	@Bind(R.id.fragment_privated_setting_public_sbtn)
	SwitchButton fragment_privated_setting_public_sbtn;
	private UserRestSource userRestSource;
	UserDTO userDTO = new UserDTO();
	User user;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void initView() {
		setContentView(R.layout.activity_mark_list_more_option);
		// Must follow setContentView so the finder can locate the panel and the switch.
		ButterKnife.bind(this);
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.TOP);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The initial state is set before the listener is attached, so it triggers neither a close
		// nor a server update. isOpen of 1 means checked; any other value means unchecked.
		fragment_privated_setting_public_sbtn.setChecked(ZalteriaApplication.getUser_2().getIsOpen()==1);
		fragment_privated_setting_public_sbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The panel closes first; the update and toast below still run, because finish
				// only requests the close.
				closeActivity();
				UserDTO userDTO = new UserDTO();
				user = ZalteriaApplication.getUser_2();
				// Only isOpen is set on a fresh DTO, so the request carries just this change: 1
				// for checked, 0 for unchecked.
				userDTO.isOpen = isChecked ? (short) 1 : (short) 0;
				userRestSource.alterInfo(userDTO);
				// The toast appears only when switching to unchecked.
				if (!isChecked) {
					ToastFactory.showNormalToast("隐私收藏");
				}
			}
		});

	}// 点击任意位置退出

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		Rect rect = new Rect();
		mark_list_more_option_container_ll.getGlobalVisibleRect(rect);
		// A touch reaching the activity outside the panel's visible rectangle closes it with the
		// hide animation.
		if (!rect.contains(x, y)) {
			finish();
			overridePendingTransition(0, R.anim.note_comment_hidden);
		}
		// Returning false reports the event as not consumed.
		return false;
	}

	@OnClick({ R.id.mark_list_more_option_mannage_category_rl })
	void onClick(View view) {
		if (view.getId() == R.id.mark_list_more_option_mannage_category_rl) {
			closeActivity();
			// The event is posted after the close is requested, so handling is left to whatever
			// subscribes to CategoryManageResponse on the data bus.
			BusProvider.getDataBusInstance().post(new CategoryViewResponse.CategoryManageResponse());
			return;
		}
	}

	private void closeActivity() {
		this.finish();
		overridePendingTransition(0, R.anim.note_comment_hidden);
	}
}
