package com.galrimex.zdh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galrimex.zdh.tools.TsdCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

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
    }

    @After
    public void tearDown() {
        // what the test left posted runs before Robolectric drops it (e.g. ButterKnife's reset of its click debounce,
        // without which no bound click of a later test would arrive)
        idle();
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notInitialised) {
            // the test ran without the Application's start-up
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

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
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

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
