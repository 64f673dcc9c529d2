/*
 * Drives caId 1 certificate downloads through DownloadTestBase's download and checks what each run
 * leaves: the GDCApersonalCA flag, name and serial in SPUtils, and the matching entry on the
 * platform's card. A second run for the same user covers the cases that replace or renew a
 * certificate. CA failures come from pointing CA_url at a path under "/none".
 */
package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.peltavio.ruizhengtong.app.service.LoginService;

import org.junit.Test;

import java.text.SimpleDateFormat;

/** caId 1 (ZAApplyHelper) runs of requestEffectiveTime: new, extension, reissue, "5", corporate, CA refusals. */
public class ZaDownloadTest extends DownloadTestBase {
    /**
     * SPUtils key of the stored caId 1 serial. Comparing it before and after a run shows whether
     * the run issued a new certificate.
     */
    private static final String SN = "GDCApersonalCASN";

    /** One download run; returns the code of its result. */
    private int run() {
        return code(download());
    }

    @Test
    public void newPersonalCertificateIsIssuedAndRecorded() {
        login("person1", "123456");
        assertEquals(0, run());
        assertTrue(flag("GDCApersonalCA"));
        assertEquals("Sun Li", sp("GDCApersonalCAname"));
        assertFalse(sp(SN).isEmpty());
        JsonObject ca = card();
        assertEquals(sp(SN), ca.get("sn").getAsString());
        assertEquals("1", ca.get("catype").getAsString());
        // person1 gives type "1", while company1 in corporateCertificateIsIssuedAndRecorded gives
        // "2".
        assertEquals("1", ca.get("type").getAsString());
    }

    @Test
    public void shortCertificateIsExtended() throws Exception {
        login("short1", "123456");
        assertEquals(0, run());
        String old = sp(SN);
        assertEquals(0, run());
        assertNotEquals(old, sp(SN));
        JsonObject ca = card();
        assertEquals(sp(SN), ca.get("sn").getAsString());
        // renewed from the old end (20 days) by another 20 days
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ca.get("endTime").getAsString()).getTime();
        // The old end at about 20 days plus 20 more puts the new end near 40 days out, and the
        // 35-day bound leaves 5 days of margin.
        assertTrue(end > System.currentTimeMillis() + 35 * 86400000L);
    }

    @Test
    public void certificateUnknownToThePlatformIsReissued() {
        login("person1", "123456");
        assertEquals(0, run());
        String old = sp(SN);
        // The stored serial is overwritten with "0", a serial the platform has no record of, so
        // the next run issues a new certificate instead of keeping the old one.
        SPUtils.put(context, SN, "0");
        assertEquals(0, run());
        assertTrue(flag("GDCApersonalCA"));
        assertNotEquals(old, sp(SN));
        assertEquals(sp(SN), card().get("sn").getAsString());
    }

    @Test
    public void modifiedProfileReissuesThenAppliesAndRecords() {
        login("person1", "123456");
        assertEquals(0, run());
        String old = sp(SN);
        server.markProfileModified("person1");
        assertEquals(0, run());
        assertNotEquals(old, sp(SN));
        assertEquals(sp(SN), card().get("sn").getAsString());
        assertFalse(ZAApplyHelper.Supplement(context));
    }

    @Test
    public void corporateCertificateIsIssuedAndRecorded() {
        login("company1", "123456");
        assertEquals(0, run());
        assertTrue(flag("GDCApersonalCA"));
        JsonObject ca = card();
        assertEquals(sp(SN), ca.get("sn").getAsString());
        assertEquals("2", ca.get("type").getAsString());
        assertEquals("1", ca.get("catype").getAsString());
    }

    @Test
    public void caRefusalsReportFailure() throws Exception {
        String ca = LoginService.CA_url;
        login("short1", "123456");
        // The CA server does not serve this path, so the application fails with 404 in its
        // message, no flag is set, and a failure log of type "1" is sent.
        LoginService.CA_url = ca + "/none";
        assertEquals(1, run());
        assertEquals("【404】证书申请失败", result(1).get("message").getAsString());
        assertFalse(flag("GDCApersonalCA"));
        failLogged("1");
        LoginService.CA_url = ca;
        assertEquals(0, run());
        String sn = sp(SN);
        // With a certificate already issued, the same refusal hits the extension, and its failure
        // log has type "2".
        LoginService.CA_url = ca + "/none";
        // a failed extension keeps the certificate, resets its PIN and reports both
        assertEquals(1, run());
        assertEquals("【404】证书延期失败", result(3).get("message").getAsString());
        assertEquals("{\"code\":0,\"message\":\"PIN码设置成功\"}", result(4).toString());
        assertEquals(sn, sp(SN));
        assertTrue(flag("GDCApersonalCA"));
        failLogged("2");
    }
}
