// Stand-in for the Huawei HMS push SDK: a received push message (never delivered here). It holds
// the push's data payload as the server sent it.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
