/*
 * Starts the clipboard listening service for any broadcast it is registered for; the intent's
 * action and extras are never examined.
 */
package com.syrorex.magicalpocket.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrorex.magicalpocket.services.ClipboardListenService;

/**
 * 剪贴板监听
 *
 */
public class ClipBoardListenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ClipboardListenService.startService(context);
    }
}
