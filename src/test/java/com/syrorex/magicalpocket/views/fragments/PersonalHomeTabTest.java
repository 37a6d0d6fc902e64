/*
 * Drives the personal ("我的") tab of MainActivity against the local backend. Each test either logs
 * a user in through Backend or stays logged out, then opens the tab with openTab. It then checks
 * the tab's views and the activity starts its clicks request. The helpers read the queue of
 * started activities, the background image request, and the rows of the picture dialog. The app
 * state and the stub server are the ones AppTest sets up before each test and clears after it.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.MessageManager;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.PersonalCenterActivity;
import com.syrorex.magicalpocket.views.activities.PersonalPrivatedSettingActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.dialog.PictureShowDialog;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.UserDTO;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "我的" tab (FavoriteHasLoginNewFragment, main tab 4); its background picture. */
public class PersonalHomeTabTest extends AppTest {

    /**
     * Starts MainActivity and lets its startup calls finish. It then selects the bottom tab at
     * index 4 and runs again so the tab's own loads land. The loop then drains every activity
     * start queued so far, so that later next() calls see only starts caused by the test's clicks.
     */
    public static Activity openTab() throws Exception {
        Activity main = start(MainActivity.class, null);
        Screens.run(1000);
        ((TabLayout) main.findViewById(R.id.main_bottom_tab_tl)).getTabAt(4).select();
        Screens.run(1000);
        // The body is empty because each evaluation of the condition pops one queued start, until
        // the queue is empty.
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /**
     * Pops the oldest queued activity start, or returns null when none is left.
     */
    private static Intent next() {
        return shadowOf(Screens.app()).getNextStartedActivity();
    }

    @Test
    public void showsUserAndOpensProfileAndSettings() throws Exception {
        // The login runs before openTab, so a stored user exists when the tab is first shown.
        UserDTO user = Backend.login("13800000101");
        Activity main = openTab();
        assertEquals(user.nickname, ((TextView) main.findViewById(R.id.fav_nickname_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fav_vp).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fav_login_tv).getVisibility());
        // A logged-in tab shows the pager with three pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.fav_vp)).getAdapter().getCount());

        // A comment red-tip pushed by the server shows as the message count.
        TextView num = (TextView) main.findViewById(R.id.fav_msg_num_tv);
        // The count stays hidden until a red tip arrives.
        assertEquals(View.GONE, num.getVisibility());
        // Sends this JSON message to the app's open connection with the stub server, then gives it
        // 1500 ms to arrive and update the view.
        server.push("{\"data\":{\"type\":2,\"redTipType\":2,\"redTipNum\":3,\"isNumRedTip\":1}}");
        Screens.run(1500);
        assertEquals(View.VISIBLE, num.getVisibility());
        // (Connections left by earlier tests of this JVM may deliver the push more than once.)
        assertTrue(MessageManager.getTotalPersonalHomeRedTip() >= 3);
        // The text must equal MessageManager's running total, however many copies of the push were
        // counted.
        assertEquals(String.valueOf(MessageManager.getTotalPersonalHomeRedTip()), num.getText().toString());

        main.findViewById(R.id.fav_user_ll).performClick();
        // For a logged-in user, the user row opens PersonalCenterActivity rather than the login
        // screen.
        assertEquals(PersonalCenterActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.fav_setting_tv).performClick();
        Intent settings = next();
        assertEquals(PersonalPrivatedSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries the stored User as the serializable extra "user", and its id
        // matches the logged-in DTO.
        assertEquals(user.id, ((User) settings.getSerializableExtra("user")).getUserid());
    }

    @Test
    public void loggedOutAsksForLogin() throws Exception {
        // With no login, the nickname slot shows the login prompt and the pager is hidden. The
        // same user row then leads to UserLoginActivity.
        Activity main = openTab();
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.fav_nickname_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.fav_vp).getVisibility());
        main.findViewById(R.id.fav_user_ll).performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    private static String background(Activity main) {
        // The controller names the image request, and with it the picture's address.
        return String.valueOf(((SimpleDraweeView) main.findViewById(R.id.fav_bg_sdv)).getController());
    }

    /** Row pos of a list, laid out at full size (the plain layouts leave lists little room). */
    private static View row(RecyclerView list, int pos) {
        // Measuring exactly at 720x2000 makes the layout manager lay out enough rows. Without it,
        // findViewByPosition returns null for a row that was never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(pos);
    }

    private static RecyclerView pictures(Dialog dialog) {
        // Assumes the pager's first child is the picture grid, because the cast to RecyclerView
        // fails on anything else.
        ViewPager pages = (ViewPager) dialog.findViewById(R.id.picture_show_pager_page_vp);
        return (RecyclerView) pages.getChildAt(0);
    }

    @Test
    public void backgroundPresetOrOwnPicture() throws Exception {
        Backend.login("13800000102");
        Activity main = openTab();
        // A freshly logged-in user's background is the preset bg1.png.
        assertTrue(background(main).contains("img/bg1.png"));

        main.findViewById(R.id.fav_bg_change_tv).performClick();
        Screens.run(500);
        PictureShowDialog dialog = (PictureShowDialog) Screens.dialog();
        // The own-picture tile, then the three presets; the one in use is ticked.
        assertEquals(4, dialog.allPicList.size());
        // Index 1 is the first preset, which is ticked because it matches the background in use.
        assertTrue(dialog.allPicList.get(1).checked);
        // Tapping row 2, the second preset, saves the choice, closes the dialog and swaps the
        // background to bg2.png.
        row(pictures(dialog), 2).performClick();
        Screens.run(1500);
        assertFalse(dialog.isShowing());
        assertTrue(background(main).contains("img/bg2.png"));

        // Reopened, the dialog ticks the stored choice.
        main.findViewById(R.id.fav_bg_change_tv).performClick();
        Screens.run(500);
        PictureShowDialog again = (PictureShowDialog) Screens.dialog();
        // Index 2, bg2, is now ticked, so the choice was stored and not just shown.
        assertTrue(again.allPicList.get(2).checked);

        // The own-picture tile opens the photo picker; the picked file is uploaded and shown.
        row(pictures(again), 0).performClick();
        Screens.run(300);
        // The picker is started for a result on the activity, so it is read from that queue and
        // not through next().
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // Writes a real 40x20 PNG into the cache folder so the upload has a readable file.
        File photo = new File(Screens.app().getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Returns the file path as the picker's RESULT_OK reply under
        // PhotoPicker.KEY_SELECTED_PHOTOS.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        // Polls for up to 20 s until the background request's address contains "/files/".
        // Returning null from the lambda keeps await waiting.
        Backend.await(() -> background(main).contains("/files/") ? true : null);
    }
}
