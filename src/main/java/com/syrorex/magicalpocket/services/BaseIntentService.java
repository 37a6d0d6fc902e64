package com.syrorex.magicalpocket.services;

import android.app.IntentService;

/**
 * Base of the app's intent services.
 */
public abstract class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }
}
