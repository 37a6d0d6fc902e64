// Stand-in for the Shanyan one-click login SDK: result of the one-click login.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
