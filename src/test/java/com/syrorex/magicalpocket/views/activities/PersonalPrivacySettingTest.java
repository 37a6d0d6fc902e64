/*
 * Drives the privacy settings screen, with the logged-in user passed in the intent, and checks
 * each change against the user record read back from the server. Turning the public switch off
 * hides the detail block and stores isOpen 0. The delay row opens a picker activity, and its
 * one-hour choice is handed back by hand as the activity result. That result must reach both the
 * label and the stored delayTime, which is kept in seconds.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy settings (PersonalPrivatedSettingActivity from the "我的" tab) and the public delay. */
public class PersonalPrivacySettingTest extends AppTest {

    private static UserDTO serverUser() {
        // Reads the server's user record synchronously, not the app's cached copy.
        return DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data;
    }

    @Test
    public void turnsProfilePrivateAndSetsPublicDelay() throws Exception {
        Backend.login("13800000601");
        Activity settings = start(PersonalPrivatedSettingActivity.class,
                new Intent().putExtra("user", ZalteriaApplication.getUser_2()));
        Screens.run(300);
        CompoundButton open = (CompoundButton) settings.findViewById(R.id.activity_personal_privated_setting_public_sbtn);
        View detail = settings.findViewById(R.id.activity_personal_privated_setting_public_detail_ll);
        // A new account starts public, with immediate publishing.
        assertTrue(open.isChecked());
        assertEquals(View.VISIBLE, detail.getVisibility());
        TextView delay = (TextView) settings.findViewById(R.id.activity_personal_privated_setting_delay_select_tv);
        assertEquals("立即公开", delay.getText().toString());

        open.setChecked(false);
        Screens.run(500);
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(0, (int) serverUser().isOpen);
        // Turned back on before the delay is set.
        open.setChecked(true);
        Screens.run(500);

        settings.findViewById(R.id.activity_personal_privated_setting_delay_rl).performClick();
        // peek leaves the intent queued for Screens.follow while keeping it for receiveResult
        // below.
        ShadowActivity.IntentForResult request = shadowOf(settings).peekNextStartedActivityForResult();
        Activity picker = Screens.follow();
        // The picker is given the current delay, 0 for immediate.
        assertEquals(0, picker.getIntent().getIntExtra("delayTime", -1));
        picker.findViewById(R.id.activity_personal_privated_setting_delay_one_hour_rl).performClick();
        Screens.run(800);
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent back to the settings screen by hand.
        shadowOf(settings).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("1小时", delay.getText().toString());
        // One hour is stored as 3600 seconds.
        assertEquals(3600, (int) serverUser().delayTime);
    }
}
