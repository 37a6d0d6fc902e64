package com.syrorex.magicalpocket.services;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.activities.OpenPublicMarkContentActivity;
import com.syrorex.magicalpocket.views.activities.PublicMarkReflowContentActivity;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;
import com.syrorex.magicalpocket.views.dialog.PopMiniDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import stubserver.StubServer;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.call;
import static com.syrorex.magicalpocket.views.activities.DeepLinkOpenTest.record;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WebSocket messages, usage-record upload, the clipboard watcher, the message-dispatch
 * service, APK download.
 */
public class BackgroundServicesTest extends AppTest {


    private static List<okhttp3.WebSocket> sockets(StubServer server) throws Exception {
        Field field = StubServer.class.getDeclaredField("sockets");
        field.setAccessible(true);
        return (List<okhttp3.WebSocket>) field.get(server);
    }

    private void awaitSockets(int n) throws Exception {
        Backend.await(() -> {
            Screens.run(50);
            return sockets(server).size() == n ? true : null;
        });
    }

    /** Earlier tests' apps keep their sockets open; the server stops pushing to them. */
    @org.junit.Before
    public void forgetEarlierSockets() throws Exception {
        sockets(server).clear();
    }

    /** With the app in front, the socket's red tips add to the counters and its notices show a card. */
    @Test
    public void socketMessagesReachTheScreenInFront() throws Exception {
        Backend.login("13700000031");
        Robolectric.buildActivity(MarkSearchActivity.class).setup();
        awaitSockets(1);
        server.push("{\"data\":{\"id\":\"w1\",\"type\":2,\"redTipType\":1,\"redTipNum\":2,\"isNumRedTip\":1}}");
        Backend.await(() -> {
            Screens.run(50);
            return SharedPreferenesUtil.getUserInt(Screens.app(), "unread_like_num") == 2 ? true : null;
        });
        server.push("{\"notify\":{\"id\":\"w2\",\"title\":\"新消息\",\"disc\":\"有人评论了你的收藏\"}}");
        Backend.await(() -> {
            Screens.run(50);
            return Screens.dialog() instanceof PopMiniDialog ? true : null;
        });
    }

