package com.syrorex.magicalpocket.services;

import android.content.Intent;

import com.syrorex.magicalpocket.receivers.ClipBoardListenReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTest;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15, empty members: M4 (clipboard watcher start) and M5 (push messages to the dispatch service). */
public class ReachServicesTest extends AppTest {

    /**
     * M4 (issue 15 item 2): the boot broadcast starts the clipboard watcher as a foreground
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
}
