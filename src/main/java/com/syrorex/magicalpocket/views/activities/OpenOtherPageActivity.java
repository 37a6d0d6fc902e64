/*
 * Asks the main view to switch page by posting a ChangePageResponse, built from the pageType and
 * pindaoId extras, on the UI bus. It then finishes within the same onCreate call.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;

//跳转到主页编码
public class OpenOtherPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both values default to 0 when their extra is missing.
        int pageType = intent.getIntExtra("pageType", 0);
        int pindaoId = intent.getIntExtra("pindaoId", 0);
        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangePageResponse(pageType, pindaoId));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }
}
