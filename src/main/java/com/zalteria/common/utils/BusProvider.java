package com.zalteria.common.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The two app-wide Otto buses. The data bus carries REST and database results, which are also
 * posted from worker threads (blocking calls, greenDAO async sessions, services), so it accepts
 * any thread and delivers on the posting one. The UI bus carries view events and is used from
 * the main thread only.
 */
public class BusProvider {
    private static final Bus DATA_BUS = new Bus(ThreadEnforcer.ANY, "data");
    private static final Bus UI_BUS = new Bus(ThreadEnforcer.MAIN, "ui");

    public static Bus getDataBusInstance() {
        return DATA_BUS;
    }

    public static Bus getUiBusInstance() {
        return UI_BUS;
    }
}
