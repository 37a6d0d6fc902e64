/*
 * Base for presenters. start registers the instance on the shared data bus so its @Subscribe
 * methods receive events, and stop unregisters it, so calls should be paired. Failures in either
 * are logged, not thrown. Each presenter gets the Gson from JsonUtil.
 */
package com.syrorex.magicalpocket.presenters.base;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;

public abstract class Presenter {

    public Gson gson = JsonUtil.getGSON();
    protected Activity context;

    public void start() {

        try {
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void stop() {
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }


}
