/*
 * Covers the savings-sharing page reached from the cash account. It checks the page's figures,
 * editing them on EditMoneyActivity, restoring the stored amounts, and share channels that fail
 * without WeChat or save a picture. The first test follows the page to the editor and back,
 * checking that the share page shows the edited amounts once the editor finishes. The other two
 * tests start the pages directly, one of them at a fixed screen size so taps land on the drawn
 * channels.
 */
package com.syrorex.magicalpocket.views.activities;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syrorex.magicalpocket.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Show off savings (晒一晒) from the cash account, with edited amounts. */
public class MoneyShareSavingsTest extends AppTest {

    @Test
    public void showsSavingsEditsThemAndSharesWithoutTheApp() throws Exception {
        Backend.login("13800001201");
        Activity details = start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        details.findViewById(R.id.get_money_details_shai_ll).performClick();
        Activity share = Screens.follow();
        assertTrue(share instanceof MoneyShareActivity);
        Screens.run(1000);
        // The account's 21.3 yuan in all, 8.8 of it withdrawable, shown in whole yuan.
        assertEquals("21", text(share, R.id.sheng_le_tv));
        assertEquals("21", text(share, R.id.fan_xian_tv));
        assertEquals("（已提现8元）", text(share, R.id.yi_ti_xian_tv));

        share.findViewById(R.id.xiu_gai_tv).performClick();
        Activity edit = Screens.follow();
        assertTrue(edit instanceof EditMoneyActivity);
        assertEquals("21", text(edit, R.id.edit_money_fan_xian_et));
        // Above the 9999 limit the amount is capped.
        ((EditText) edit.findViewById(R.id.edit_money_fan_xian_et)).setText("12000");
        assertEquals("最大修改为9999元", toast());
        assertEquals("9999", text(edit, R.id.edit_money_fan_xian_et));
        ((EditText) edit.findViewById(R.id.edit_money_fan_xian_et)).setText("100");
        // The saved figure must equal cash-back plus discount: with 100 and a discount of, say,
        // 400, it reads 500.
        String saved = text(edit, R.id.edit_money_jie_sheng_tv);
        // The shown discount is the cash-back times 3 to 5.
        int youhui = Integer.parseInt(text(edit, R.id.edit_money_you_hui_tv));
        // For a cash-back of 100 the discount lies between 300 and 500, so the test checks the
        // range and the sum rather than one value.
        assertTrue(youhui >= 300 && youhui <= 500);
        assertEquals(String.valueOf(100 + youhui), saved);
        edit.findViewById(R.id.edit_money_submit_tv).performClick();
        Screens.run(300);
        assertTrue(edit.isFinishing());
        // Once the editor finishes, the share page already shows the new cash-back and total
        // without being reopened.
        assertEquals("100", text(share, R.id.fan_xian_tv));
        assertEquals(saved, text(share, R.id.sheng_le_tv));

        // Sharing to WeChat needs the WeChat app, which is not there.
        RecyclerView menu = (RecyclerView) share.findViewById(R.id.good_image_share_recycleView);
        // A wide 2000 by 300 layout, so every channel row is created; position 1 is the WeChat
        // channel, as the failure toast shows.
        menu.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 2000, 300);
        menu.getLayoutManager().findViewByPosition(1).performClick();
        Screens.run(500);
        assertEquals("分享失败啦", toast());
    }

    /** The share channel of (R.id.good_image_share_recycleView) at position, as drawn. */
    private static View channel(Activity a, int position) {
        // Reads the row straight from the layout manager, so it is null unless the list has
        // already been laid out.
        return ((RecyclerView) a.findViewById(R.id.good_image_share_recycleView)).getLayoutManager().findViewByPosition(position);
    }

    /** At 720x1280: both savings cards' share channels are on screen and take taps; the withdrawal card saves its picture. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shareChannelsTakeTaps() throws Exception {
        Backend.login("13800001202");
        Activity share = start(MoneyShareActivity.class, null);
        Screens.run(1000);
        ScreenTapsTest.touch(channel(share, 1));
        assertEquals("分享失败啦", toast());

        // Storage permissions are granted before the withdrawal card starts, so saving the picture
        // is not held up by a permission request.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity tixian = start(MoneyShareTiXianActivity.class, null);
        Screens.run(1000);
        ScreenTapsTest.touch(channel(tixian, 0));
        Screens.run(500);
        assertEquals("已保存到本地相册", toast());
    }

    /** 恢复 after lowering the cash-back below the withdrawn amount brings back all the stored amounts. */
    @Test
    public void restoreBringsBackTheStoredAmounts() throws Exception {
        Backend.login("13800002902");
        Activity share = start(MoneyShareActivity.class, null);
        Screens.run(1000);
        share.findViewById(R.id.xiu_gai_tv).performClick();
        Activity edit = Screens.follow();
        assertTrue(edit instanceof EditMoneyActivity);
        String youhui = text(edit, R.id.edit_money_you_hui_tv);
        String saved = text(edit, R.id.edit_money_jie_sheng_tv);
        ((EditText) edit.findViewById(R.id.edit_money_fan_xian_et)).setText("5");
        // Lowering the cash-back to 5, below the withdrawn 8, pulls the withdrawn field down to 5
        // as well.
        assertEquals("5", text(edit, R.id.edit_money_ti_xian_et));
        // 恢复 must bring back 21 and 8 and both derived figures as they were read before the edit.
        edit.findViewById(R.id.edit_money_hui_fu_tv).performClick();
        assertEquals("21", text(edit, R.id.edit_money_fan_xian_et));
        assertEquals("8", text(edit, R.id.edit_money_ti_xian_et));
        assertEquals(youhui, text(edit, R.id.edit_money_you_hui_tv));
        assertEquals(saved, text(edit, R.id.edit_money_jie_sheng_tv));
    }
}
