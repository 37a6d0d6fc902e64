/*
 * Dialog listing babies' birthdays and sexes as AddBabyItemView rows. onCreate sizes the window,
 * wires the close, add and confirm buttons, records that the popup was shown and registers on the
 * data bus; dismiss unregisters. Edits and deletions of existing babies go to the REST source
 * right away through the row callbacks, while commit gathers only new rows into a JSON list. For a
 * logged-in user that list is sent and the answer arrives in addBabyResponse. Closing can then
 * open the sex-change dialog and reload channel data, or tell the deep-link activity to close.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.base.BaseDialog;
import com.syrorex.magicalpocket.views.custom_views.AddBabyItemView;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.BabyUploadDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Popup form of BabyInfoActivity: one AddBabyItemView row per baby. A logged-in user's new babies
 * are sent at once; a logged-out user's are kept in "no_login_baby_dto_list_data" and sent after
 * login. position is handed back in AddBabyAfterResponse. Call show() before addBabyData().
 */
public class AddBabyDialog extends BaseDialog implements AddBabyItemView.OnDeleteClick, View.OnClickListener {

    private Activity activity;
    private int position;
    /**
     * Holds AddBabyItemView rows only; commit casts every child to that type.
     */
    private LinearLayout dialog_add_baby_ll;
    private PocketRestSource pocketRestSource;
    private boolean isDeepLinkOpen;
    private boolean isPopAgeSelectDialogAfter;
    /**
     * Used only when isPopAgeSelectDialogAfter is set, as the sex given to PopSexChangeDialog on
     * close.
     */
    private int sex;

