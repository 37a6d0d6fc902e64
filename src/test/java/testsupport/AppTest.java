package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.services.WebSocketService;
import com.zalteria.common.utils.BusProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import stubserver.StubServer;

/**
 * Base of the tests that run the app: the manifest's Application, the backend stand-in, and after
 * each test the app's singletons and bus subscribers are dropped, so the next test (which gets a
 * new Application and data folder) starts as a fresh process would.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {
    /** Classes whose static fields hold an Application, or state from it, that a fresh process lacks. */
    private static final String[] SINGLETONS = {
            "com.zalteria.model.rest.StatRestSource", "com.zalteria.model.rest.TbkRestSource",
            "com.zalteria.model.rest.SourceRestSource", "com.zalteria.model.rest.CategoryRestSource",
            "com.zalteria.model.rest.GoodsRestSource", "com.zalteria.model.rest.DynamicRestSource",
            "com.zalteria.model.rest.PrivateInfoRestSource", "com.zalteria.model.rest.FollowRestSource",
            "com.zalteria.model.rest.MarkRestSource", "com.zalteria.model.rest.DomRestSource",
            "com.zalteria.model.rest.PocketRestSource", "com.zalteria.model.rest.TagRestSource",
            "com.zalteria.model.rest.NoticeRestSource", "com.zalteria.model.rest.MarktagsRestSource",
            "com.zalteria.model.rest.PopupRestSource", "com.zalteria.model.rest.PayRestSource",
            "com.zalteria.model.rest.FunCoinRestSource", "com.zalteria.model.rest.SnsRestSource",
            "com.zalteria.model.rest.UserRestSource", "com.zalteria.model.rest.UserRestSource1",
            "com.zalteria.model.rest.CouponRestSource", "com.zalteria.model.rest.JdRestSource",
            "com.zalteria.model.rest.MeiwuRestSource", "com.zalteria.model.database.MarkShowRecordSyncDbSource",
            "com.zalteria.model.database.UserDbSource", "com.zalteria.model.database.MarkReadRecordSyncDbSource",
            "com.zalteria.model.database.base.PublicDbSource", "com.zalteria.model.database.TagDbSource",
            "com.syrorex.magicalpocket.services.WebSocketService", "com.syrorex.magicalpocket.common.MessageManager",
            "com.syrorex.magicalpocket.ProcessMonitor", "com.syrorex.magicalpocket.views.fragments.GoodTabFragment",
            "com.syrorex.magicalpocket.views.fragments.JingdongPindaoFragment",
    };

    protected StubServer server;

    @Before
    public void startBackend() {
        server = Backend.start();
    }

    @After
    public void dropAppState() throws Exception {
        // Calls and tasks still in flight finish here, not in the next test.
        Screens.run(0);
        Field socket = WebSocketService.class.getDeclaredField("webSocketService");
        socket.setAccessible(true);
        if (socket.get(null) != null) {
            WebSocketService.getInstance().stopWebSocketConnect();
            Thread.sleep(300);
        }
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    field.set(null, type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null);
                }
            }
        }
        // ButterKnife's click debouncer re-enables itself through the main looper
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        for (Object bus : new Object[]{BusProvider.getDataBusInstance(), BusProvider.getUiBusInstance()}) {
            for (String name : new String[]{"handlersByType", "producersByType"}) {
                Field field = bus.getClass().getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(bus)).clear();
            }
        }
    }

    /** The text of the TextView id in the activity. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id under v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Text of the last toast (the app's toasts carry their own view), or null. */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView(), R.id.toast_tv);
    }

    /** Starts an activity of this app by class, with the given intent's extras. */
    protected static Activity start(Class<? extends Activity> type, Intent extras) throws Exception {
        Intent intent = extras == null ? new Intent() : new Intent(extras);
        return Screens.start(intent.setClass(Screens.app(), type));
    }
}
