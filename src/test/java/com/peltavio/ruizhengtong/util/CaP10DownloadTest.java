package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.peltavio.ruizhengtong.app.service.LoginService;

import org.junit.Test;

import standin.StandInServer;

/** caId 3 and 4 runs (P10_detached, AlterCert, requestRecord) and runs of more than one operation. */
public class CaP10DownloadTest extends DownloadTestBase {

    /** The run ended with code 0 and the CA's flag, name and serial are those of the helper's entry and the platform's record. */
    private void done(JsonObject result, String ca, String kind, String id) {
        assertEquals(result.toString(), 0, result.get("code").getAsInt());
        assertTrue(flag(ca + kind + "CA"));
        assertEquals(id.substring(2), sp(ca + kind + "CAname"));
        String cert = entry(id).get("cert").getAsString();
        assertEquals(CertParseUtil.getSerialNumber(cert), sp(ca + kind + "CASN"));
        if (kind.equals("personal")) {
            JsonObject card = card();
            assertEquals(sp(ca + kind + "CASN"), card.get("sn").getAsString());
            assertEquals(CertParseUtil.EndDate(cert), card.get("endTime").getAsString());
        }
    }

    @Test
    public void cwCertificateIsIssuedAndRecorded() {
        login("person3", "123456");
        done(download(), "CW", "personal", "3/Zhou Yan");
    }

    @Test
    public void nmgCertificateIsIssuedAndRecorded() {
        login("person4", "123456");
        done(download(), "NMG", "personal", "4/Wu Gang");
    }

    @Test
    public void modifiedProfileReissuesTheCwCertificate() {
        login("person3", "123456");
        download();
        String sn = sp("CWpersonalCASN");
        server.markProfileModified("person3");
        done(download(), "CW", "personal", "3/Zhou Yan");
        assertNotEquals(sn, sp("CWpersonalCASN"));
        assertEquals("0", modify());
    }

    /** With its flag not yet set, type "5" takes two passes: the first stores the new serial and asks again. */
    @Test
    public void modifiedProfileTakesTwoPassesWhileTheFlagIsUnset() {
        login("person4", "123456");
        download();
        String sn = sp("NMGpersonalCASN");
        server.markProfileModified("person4");
        SPUtils.put(context, "NMGpersonalCA", false);
        NetworkRequestUtil.requestEffectiveTime(context, sp("userId"), "1", sn, "0", null, PIN);
        done(result(2), "NMG", "personal", "4/Wu Gang");
        assertEquals(3, tap.issued);
        assertNotEquals(sn, sp("NMGpersonalCASN"));
        assertEquals("0", modify());
    }

    @Test
    public void twoOperationsInOneRun() {
        login("dual24", "123456");
        JsonObject r = download();
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        assertTrue(flag("personalCA") && flag("NMGpersonalCA"));
        assertEquals(1, tap.finished);
        assertEquals(1, results.size());
    }

    /** The run sends the corporate caId 3 serial, so the platform extends it ("2") and does not reissue it; the company certificate info lists it. */
    @Test
    public void corporateCwCertificateIsExtended() throws Exception {
        login("corp3", "123456");
        String id = "3/Western Works Co";
        done(download(), "CW", "corporate", id);
        String old = entry(id).get("cert").getAsString();
        done(download(), "CW", "corporate", id);
        assertNotEquals(CertParseUtil.getSerialNumber(old), sp("CWcorporateCASN"));
        assertEquals(20, days(CertParseUtil.EndDate(old), CertParseUtil.EndDate(entry(id).get("cert").getAsString())), 1);
        assertEquals(sp("CWcorporateCASN"), card().get("sn").getAsString());
    }

    @Test
    public void nmgRefusalIsLoggedAndReportedWithTheCasMessage() throws Exception {
        LoginService.CA_url += "/closed";
        login("person4", "123456");
        JsonObject r = download();
        assertEquals(1, r.get("code").getAsInt());
        assertEquals("unknown CA operation closed/apply", r.get("message").getAsString());
        assertFalse(flag("NMGpersonalCA"));
        failLogged("1");
    }

    /** A CA that never issued the serial refuses its reissue: the personal records are dropped and the run applies afresh. */
    @Test
    public void refusedCwReissueStartsAgain() throws Exception {
        login("person3", "123456");
        download();
        String sn = sp("CWpersonalCASN");
        SPUtils.put(context, "CWpersonalCASN", "0");
        StandInServer other = StandInServer.start(0);
        try {
            LoginService.CA_url = "http://127.0.0.1:" + other.getPort() + "/ca";
            done(download(), "CW", "personal", "3/Zhou Yan");
            assertNotEquals(sn, sp("CWpersonalCASN"));
            assertEquals(2, results.size());
        } finally {
            other.stop();
        }
    }
}
