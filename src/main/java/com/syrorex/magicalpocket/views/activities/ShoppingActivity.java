package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;

import com.zalteria.common.constants.Constants;

/**
 * The welfare shop, opened from the top bar of WelfareView: the shop's H5 page in the plain
 * web screen.
 */
public class ShoppingActivity extends SimpleHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SimpleHtmlActivity reads "url" at the start of its onCreate.
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME);
        }
        super.onCreate(savedInstanceState);
    }
}
