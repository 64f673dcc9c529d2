package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.peltavio.ruizhengtong.app.service.LoginService;

import org.junit.Test;

import standin.StandInServer;

/** caId 2 runs of requestEffectiveTime: the CFCAApplyHelper callbacks, records, flags and serials. */
public class CfcaDownloadTest extends DownloadTestBase {
    /**
     * Store key "caId/name" of person2's certificate, the form entry() looks up.
     */
    private static final String LI = "2/Li Wei";

    private static String cert(JsonObject entry) {
        return entry.get("cert").getAsString();
    }

    /** The run's result is code 0; the stored serial is the helper's and the platform's record. */
    private void done(JsonObject result, String id) {
        // Passing the whole result as the message shows the failing answer when the code is not 0.
        assertEquals(result.toString(), 0, result.get("code").getAsInt());
        assertTrue(flag("personalCA"));
        // The local serial must match both the CA helper's entry and the platform's first record,
        // so a run that stored or recorded a different certificate fails here.
        assertEquals(entry(id).get("serial").getAsString(), sp("personalCASN"));
        assertEquals(sp("personalCASN"), card().get("sn").getAsString());
    }

    @Test
    public void personalCertificateIsIssuedAndRecorded() {
        login("person2", "123456");
        JsonObject r = download();
        done(r, LI);
        assertEquals("证书下载成功", r.get("message").getAsString());
        assertEquals("Li Wei", sp("personalCAname"));
        String cert = cert(entry(LI));
        JsonObject card = card();
        assertEquals(CertParseUtil.getSerialNumber(cert), card.get("sn").getAsString());
        assertEquals(CertParseUtil.StartDate(cert), card.get("beginTime").getAsString());
        assertEquals(CertParseUtil.EndDate(cert), card.get("endTime").getAsString());
        // Tap counts "finish" posts, and one completed run posts exactly one.
        assertEquals(1, tap.finished);
        JsonObject apply = call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb));
        assertEquals(apply.toString(), 0, apply.get("code").getAsInt());
    }

    @Test
    public void corporateCertificateIsKeptUnderThePersonalKeys() {
        login("company2", "123456");
        done(download(), "2/Example Trading Co");
        // The platform records the corporate certificate with the entitlement's own
        // certificateType "2", even though the device keeps it under the personalCA keys checked
        // in done.
        assertEquals("2", card().get("type").getAsString());
    }

    @Test
    public void activatedUserEndsWithTheActivation() {
        // In the seed, act2 has isAct "1", so the run goes on to activation and ends with its "ok"
        // message instead of the download text.
        login("act2", "123456");
        JsonObject r = download();
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        assertEquals("ok", r.get("message").getAsString());
        assertTrue(flag("personalCA") && flag("authorize"));
    }

    @Test
    public void extensionRenewsTheStoredCertificate() throws Exception {
        // short2 is issued 20-day certificates, so the first record ends within 30 days and the
        // second run is answered with extension "2".
        login("short2", "123456");
        download();
        String old = cert(entry("2/Wang Fang"));
        done(download(), "2/Wang Fang");
        assertNotEquals(CertParseUtil.getSerialNumber(old), sp("personalCASN"));
        // Renewal starts at the later of the old end and now, so the new end is the old end plus
        // 20 days: old end T+20d, new end T+40d. The tolerance of 1 allows for days() truncating.
        assertEquals(20, days(CertParseUtil.EndDate(old), CertParseUtil.EndDate(cert(entry("2/Wang Fang")))), 1);
    }

    @Test
    public void reissueGivesANewKeyAndSerial() {
        login("person2", "123456");
        download();
        String sn = sp("personalCASN");
        String key = entry(LI).getAsJsonObject("key").get("pub").getAsString();
        // A serial the platform never recorded makes it answer "3", so the run reissues with a
        // freshly generated key.
        SPUtils.put(context, "personalCASN", "0");
        done(download(), LI);
        assertNotEquals(sn, sp("personalCASN"));
        assertNotEquals(key, entry(LI).getAsJsonObject("key").get("pub").getAsString());
    }

    @Test
    public void modifiedProfileTakesTwoSteps() {
        login("person2", "123456");
        download();
        String sn = sp("personalCASN");
        // Bumping the profile version makes the recorded certificate older than the profile, which
        // gives "5".
        server.markProfileModified("person2");
        done(download(), LI);
        // One "personalCA" post comes from the first run and two from the modified-profile run.
        assertEquals(3, tap.issued);
        assertNotEquals(sn, sp("personalCASN"));
        assertFalse(entry(LI).get("pending").getAsBoolean());
        // The new record carries the current profile version, so getRequestAppToken no longer
        // reports a modification.
        assertEquals("0", modify());
    }

    @Test
    public void withdrawnEntitlementIsSkipped() {
        login("person2", "123456");
        download();
        // A withdrawn entitlement with a record gives "4": nothing is issued, but the run still
        // finishes.
        server.withdrawEntitlement("person2", "2");
        JsonObject r = download();
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        assertEquals(1, tap.issued);
        assertEquals(2, tap.finished);
    }

    @Test
    public void caRefusalIsLoggedAndReportedWithItsCode() throws Exception {
        LoginService.CA_url += "/closed";
        login("person2", "123456");
        JsonObject r = download();
        assertEquals(1, r.get("code").getAsInt());
        assertEquals("【404】证书申请失败", r.get("message").getAsString());
        assertFalse(flag("personalCA"));
        failLogged("1");
    }

    /** A CA that never issued the device's serial refuses its renewal and its reissue. */
    @Test
    public void refusedRenewalResetsThePinAndRefusedReissueStartsAgain() throws Exception {
        login("short2", "123456");
        download();
        String sn = sp("personalCASN");
        // A second server has its own CA, which never issued short2's serial, so both the renewal
        // and the reissue are refused there with 404.
        StandInServer other = StandInServer.start(0);
        try {
            LoginService.CA_url = "http://127.0.0.1:" + other.getPort() + "/ca";
            JsonObject r = download();
            assertEquals(1, r.get("code").getAsInt());
            assertEquals("【404】证书延期失败", r.get("message").getAsString());
            // Results 1 and 2 are the two downloads; the refused renewal then posts a third
            // result, from resetting the PIN.
            JsonObject pin = result(3);
            assertEquals(0, pin.get("code").getAsInt());
            assertEquals("PIN码设置成功", pin.get("message").getAsString());
            failLogged("2");
            assertEquals(sn, sp("personalCASN"));
            // reissue refused: the platform drops the records and the run applies afresh
            SPUtils.put(context, "personalCASN", "0");
            done(download(), "2/Wang Fang");
            failLogged("3");
            // Exactly four results means the refused reissue posted nothing beyond the final
            // download's result.
            assertEquals(4, results.size());
        } finally {
            other.stop();
        }
    }

    @Test
    public void refusedRecordClearsTheFlags() {
        login("person2", "123456");
        // The withdrawal happens just before the certificate is recorded, so the platform finds no
        // entitlement for caOrg 2 and the run fails with that message.
        tap.onIssued = () -> server.withdrawEntitlement("person2", "2");
        JsonObject r = download();
        assertEquals(1, r.get("code").getAsInt());
        assertTrue(r.get("message").getAsString().contains("no entitlement"));
        assertFalse(flag("personalCA"));
        // The concatenation is empty only when both the serial and the name were cleared.
        assertEquals("", sp("personalCASN") + sp("personalCAname"));
    }
}
