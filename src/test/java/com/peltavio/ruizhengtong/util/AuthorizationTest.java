package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** User company2: seals S2001..S2003, company code 91110000MA00000012. */
public class AuthorizationTest extends CertTestBase {

    @Test
    public void authorizationsAreAddedReadChangedAndDeleted() {
        login("company2", "123456");
        String user = sp("userId");
        String id = data(call(cb -> NetworkRequestUtil.requestAddAuthorization(context, "Qian Hao", user, "13900000009", "S2001", cb)))
                .get("authId").getAsString();
        assertEquals(id, data(call(cb -> NetworkRequestUtil.requestAuthorized(context, user, cb)))
                .getAsJsonArray("auth").get(0).getAsJsonObject().get("authId").getAsString());
        assertEquals("S2001", data(call(cb -> NetworkRequestUtil.requeatDetailsList(context, id, user, cb))).get("signId").getAsString());
        assertEquals("S2002", data(call(cb -> NetworkRequestUtil.requstModificationAuthorization(context, id, "S2002", cb)))
                .get("signId").getAsString());
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestDeleteAuthorization(context, id, cb))));
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestDeleteAuthorization(context, id, cb))));
        assertEquals(0, data(call(cb -> NetworkRequestUtil.requestAuthorized(context, user, cb))).getAsJsonArray("auth").size());
    }

    @Test
    public void companyCodeIsCompared() {
        login("company2", "123456");
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requstUSSCode(context, sp("userId"), "91110000MA00000012", cb))));
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requstUSSCode(context, sp("userId"), "91110000MA00000099", cb))));
    }
}
