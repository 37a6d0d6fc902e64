/*
 * Opens the invite-code dialog through its deep link and checks how entered codes are judged: the
 * user's own code, an unknown code and then a real inviter's code. Two accounts are logged in one
 * after the other, so the second, me, is the session in use and the first only supplies a valid
 * code. send fills the field and presses the open button. The last step reopens the cash account
 * to see the reward added.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.dialog.InputInviteCodeDialog;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Entering an inviter's code (the 福利 notices' deep link to OpenInputInviteCodeActivity). */
public class MoneyInviteCodeTest extends AppTest {

    /**
     * The dialog stays up between calls, so the same instance takes all three attempts.
     */
    private static void send(Dialog dialog, String code) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.input_invite_code_et_bonus)).setText(code);
        dialog.findViewById(R.id.input_invite_code_open_iv_bonus).performClick();
        Screens.run(800);
    }

    @Test
    public void codeIsCheckedAndRewardsTheInvitee() throws Exception {
        UserDTO inviter = Backend.login("13800001301");
        UserDTO me = Backend.login("13800001302");
        start(GetMoneyDetailsActivity.class, null);
        Screens.run(500);

        Screens.app().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sqkoudai.com://app/openActivity/OpenInputInviteCodeActivity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The link first reaches OpenActivity, which then starts the named activity; follow is
        // called once for each hop, in that order.
        assertTrue(Screens.follow() instanceof OpenActivity);
        assertTrue(Screens.follow() instanceof OpenInputInviteCodeActivity);
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof InputInviteCodeDialog);

        send(dialog, me.invitationCode);
        assertEquals("请不要输入自己的邀请码", toast());
        send(dialog, "NOPE");
        assertEquals("邀请码不存在", toast());
        send(dialog, inviter.invitationCode);
        Screens.run(1500);
        // After the valid code, the success layout replaces the input inside the same dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.input_invite_code_success_rl).getVisibility());
        assertEquals(inviter.nickname + "又送你一个红包",
                ((TextView) dialog.findViewById(R.id.input_invite_code_success_name)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.input_invite_code_money_tv)).getText().toString());

        // The red packet is in the cash account now.
        Activity account = start(GetMoneyDetailsActivity.class, null);
        Screens.run(1000);
        // 10.8 is the 2 yuan red packet on top of an 8.8 starting balance.
        assertEquals("10.8", ((TextView) account.findViewById(R.id.get_money_details_get)).getText().toString());
    }
}
