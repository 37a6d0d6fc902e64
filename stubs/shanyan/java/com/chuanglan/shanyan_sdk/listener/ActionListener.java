// Stand-in for the Shanyan one-click login SDK: clicks and checkbox changes on the login page.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int tag, String content);
}
