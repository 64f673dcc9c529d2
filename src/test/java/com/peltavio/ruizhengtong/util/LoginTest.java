/*
 * Checks NetworkRequestUtil's login, app-token and apply calls against the StandInServer that
 * PlatformTestBase starts, for the users named in the class comment. A call that answers through
 * its own callback is read with call. One that reports through the library's global callback is
 * read in order with result(n). What a call stored is read back from SPUtils with sp and flag, and
 * most tests log in first because later calls use the token and userId that login stores.
 */
package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.peltavio.ruizhengtong.app.service.LoginService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

/** Users: person2 (isAct "0"), act2 (isAct "1", actType "2", wid "W8001"). */
public class LoginTest extends CertTestBase {

    @Test
    public void returnResultsReportsTheResourceTexts() {
        // Each call reports once to the global callback, in call order, so result(1) to result(3)
        // hold indexes 0, 1 and 2, and index 2 gives the expired-login text rather than a download
        // message.
        NetworkRequestUtil.returnResults(context, 0);
        NetworkRequestUtil.returnResults(context, 1);
        NetworkRequestUtil.returnResults(context, 2);
        assertEquals("证书下载成功", result(1).get("message").getAsString());
        assertEquals("证书下载失败", result(2).get("message").getAsString());
        assertEquals("登录已失效，请重新登录", result(3).get("message").getAsString());
    }

    @Test
    public void loginStoresTheSessionAndAWrongPasswordFails() {
        // The rejected password answers code 1 and must leave the login flag unset, so the later
        // assertTrue shows the flag comes only from a successful login.
        JsonObject wrong = call(cb -> NetworkRequestUtil.requestLogin(context, "", "act2", "654321", "", true, cb));
        assertEquals(1, code(wrong));
        assertFalse(flag("login"));
        login("act2", "123456");
        assertTrue(flag("login"));
        assertFalse(sp("unToken").isEmpty());
        assertEquals("U1008", sp("userId"));
        assertEquals("Chen Jie", sp("UserName"));
        assertEquals("W8001", sp("wid"));
        assertEquals("2", sp("actType"));
        assertEquals("1", sp("isact"));
        assertFalse(sp("certMessage").isEmpty());
        // an activated user is always told to check its certificates
        assertEquals("true", call(cb -> NetworkRequestUtil.getRequestAppToken(context, cb)).get("data").getAsString());
    }

    @Test
    public void appTokenAsksForNewCertificatesOnceTheProfileChanged() throws Exception {
        // person2 is not activated, so its token check answers "false" and stores existCert "0".
        // The test then records a certificate, marks the profile as changed and sets personalCA
        // before asking again.
        login("person2", "123456");
        JsonObject r = call(cb -> NetworkRequestUtil.getRequestAppToken(context, cb));
        assertEquals(0, code(r));
        assertEquals("false", r.get("data").getAsString());
        assertEquals("0", sp("existCert"));
        record(certificate("Li Wei"), "2", "K1");
        server.markProfileModified("person2");
        SPUtils.put(context, "personalCA", true);
        r = call(cb -> NetworkRequestUtil.getRequestAppToken(context, cb));
        assertEquals("true", r.get("data").getAsString());
        assertEquals("1", sp("modify"));
        assertTrue(flag("deleteKey"));
        assertTrue(flag("DeleteLegal")); // deleteCertificate ran
    }

    @Test
    public void applyReportsMissingCertificatesAndAnUnknownTokenEndsTheSession() {
        login("person2", "123456");
        assertEquals(4, code(call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb))));
        // A token the server does not know answers code 2, and the library then ends the session
        // by clearing the login flag and emptying unToken.
        SPUtils.put(context, "unToken", "stale");
        assertEquals(2, code(call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb))));
        assertFalse(flag("login"));
        assertEquals("", sp("unToken"));
    }

    @Test
    public void anUnreadableAnswerOrNoConnectionStillReachesTheCaller() throws Exception {
        login("person2", "123456");
        // Port 0 takes a free port. The handler answers 500 with a five-byte body that is not
        // JSON, and after stop(0) nothing listens there, so both the unreadable reply and the
        // refused connection must still end in code 1.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, 5);
            exchange.getResponseBody().write("oops!".getBytes());
            exchange.close();
        });
        broken.start();
        LoginService.Url = "http://127.0.0.1:" + broken.getAddress().getPort();
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb))));
        broken.stop(0);
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb))));
        // requestEffectiveTime takes no callback and reports through the global one, and its
        // failure is the first global result.
        NetworkRequestUtil.requestEffectiveTime(context, "111111");
        assertEquals(1, code(result(1)));
    }
}
