package com.galrimex.zdh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.tools.DoubleBackExit;
import com.galrimex.zdh.tools.TsdCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import timber.log.Timber;

/**
 * The app under Robolectric against the backend replacement: the server runs once per class loader (its
 * start sets the settings that point the app at it) and is reset before each test. ARouter keeps static
 * state, so it is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.shared();
        backend.reset();
        // static state that a new process starts without (tests share one class loader, and each starts its clock anew):
        // a back press left by an earlier test would make the first press on home end the process
        Field lastPress = DoubleBackExit.class.getDeclaredField("lastPressTime");
        lastPress.setAccessible(true);
        lastPress.set(null, 0L);
        // one call at a time, so that answers come in the order that the app asked (as on a slow line): some
        // choices send two list requests at once, and the screen shows whichever answer comes last
        OkGo.getInstance().getOkHttpClient().dispatcher().setMaxRequests(1);
    }

    @After
    public void tearDown() {
        try {
            idle(); // what the test left queued: ButterKnife's clicks are off until a posted task turns them on again
        } catch (RuntimeException ignored) {
            // a failure of the test's own screens
        }
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        Timber.uprootAll(); // each test's Application plants its tree again
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notInitialised) {
            // the test ran without the Application's start-up
        }
        // Dexter allows one permission request at a time and keeps it in a static instance; a request that no
        // test answered (its DexterActivity never runs here) would refuse every later one
        try {
            Field dexter = Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs a user in on the backend (send-code, then login with the code the server kept) and stores the token
     * and id as the login screen does. For tests whose job starts from a logged-in user.
     */
    protected String login(String phone) {
        try {
            post("v1/user/send-code", "{\"phoneNumber\":\"" + phone + "\"}");
            JsonObject data = JsonParser.parseString(post("v1/user/login", "{\"phoneNumber\":\"" + phone
                    + "\",\"verificationCode\":\"" + backend.smsCode(phone) + "\"}")).getAsJsonObject().getAsJsonObject("data");
            TsdCache.setUserId(data.get("id").getAsString());
            TsdCache.setToken(data.get("token").getAsString());
            return data.get("id").getAsString();
        } catch (Exception e) {
            throw new AssertionError("login of " + phone + " failed", e);
        }
    }

    /** A JSON call to the backend, as the logged-in user if there is one (for data a test starts from). */
    protected String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (TsdCache.isLogin()) c.setRequestProperty("token", TsdCache.getToken());
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Starts the activity that an intent names, as Android would, and lets the main looper run. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        assertNotNull("no intent to start", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            controllers.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that the given one (or the application) started. */
    protected Intent nextStarted(Activity from) {
        Intent i = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        if (i == null && from != null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i;
    }

    /** The next activity of this class that the given one (or the application) started; others before it are skipped. */
    protected Intent nextStarted(Activity from, Class<? extends Activity> type) {
        for (Intent i = nextStarted(from); i != null; i = nextStarted(from))
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /** Hands a new intent to a running activity started by start(), as Android does for singleTask. */
    protected void newIntent(Activity activity, Intent intent) {
        for (ActivityController<?> c : controllers) if (c.get() == activity) c.newIntent(intent);
        idle();
    }

    /** A link opened from outside, resolved through the package manager as Android would (a browser adds BROWSABLE). */
    protected static Intent link(String uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("nothing opens " + uri, r);
        return i.setClassName(r.activityInfo.packageName, r.activityInfo.name);
    }

    /** Measures and lays out a view (a list binds its items), as a frame would. */
    protected static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The text of the latest toast: the app's toasts (TsdToast) show a custom view, so getTextOfLatestToast() can't read them. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.tvCustomToast)).getText().toString();
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes the next click only after that). */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Lays out a list and clicks the item at this position. */
    protected static void clickItem(RecyclerView list, int position) {
        click(laidOut(list).findViewHolderForAdapterPosition(position).itemView);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (debounced searches, delayed popups, countdowns). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (answers from the backend arrive on OkHttp's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of every shown TextView under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
