// Stand-in for the Huawei HMS push SDK: a received push message (never delivered here).
package com.huawei.hms.push;

public class RemoteMessage {
}
