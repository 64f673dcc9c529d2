package com.peltavio.ruizhengtong.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.peltavio.ruizhengtong.app.service.LoginService;
import com.peltavio.ruizhengtong.util.NetworkRequestUtil;
import com.peltavio.ruizhengtong.util.PeltavioUtils;
import com.peltavio.ruizhengtong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;

/**
 * The README's example: what an app does with this library, run under Robolectric. It logs in,
 * verifies the token, downloads the user's certificates and lists the company certificates,
 * printing each result as the library reports it. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleCaller {
    private final List<String> results = new ArrayList<>();

    @Test
    public void run() throws Exception {
        AndroidKeyStoreStandIn.install();
        StandInServer server = StandInServer.start(0);
        String base = "http://127.0.0.1:" + server.getPort();
        LoginService.Url = base;
        LoginService.new_url = base;
        LoginService.CA_url = base + "/ca";
        Context context = RuntimeEnvironment.getApplication();
        NetworkRequestUtil.setReturnCallback(result -> print("download", result));

        NetworkRequestUtil.requestLogin(context, "", "person2", "123456", "", true, result -> print("login", result));
        waitFor(1);
        NetworkRequestUtil.getRequestAppToken(context, result -> print("token", result));
        waitFor(2);
        NetworkRequestUtil.requestEffectiveTime(context, "111111");
        waitFor(3);
        System.out.println("stored serial: " + SPUtils.get(context, "personalCASN", ""));
        NetworkRequestUtil.requestBusinessCard(context, PeltavioUtils.getUnToken(context),
                PeltavioUtils.getDeviceId(context), SPUtils.get(context, "userId", "").toString(),
                result -> print("company certificates", result));
        waitFor(4);
        server.stop();
    }

    private void print(String call, String result) {
        System.out.println(call + ": " + result);
        results.add(result);
    }

    /** Results come back on the main looper, which Robolectric runs only when asked. */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 300 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
