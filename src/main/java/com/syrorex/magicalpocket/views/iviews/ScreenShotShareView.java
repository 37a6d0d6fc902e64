/*
 * Declares one callback that reports a share upload's result as an int error.
 */
package com.syrorex.magicalpocket.views.iviews;

public interface ScreenShotShareView {

    void uploadShareResponse(int error);
}
