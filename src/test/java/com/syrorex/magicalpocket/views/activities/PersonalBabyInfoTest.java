/*
 * Exercises adding, showing and deleting baby records on the baby info screen and in the
 * logged-out add dialog, checking both the views and what the test server stores. fillRow is the
 * shared way to fill one input row through its date picker and sex buttons. babiesOnServer counts
 * the stored babies with the app's own synchronous list call. Each test logs in with its own phone
 * number, so one test's babies do not show up in another test's lists.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.dialog.AddBabyDialog;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.PocketRestResponse;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Baby info (BabyInfoActivity from the profile page, AddBabyDialog before login). */
public class PersonalBabyInfoTest extends AppTest {

    /** Picks 2020-05-06 in the row's birthday picker and ticks girl. */
    private static void fillRow(View row) throws InterruptedException {
        // Tapping the birthday field must put a DatePickerDialog on top; the cast below fails the
        // test otherwise.
        row.findViewById(R.id.dialog_add_baby_item_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) Screens.dialog();
        // DatePicker months are zero-based, so 4 is May; this is why later checks expect 05月06日
        // and getMonth() 4.
        picker.updateDate(2020, 4, 6);
        // Pressing the positive button is what hands the date to the dialog's listener; updateDate
        // alone changes only the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the row show the picked date before the sex is set.
        Screens.run(100);
        ((RadioButton) row.findViewById(R.id.girl_select_rb)).setChecked(true);
    }

    private static int babiesOnServer() throws Exception {
        // A synchronous call to the server, so the count reflects what was stored, not what the
        // screen shows.
        PocketRestResponse.ListBabyResponse list = DataCenter.getPocketRestSource(Screens.app()).listBabySync();
        return list.data.size();
    }

    @Test
    public void addBabyFromProfileAndDeleteIt() throws Exception {
        Backend.login("13800000301");
        Activity center = start(PersonalCenterActivity.class, null);
        Screens.run(1000);
        center.findViewById(R.id.dialog_add_baby_add_tv).performClick();
        Activity babies = Screens.follow();
        assertTrue(babies instanceof BabyInfoActivity);
        Screens.run(1000);
        LinearLayout rows = (LinearLayout) babies.findViewById(R.id.add_baby_ll);
        // With no stored babies the screen opens with one empty row.
        assertEquals(1, rows.getChildCount());
        fillRow(rows.getChildAt(0));
        // While editing, the row shows the full date with the year; the profile list below shows
        // only month and day.
        assertEquals("2020年05月06日", ((TextView) rows.getChildAt(0).findViewById(R.id.dialog_add_baby_item_birthday)).getText().toString());
        babies.findViewById(R.id.baby_info_add_ok).performClick();
        Screens.run(1500);
        // A valid save closes the screen.
        assertTrue(babies.isFinishing());
        // The profile lists the new baby.
        LinearLayout listed = (LinearLayout) center.findViewById(R.id.personal_center_ll);
        // The profile page took in the new baby without being started again.
        assertEquals(1, listed.getChildCount());
        assertEquals("05月06日", ((TextView) listed.getChildAt(0).findViewById(R.id.add_baby_item_name)).getText().toString());

        // Reopened, the row is the stored baby; deleting it removes it on the server.
        Activity again = start(BabyInfoActivity.class, null);
        Screens.run(1000);
        View row = ((LinearLayout) again.findViewById(R.id.add_baby_ll)).getChildAt(0);
        assertEquals("05月06日", ((TextView) row.findViewById(R.id.dialog_add_baby_item_birthday)).getText().toString());
        // The girl button is checked after reload, so the stored sex came back as girl.
        assertTrue(((RadioButton) row.findViewById(R.id.girl_select_rb)).isChecked());
        row.findViewById(R.id.dialog_add_baby_item_delete).performClick();
        Screens.run(1000);
        // Deleting reaches the server at once, without pressing the save button.
        assertEquals(0, babiesOnServer());
    }

