// Stand-in for the Shanyan one-click login SDK: result of initialising the SDK.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
