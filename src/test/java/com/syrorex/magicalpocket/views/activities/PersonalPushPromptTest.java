/*
 * Checks the main screen's notification prompt and the push state report. The override records
 * every uploadPushStatus body and returns null for all requests. Before any screen starts, the
 * test turns notifications off, stores a run count of 2, and marks the first-run tips as seen so
 * their dialogs do not cover the prompt. A first MainActivity start fetches the config that holds
 * willUpVersion, and a second start shows the prompt. The prompt's button opens the system
 * notification settings, and coming back with notifications on must report status=1.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.dialog.PushSettingDialog;
import com.zalteria.common.utils.SharedPreferenesUtil;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification prompt on the main screen, and the state reported on return. */
public class PersonalPushPromptTest extends AppTest {

    @Test
    public void promptOpensNotificationSettingsAndReportsTheState() throws Exception {
        final List<String> reported = new CopyOnWriteArrayList<>();
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("user/uploadPushStatus")) {
                    // The body is cloned before reading, because readUtf8 consumes an okio Buffer.
                    reported.add(request.getBody().clone().readUtf8());
                }
                return null;
            }
        };
        // The build under review, on its second run, with notifications off; first-run tips seen.
        ((JsonObject) server.config().get("appVersion")).addProperty("willUpVersion", "1.0");
        NotificationManager notifications = (NotificationManager) Screens.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        // Stored run count of 2.
        SharedPreferenesUtil.setDefultInt(Screens.app(), "app_running_time", 2);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_new_function_dialog_new", true);
        SharedPreferenesUtil.setDefultBoolean(Screens.app(), "show_upgrade_tip_dialog", true);
        // The first start learns from user/config that this is that build.
        start(MainActivity.class, null);
        // Gives the config request time to finish before the second start.
        Screens.run(1500);

        Activity main = start(MainActivity.class, null);
        Screens.run(500);
        Dialog prompt = Screens.dialog();
        assertTrue(prompt instanceof PushSettingDialog);
        assertEquals("才能不错过重要消息哦~", ((TextView) prompt.findViewById(R.id.push_setting_tip_tv)).getText().toString());

        prompt.findViewById(R.id.push_setting_open_btn).performClick();
        // The prompt starts the settings for a result, so the return below can be delivered.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // Turned on there; back in the app the new state goes to the server.
        shadowOf(notifications).setNotificationsEnabled(true);
        // The test does not depend on the result code; what is reported comes from the
        // notification state switched on above.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Screens.run(1000);
        // anyMatch allows other reports to be recorded too, and the failure message lists every
        // recorded body.
        assertTrue(reported.toString(), reported.stream().anyMatch(b -> b.contains("status=1")));
    }
}
