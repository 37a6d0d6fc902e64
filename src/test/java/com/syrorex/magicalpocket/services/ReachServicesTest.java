package com.syrorex.magicalpocket.services;

import android.content.Intent;

import com.huawei.hms.push.RemoteMessage;
import com.syrorex.magicalpocket.receivers.ClipBoardListenReceiver;
import com.syrorex.magicalpocket.receivers.HuaweiPushRevicer;
import com.syrorex.magicalpocket.views.activities.MarkSearchActivity;
import com.syrorex.magicalpocket.views.dialog.PopMeidouDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Empty members: the clipboard watcher start, and push messages to the dispatch service. */
public class ReachServicesTest extends AppTest {

    /**
     * The boot broadcast starts the clipboard watcher as a foreground
     * service, and the watcher's minute tick starts its slave, which goes foreground too.
     */
    @Test
    public void bootStartsClipboardWatcherAndItsSlave() throws Exception {
        new ClipBoardListenReceiver().onReceive(Screens.app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(ClipboardListenService.class.getName(), started.getComponent().getClassName());
        ClipboardListenService watcher = Robolectric.buildService(ClipboardListenService.class, started).create().get();
        assertNotNull(shadowOf(watcher).getLastForegroundNotification());

        Screens.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Screens.run(50);
        Intent slave = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(ClipboardListenSlaveService.class.getName(), slave.getComponent().getClassName());
        ClipboardListenSlaveService slaveService = Robolectric.buildService(ClipboardListenSlaveService.class, slave).create().get();
        assertNotNull(shadowOf(slaveService).getLastForegroundNotification());
    }

    /**
     * A Huawei push carrying a message list goes to the dispatch service,
     * and the screen in front shows the message.
     */
    @Test
    public void huaweiPushMessagesShowOnScreenInFront() throws Exception {
        Backend.login("13700000151");
        Robolectric.buildActivity(MarkSearchActivity.class).setup();
        HuaweiPushRevicer receiver = Robolectric.buildService(HuaweiPushRevicer.class).create().get();
        receiver.onMessageReceived(new RemoteMessage("[{\"id\":\"h1\",\"type\":7,\"meidou\":20,\"title\":\"阅读奖励\",\"seconds\":3}]"));
        Intent started = shadowOf(Screens.app()).getNextStartedService();
        assertEquals(SendMessageService.class.getName(), started.getComponent().getClassName());
        SendMessageService service = Robolectric.buildService(SendMessageService.class, started).create().get();
        Method handle = SendMessageService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, started);
        Screens.run(300);
        assertTrue(Screens.dialog() instanceof PopMeidouDialog);
    }
}
