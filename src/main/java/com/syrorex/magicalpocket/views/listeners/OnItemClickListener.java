/*
 * Click callback that passes the clicked view and its position.
 */
package com.syrorex.magicalpocket.views.listeners;

import android.view.View;

/**
 * 基本点击监听
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
