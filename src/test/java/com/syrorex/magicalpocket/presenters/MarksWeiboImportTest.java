package com.syrorex.magicalpocket.presenters;

import android.app.Activity;

import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.iviews.ImportWeiboCollectionView;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Importing Weibo favourites: the Weibo sign-in is a third-party platform, so this covers
 * what the app does itself: the failed authorisation, and an import started with a token and
 * followed until the server reports it done.
 */
public class MarksWeiboImportTest extends AppTest {

    @Test
    public void authorisationFailsWithoutWeiboAndATokenImportRunsToTheEnd() throws Exception {
        Backend.login("13900000051");
        Activity host = start(MarkSearchActivity.class, null);
        final List<String> events = new ArrayList<>();
        ImportWeiboCollectionPresenter presenter = new ImportWeiboCollectionPresenter(host, new ImportWeiboCollectionView() {
            public void startImporting(String key) {
                events.add("start " + key);
            }

            public void importSuccess() {
                events.add("done");
            }

            public void importFailed(String errorMsg) {
                events.add("failed " + errorMsg);
            }

            public void getAuthorizationSuccess(String uid, String accessToken, String expiresIn) {
                events.add("authorised");
            }
        });
        presenter.sinaAuthorization(UMShareAPI.get(host));
        Screens.run(500);
        assertEquals("授权失败", toast());
        presenter.getWeiboFavorites("token-1");
        Backend.await(() -> {
            Screens.run(100);
            return events.contains("done") ? true : null;
        });
        // The key is the one the stand-in gave the import it started.
        assertTrue(events.get(0), events.get(0).startsWith("start wb"));
        presenter.stop();
    }

    @Test
    public void importTheServerReportsFailedEndsAsFailed() throws Exception {
        Backend.login("13900000052");
        Activity host = start(MarkSearchActivity.class, null);
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"code\":200,\"data\":{\"key\":\"k1\",\"weibocompleted\":\"-1\"}}");
            }
        };
        final List<String> events = new ArrayList<>();
        ImportWeiboCollectionPresenter presenter = new ImportWeiboCollectionPresenter(host, new ImportWeiboCollectionView() {
            public void startImporting(String key) {
                events.add("start " + key);
            }

            public void importSuccess() {
                events.add("done");
            }

            public void importFailed(String errorMsg) {
                events.add("failed " + errorMsg);
            }

            public void getAuthorizationSuccess(String uid, String accessToken, String expiresIn) {
            }
        });
        presenter.getWeiboFavorites("token-2");
        Backend.await(() -> {
            Screens.run(100);
            return events.size() == 2 ? true : null;
        });
        assertEquals("[start k1, failed 导入失败]", events.toString());
        presenter.stop();
    }
}
