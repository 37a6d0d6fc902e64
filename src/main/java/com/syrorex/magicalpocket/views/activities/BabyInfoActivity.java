/*
 * Shows and edits the user's babies as a column of AddBabyItemView rows. On create it registers
 * with the data bus, gets the REST source and loads the current babies on a worker thread, then
 * rebuilds the rows on the UI thread. Row callbacks for delete and for birthday or sex edits call
 * the REST source directly. The confirm button collects rows that have a birthday and uploads only
 * those without an id as new babies. The screen finishes when addBabyList receives an
 * AddBabyResponse with code 200, after posting follow-up events to the UI bus.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.AddBabyItemView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.BabyUploadDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class BabyInfoActivity extends BaseActivity implements AddBabyItemView
		.OnDeleteClick{


	TextView common_title_tv;
	LinearLayout add_baby_ll;

	private PocketRestSource pocketRestSource;

	/**
	 * Read from the launching intent, with 0 when the extra is absent. It is only used to tag the
	 * AddBabyAfterResponse posted after a successful add.
	 */
	private int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_info);
		ButterKnife.bind(this);

		// Stays registered for the activity's lifetime so addBabyList can receive the add result.
		// It is unregistered in onDestroy.
		BusProvider.getDataBusInstance().register(this);

		pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());

		position = getIntent().getIntExtra("position",0);

		common_title_tv.setText("宝宝信息");

		//显示目前的宝宝信息
		listBaby();

	}

	/**
	 * Package-private so the view binder in the same package can call it for all three bound click
	 * views.
	 */
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_title_return_imgBtn:
				finish();
				break;
			case R.id.add_baby_click_ll:
				AddBabyItemView addBabyItemView = new AddBabyItemView(BabyInfoActivity.this);
				addBabyItemView.setOnDeleteClick(BabyInfoActivity.this);
				add_baby_ll.addView(addBabyItemView);
				break;
			case R.id.baby_info_add_ok:
				List<BabyUploadDTO> babyUploadDTOs = new ArrayList<>();
				for (int i = 0; i < add_baby_ll.getChildCount(); i++) {
					AddBabyItemView addBabyItemView1 = (AddBabyItemView) add_baby_ll.getChildAt(i);
					BabyUploadDTO babyUploadDTO = new BabyUploadDTO();
					// The time suffix is added to every row, so a birthday value d is sent as "d
					// 00:00:00". The emptiness test below checks the raw getter, so the suffix
					// cannot make an empty row count as filled.
					babyUploadDTO.birthday = addBabyItemView1.getItemBirthday() + " 00:00:00";
					babyUploadDTO.babySex = addBabyItemView1.getBabySex();
					babyUploadDTO.babyId = addBabyItemView1.getBabyId();
					if(!TextUtils.isEmpty(addBabyItemView1.getItemBirthday())) {
						babyUploadDTOs.add(babyUploadDTO);
					}

				}

				// Only rows whose id is null or empty count as new, because existing babies are
				// changed through updateBirthday and updateSex. For rows with ids "a", "" and
				// null, the last two are sent.
				List<BabyUploadDTO> addBabyUploadDTOs = new ArrayList<>();
				for(int i = 0; i < babyUploadDTOs.size(); i++){
					BabyUploadDTO babyUploadDTO = babyUploadDTOs.get(i);
					if(TextUtils.isEmpty(babyUploadDTO.babyId)){
						addBabyUploadDTOs.add(babyUploadDTO);
					}
				}

				// No result is read here. The screen stays open until addBabyList sees a 200
				// response.
				pocketRestSource.addBaby(new Gson().toJson(addBabyUploadDTOs));

				break;
		}
	}
	private void listBaby() {

		// listBabySync blocks, so it runs on the thread manager's worker, and views are touched
		// only inside runOnUiThread.
		ThreadManager.getThreadManagerInstance().execute(new Runnable() {
			@Override
			public void run() {

				final PocketRestResponse.ListBabyResponse listBabyResponse =
						pocketRestSource.listBabySync();
				// A non-200 code or null data leaves the existing rows as they are.
				if (listBabyResponse.code == HttpURLConnection.HTTP_OK) {
					final List<BabyDTO> data = listBabyResponse.data;
					if (null != data) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								// Cleared first so that a reload replaces the rows instead of
								// appending to them.
								add_baby_ll.removeAllViews();
								if (data.size() > 0) {
									for (int i = 0; i < data.size(); i++) {
										BabyDTO babyDTO = data.get(i);
										AddBabyItemView addBabyItemView = new AddBabyItemView(
												BabyInfoActivity.this);
										addBabyItemView.setBabyId(babyDTO.id);
										// Each row keeps the display text from getFormTxtDataMMdd
										// and the raw birthday separately.
										addBabyItemView.setItemBirthday(DateUtil.getFormTxtDataMMdd
												(babyDTO.birthday));
										addBabyItemView.setBirthday(
												babyDTO.birthday);
										addBabyItemView.setBabySex(babyDTO.babySex);
										addBabyItemView.setOnDeleteClick(BabyInfoActivity.this);
										add_baby_ll.addView(addBabyItemView);
									}
								} else {
									// An empty list still shows one blank row with its delete
									// button hidden, so the user can enter a first baby.
									AddBabyItemView addBabyItemView = new AddBabyItemView(
											BabyInfoActivity.this);
									addBabyItemView.setDeleteBtnVisible(View.INVISIBLE);
									addBabyItemView.setOnDeleteClick(BabyInfoActivity.this);
									add_baby_ll.addView(addBabyItemView);
								}
							}
						});
					}
				}
			}
		});
}

	@Override protected void onDestroy() {
		super.onDestroy();
		BusProvider.getDataBusInstance().unregister(this);
	}

	/**
	 * Keeps at least one row in the container. With two or more rows the clicked row is removed;
	 * otherwise the last row is reset to an empty birthday, sex 2 and a hidden delete button.
	 */
	@Override public void deleteClick(AddBabyItemView addBabyItemView) {
		if(add_baby_ll.getChildCount() > 1) {
			add_baby_ll.removeView(addBabyItemView);
		}else{
			addBabyItemView.setItemBirthday("");
			addBabyItemView.setBabySex(2);
			addBabyItemView.setDeleteBtnVisible(View.INVISIBLE);
		}

		// Only a row with a non-null id sends a delete request. The id is then cleared, so a reset
		// last row is treated as new on the next confirm.
		if(addBabyItemView.getBabyId() != null){
			pocketRestSource.deleteBaby(addBabyItemView.getBabyId());
			addBabyItemView.setBabyId(null);
		}
	}

	@Override public void updateBirthday(String babyId,String birthday) {
		// Uses the same suffix as the confirm path, so birthday d is sent as "d 00:00:00".
		pocketRestSource.updateBaby(babyId,birthday + " 00:00:00");
	}

	@Override public void updateSex(String babyId,String birthday,int sex) {
		// The birthday is sent along with the new sex, so this update carries both values.
		pocketRestSource.updateBaby(babyId,birthday + " 00:00:00",sex);
	}

	/**
	 * Runs for an AddBabyResponse with code 200 and ignores any other code. It sets the have_baby
	 * flag, tells the UI bus about position, asks for a recommend list refresh, then finishes.
	 */
	@Subscribe
	public void addBabyList(PocketRestResponse.AddBabyResponse addBabyResponse){
		if (addBabyResponse.code != HttpURLConnection.HTTP_OK) {
			return;
		}
		SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"have_baby",true);
		BusProvider.getUiBusInstance().post(new
				PocketRestResponse.AddBabyAfterResponse(position));
		BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeRecommendListDataResponse());
		finish();
	}


}
