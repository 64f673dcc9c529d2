package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

public class CfcaDownloadTest extends PlatformTestBase {

    @Test
    public void personalCertificateIsIssuedAndRecorded() {
        login("person2", "123456");
        NetworkRequestUtil.requestEffectiveTime(context, "111111");
        JsonObject r = result(1);
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        assertTrue(flag("personalCA"));
        assertTrue(!sp("personalCASN").isEmpty());
        JsonObject apply = call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb));
        assertEquals(apply.toString(), 0, apply.get("code").getAsInt());
    }
}