    public AddBabyDialog(Activity activity, int position) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.position = position;
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
    }

    /**
     * Opened from a deep link through OpenSelectAgeSexActivity, which stays open until this dialog
     * closes.
     */
    public void setDeepLinkOpen(boolean isDeepLinkOpen) {
        this.isDeepLinkOpen = isDeepLinkOpen;
    }

    /**
     * Shown right after the age/sex dialog, which then leaves the edition switch (sex) to this
     * dialog's close.
     */
    public void setPopAgeSelectDialogAfter(boolean isPopAgeSelectDialogAfter, int sex) {
        this.isPopAgeSelectDialogAfter = isPopAgeSelectDialogAfter;
        this.sex = sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_baby);
        // A failure in window setup is printed, and the dialog still goes on to wire its views.
        try {
            Window win = getWindow();
            win.setDimAmount(0.7f);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setGravity(Gravity.CENTER);
            // Outside taps are ignored, though the dialog is still cancelable by other means.
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog_add_baby_ll = (LinearLayout) findViewById(R.id.dialog_add_baby_ll);
        findViewById(R.id.dialog_add_baby_close_iv).setOnClickListener(this);
        findViewById(R.id.dialog_add_baby_add_tv).setOnClickListener(this);
        findViewById(R.id.dialog_add_baby_ok_tv).setOnClickListener(this);
        // The popup is offered once only.
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show", 1);
        // addBabyResponse only receives events while the dialog is registered here.
        BusProvider.getDataBusInstance().register(this);
    }

    /**
     * Fills the rows with the user's babies; null or empty gives one blank row.
     */
    public void addBabyData(List<BabyDTO> babyDTOS) {
        // Clears the old rows, so a second call replaces the list instead of adding to it.
        dialog_add_baby_ll.removeAllViews();
        if (babyDTOS != null && !babyDTOS.isEmpty()) {
            for (BabyDTO babyDTO : babyDTOS) {
                AddBabyItemView itemView = newItemView();
                itemView.setBabyId(babyDTO.id);
                // The row shows the text from DateUtil.getFormTxtDataMMdd, while setBirthday keeps
                // the raw birthday separately.
                itemView.setItemBirthday(DateUtil.getFormTxtDataMMdd(babyDTO.birthday));
                itemView.setBirthday(babyDTO.birthday);
                itemView.setBabySex(babyDTO.babySex);
            }
        } else {
            // The blank row hides its delete button.
            newItemView().setDeleteBtnVisible(View.INVISIBLE);
        }
    }

    private AddBabyItemView newItemView() {
        AddBabyItemView itemView = new AddBabyItemView(activity);
        // Each row reports deletes and edits back to this dialog through the OnDeleteClick
        // callbacks.
        itemView.setOnDeleteClick(this);
        dialog_add_baby_ll.addView(itemView);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_add_baby_close_iv:
                dismiss();
                break;
            case R.id.dialog_add_baby_add_tv:
                newItemView();
                break;
            case R.id.dialog_add_baby_ok_tv:
                commit();
                break;
        }
    }

    /**
     * Only rows with a birthday and without an id (new babies) are sent; existing ones were
     * updated as they were edited.
     */
    private void commit() {
        List<BabyUploadDTO> babyUploadDTOS = new ArrayList<>();
        for (int i = 0; i < dialog_add_baby_ll.getChildCount(); i++) {
            AddBabyItemView itemView = (AddBabyItemView) dialog_add_baby_ll.getChildAt(i);
            // Rows without a birthday are skipped, as are rows with an id, whose changes have
            // already gone out through updateSex or updateBirthday.
            if (!TextUtils.isEmpty(itemView.getItemBirthday()) && TextUtils.isEmpty(itemView.getBabyId())) {
                BabyUploadDTO babyUploadDTO = new BabyUploadDTO();
                // The time part is appended to the row's date text, the same suffix that updateSex
                // and updateBirthday add.
                babyUploadDTO.birthday = itemView.getItemBirthday() + " 00:00:00";
                babyUploadDTO.babySex = itemView.getBabySex();
                babyUploadDTOS.add(babyUploadDTO);
            }
        }
        // With no new rows the dialog simply closes, sending and storing nothing.
        if (babyUploadDTOS.isEmpty()) {
            dismiss();
            return;
        }
        String babys = new Gson().toJson(babyUploadDTOS);
        // The request goes out as one JSON array of the collected BabyUploadDTO objects.
        if (ZalteriaApplication.checkLogin()) {
            // addBabyResponse closes the dialog.
            pocketRestSource.addBaby(babys);
        } else {
            // For a logged-out user both preferences are written and the dialog closes without any
            // network call.
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "no_login_baby_dto_list_data", babys);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_baby", true);
            dismiss();
        }
    }

    @Subscribe
    public void addBabyResponse(PocketRestResponse.AddBabyResponse response) {
        // Only HTTP 200 marks have_baby and posts the refresh events; any other code just closes
        // the dialog.
        if (response.code == HttpURLConnection.HTTP_OK) {
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_baby", true);
            BusProvider.getUiBusInstance().post(new PocketRestResponse.AddBabyAfterResponse(position));
            BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeRecommendListDataResponse());
        }
        dismiss();
    }

    /**
     * Keeps at least one row; the last one is cleared instead of removed.
     */
    @Override
    public void deleteClick(AddBabyItemView itemView) {
        // Removes the row when others remain; otherwise the last row is reset to a blank row with
        // sex 2 and a hidden delete button.
        if (dialog_add_baby_ll.getChildCount() > 1) {
            dialog_add_baby_ll.removeView(itemView);
        } else {
            itemView.setItemBirthday("");
            itemView.setBabySex(2);
            itemView.setDeleteBtnVisible(View.INVISIBLE);
        }
        // A saved baby is deleted on the server at once and its id cleared, so a row kept as the
        // last one is later treated by commit as a new entry.
        if (itemView.getBabyId() != null) {
            pocketRestSource.deleteBaby(itemView.getBabyId());
            itemView.setBabyId(null);
        }
    }

    @Override
    public void updateSex(String babyId, String birthday, int sex) {
        // Sends the row's id, date with the time suffix, and new sex as soon as the row reports
        // the change.
        pocketRestSource.updateBaby(babyId, birthday + " 00:00:00", sex);
    }

    @Override
    public void updateBirthday(String babyId, String birthday) {
        pocketRestSource.updateBaby(babyId, birthday + " 00:00:00");
    }

    @Override
    public void dismiss() {
        // Returns when not showing, so the unregister and follow-up steps run once for each time
        // the dialog was shown.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
        BusProvider.getDataBusInstance().unregister(this);
        // What the age/sex dialog skipped because this dialog followed it.
        if (isPopAgeSelectDialogAfter) {
            // Opens the sex-change dialog with the sex passed to setPopAgeSelectDialogAfter, then
            // asks for the channel management and recommended channel lists.
            new PopSexChangeDialog(activity, sex, true).show();
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).tuijianPindaoList();
        }
        if (isDeepLinkOpen) {
            // Posting this lets the activity that opened the dialog from a deep link close.
            BusProvider.getUiBusInstance().post(new MainViewResponse.DismissOpenSelectAgeSexActivityResponse());
        }
    }
}
