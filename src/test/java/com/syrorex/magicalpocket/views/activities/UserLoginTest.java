/*
 * Exercises the login activity's panels against the stub server: SMS-code login with its agreement
 * check, the profile step with avatar pick and crop, and the phone-bind step. It also covers the
 * fallback when one-click or third-party login cannot finish, and the upload of choices made while
 * logged out. Tests tell the step apart by the class of the fragment in fragment_content_ll. Codes
 * are read back from the server with server.smsCode. Backend.await polls until its lambda returns
 * non-null, so waits on asynchronous login are written as "condition ? true : null".
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.views.fragments.UserBindPhoneFragment;
import com.syrorex.magicalpocket.views.fragments.UserLoginFragment;
import com.syrorex.magicalpocket.views.fragments.UserUploadHeadNameFragment;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.BabyUploadDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login panel (UserLoginActivity): phone + SMS code, one-click / third-party fallback, profile step, bind step. */
public class UserLoginTest extends AppTest {

    private static Fragment panel(Activity activity) {
        // The step on screen is whichever fragment fills fragment_content_ll; tests compare its
        // class to tell login, profile and bind apart.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_content_ll);
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // The short run after each click lets posted work finish before the next step reads the
        // screen.
        Screens.run(100);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The tip dialog's message, after which it is closed. */
    private static String tip() throws InterruptedException {
        // Fails with a message when no dialog is up, so a missing error tip shows as an assertion
        // and not as a null dereference.
        assertNotNull("no tip shown", Screens.dialog());
        String text = ((TextView) Screens.dialog().findViewById(R.id.dialog_message_tv)).getText().toString();
        // Pressing submit closes the dialog, so a later tip() call sees only the next tip.
        Screens.dialog().findViewById(R.id.dialog_submit_tv).performClick();
        Screens.run(100);
        return text;
    }

    /** Asks for a code for phone on the login form and returns the code the stand-in sent. */
    private String requestCode(Activity login, String phone) throws Exception {
        type(login, R.id.user_login_phone_et, phone);
        click(login, R.id.user_login_submit_btn);
        // The code comes from the server's record of sent messages; await keeps polling while
        // smsCode returns null.
        String code = Backend.await(() -> server.smsCode(phone));
        Screens.run(100);
        return code;
    }

    private static String otherCode(String code) {
        // Gives a six-digit code that always differs from code: for example "123456" gives
        // "000000", and "000000" gives "111111".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** From a reader's "log in" (BaseActivity.startLoginActivity(1, 2)), an existing account logs in by SMS code. */
    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        String phone = "13800001111";
        // Logging in and then out makes the phone an existing account on the server while the app
        // starts logged out.
        Backend.login(phone);
        ZalteriaApplication.logOut();
        Activity login = start(UserLoginActivity.class, new Intent().putExtra("maiDianType", 1).putExtra("maiDianSubType", 2));
        Screens.run(300);
        assertTrue(panel(login) instanceof UserLoginFragment);

        // The agreement must be ticked first: the tip points at it and no code is sent.
        type(login, R.id.user_login_phone_et, phone);
        click(login, R.id.user_login_submit_btn);
        // With the agreement unticked, the pointer tip is a popup window and not a dialog, so it
        // is read from the shadow application.
        assertTrue(shadowOf(Screens.app()).getLatestPopupWindow().isShowing());
        Screens.run(2000);
        // Two seconds are allowed for any request to land; smsCode still being null shows that no
        // code was sent.
        assertNull(server.smsCode(phone));

        click(login, R.id.yin_si_xie_yi_check_box);
        String code = requestCode(login, phone);
        assertEquals(View.VISIBLE, login.findViewById(R.id.user_login_code_ll).getVisibility());
        // After sending, the code row appears and the hint text begins with the sent-code message.
        assertTrue(((TextView) login.findViewById(R.id.hint_tv)).getText().toString().startsWith("已发送验证码"));

        type(login, R.id.user_login_code_et, otherCode(code));
        click(login, R.id.user_login_submit_btn);
        Screens.run(500);
        assertEquals("验证码错误", tip());
        // A wrong code shows the error tip and leaves the app logged out.
        assertFalse(ZalteriaApplication.checkLogin());

        type(login, R.id.user_login_code_et, code);
        click(login, R.id.user_login_submit_btn);
        // A right code finishes the activity, which await polls for.
        Backend.await(() -> login.isFinishing() ? true : null);
        assertTrue(ZalteriaApplication.checkLogin());
        assertEquals(phone, ZalteriaApplication.getUser_2().getPhone());
        // The stored user and the stored user id agree after login.
        assertEquals(ZalteriaApplication.getUser_2().getUserid(), ZalteriaApplication.getUserId_2());
    }

    /** Sex/role and babies chosen while logged out (as the first-run dialogs keep them) go to the account on login. */
    @Test
    public void choicesBeforeLoginAreUploaded() throws Exception {
        // Sex 2 and one baby of sex 1 are kept before login, with a new phone.
        Application app = loginWithChoices((short) 2, 1, "2020-05-01 00:00:00", "13800001212");

        // After upload, both logged-out entries read back as empty strings.
        assertEquals("", SharedPreferenesUtil.getDefultString(app, "dialog_sex_role_select_data"));
        assertEquals("", SharedPreferenesUtil.getDefultString(app, "no_login_baby_dto_list_data"));
        // The server now holds sex 2 and exactly one baby, of sex 1.
        assertEquals(2, DataCenter.getUserRestSource(app).getInfoInSync().data.sex.intValue());
        List<BabyDTO> babies = DataCenter.getPocketRestSource(app).listBabySync().data;
        assertEquals(1, babies.size());
        assertEquals(1, babies.get(0).babySex);
    }

    /**
     * With a prefetched number the one-click page is tried; the stand-in cannot open it, so
     * the SMS form takes its place. WeChat login fails (no app) with a tip, and the SMS form still sends codes.
     */
    @Test
    public void oneClickAndThirdPartyFallBackToSms() throws Exception {
        // A static flag that makes the app treat the phone number as prefetched; because it is
        // static, the finally block resets it for later tests.
        MainActivity.phoneInfoStatusSuccess = true;
        try {
            Activity login = start(UserLoginActivity.class, new Intent().putExtra("maiDianType", 3));
            Screens.run(500);
            assertTrue(panel(login) instanceof UserLoginFragment);

            click(login, R.id.yin_si_xie_yi_check_box);
            // The third-party login button fails in the test environment, and the tip reports that
            // authorisation failed.
            click(login, R.id.user_login_webchat_imgBtn);
            Screens.run(300);
            assertEquals("授权失败", tip());
            // After the failure the loading bar is hidden again and nobody is logged in.
            assertEquals(View.GONE, ((UserLoginActivity) login).loading_login_pbar.getVisibility());
            assertFalse(ZalteriaApplication.checkLogin());

            // The SMS form still works after both fallbacks, as the shown code row proves.
            requestCode(login, "13800005555");
            assertEquals(View.VISIBLE, login.findViewById(R.id.user_login_code_ll).getVisibility());
        } finally {
            MainActivity.phoneInfoStatusSuccess = false;
        }
    }

    /** A new account goes on to the profile step: picked and cropped avatar, then a nickname. */
    @Test
    public void newUserCompletesProfile() throws Exception {
        // No earlier login, so the phone is a new account and a right code leads to the profile
        // step instead of finishing.
        Activity login = start(UserLoginActivity.class, null);
        Screens.run(300);
        click(login, R.id.yin_si_xie_yi_check_box);
        String code = requestCode(login, "13800002222");
        type(login, R.id.user_login_code_et, code);
        click(login, R.id.user_login_submit_btn);
        Backend.await(() -> panel(login) instanceof UserUploadHeadNameFragment ? true : null);
        Screens.run(300);

        // Avatar: gallery pick, then the crop app writes the 200x200 picture the app asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(login, R.id.user_upload_head_iv);
        // Picks the gallery option in the photo source dialog.
        Screens.dialog().findViewById(R.id.photograph_select_tv).performClick();
        ShadowActivity shadow = shadowOf(login);
        // Peeking reads the pick intent without removing it, and receiveResult then answers it as
        // the gallery would.
        Intent pick = shadow.peekNextStartedActivityForResult().intent;
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        write(picked);
        // Returning the picked file as a file Uri makes the app start the crop intent.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A crop app writes to the Uri the app passed as "output", so the test writes the 200x200
        // picture there.
        write(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        Screens.run(1000);
        UserDTO user = DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data;
        // After the 1 s run the upload has finished, and the server stores the avatar under its
        // files/ path.
        assertTrue(user.headPic, user.headPic.startsWith(server.url() + "files/"));

        click(login, R.id.user_upload_submit_tv);
        // Submitting with an empty nickname is refused with a tip.
        assertEquals("请输入昵称", tip());
        type(login, R.id.user_upload_name_et, "小明");
        click(login, R.id.user_upload_submit_tv);
        Backend.await(() -> login.isFinishing() ? true : null);
        // A nickname finishes the activity and is stored on the server.
        assertEquals("小明", DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data.nickname);
    }

    /** The bind step (type 1) binds a phone by SMS code; a wrong code keeps the panel with a tip. */
    @Test
    public void bindPhoneStep() throws Exception {
        Backend.login("13800003333");
        // type 1 opens the bind panel in place of the login form.
        Activity bind = start(UserLoginActivity.class, new Intent().putExtra("type", 1));
        Screens.run(300);
        assertTrue(panel(bind) instanceof UserBindPhoneFragment);
        String phone = "13800004444";
        type(bind, R.id.user_bind_phone_et, phone);
        click(bind, R.id.user_bind_submit_tv);
        // The code goes to the new phone, and the code row becomes visible.
        String code = Backend.await(() -> server.smsCode(phone));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.user_bind_code_ll).getVisibility());

        type(bind, R.id.user_bind_code_et, otherCode(code));
        click(bind, R.id.user_bind_submit_tv);
        Screens.run(500);
        assertEquals("验证码错误", tip());
        // A wrong code shows the tip and the panel stays open.
        assertFalse(bind.isFinishing());

        type(bind, R.id.user_bind_code_et, code);
        click(bind, R.id.user_bind_submit_tv);
        Backend.await(() -> bind.isFinishing() ? true : null);
        // A right code finishes the panel, and the server's user now has the new phone.
        assertEquals(phone, DataCenter.getUserRestSource(Screens.app()).getInfoInSync().data.phone);
    }

