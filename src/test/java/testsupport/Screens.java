package testsupport;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.base.RestSource;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens the way the host does: start, let time pass, follow, look at them. */
public final class Screens {
    private Screens() {
    }

    /** Creates, starts and resumes the activity that intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the next activity the app asked for that this app handles (an implicit intent is
     * resolved through the manifest; others, such as a browser, are passed over), or returns null.
     */
    public static Activity follow() throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                ResolveInfo info = app().getPackageManager().resolveActivity(next, 0);
                if (info == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
                    continue;
                }
                next.setClassName(app(), info.activityInfo.name);
            }
            return start(next);
        }
        return null;
    }

    /**
     * Lets ms of app time pass on the main looper, with real time for network replies, then waits
     * (up to 10 s) until the app's REST calls and background tasks in flight are done and delivered.
     */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        long end = System.currentTimeMillis() + 10000;
        while (busy() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a REST call or a ThreadManager task (not the scheduled ones) is running or waiting. */
    private static boolean busy() {
        try {
            Field client = RestSource.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return true;
            }
            for (String name : new String[]{"executorService", "highPriorityExecutorService"}) {
                Field field = ThreadManager.class.getDeclaredField(name);
                field.setAccessible(true);
                ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(ThreadManager.getThreadManagerInstance());
                if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws the activity (and a showing dialog over it) at 720x1280 into target/screens/name.png. */
    public static File snapshot(Activity activity, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, 1280);
        Dialog dialog = dialog();
        if (dialog != null) {
            canvas.drawARGB(100, 0, 0, 0);
            draw(dialog.getWindow().getDecorView(), canvas, 0);
        }
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void draw(View view, Canvas canvas, int height) {
        int h = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST);
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), h);
        view.layout(0, 0, 720, view.getMeasuredHeight());
        int top = height > 0 ? 0 : (1280 - view.getMeasuredHeight()) / 2;
        canvas.save();
        canvas.translate(0, top);
        view.draw(canvas);
        canvas.restore();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
