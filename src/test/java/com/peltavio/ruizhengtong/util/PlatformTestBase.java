/*
 * Gives every test a fresh StandInServer on a free port, points LoginService's static URLs at it
 * and gathers what the library reports. Tests drive the asynchronous calls with call, result and
 * until, which idle Robolectric's main looper so that posted callbacks run, and they read stored
 * state back with sp and flag.
 */
package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltavio.ruizhengtong.app.service.LoginService;
import com.peltavio.ruizhengtong.interfaces.ReturnCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;

/** Starts the stand-in on a free port, points the library at it and collects what it reports. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {
    protected StandInServer server;
    protected Context context;
    /** What NetworkRequestUtil's global ReturnCallback receives. */
    protected final List<String> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // SPUtils' sealed values get their keys from the "AndroidKeyStore" provider, so it is
        // installed before anything touches SPUtils; a second install is skipped.
        AndroidKeyStoreStandIn.install();
        server = StandInServer.start(0);
        String base = "http://127.0.0.1:" + server.getPort();
        // These fields are static, so every test resets all three; a test that redirects one to a
        // failing server cannot leak into the next test.
        LoginService.Url = base;
        LoginService.new_url = base;
        LoginService.CA_url = base + "/ca";
        context = RuntimeEnvironment.getApplication();
        // The global callback is replaced in each test, so results starts empty and result(n)
        // counts from 1 again.
        NetworkRequestUtil.setReturnCallback(results::add);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until the list holds n results and returns the n-th. */
    protected static String await(List<String> list, int n) {
        // n counts from 1: await(list, 2) waits for two entries and returns list.get(1). A list
        // that never grows fails the test after 30 s.
        until(() -> list.size() >= n);
        return list.get(n - 1);
    }

    /** Runs a call that reports through its own callback and returns its result as JSON. */
    protected static JsonObject call(Consumer<ReturnCallback> request) {
        List<String> own = new ArrayList<>();
        // A private list per call keeps its answer apart from the global results and from other
        // calls.
        request.accept(own::add);
        return JsonParser.parseString(await(own, 1)).getAsJsonObject();
    }

    protected JsonObject result(int n) {
        return JsonParser.parseString(await(results, n)).getAsJsonObject();
    }

    protected void login(String userName, String password) {
        JsonObject r = call(cb -> NetworkRequestUtil.requestLogin(context, "", userName, password, "", true, cb));
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
    }

    protected static int code(JsonObject result) {
        return result.get("code").getAsInt();
    }

    protected String sp(String key) {
        // A missing key gives "", and String.valueOf turns a non-string value into text, so
        // callers compare plain strings.
        return String.valueOf(SPUtils.get(context, key, ""));
    }

    protected boolean flag(String key) {
        // A missing key gives false; a value stored as a non-Boolean makes this cast throw
        // ClassCastException.
        return (Boolean) SPUtils.get(context, key, false);
    }

    /** Waits until the stand-in has a download failure log (BIZ.SAVEMOBILEERRORLOG) of operationType type. */
    protected void failLogged(String type) throws Exception {
        // errorLogs is private, so it is read by reflection. The list is fetched once and its text
        // searched on every poll.
        Field field = StandInServer.class.getDeclaredField("errorLogs");
        field.setAccessible(true);
        List<?> logs = (List<?>) field.get(server);
        until(() -> {
            synchronized (server) {
                // The quotes bound the value, so type "3" matches "operationType":"3" but not
                // "operationType":"13".
                return logs.toString().contains("\"operationType\":\"" + type + "\"");
            }
        });
    }

    /** Idles the main looper (advancing its clock) until done holds, 30 s at most. */
    protected static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor runs the tasks queued on the main looper and moves its clock on 100 ms, so
            // delayed posts fire. The short real sleep gives network threads time, and the
            // deadline is wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
