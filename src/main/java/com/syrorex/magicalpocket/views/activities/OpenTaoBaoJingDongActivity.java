/*
 * A screen with no layout that hands its intent extras to
 * OpenTaoBaoJingDongAppUtils.openTaoBaoShopping, together with a fresh mark id, and finishes at
 * once.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.OpenTaoBaoJingDongAppUtils;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.zalteria.common.constants.TaobaoAdZoneCode;
import com.zalteria.common.utils.BookMarkUtil;

public class OpenTaoBaoJingDongActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.getIntExtra("platform",1);
        String linkUrl = intent.getStringExtra("clickUrl");
        int fromWhichCode = intent.getIntExtra("fromWhichCode",0);
        int customizeAdzoneType = intent.getIntExtra("customAdzoneType", 0);
        // The shop id is read from the hostUserId extra and is 0 when the extra is absent.
        long jdShopId = intent.getLongExtra("hostUserId", 0);
        String markId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
        // A positive customAdzoneType wins; for example, 5 is passed as is, while 0 falls back to
        // TaobaoAdZoneCode.getAdZone(fromWhichCode). linkUrl is passed for both link arguments.
        OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(type, this, linkUrl,
                linkUrl, customizeAdzoneType > 0 ? customizeAdzoneType : TaobaoAdZoneCode.getAdZone(fromWhichCode), markId, jdShopId);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

}
