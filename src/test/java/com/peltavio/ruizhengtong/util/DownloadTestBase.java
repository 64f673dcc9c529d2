package com.peltavio.ruizhengtong.util;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltavio.ruizhengtong.app.service.MessageEvent;

import org.junit.After;
import org.junit.Before;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.text.SimpleDateFormat;

/** Download runs: starting one, the CA helper's store, the platform's records and failure logs, EventBus posts. */
public abstract class DownloadTestBase extends PlatformTestBase {
    protected static final String PIN = "111111";
    protected final Tap tap = new Tap();

    /** Counts the "finish" and "personalCA" posts; onIssued runs at each "personalCA" (just before its record). */
    public static class Tap {
        public int finished;
        public int issued;
        public Runnable onIssued = () -> { };

        @Subscriber(tag = "finish")
        public void finish(MessageEvent event) {
            finished++;
        }

        @Subscriber(tag = "personalCA")
        public void issued(MessageEvent event) {
            issued++;
            onIssued.run();
        }
    }

    @Before
    public void registerTap() {
        EventBus.getDefault().register(tap);
    }

    @After
    public void unregisterTap() {
        EventBus.getDefault().unregister(tap);
    }

    /** Runs NetworkRequestUtil.requestEffectiveTime and returns the next global result. */
    protected JsonObject download() {
        int n = results.size() + 1;
        NetworkRequestUtil.requestEffectiveTime(context, PIN);
        return result(n);
    }

    /** The CA helper's stored entry "caId/name" (cert, serial, key, pending), {} if none. */
    protected JsonObject entry(String id) {
        return JsonParser.parseString(context.getSharedPreferences("cfca_cert_store", 0).getString(id, "{}")).getAsJsonObject();
    }

    /** The platform's first recorded certificate (CaBean) of the logged-in user, as requestBusinessCard returns it. */
    protected JsonObject card() {
        JsonObject r = call(cb -> NetworkRequestUtil.requestBusinessCard(context, sp("unToken"), PeltavioUtils.getDeviceId(context), sp("userId"), cb));
        return r.getAsJsonObject("data").getAsJsonArray("ca").get(0).getAsJsonObject();
    }

    /** The "modify" value getRequestAppToken stores: "1" while a recorded certificate predates the profile. */
    protected String modify() {
        call(cb -> NetworkRequestUtil.getRequestAppToken(context, cb));
        return sp("modify");
    }

    protected static long days(String from, String to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (format.parse(to).getTime() - format.parse(from).getTime()) / 86400000L;
    }
}
