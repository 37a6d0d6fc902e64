/*
 * Drives the about screen through two version checks against the test server. The first click uses
 * the server's unchanged config and must give the up-to-date toast with no dialog. The test then
 * edits the appVersion object from server.config() in place, so the second click sees a newer
 * build. That check must show the update dialog with the server's text, and its start button must
 * start the download service with the configured URL.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.services.APKDownLoadService;
import com.syrorex.magicalpocket.views.dialog.CheckUpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about screen's version check, the update dialog and the APK download it starts. */
public class PersonalAboutUpdateTest extends AppTest {

    @Test
    public void checkSaysUpToDateThenOffersTheNewVersion() throws Exception {
        Activity about = start(AboutZalteriaActivity.class, null);
        // Gives the screen 300 ms to fill in the version label before it is read.
        Screens.run(300);
        assertEquals("版本号 V1.0", ((TextView) about.findViewById(R.id.version_code)).getText().toString());

        about.findViewById(R.id.check_app_version_tv).performClick();
        Screens.run(1000);
        // A null dialog counts as none, and a leftover dialog that is hidden also passes.
        assertFalse(Screens.dialog() != null && Screens.dialog().isShowing());
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        // The server now offers build 300.
        JsonObject version = (JsonObject) server.config().get("appVersion");
        // The test relies on 300 being above the installed build, so the next check finds an
        // update.
        version.addProperty("latestversion_build", 300);
        version.addProperty("updateinfo", "修复了一些问题");
        version.addProperty("download_url", server.url() + "files/app.apk");
        about.findViewById(R.id.check_app_version_tv).performClick();
        Screens.run(1000);
        Dialog update = Screens.dialog();
        assertTrue(update instanceof CheckUpdateDialog);
        assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.update_content_tv)).getText().toString());
        update.findViewById(R.id.start_update_btn).performClick();
        // getNextStartedService removes the intent from the app shadow's queue, so a second call
        // would return the next service started.
        Intent download = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(APKDownLoadService.class.getName(), download.getComponent().getClassName());
        // The dialog passes the address set above on to the service under the downurl extra.
        assertEquals(server.url() + "files/app.apk", download.getStringExtra("downurl"));
    }
}