    /**
     * After a trip to the background, a refused socket is retried (at once, then 5 s later)
     * until the server takes it again.
     */
    @Test
    public void socketIsRetriedAfterBackgroundTrip() throws Exception {
        Backend.login("13700000032");
        ActivityController<MarkSearchActivity> screen = Robolectric.buildActivity(MarkSearchActivity.class).setup();
        awaitSockets(1);
        screen.pause().stop();
        awaitSockets(0);
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/ws") ? new MockResponse().setResponseCode(503) : null;
            }
        };
        screen.start().resume();
        Screens.run(1500);
        assertEquals(0, sockets(server).size());
        server.override = null;
        Screens.run(6000);
        awaitSockets(1);
    }

    /** Reading an article queues its read record; going to the background uploads and clears it. */
    @Test
    public void readRecordsUploadWhenAppGoesToBackground() throws Exception {
        Backend.login("13700000033");
        List<String> calls = record(server);
        ActivityController<MarkSearchActivity> host = Robolectric.buildActivity(MarkSearchActivity.class).setup();
        Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("sqkoudai.com://gl/dailyMark/30002"))
                .setClass(Screens.app(), OpenPublicMarkContentActivity.class));
        Intent open = Backend.await(() -> {
            Screens.run(50);
            return shadowOf(Screens.app()).getNextStartedActivity();
        });
        ActivityController<PublicMarkReflowContentActivity> reader = Robolectric.buildActivity(PublicMarkReflowContentActivity.class, open).setup();
        Screens.run(1500);
        reader.pause().stop().destroy();
        assertEquals(1, DataCenter.getMarkReadRecordSyncDbSource(Screens.app()).loadAllMarkReadRecordSync().size());

        host.pause().stop();
        call(calls, "/api/mark/upload", "articleId=30002", "progress=");
        Backend.await(() -> DataCenter.getMarkReadRecordSyncDbSource(Screens.app()).loadAllMarkReadRecordSync().isEmpty() ? true : null);
    }

    /**
     * The watcher service, once running, shows a tip over other apps for a copied shopping
     * link while the app is in the background; tapping it opens the app.
     */
    @Test
    public void clipboardWatcherTipsCopiedLinkInBackground() throws Exception {
        Robolectric.buildService(ClipboardListenService.class).create();
        SharedPreferenesUtil.setForegroud(Screens.app(), false);
        String link = "https://item.taobao.com/item.htm?id=600001234";
        ((ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "看看这个 " + link));
        Screens.run(100);
        WindowManager windows = (WindowManager) Screens.app().getSystemService(Context.WINDOW_SERVICE);
        List<View> shown = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
        assertEquals(1, shown.size());
        assertTrue(((TextView) shown.get(0)).getText().toString().contains(link));
        shown.get(0).performClick();
        Intent launch = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()).getComponent(),
                launch.getComponent());
        assertTrue(((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews().isEmpty());
    }

    /**
     * Messages handed to the dispatch service while the app is in the background wait, a
     * click brings the app forward, and the screen in front shows them.
     */
    @Test
    public void dispatchedMessagesShowWhenAppComesForward() throws Exception {
        Backend.login("13700000034");
        ActivityController<MarkSearchActivity> screen = Robolectric.buildActivity(MarkSearchActivity.class).setup();
        screen.pause().stop();
        MessageDTO meidou = new MessageDTO();
        meidou.id = "s1";
        meidou.type = 7;
        meidou.meidou = 20;
        meidou.title = "阅读奖励";
        meidou.seconds = 3;
        ArrayList<MessageDTO> list = new ArrayList<>();
        list.add(meidou);
        SendMessageService.startService(Screens.app(), list, true);
        Intent started = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(SendMessageService.class.getName(), started.getComponent().getClassName());
        SendMessageService service = Robolectric.buildService(SendMessageService.class, started).create().get();
        java.lang.reflect.Method handle = SendMessageService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, started);
        assertTrue(SharedPreferenesUtil.getDefultBoolean(Screens.app(), SharedPreferenesUtil.SEND_MESSAGE));

        Activity front = Screens.follow();
        assertTrue(front instanceof MarkSearchActivity);
        Screens.run(300);
        assertTrue(Screens.dialog() instanceof PopMeidouDialog);
    }

    /**
     * The update download saves the served APK with progress on the bus, stops itself and
     * asks the system to install the file.
     */
    @Test
    public void apkDownloadSavesFileReportsProgressAndInstalls() throws Exception {
        byte[] apk = new byte[200_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/files/app.apk") ? new MockResponse()
                        .setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(apk)) : null;
            }
        };
        List<Integer> progress = new CopyOnWriteArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void onProgress(MainViewResponse.UpdateApkDownloadProgressResponse response) {
                progress.add(response.progress);
            }
        };
        BusProvider.getDataBusInstance().register(listener);
        String url = server.url() + "files/app.apk";
        APKDownLoadService.startService(Screens.app(), url);
        Intent started = shadowOf(Screens.app()).getNextStartedService();
        APKDownLoadService service = Robolectric.buildService(APKDownLoadService.class, started).create().startCommand(0, 1).get();
        File file = new File(Environment.getExternalStorageDirectory(), "zalteria/meiwulist.apk");
        Backend.await(() -> shadowOf(service).isStoppedBySelf() ? true : null);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        Intent install = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    /** A download the server answers with an error status stops without asking to install anything. */
    @Test
    public void apkDownloadErrorStatusInstallsNothing() throws Exception {
        APKDownLoadService.startService(Screens.app(), server.url() + "files/missing.apk");
        Intent started = shadowOf(Screens.app()).getNextStartedService();
        APKDownLoadService service = Robolectric.buildService(APKDownLoadService.class, started).create().startCommand(0, 1).get();
        Backend.await(() -> shadowOf(service).isStoppedBySelf() ? true : null);
        assertEquals(null, shadowOf(Screens.app()).getNextStartedActivity());
    }
}