    private static void write(File file) throws Exception {
        // The parent folder is created first, because external storage in the test file system may
        // not have it yet.
        file.getParentFile().mkdirs();
        // 200x200 is the size the crop was asked for; the fill colour only makes the picture
        // non-empty.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF7272);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A role chosen before login without any sex (no user part kept) still goes up, and the babies with it. */
    @Test
    public void choicesWithoutSexBeforeLoginAreUploaded() throws Exception {
        // A null sex keeps the role with no user part, with one baby of sex 2.
        Application app = loginWithChoices(null, 2, "2021-03-01 00:00:00", "13800001313");

        assertEquals("", SharedPreferenesUtil.getDefultString(app, "dialog_sex_role_select_data"));
        List<BabyDTO> babies = DataCenter.getPocketRestSource(app).listBabySync().data;
        assertEquals(1, babies.size());
        // The baby goes up even though no sex was kept.
        assertEquals(2, babies.get(0).babySex);
    }

    /**
     * Keeps a 宝妈 role (with the given sex, or with no user part when it is null) and one baby as the
     * first-run dialogs do while logged out, then logs in with an SMS code.
     */
    private Application loginWithChoices(Short sex, int babySex, String birthday, String phone) throws Exception {
        // Role group 1 with option tag 3 checked is the 宝妈 role the Javadoc describes.
        CustomOptionItemDTO role = new CustomOptionItemDTO();
        role.groupType = 1;
        CustomOptionItemDTO.GroupOptionBean mama = new CustomOptionItemDTO.GroupOptionBean();
        mama.tagId = 3;
        mama.isChecked = 1;
        role.groupOption = Collections.singletonList(mama);
        // A null sex drops the user part from the stored JSON entirely; otherwise only its sex is
        // set.
        if (sex == null) {
            role.userDTO = null;
        } else {
            role.userDTO.sex = sex;
        }
        BabyUploadDTO baby = new BabyUploadDTO();
        baby.babySex = babySex;
        baby.birthday = birthday;
        Application app = Screens.app();
        // Both choices are stored as JSON under the keys the upload-on-login path reads and the
        // tests later check.
        SharedPreferenesUtil.setDefultString(app, "dialog_sex_role_select_data", JsonUtil.getGSON().toJson(role));
        SharedPreferenesUtil.setDefultString(app, "no_login_baby_dto_list_data", JsonUtil.getGSON().toJson(Collections.singletonList(baby)));

        Activity login = start(UserLoginActivity.class, null);
        Screens.run(300);
        click(login, R.id.yin_si_xie_yi_check_box);
        // requestCode runs as the argument, so the code is asked for, read back and typed into the
        // code field in one step.
        type(login, R.id.user_login_code_et, requestCode(login, phone));
        click(login, R.id.user_login_submit_btn);
        // After login is seen, 1 s more lets the uploads of the stored choices finish.
        Backend.await(() -> ZalteriaApplication.checkLogin() ? true : null);
        Screens.run(1000);
        return app;
    }

    /** After one avatar upload, a later crop that leaves no picture shows the tip and uploads nothing again. */
    @Test
    public void missingLaterCropIsNotUploaded() throws Exception {
        // A one-element array so that the anonymous dispatcher can count uploads.
        final int[] uploads = {0};
        // The dispatcher only counts avatar uploads; returning null leaves each request to the
        // server's usual answers, which the login here relies on.
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().endsWith("user/uploadHeaderPic2")) {
                    uploads[0]++;
                }
                return null;
            }
        };
        Activity login = start(UserLoginActivity.class, null);
        Screens.run(300);
        click(login, R.id.yin_si_xie_yi_check_box);
        type(login, R.id.user_login_code_et, requestCode(login, "13800002323"));
        click(login, R.id.user_login_submit_btn);
        Backend.await(() -> panel(login) instanceof UserUploadHeadNameFragment ? true : null);
        Screens.run(300);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity shadow = shadowOf(login);
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        write(picked);
        // Round 0 writes the cropped file and uploads it; round 1 deletes it before the crop
        // result, so the app finds no picture.
        for (int round = 0; round < 2; round++) {
            click(login, R.id.user_upload_head_iv);
            Screens.dialog().findViewById(R.id.photograph_select_tv).performClick();
            shadow.receiveResult(shadow.peekNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Intent cropping = shadow.peekNextStartedActivityForResult().intent;
            File crop = new File(((Uri) cropping.getParcelableExtra("output")).getPath());
            if (round == 0) {
                write(crop);
            } else {
                crop.delete();
            }
            shadow.receiveResult(cropping, Activity.RESULT_OK, new Intent());
            Screens.run(1000);
        }
        // The missing picture gives the failure toast, and the counter shows that only the first
        // round uploaded.
        assertEquals("图像不存在，上传失败", toast());
        assertEquals(1, uploads[0]);
    }

    /** A statistics call that fails while the login form is open does not report a failed login. */
    @Test
    public void failedStatCallIsNoLoginError() throws Exception {
        // A one-element array so that the dispatcher can report that the statistics call reached
        // the server.
        final boolean[] asked = new boolean[1];
        server.override = new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Every other request is left to the server's usual answers.
                if (!request.getPath().contains("user/statClickPercent")) return null;
                asked[0] = true;
                // DISCONNECT_AT_START drops the connection before any response, so the call fails
                // at the network level.
                return new okhttp3.mockwebserver.MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START);
            }
        };
        start(UserLoginActivity.class, null);
        Screens.run(300);
        // No dialog is showing before the failing call is made.
        assertNull(Screens.dialog());
        // The call is made straight through the user rest source while the login form is open.
        DataCenter.getUserRestSource(Screens.app()).statClickPercent(true, 50);
        // Waits until the server has seen the call, then gives its failure 1 s to reach the
        // screen.
        Backend.await(() -> asked[0] ? true : null);
        Screens.run(1000);
        assertNull("a login error was shown", Screens.dialog());
    }
}
