/*
 * Shows a centered dialog that cannot be cancelled, where the user picks a sex and at least one
 * identity option from a two-column grid. onCreate fills the shared optionItemDTO from the
 * logged-in user, a locally saved JSON copy or a default string, and may overlay checked states
 * fetched on a background thread. Radio changes and adapter callbacks set the two flags that
 * onClick checks before committing. Committing sends the profile and options to the server, may
 * open AddBabyDialog, and ends in updateDataList, which dismisses; dismiss posts a close event and
 * unregisters from the data bus.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.DiscoveryTagMarkListPresenter;
import com.syrorex.magicalpocket.views.adapters.CustomFirstAgeSexChildAdapter;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class PopAgeSelectDialog extends BaseDialog {
    /**
     * Host activity, used for the adapter, the grid layout, runOnUiThread hops and the follow-up
     * dialogs.
     */
    Activity activity;
    @Bind(R.id.sex_select_gp)
    RadioGroup sex_select_gp;

    @Bind(R.id.boy_select_rb)
    RadioButton boy_select_rb;

    @Bind(R.id.girl_select_rb)
    RadioButton girl_select_rb;

    @Bind(R.id.item_personal_rv)
    RecyclerView item_personal_rv;
    private CustomFirstAgeSexChildAdapter adapter;

    /**
     * Model shared by the adapter, the background merge in initRoleInfo and onClick; onClick
     * writes the chosen sex into its userDTO and uploads or saves the whole object.
     */
    private CustomOptionItemDTO optionItemDTO;

    private User user;
    /**
     * Set when AddBabyDialog is opened; updateDataList then skips the sex-change dialog, and
     * dismiss may skip the close event.
     */
    private boolean isShowBabyDialog;
    PocketRestSource pocketRestSource;
    private SelectGirlListener selectGirlListener;
    /**
     * isSexSelect becomes true on any call to updateSexUI, and professionSelect is set by the
     * adapter, the saved data or the server merge; commit is refused until both are true.
     */
    private boolean isSexSelect, professionSelect;
    private boolean isDeepLinkOpen, isNoSexOrNoLogin;

    /**
     * The listener is called in updateSexAge, before the profile is sent, on every commit that
     * passes validation.
     */
    public void setSelectGirlListener(SelectGirlListener selectGirlListener) {
        this.selectGirlListener = selectGirlListener;
    }

    public PopAgeSelectDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }

    //是否为未设置性别或者未登录
    public void setNoSexOrNoLogin(boolean noSexOrNoLogin) {
        // Read only inside onCreate, so this must be set before the dialog is first shown or it
        // has no effect.
        isNoSexOrNoLogin = noSexOrNoLogin;
    }

    /**
     * Read by dismiss and passed on to AddBabyDialog.
     */
    public void setDeepLinkOpen(boolean isDeepLinkOpen) {
        this.isDeepLinkOpen = isDeepLinkOpen;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_age_select);
        ButterKnife.bind(this);
        // Paired with the unregister in dismiss.
        BusProvider.getDataBusInstance().register(this);
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        // Any exception during setup is printed and swallowed, so the dialog stays open with
        // whatever had been set up before the failure.
        try {
            Window window = getWindow();
            window.setDimAmount(0.65f);
            window.setWindowAnimations(R.style.age_select_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            // Back presses and outside taps do not close the dialog; the commit or close button
            // has to end it.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // Restyles the buttons on every change, including programmatic check() calls below, so
            // pre-filling a sex also sets isSexSelect.
            sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.boy_select_rb) {
                        updateSexUI(true);
                    } else {
                        updateSexUI(false);
                    }
                }
            });
            adapter = new CustomFirstAgeSexChildAdapter(activity);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            item_personal_rv.setLayoutManager(layoutManager);

            // A logged-in user starts from the default option string rather than the saved copy,
            // with the radio group pre-checked from the user's stored sex (0 girl, 1 boy, anything
            // else leaves it unchecked).
            user = ZalteriaApplication.getUser_2();
            if (user != null) {
                optionItemDTO = JsonUtil.getGSON().fromJson(CustomFirstAgeSexDialog.sexAgeStr, CustomOptionItemDTO.class);
                if (user.getSex() != null) {
                    switch (user.getSex()) {
                        case 0:
                            sex_select_gp.check(R.id.girl_select_rb);
                            updateSexUI(false);
                            break;
                        case 1:
                            sex_select_gp.check(R.id.boy_select_rb);
                            updateSexUI(true);
                            break;
                    }
                }
                // Both branches bind the default options. Only the second also fetches the user's
                // saved options, which rebind the list when they arrive.
                if (isNoSexOrNoLogin) {
                    adapter.setCustomOptionItemDTO(optionItemDTO);
                    item_personal_rv.setAdapter(adapter);
                } else {
                    adapter.setCustomOptionItemDTO(optionItemDTO);
                    item_personal_rv.setAdapter(adapter);
                    initRoleInfo();
                }
            } else {
                // Falls back to the default string when the key is missing or empty; onClick
                // writes this key when a logged-out user commits, so a reopened dialog restores
                // that choice.
                String jsonData = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data");
                if (TextUtils.isEmpty(jsonData)) {
                    jsonData = CustomFirstAgeSexDialog.sexAgeStr;
                }
                optionItemDTO = JsonUtil.getGSON().fromJson(jsonData, CustomOptionItemDTO.class);
                if (optionItemDTO.userDTO != null && optionItemDTO.userDTO.sex != null) {
                    switch (optionItemDTO.userDTO.sex) {
                        case 0:
                            sex_select_gp.check(R.id.girl_select_rb);
                            updateSexUI(false);
                            break;
                        case 1:
                            sex_select_gp.check(R.id.boy_select_rb);
                            updateSexUI(true);
                            break;
                    }
                }
                // A restored selection already counts as a chosen identity, so commit works
                // without another tap.
                for (int i = 0; i < optionItemDTO.groupOption.size(); i++) {
                    if (optionItemDTO.groupOption.get(i).isChecked == 1) {
                        professionSelect = true;
                    }
                }
                adapter.setCustomOptionItemDTO(optionItemDTO);
                item_personal_rv.setAdapter(adapter);
            }
            // Only selectHave carries state: the adapter reports whether any option is checked,
            // which can also clear professionSelect. The other two callbacks do nothing here.
            adapter.setClickItemListener(new CustomFirstAgeSexChildAdapter.ClickItemListener() {
                //有职业选中
                @Override
                public void selectHave(boolean select) {
                    professionSelect = select;
                }

                @Override
                public void selectBaoma() {

                }

                @Override
                public void clickItem(boolean have) {

                }
            });
            // Runs after each successful setup: refreshes the popup config and reports a display,
            // then passes 9 to the impression stat.
            updateRecordPopCount();
            uploadDialogImpressionStat(9);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Runs off the main thread: it takes the first server group with groupType 1 and copies each
     * option's isChecked onto the local bean with the same tagId, skipping tagId 1. For example,
     * server entries {tagId 1, checked 1} and {tagId 4, checked 1} check local tagId 4, leave
     * tagId 1 as it was, and set professionSelect. An empty option list in that group stops the
     * whole merge without rebinding.
     */
    private void initRoleInfo() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override public void run() {
                UserRestResponse.ListMeiwuCustomOptionResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).listMeiwuCustomOptionSync(1);
                if (response.code == HttpURLConnection.HTTP_OK) {
                    CustomOptionDTO customOptionDTO = response.data;
                    if (customOptionDTO != null) {
                        List<CustomOptionItemDTO> customOptionItemDTOList = customOptionDTO.list;
                        if (customOptionItemDTOList != null && !customOptionItemDTOList.isEmpty()) {
                            for (int i = 0; i < customOptionItemDTOList.size(); i++) {
                                CustomOptionItemDTO dto = customOptionItemDTOList.get(i);
                                if (dto.groupType == 1) {
                                    List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeanList = dto.groupOption;
                                    if (groupOptionBeanList == null || groupOptionBeanList.isEmpty()) {
                                        return;
                                    }
                                    for (int j = 0; j < groupOptionBeanList.size(); j++) {
                                        for (int k = 0; k < optionItemDTO.groupOption.size(); k++) {
                                            CustomOptionItemDTO.GroupOptionBean bean = optionItemDTO.groupOption.get(k);
                                            // tagId 1 is never copied, and on the next check it
                                            // never sets professionSelect.
                                            if (bean.tagId == groupOptionBeanList.get(j).tagId && groupOptionBeanList.get(j).tagId != 1) {
                                                bean.isChecked = groupOptionBeanList.get(j).isChecked;
                                            }
                                        }
                                        if (groupOptionBeanList.get(j).tagId != 1 && groupOptionBeanList.get(j).isChecked == 1) {
                                            // This write happens on the worker thread and is read
                                            // by onClick on the main thread.
                                            professionSelect = true;
                                        }
                                    }
                                    // The merged model is rebound on the UI thread, because the
                                    // recycler view must not be touched from the worker.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            adapter.setCustomOptionItemDTO(optionItemDTO);
                                            item_personal_rv.setAdapter(adapter);
                                        }
                                    });
                                    // Only the first group with groupType 1 is merged.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新性别选择相关UI
     *
     * @param isChecked 是否选中男生
     */
    private void updateSexUI(boolean isChecked) {
        // true emphasizes the boy button with bold text and dims the girl button; false does the
        // reverse.
        if (isChecked) {
            boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
            boy_select_rb.getPaint().setFakeBoldText(true);
            girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
            girl_select_rb.getPaint().setFakeBoldText(false);
        } else {
            boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
            boy_select_rb.getPaint().setFakeBoldText(false);
            girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
            girl_select_rb.getPaint().setFakeBoldText(true);
        }
        // Marks that a sex has been chosen, whichever button it was.
        isSexSelect = true;
    }

    @OnClick({R.id.dialog_age_select_commit_btn, R.id.dialog_age_select_close_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_age_select_commit_btn:
                // Records clickType 1 for the commit and passes 9 to the click stat before
                // validation, so rejected taps are counted too.
                dialogParams.put("clickType", 1);
                uploadDialogClickStat(9);
                int checkedId = sex_select_gp.getCheckedRadioButtonId();
                // With neither button checked, the sex in userDTO keeps its loaded value, and the
                // isSexSelect check below still rejects the commit.
                switch (checkedId) {
                    case R.id.boy_select_rb:
                        optionItemDTO.userDTO.sex = (short) 1;
                        break;
                    case R.id.girl_select_rb:
                        optionItemDTO.userDTO.sex = (short) 0;
                        break;
                }

                if (!isSexSelect) {
                    ToastFactory.showNormalToast("亲，您是美女还是帅哥呀~");
                    return;
                }
                if (!professionSelect) {
                    ToastFactory.showNormalToast("亲，选个身份呗~");
                    return;
                }

                // Reset on commit; the close branch sets this key to 1 when the entry flag is 1.
                SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next", 0);

                //拥有宝宝
                boolean havaBaby = false;
                // Only the option with tagId 3 decides whether the baby dialog may follow.
                for (int i = 0; i < optionItemDTO.groupOption.size(); i++) {
                    CustomOptionItemDTO.GroupOptionBean bean = optionItemDTO.groupOption.get(i);
                    if (bean.tagId == 3 && bean.isChecked == 1) {
                        havaBaby = true;
                        break;
                    }
                }

                // Both cases send the update; a logged-out user also gets the model saved locally
                // as JSON for the next onCreate.
                if (ZalteriaApplication.checkLogin()) {
                    updateSexAge();
                } else {
                    updateSexAge();
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data", JsonUtil.getGSON().toJson(optionItemDTO));
                }

                if (!ZalteriaApplication.checkLogin()) {
                    // Logged out: the baby dialog opens only if that option is checked and the
                    // shown flag is still 0.
                    if (havaBaby && SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show") == 0) {
                        AddBabyDialog addBabyDialog = new AddBabyDialog(activity, 0);
                        addBabyDialog.setDeepLinkOpen(isDeepLinkOpen);
                        addBabyDialog.setPopAgeSelectDialogAfter(true, optionItemDTO.userDTO.sex.shortValue());
                        addBabyDialog.show();
                        addBabyDialog.addBabyData(null);
                        isShowBabyDialog = true;
                    }
                    updateDataList();
                } else {
                    if (havaBaby) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The synchronous baby-list request runs on a worker, and the
                                // result is handled back on the UI thread.
                                final PocketRestResponse.ListBabyResponse listBabyResponse = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).listBabySync();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AddBabyDialog addBabyDialog;
                                        // The baby dialog opens only for an HTTP 200 answer with a
                                        // null or empty list and a flag still at 0.
                                        if (listBabyResponse.code == HttpURLConnection.HTTP_OK && (listBabyResponse.data == null || listBabyResponse.data.isEmpty())) {
                                            if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show") == 0) {
                                                addBabyDialog = new AddBabyDialog(activity, 0);
                                                addBabyDialog.setDeepLinkOpen(isDeepLinkOpen);
                                                addBabyDialog.setPopAgeSelectDialogAfter(true, optionItemDTO.userDTO.sex.shortValue());
                                                addBabyDialog.show();
                                                addBabyDialog.addBabyData(null);
                                                isShowBabyDialog = true;
                                            }
                                        } else {
                                            // Any other result, including a failed request, sets
                                            // the flag to 1 so later commits skip this step.
                                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show", 1);
                                        }
                                        updateDataList();
                                    }
                                });
                            }
                        });
                    } else {
                        updateDataList();
                    }
                }

                break;
            case R.id.dialog_age_select_close_btn:
                // Records clickType 2 and closes without saving anything.
                dialogParams.put("clickType", 2);
                uploadDialogClickStat(9);
                dismiss();
                //从学生党选择走过来的跳过
                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo") == 1) {
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next", 1);
                }
                break;
        }
    }

    //更新信息
    private void updateSexAge() {
        // The listener runs before alterInfo sends the userDTO, then the option groups are
        // uploaded.
        if (selectGirlListener != null) {
            selectGirlListener.selectListener();
        }
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(optionItemDTO.userDTO);
        uploadData();
    }

    /**
     * Builds a two-entry list: the model's groupType with the tagIds of checked options, then
     * groupType 8 with the sex value alone. For example, checked tags 2 and 5 with sex 1 give
     * [{groupType, [2,5]}, {8, [1]}]; the list goes out as one JSON string.
     */
    private void uploadData() {
        List<CustomOptionItemUploadDTO> list = new ArrayList();
        CustomOptionItemUploadDTO upData = new CustomOptionItemUploadDTO();
        upData.groupType = optionItemDTO.groupType;
        List<CustomOptionItemDTO.GroupOptionBean> groupOption = optionItemDTO.groupOption;
        List<Integer> data = new ArrayList<Integer>();
        for (int i = 0; i < groupOption.size(); i++) {
            CustomOptionItemDTO.GroupOptionBean bean = groupOption.get(i);
            if (bean.isChecked == 1) {
                data.add(bean.tagId);
            }
        }
        upData.groupOption = data;
        list.add(upData);

        CustomOptionItemUploadDTO sexData = new CustomOptionItemUploadDTO();
        sexData.groupType = 8;
        List<Integer> sex = new ArrayList<Integer>();
        sex.add((int) optionItemDTO.userDTO.sex);
        sexData.groupOption = sex;
        list.add(sexData);
        if (!list.isEmpty()) {
            String jsonStr = JsonUtil.getGSON().toJson(list);
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateMeiwuCustomOption(jsonStr, false, ZalteriaApplication.getContext());
        }
    }

    private void updateDataList() {
        // Flags the presenter to refresh by sex on its next load.
        DiscoveryTagMarkListPresenter.refreshForSex = true;
        // When the baby dialog was opened, the sex-change dialog and the two channel requests are
        // skipped.
        if (!isShowBabyDialog) {
            PopSexChangeDialog changeDialog = new PopSexChangeDialog(activity, optionItemDTO.userDTO.sex, true);
            changeDialog.show();
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).tuijianPindaoList();
        }
        dismiss();
    }

    //拉取性别弹窗配置并上报弹出次数
    public void updateRecordPopCount() {
        // Config fetch runs on a worker; a failure only prints, leaving the flags on
        // ZalteriaApplication unchanged.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfigDTO appConfigDTO = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync().data;
                    ZalteriaApplication.showSexAge = appConfigDTO.genderPopAndroid == 1;
                    // A zero interval becomes 24, so 0 gives 24 and 12 stays 12.
                    ZalteriaApplication.showSexAgeTime = appConfigDTO.genderPopTimeSpace == 0 ? 24 : appConfigDTO.genderPopTimeSpace;
                } catch (Exception err) {
                    err.printStackTrace();
                }

            }
        });
        //登录状态上报性别弹窗弹出次数
        if (ZalteriaApplication.checkLogin()) {
            // The pop count is reported only while logged in.
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).recordPopCount();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This equals !isDeepLinkOpen || !isShowBabyDialog: the close event is posted unless a
        // deep-link launch went on to the baby dialog. For example, deep link true with the baby
        // dialog shown posts nothing.
        if (!isDeepLinkOpen || (isDeepLinkOpen && !isShowBabyDialog)) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.DismissOpenSelectAgeSexActivityResponse());
        }
        // Runs on every dismiss, matching the register in onCreate.
        BusProvider.getDataBusInstance().unregister(this);
    }

    public interface SelectGirlListener {
        public void selectListener();
    }
}