    @Test
    public void babyAddedBeforeLoginIsSentAtLogin() throws Exception {
        Activity host = start(UserLoginActivity.class, null);
        Screens.run(500);
        // As the first-run age dialog opens it for a logged-out user.
        AddBabyDialog dialog = new AddBabyDialog(host, 0);
        dialog.show();
        // addBabyData(null) adds the first empty row; without it the row container has no child to
        // fill.
        dialog.addBabyData(null);
        fillRow(((LinearLayout) dialog.findViewById(R.id.dialog_add_baby_ll)).getChildAt(0));
        dialog.findViewById(R.id.dialog_add_baby_ok_tv).performClick();
        Screens.run(300);
        // The pending baby is kept as text under no_login_baby_dto_list_data, with the full
        // formatted date in it.
        assertTrue(SharedPreferenesUtil.getDefultString(Screens.app(), "no_login_baby_dto_list_data").contains("2020年05月06日"));

        // Logs in on the login screen it was shown over.
        String phone = "13800000302";
        // The agreement box is ticked first, as the login flow requires.
        host.findViewById(R.id.yin_si_xie_yi_check_box).performClick();
        ((EditText) host.findViewById(R.id.user_login_phone_et)).setText(phone);
        // The first submit asks for an SMS code; Backend.await keeps polling until the server has
        // issued one for this phone.
        host.findViewById(R.id.user_login_submit_btn).performClick();
        String code = Backend.await(() -> server.smsCode(phone));
        Screens.run(300);
        ((EditText) host.findViewById(R.id.user_login_code_et)).setText(code);
        host.findViewById(R.id.user_login_submit_btn).performClick();
        // await treats null as not yet, so the lambda maps false to null and waits until the login
        // is stored.
        Backend.await(() -> ZalteriaApplication.checkLogin() ? true : null);
        Screens.run(1000);
        // The pending baby went to the server as part of logging in.
        assertEquals(1, babiesOnServer());
        // After the upload the pending entry is reset to an empty string.
        assertEquals("", SharedPreferenesUtil.getDefultString(Screens.app(), "no_login_baby_dto_list_data"));
    }

    /** When the server does not take the new baby (the session ran out), the screen stays with it. */
    @Test
    public void refusedBabyKeepsTheScreen() throws Exception {
        Backend.login("13800002903");
        Activity babies = start(BabyInfoActivity.class, null);
        Screens.run(1000);
        fillRow(((LinearLayout) babies.findViewById(R.id.add_baby_ll)).getChildAt(0));
        // Swapping the token after login makes the save call fail as an expired session.
        SharedPreferenesUtil.storeLoginUserToken(Screens.app(), "expired");
        babies.findViewById(R.id.baby_info_add_ok).performClick();
        Screens.run(1500);
        // A refused save leaves the screen open and does not set the have_baby flag.
        assertFalse(babies.isFinishing());
        assertFalse(SharedPreferenesUtil.getDefultBoolean(Screens.app(), "have_baby"));
    }

    /** After a birthday is picked, opening the picker again starts on that day, not on today. */
    @Test
    public void pickerReopensOnThePickedBirthday() throws Exception {
        Backend.login("13800003101");
        Activity babies = start(BabyInfoActivity.class, null);
        Screens.run(1000);
        View row = ((LinearLayout) babies.findViewById(R.id.add_baby_ll)).getChildAt(0);
        fillRow(row);
        row.findViewById(R.id.dialog_add_baby_item_birthday).performClick();
        // The reopened picker starts on the date fillRow chose: 2020, zero-based month 4, day 6.
        android.widget.DatePicker shown = ((DatePickerDialog) Screens.dialog()).getDatePicker();
        assertEquals(2020, shown.getYear());
        assertEquals(4, shown.getMonth());
        assertEquals(6, shown.getDayOfMonth());
    }

    /** A row cleared by deleting the only baby and refilled without a sex adds the baby with no sex chosen. */
    @Test
    public void refilledRowWithoutSexAddsBabyWithoutSex() throws Exception {
        Backend.login("13800003102");
        Activity babies = start(BabyInfoActivity.class, null);
        Screens.run(1000);
        fillRow(((LinearLayout) babies.findViewById(R.id.add_baby_ll)).getChildAt(0));
        babies.findViewById(R.id.baby_info_add_ok).performClick();
        Screens.run(1500);

        Activity again = start(BabyInfoActivity.class, null);
        Screens.run(1000);
        View row = ((LinearLayout) again.findViewById(R.id.add_baby_ll)).getChildAt(0);
        // The same row view stays in place after the delete, so the test keeps using it.
        row.findViewById(R.id.dialog_add_baby_item_delete).performClick();
        Screens.run(1000);
        assertEquals(0, babiesOnServer());
        row.findViewById(R.id.dialog_add_baby_item_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) Screens.dialog();
        // Picks 3 March 2021 (month 2 is zero-based) and sets no sex.
        picker.updateDate(2021, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(100);
        // The delete cleared the sex, so girl stays unticked.
        assertFalse(((RadioButton) row.findViewById(R.id.girl_select_rb)).isChecked());
        again.findViewById(R.id.baby_info_add_ok).performClick();
        Screens.run(1500);
        // The server now holds only this baby, and 2 is the babySex value it stores when no sex
        // was chosen.
        assertEquals(2, DataCenter.getPocketRestSource(Screens.app()).listBabySync().data.get(0).babySex);
    }
}
