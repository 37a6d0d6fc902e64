/*
 * Callbacks reporting either successful initialisation or a network error.
 */
package com.syrorex.magicalpocket.views.iviews;

/**
 * 初始化 IView
 */

public interface InitialzeView {
    void initSuccess();
    void netWorkError();
}
