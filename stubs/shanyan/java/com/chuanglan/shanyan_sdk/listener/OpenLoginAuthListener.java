// Stand-in for the Shanyan one-click login SDK: result of opening the one-click login page.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
