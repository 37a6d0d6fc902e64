package com.syrorex.magicalpocket.presenters;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.activities.AboutZalteriaActivity;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.SharedPreferenesUtil;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server config the main screen (MainPresenter) fetches and stores, and its rules. */
public class AppConfigSyncTest extends AppTest {

    private static String pref(String key) {
        return SharedPreferenesUtil.getDefultString(Screens.app(), key);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Waits until a sync has stored tip (invitationMaterialTip, among the last values written). */
    private static void awaitSync(String tip) throws Exception {
        Backend.await(() -> tip.equals(pref("invitation_material_tip")) ? true : null);
    }

    /** At start the config's ad keys, clipboard patterns, share domain, source switches and article files are stored. */
    @Test
    public void configStoredAtStart() throws Exception {
        JsonObject config = server.config();
        config.getAsJsonObject("appVersion").addProperty("isShowOpenScreenAdv", 1);
        config.getAsJsonObject("appVersion").addProperty("openScreenAdKey", "splash-key");
        start(MainActivity.class, null);
        awaitSync(config.get("invitationMaterialTip").getAsString());

        Application app = Screens.app();
        assertTrue(SharedPreferenesUtil.getDefultBoolean(app, "show_open_screen_adv"));
        assertEquals("splash-key", pref("open_screen_adkey"));
        assertEquals(config.get("regular").getAsString(), pref("taobao_code_regular"));
        assertEquals(config.get("regularTao").getAsString(), pref("regular_tao"));
        assertEquals(config.get("siteUrl").getAsString(), Constants.SITE_URL);
        assertTrue(ZalteriaApplication.isCommentOpen("20001"));
        assertFalse(ZalteriaApplication.isCommentOpen("29999"));
        assertFalse(ZalteriaApplication.isCommitVersion);
        File css = new File(app.getFilesDir(), "article.css");
        assertEquals("file://" + css.getPath(), Constants.CSS_PATH);
        assertTrue(read(css).contains("article style"));
        assertTrue(read(new File(app.getFilesDir(), "base.js")).contains("sqReady"));
    }

    /**
     * Later syncs (here from "检查更新" in About): the review-build switch follows willUpVersion, and an
     * article file is fetched again only when its hash changes.
     */
    @Test
    public void reviewBuildAndArticleFileRefresh() throws Exception {
        JsonObject config = server.config();
        JsonObject version = config.getAsJsonObject("appVersion");
        version.addProperty("willUpVersion", "1.0");
        start(MainActivity.class, null);
        awaitSync(config.get("invitationMaterialTip").getAsString());
        assertTrue(ZalteriaApplication.isCommitVersion);

        File css = new File(Screens.app().getFilesDir(), "article.css");
        Files.write(css.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        version.addProperty("willUpVersion", "0.9");
        config.addProperty("invitationMaterialTip", "sync-2");
        Activity about = start(AboutZalteriaActivity.class, null);
        about.findViewById(R.id.check_app_version_tv).performClick();
        awaitSync("sync-2");
        assertFalse(ZalteriaApplication.isCommitVersion);
        assertEquals("kept", read(css));

        config.getAsJsonArray("cssjsList").get(0).getAsJsonObject().addProperty("articleHash", "v2");
        config.addProperty("invitationMaterialTip", "sync-3");
        Screens.run(100);
        about.findViewById(R.id.check_app_version_tv).performClick();
        awaitSync("sync-3");
        assertTrue(read(css).contains("article style"));
    }

    /** A main top image the server answers with an error status is not kept as the image. */
    @Test
    public void missingMainTopImageIsNotStored() throws Exception {
        JsonObject config = server.config();
        JsonObject img = new JsonObject();
        img.addProperty("id", 7);
        img.addProperty("pic", server.url() + "files/missing-top-image");
        img.addProperty("validtime", 0);
        config.add("mainTopImg", img);
        try {
            start(MainActivity.class, null);
            awaitSync(config.get("invitationMaterialTip").getAsString());
            Screens.run(0);
            assertEquals("", pref("main_top_img"));
        } finally {
            config.add("mainTopImg", com.google.gson.JsonNull.INSTANCE);
        }
    }
}
