/*
 * Runnable base for login work that carries a Context and a mainThread flag. The setters return
 * this, so they chain, as in task.setContext(c).setMainThread(true).
 */
package com.syrorex.magicalpocket.common;

import android.content.Context;

public abstract class LoginTask implements Runnable {

    public Context context;
    public boolean mainThread;

    public LoginTask setContext(Context context) {
        this.context = context;
        return this;
    }

    public LoginTask setMainThread(boolean mainThread) {
        this.mainThread = mainThread;
        return this;
    }
}
