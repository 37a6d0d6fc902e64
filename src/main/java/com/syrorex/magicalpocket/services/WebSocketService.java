/*
 * Keeps one long-lived OkHttp WebSocket open to Constants.WEBSOCKET_URL and feeds the messages it
 * receives into MessageManager. The single instance from getInstance is started and stopped
 * through ThreadManager tasks, which call the synchronized startConnect and stopConnect.
 * mCurrentStatus moves from DISCONNECTED to CONNECTING to CONNECTED. A failure while not stopped
 * sets DISCONNECTED, then RECONNECT, and posts startConnect on wsHandler after a growing delay.
 * Listener callbacks lock the same instance and ignore any socket other than the current
 * mWebSocket.
 */
package com.syrorex.magicalpocket.services;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MessageManager;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.NetworkUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.WebSocketMessageDTO;

import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketService {
    /**
     * The wait before a retry is reconnectCount times this value. The first retry is immediate,
     * the second waits 5000 ms and the third waits 10000 ms.
     */
    private static final int RECONNECT_INTERVAL = 5 * 1000;    //重连自增步长
    /**
     * From the 25th retry in a row on, 24 * 5000 reaches 120000, so every wait stays at 120000 ms.
     */
    private static final long RECONNECT_MAX_TIME = 120 * 1000;   //最大重连间隔
    OkHttpClient mOkHttpClient;
    private WebSocket mWebSocket;
    private Handler wsHandler;
    /**
     * Volatile because OkHttp listener threads write it and the start and stop tasks read it.
     */
    private volatile int mCurrentStatus = WsStatus.DISCONNECTED;    //连接状态
    /**
     * Goes up after each scheduled retry. stopReconnect resets it to 0, either on open or on a
     * stop during RECONNECT.
     */
    private int reconnectCount = 0;   //重连次数
    public static WebSocketService webSocketService;
    /**
     * stopWebSocketConnect sets it true and startWebSocketConnect sets it false. onFailure reads
     * it to decide whether to retry.
     */
    volatile boolean isStop = false;

    private WebSocketService() {
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        //设置WebSocket的心跳间隔，发送ping
                        .pingInterval(3000, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(true);
        // When OkHttpUtil supplies a Dns, it replaces OkHttp's system resolver. A null keeps the
        // default.
        Dns dns = OkHttpUtil.getDns(ZalteriaApplication.getContext());
        if (dns != null) {
            builder.dns(dns);
        }
        mOkHttpClient = builder.build();
        // new Handler() binds to the Looper of the thread running this constructor. The first
        // getInstance call must therefore come from a thread with a Looper, and every later retry
        // runs on that thread.
        wsHandler = new Handler();
    }

    public static WebSocketService getInstance() {
        if (webSocketService == null) {
            webSocketService = new WebSocketService();
        }
        return webSocketService;
    }

    /**
     * 开始长连接
     */
    public void startWebSocketConnect() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Stopping first is needed because startConnect returns at once while CONNECTED or
                // CONNECTING. Failures reconnect again from here on.
                isStop = false;
                stopConnect();
                startConnect();
            }
        });
    }

    /**
     * 断开长连接
     */
    public void stopWebSocketConnect() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Failures of the closed socket do not reconnect, until the next start.
                isStop = true;
                stopConnect();
            }
        });
    }

    /**
     * 开始连接
     */
    private synchronized void startConnect() {
        try {
            if (mCurrentStatus == WsStatus.CONNECTED
                    || mCurrentStatus == WsStatus.CONNECTING) {
                return;
            }
            // With no network, this returns without changing the status or scheduling a retry.
            if (!NetworkUtil.isNetworkConnected(ZalteriaApplication.getContext())) {  //判断网络是否连接
                return;
            }
            mCurrentStatus = WsStatus.CONNECTING;
            // Cancels any call still queued or running on this client before the new socket's call
            // is made.
            mOkHttpClient.dispatcher().cancelAll();
            Request request = new Request.Builder()
                    .url(Constants.WEBSOCKET_URL)
                    .build();
            mWebSocket = mOkHttpClient.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    // The first frame sent after opening identifies the user as a JSON object. os
                    // and apv are added only when the uploadDevParams preference is true.
                    // stopReconnect then clears any pending retry and resets the backoff count.
                    mCurrentStatus = WsStatus.CONNECTED;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", ZalteriaApplication.getUserId_2());
                    if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "uploadDevParams")) {  //判断是否上传客户端版本和平台
                        jsonObject.addProperty("os", "android");
                        jsonObject.addProperty("apv", DeviceInfoUtil.getVersionName(ZalteriaApplication.getContext()));
                    }
                    jsonObject.addProperty("appId", 5);
                    jsonObject.addProperty("userChannelId", 5);
                    webSocket.send(jsonObject.toString());
                    stopReconnect();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // Text is dropped when isCommitVersion is set or the text is empty. Otherwise
                    // data and notify are each queued when present, notify with its type set to 3.
                    // send runs once for both.
                    if (!ZalteriaApplication.isCommitVersion && !TextUtils.isEmpty(text)) {
                        WebSocketMessageDTO webSocketMessageDTO = JsonUtil.getGSON().fromJson(text, WebSocketMessageDTO.class);
                        if (webSocketMessageDTO.data != null || webSocketMessageDTO.notify != null) {
                            if (webSocketMessageDTO.data != null) {
                                MessageManager.getInstance().pushToQueue(webSocketMessageDTO.data);
                            }
                            if (webSocketMessageDTO.notify != null) {
                                webSocketMessageDTO.notify.type = 3;
                                MessageManager.getInstance().pushToQueue(webSocketMessageDTO.notify);
                            }
                            MessageManager.getInstance().send();
                        }
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    LogUtil.d(bytes.toString());
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    LogUtil.d(reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    LogUtil.d(reason);
                    synchronized (WebSocketService.this) {
                        // Comparing with mWebSocket means a close from a socket already replaced
                        // by a newer startConnect leaves the current status alone.
                        if (webSocket == mWebSocket) {
                            mCurrentStatus = WsStatus.DISCONNECTED;
                        }
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    synchronized (WebSocketService.this) {
                        // Retries only while not stopped and only for the current socket.
                        // startReconnect is called only here, inside this lock.
                        if (!isStop && webSocket == mWebSocket) {
                            mCurrentStatus = WsStatus.DISCONNECTED;
                            startReconnect();
                            t.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切断长连接
     */
    private synchronized void stopConnect() {
        try {
            if (mCurrentStatus == WsStatus.DISCONNECTED) {
                return;
            }
            // In RECONNECT there is only a pending retry to remove. The status stays RECONNECT,
            // which startConnect does not refuse.
            if (mCurrentStatus == WsStatus.RECONNECT) {
                stopReconnect();
            } else {
                // The status becomes DISCONNECTED at once rather than waiting for onClosed, so an
                // immediate startConnect is not blocked.
                mOkHttpClient.dispatcher().cancelAll();
                if (mWebSocket != null) {
                    mWebSocket.close(WsStatus.CODE.NORMAL_CLOSE, WsStatus.TIP.NORMAL_CLOSE);
                }
                mCurrentStatus = WsStatus.DISCONNECTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自增长重连
     */
    private void startReconnect() {
        // With no network the status stays DISCONNECTED and no retry is queued.
        if (!NetworkUtil.isNetworkConnected(ZalteriaApplication.getContext())) {
            return;
        }
        mCurrentStatus = WsStatus.RECONNECT;
        // Example: on the fourth failure in a row reconnectCount is 3, so the wait is 3 * 5000 =
        // 15000 ms, which is under the cap. The count goes up only after the post.
        long delay = reconnectCount * RECONNECT_INTERVAL;
        wsHandler.postDelayed(reconnectRunnable, delay > RECONNECT_MAX_TIME ? RECONNECT_MAX_TIME : delay);
        reconnectCount++;
    }

    /**
     * 停止重连
     */
    private void stopReconnect() {
        // Drops a retry that has not run yet. Resetting the count makes the next failure retry at
        // once.
        wsHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
    }

    /**
     * Posted on wsHandler, so each retry runs on that Handler's Looper thread and goes through the
     * same synchronized startConnect.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            startConnect();
        }
    };

    /**
     * Status values held in mCurrentStatus, plus the close codes and reasons passed to
     * WebSocket.close.
     */
    public class WsStatus {
        public static final int DISCONNECTED = -1;//连接断开状态
        public static final int CONNECTING = 0;//连接中
        public static final int CONNECTED = 1;//已连接
        public static final int RECONNECT = 2; //重连中

        /**
         * 1000 is the standard WebSocket code for a normal closure, which stopConnect sends.
         */
        class CODE {
            //主动断开
            public static final int NORMAL_CLOSE = 1000;
            public static final int ABNORMAL_CLOSE = 1001;
        }

        class TIP {
            //主动断开
            public static final String NORMAL_CLOSE = "normal close";
            public static final String ABNORMAL_CLOSE = "abnormal close";
        }

    }
}
