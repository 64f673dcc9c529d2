package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** DownCertificateUtils.deleteCertificate for a caId 1 certificate, by stored name and through the platform. */
public class ZaDeleteTest extends PlatformTestBase {
    private final List<String> finished = new ArrayList<>();

    @Subscriber(tag = "finish")
    public void finish(Object event) {
        finished.add(String.valueOf(event));
    }

    /** person1's certificate downloaded; then "finish" is observed. */
    @Before
    public void download() {
        login("person1", "123456");
        NetworkRequestUtil.requestEffectiveTime(context, "111111");
        assertEquals(0, result(1).get("code").getAsInt());
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Waits for finish; the local certificate is gone: flags cleared, its key unknown to RestPin. */
    private void assertDeleted() {
        await(finished, 1);
        assertFalse(flag("GDCApersonalCA"));
        assertEquals("", sp("GDCApersonalCASN"));
        assertFalse(flag("deleteKey"));
        ZAApplyHelper.RestPin("Sun Li", "111111");
        assertEquals("{\"code\":1,\"message\":\"证书不存在\"}", result(2).toString());
    }

    @Test
    public void deleteKeyDeletesByStoredName() {
        SPUtils.put(context, "deleteKey", true);
        DownCertificateUtils.deleteCertificate(context);
        assertDeleted();
    }

    @Test
    public void serialUnknownToThePlatformIsDeleted() {
        NetworkRequestUtil.requestDeleteCertificateNoDownCert(context, sp("userId"), 3);
        for (int i = 0; i < 50 && call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb)).get("code").getAsInt() == 0; i++) {
            // until the platform has dropped the records (requestApply then answers 4)
        }
        DownCertificateUtils.deleteCertificate(context);
        assertDeleted();
    }
}
