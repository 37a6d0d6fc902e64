/*
 * Checks the feedback screen's empty-content toast, its photo tile, its submit request and its
 * customer-service button. In the first test a server override records the query of each
 * addUserQuestion request and returns null. The test then checks content, contact and an uploaded
 * image URL in that single request. A photo pick is simulated by writing a small PNG to the cache
 * and feeding its path back as the picker's result.
 */
package com.syrorex.magicalpocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.syrorex.magicalpocket.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testsupport.AppTest;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with a photo (FeedBackActivity from the "我的" tab), and the customer-service entry. */
public class PersonalFeedBackTest extends AppTest {

    private static View row(RecyclerView list, int pos) {
        // A RecyclerView outside a real window has no size, so it is measured and laid out by hand
        // at 720 by 2000 before its layout manager can return a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        // Returns null if that position is not laid out within the area.
        return list.getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void sendsFeedbackWithAPhoto() throws Exception {
        Backend.login("13800000901");
        // A thread-safe list, because MockWebServer dispatches on its own threads while the test
        // reads the list.
        final List<String> questions = new CopyOnWriteArrayList<>();
        server.override = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("user/addUserQuestion")) {
                    // Only the query string is kept; the checks below look for content, contact
                    // and images in it.
                    questions.add(request.getRequestUrl().query());
                }
                return null;
            }
        };
        Activity feedback = start(FeedBackActivity.class, null);
        Screens.run(300);
        feedback.findViewById(R.id.feedback_submit).performClick();
        // An empty submit only shows a toast; the later size check of 1 shows it sent no request.
        assertEquals("请输入您发现的问题和建议", toast());
        Screens.run(100);

        // The add tile opens the photo picker; one picture comes back.
        RecyclerView photos = (RecyclerView) feedback.findViewById(R.id.feedback_recycler_view);
        // Position 0 is the add tile while no photo has been chosen.
        row(photos, 0).findViewById(R.id.iv_photo).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File photo = new File(Screens.app().getCacheDir(), "bug.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // KEY_SELECTED_PHOTOS is the picker library's result key, and the screen reads the chosen
        // paths from it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        // One photo plus the add tile makes two items.
        assertEquals(2, photos.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("列表打不开");
        ((EditText) feedback.findViewById(R.id.feedback_phone_number)).setText("13800000901");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The screen finishes only after the submit succeeds, so this waits for the whole upload
        // and request.
        Backend.await(() -> feedback.isFinishing() ? true : null);
        assertEquals("感谢您的反馈，客服MM会尽快与您联系！", toast());
        assertEquals(1, questions.size());
        assertTrue(questions.get(0), questions.get(0).contains("content=列表打不开"));
        assertTrue(questions.get(0), questions.get(0).contains("contact=13800000901"));
        // images must hold one http URL with a /files/ path, so the photo was uploaded before the
        // question was sent; the pattern allows no comma, so only one image.
        assertTrue(questions.get(0), questions.get(0).matches(".*images=http[^&]*/files/[^&,]*(&.*)?"));
    }

    @Test
    public void customerServiceOpensTheChatScreen() throws Exception {
        Backend.login("13800000902");
        Activity feedback = start(FeedBackActivity.class, null);
        Screens.run(300);
        feedback.findViewById(R.id.feed_back_kefu_iv).performClick();
        // The button first opens PushOpenMeiQiaActivity, which then starts the chat screen that is
        // followed next.
        Activity opener = Screens.follow();
        assertTrue(opener instanceof PushOpenMeiQiaActivity);
        // The chat SDK stand-in has no service here: its screen only says so.
        Activity chat = Screens.follow();
        assertTrue(chat instanceof MQConversationActivity);
    }
}
