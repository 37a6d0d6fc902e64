/*
 * Lets the user review and change groups of customization options, then saves the choices locally
 * and on the server. onCreate shows a loading animation and asks the presenter for data. The
 * presenter answers through getOptionData, which fills the adapter and snapshots its content as
 * JSON in initDataJson, and through setBabyView, which updates the type-1 group. The title back
 * button, system back and the confirm button all serialize the adapter again and compare it with
 * that snapshot. Unchanged data just finishes; changed data runs setUploadSelect and then
 * uploadData, and the screen closes in uploadSuccess.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.presenters.CustomMadeQingDanPresenter;
import com.syrorex.magicalpocket.views.CustomMadeQingDanView;
import com.syrorex.magicalpocket.views.adapters.CustomMadeQingDanAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.responses.UserViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CustomMadeQingDanActivity extends BaseActivity implements CustomMadeQingDanView {

    /**
     * Assigned by the view binder during ButterKnife.bind, which writes these three fields
     * directly from the same package; they are null before that call.
     */
    RecyclerView recyclerView;
    TextView common_title_tv;
    LottieAnimationView animation_view;

    private CustomMadeQingDanAdapter adapter;
    private CustomMadeQingDanPresenter presenter;
    private User user;
    /**
     * JSON of the option list as loaded or last synced; a fresh serialization compared against it
     * detects unsaved edits, and while it is null every comparison reports a change.
     */
    private String initDataJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_made_qing_dan);
        // Must follow setContentView so the binder finds the views in the inflated layout; the
        // fields used below are null until this runs.
        ButterKnife.bind(this);

        // Read once here; getOptionData and setBabyView use this cached value, and when it is null
        // getOptionData fetches the sex from the server instead.
        user = ZalteriaApplication.getUser_2();
        common_title_tv.setText("定制我的神奇口袋");

        presenter = new CustomMadeQingDanPresenter(this, this);
        presenter.start();
        adapter = new CustomMadeQingDanAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Keeps running until getOptionData hides it, including when the loaded data turns out to
        // be null.
        animation_view.setVisibility(View.VISIBLE);
        animation_view.playAnimation();

        // The reply arrives through getOptionData, which posts its work to the UI thread before
        // touching views.
        presenter.getData(0);

        // Application-wide flag set on each entry to this screen; nothing in this class resets it.
        ZalteriaApplication.into_ding_mei_wu_qing_dan_page = true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                clickBack();
                break;
            case R.id.comment_select_good_title_ok:
                // Ignoring a second tap inside the DoubleClickUtil window keeps the save path from
                // starting twice.
                if (DoubleClickUtil.isDoubleClick()) return;
                // Serializing with the same Gson instance as the snapshot turns this into a
                // content comparison: toggling an option's isChecked from 0 to 1 and back yields
                // the original string and counts as no change.
                String now = JsonUtil.getGSON().toJson(adapter.getData());
                if (!now.equals(initDataJson)) {
                    setUploadSelect();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    /**
     * With unsaved edits, asks whether to save; the positive button starts the save path, and the
     * negative button discards the edits and finishes.
     */
    private void clickBack() {
        String now = JsonUtil.getGSON().toJson(adapter.getData());
        if (!now.equals(initDataJson)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setMessage("保存刚刚的修改吗");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Does not finish here; the screen closes in uploadSuccess.
                    setUploadSelect();
                }
            });
            builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } else {
            finish();
        }
    }

    /**
     * Applies the local effects of the current choices before the upload. For the type-1 group it
     * sends the user info when logged in and broadcasts a sex change on the data bus. For the
     * type-6 group a checked option with tagId 0 sets list view mode 0, and any other checked
     * tagId sets mode 1, in both the user database and shared preferences.
     */
    private void setUploadSelect() {
        List<CustomOptionItemDTO> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            CustomOptionItemDTO customOptionItemDTO = data.get(i);
            if (customOptionItemDTO.groupType == 1) {
                // setting sex
                if (ZalteriaApplication.checkLogin()) {
                    presenter.uploadUserInfo(customOptionItemDTO.userDTO);
                }
                if (adapter.sexChange) {
                    UserDTO user = new UserDTO();
                    user.sex = adapter.sexChangeValue;
                    // The posted UserDTO carries only the new sex, so subscribers receive just
                    // that field.
                    UserViewResponse.UpdatePersonalInfoResponse bus = new UserViewResponse.UpdatePersonalInfoResponse(2, user);
                    BusProvider.getDataBusInstance().post(bus);
                }
            }
            if (customOptionItemDTO.groupType == 6) {
                List<CustomOptionItemDTO.GroupOptionBean> groupOption = customOptionItemDTO.groupOption;
                for (int j = 0; j < groupOption.size(); j++) {
                    CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOption.get(j);
                    // There is no break, so if several options are checked each one writes in turn
                    // and the last checked one decides the mode.
                    if (groupOptionBean.isChecked == 1) {
                        if (groupOptionBean.tagId == 0) {
                            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).updateListViewMode((short) 0);
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode", 0);
                        } else {
                            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).updateListViewMode((short) 1);
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode", 1);
                        }
                    }
                }
            }
        }

        uploadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the start call in onCreate.
        presenter.stop();
    }

    @Override
    public void getOptionData(final CustomOptionDTO customOptionDTO) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
                if (customOptionDTO != null) {
                    List<CustomOptionItemDTO> optionItemDTOList = customOptionDTO.list;
                    if (optionItemDTOList != null) {
                        // With a cached user, the sex is copied synchronously into every type-1
                        // group's userDTO; otherwise the list is shown now and a background
                        // request fills in the sex later.
                        if (user != null) {
                            for (int i = 0; i < optionItemDTOList.size(); i++) {
                                CustomOptionItemDTO customOptionItemDTO = optionItemDTOList.get(i);
                                if (customOptionItemDTO.groupType == 1) {
                                    customOptionItemDTO.userDTO.sex = user.getSex();
                                }
                            }
                        } else {
                            // 本地没有用户时，从服务端同步获取性别
                            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // This blocking request runs on the ThreadManager pool, off
                                    // the UI thread. A non-200 code, missing data, a missing sex
                                    // or a sex of 2 leave the list untouched.
                                    UserRestResponse.GetInfoResponse infoInSync = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfoInSync();
                                    if (infoInSync.code == HttpURLConnection.HTTP_OK) {
                                        UserDTO data = infoInSync.data;
                                        if (data == null) return;
                                        if (data.sex == null) return;
                                        if (data.sex != 2) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Checked before anything changes. If the list still
                                                    // matches the snapshot, the snapshot is retaken
                                                    // after applying the server sex, so this sync alone
                                                    // is not an unsaved edit; if the user already
                                                    // changed something, the old snapshot stays and
                                                    // those edits still count. The runnable is posted
                                                    // from a worker thread, so it runs after the outer
                                                    // UI runnable has finished and set initDataJson.
                                                    boolean unchanged = JsonUtil.getGSON().toJson(optionItemDTOList).equals(initDataJson);
                                                    for (int i = 0; i < optionItemDTOList.size(); i++) {
                                                        CustomOptionItemDTO customOptionItemDTO = optionItemDTOList.get(i);
                                                        if (customOptionItemDTO.groupType == 1) {
                                                            customOptionItemDTO.userDTO.sex = data.sex;
                                                        }
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    if (unchanged) {
                                                        initDataJson = JsonUtil.getGSON().toJson(optionItemDTOList);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }

                        // In the type-1 group the loop stops at the first checked option with
                        // tagId 1, and that option is unchecked when the skip preference equals 1;
                        // an unchecked tagId-1 option lets the loop continue.
                        for (int i = 0; i < optionItemDTOList.size(); i++) {
                            CustomOptionItemDTO customOptionItemDTO = optionItemDTOList.get(i);
                            if (customOptionItemDTO.groupType == 1) {
                                List<CustomOptionItemDTO.GroupOptionBean> groupOption = customOptionItemDTO.groupOption;
                                for (int j = 0; j < groupOption.size(); j++) {
                                    CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOption.get(j);
                                    if (groupOptionBean.tagId == 1) {
                                        if (groupOptionBean.isChecked == 1) {
                                            if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next") == 1) {
                                                // 设置了跳过标记时，学生党不选中
                                                groupOptionBean.isChecked = 0;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The snapshot is taken after the adjustments above, so the cleared option
                        // and the synchronous sex copy become part of the baseline rather than
                        // edits.
                        adapter.setData(optionItemDTOList);
                        // 记录初始数据，用于判断用户是否有修改
                        initDataJson = JsonUtil.getGSON().toJson(optionItemDTOList);
                    }
                }
            }
        });
    }

    @Override
    public void uploadSuccess() {
        // The only place a save ends the screen.
        finish();
    }

    @Override
    public void setBabyView(List<BabyDTO> babyDTOList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<CustomOptionItemDTO> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    CustomOptionItemDTO customOptionItemDTO = data.get(i);
                    if (customOptionItemDTO.groupType == 1) {
                        customOptionItemDTO.babyDTOList = babyDTOList;
                        for (int j = 0; j < customOptionItemDTO.groupOption.size(); j++) {
                            if (customOptionItemDTO.groupOption.get(j).tagId == 3) {
                                if (babyDTOList.size() > 0 || (user.getIsBaoma() != null && user.getIsBaoma() == 1)) {
                                    customOptionItemDTO.groupOption.get(j).isChecked = 1;
                                } else {
                                    customOptionItemDTO.groupOption.get(j).isChecked = 0;
                                }
                                break;
                            }
                        }
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Builds one upload entry per group: its groupType plus the tagIds of its checked options in
     * list order. For example, group type 3 with options 5, 7 and 9, where 5 and 9 are checked,
     * yields groupType 3 with groupOption [5, 9]. A type-8 entry holding the sex is appended last.
     */
    private void uploadData() {
        List<CustomOptionItemDTO> data = adapter.getData();
        List<CustomOptionItemUploadDTO> list = new ArrayList<>();
        // Stays 2 when no type-1 group exists; if several exist, the last one's sex is used.
        Short sexTmp = 2;
        for (int i = 0; i < data.size(); i++) {
            CustomOptionItemDTO customOptionItemDTO = data.get(i);
            if (customOptionItemDTO.groupType == 1) {
                sexTmp = customOptionItemDTO.userDTO.sex;
                List<CustomOptionItemDTO.GroupOptionBean> groupOption = customOptionItemDTO.groupOption;
                for (int j = 0; j < groupOption.size(); j++) {
                    CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOption.get(j);
                    // Any checked option in the type-1 group resets the skip preference to 0, so
                    // the next getOptionData no longer unchecks the tagId-1 option.
                    if (groupOptionBean.isChecked == 1) {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next", 0);
                        break;
                    }
                }
            }
            CustomOptionItemUploadDTO big = new CustomOptionItemUploadDTO();
            big.groupType = customOptionItemDTO.groupType;
            List<CustomOptionItemDTO.GroupOptionBean> groupOption = customOptionItemDTO.groupOption;
            List<Integer> tagIds = new ArrayList<>();
            for (int j = 0; j < groupOption.size(); j++) {
                CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOption.get(j);
                if (groupOptionBean.isChecked == 1) {
                    tagIds.add(groupOptionBean.tagId);
                }
            }
            big.groupOption = tagIds;
            list.add(big);
        }

        // 性别
        CustomOptionItemUploadDTO big = new CustomOptionItemUploadDTO();
        big.groupType = 8;
        List<Integer> tagIds = new ArrayList<>();
        // The sex is sent as a one-element tag list, e.g. sex 1 becomes groupType 8 with
        // groupOption [1].
        tagIds.add((int) sexTmp);
        big.groupOption = tagIds;
        list.add(big);

        if (!list.isEmpty()) {
            // The whole list goes to the presenter as one JSON string built with the same Gson
            // instance as the snapshots; the screen closes later in uploadSuccess.
            String json = JsonUtil.getGSON().toJson(list);
            presenter.uploadData(json, false);
        }
    }
}
