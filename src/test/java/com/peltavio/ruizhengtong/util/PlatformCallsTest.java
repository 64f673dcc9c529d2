/*
 * Checks NetworkRequestUtil's platform calls for a logged-in user: recording and the business
 * card, deletion, activation, the failure log, and the seal, package and project lists.
 * Certificates come from CertTestBase's certificate and record helpers. Answers come either from a
 * call's own callback through call or from the global callback through result(n), which counts
 * from 1 in each test.
 */
package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;


/** Users: dual24 (caIds 2 and 4), person2 (caId 2, seals), act2 (wid "W8001"). */
public class PlatformCallsTest extends CertTestBase {

    @Test
    public void recordedCertificatesShowOnTheBusinessCardOnlyWhereTheirFlagIsSet() throws Exception {
        login("dual24", "123456");
        // Both certificates have the same holder. The first is recorded through record with caId
        // "2" and key K2, the second directly with caId "4" and key K4, so only the stored flags
        // decide which of them the card shows.
        String cfca = certificate("Zheng Hua");
        String nmg = certificate("Zheng Hua");
        record(cfca, "2", "K2");
        // requestRecord answers a response object rather than text, so this callback writes its
        // head code and certificate type as JSON for call to parse.
        JsonObject own = call(cb -> NetworkRequestUtil.requestRecord(context, sp("userId"), CertParseUtil.getSerialNumber(nmg), "1", "K4",
                "holder", CertParseUtil.StartDate(nmg), CertParseUtil.EndDate(nmg), "0", "AC2", "", "1", "4",
                r -> cb.setReturnCallback("{\"code\":\"" + r.getHead().getCode() + "\",\"type\":\"" + r.getCertificateType() + "\"}")));
        assertEquals("0000", own.get("code").getAsString());
        assertEquals("1", own.get("type").getAsString());
        // Only personalCA is set, so the card must hold just the caId 2 entry; when the count
        // differs, the whole card becomes the assertion message.
        SPUtils.put(context, "personalCA", true);
        JsonObject card = call(cb -> NetworkRequestUtil.requestBusinessCard(context, sp("unToken"), PeltavioUtils.getDeviceId(context),
                sp("userId"), cb));
        JsonArray ca = card.getAsJsonObject("data").getAsJsonArray("ca");
        assertEquals(card.toString(), 1, ca.size());
        assertEquals("2", ca.get(0).getAsJsonObject().get("catype").getAsString());
        assertEquals(CertParseUtil.getSerialNumber(cfca), ca.get(0).getAsJsonObject().get("sn").getAsString());
        // a refused record clears the flags of its CA and reports failure globally
        SPUtils.put(context, "GDCApersonalCA", true);
        // Serial "ABC" is refused. The failure reaches the global callback as result(1) with code
        // 1, and GDCApersonalCA, set just before, is cleared.
        NetworkRequestUtil.requestRecord(context, sp("userId"), "ABC", "1", "K1", "holder", "2024-01-01 00:00:00", "2025-01-01 00:00:00",
                "0", "AC3", "", "1", "1", "", r -> { });
        assertEquals(1, code(result(1)));
        assertFalse(flag("GDCApersonalCA"));
    }

    @Test
    public void deleteCallsDropTheRecordsAndRequestDeleteTellsWhichSerialsExist() throws Exception {
        login("person2", "123456");
        String cert = certificate("Li Wei");
        String sn = CertParseUtil.getSerialNumber(cert);
        record(cert, "2", "K1");
        // Serials go comma separated and the operation array answers in the same order: entry 0 is
        // the recorded serial (exist "1") and entry 1 is "ABC" (exist "0").
        JsonArray exist = data(call(cb -> NetworkRequestUtil.requestDelete(context, sn + ",ABC", cb))).getAsJsonArray("operation");
        assertEquals("1", exist.get(0).getAsJsonObject().get("exist").getAsString());
        assertEquals("0", exist.get(1).getAsJsonObject().get("exist").getAsString());
        NetworkRequestUtil.requestDeleteCertificateNoDownCert(context, "", 3);
        // The records may be dropped after the call returns, so requestApply is polled until it
        // answers 4 (no certificates), failing after 50 tries. The drop reports nothing to the
        // global callback.
        for (int i = 0; code(call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb))) != 4; i++) {
            assertTrue("record not dropped", i < 50);
        }
        assertTrue(results.isEmpty());
        record(cert, "2", "K1");
        SPUtils.put(context, "personalCA", true);
        SPUtils.put(context, "personalCASN", sn);
        // With personalCA and its serial stored, requestDeleteCertificate deletes and then
        // downloads again. So result(1) is code 0, the stored serial changes, and requestApply
        // finds a record again.
        NetworkRequestUtil.requestDeleteCertificate(context, "", 3);
        assertEquals(results.toString(), 0, code(result(1))); // downloaded again
        assertNotEquals(sn, sp("personalCASN"));
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb))));
    }

    @Test
    public void activationReportsThroughTheGlobalCallback() {
        login("act2", "123456");
        // act2's wid is "W8001", so the first call succeeds and sets authorize. "1" also succeeds
        // and "W0000" fails, each reported as the next global result.
        NetworkRequestUtil.requstAuthorizationActivation(context, sp("userId"), "W8001");
        assertEquals(0, code(result(1)));
        assertTrue(flag("authorize"));
        NetworkRequestUtil.requstAuthorizationActivation(context, sp("userId"), "1");
        assertEquals(0, code(result(2)));
        NetworkRequestUtil.requstAuthorizationActivation(context, sp("userId"), "W0000");
        assertEquals(1, code(result(3)));
    }

    @Test
    public void failureLogReachesThePlatform() throws Exception {
        // The last argument, "3", is the only one that can match the operationType failLogged
        // waits for.
        NetworkRequestUtil.uploadDownCertFailRecord("U1001", "phone", "X1", "15", "app", "1.0", "3");
        failLogged("3");
    }

    @Test
    public void sealsPackagesAndProjectsAreListed() {
        login("person2", "123456");
        JsonObject seals = call(cb -> NetworkRequestUtil.requestSealView(context, sp("userId"), cb)).getAsJsonObject("data");
        assertEquals("S1001", seals.getAsJsonArray("sign").get(0).getAsJsonObject().get("signId").getAsString());
        JsonObject meals = data(call(cb -> NetworkRequestUtil.requestSetMeal(context, sp("userId"), cb)));
        assertEquals(2, meals.getAsJsonArray("packages").size());
        JsonObject list = data(call(cb -> NetworkRequestUtil.requestList(context, sp("userId"), cb)));
        assertEquals(2, list.getAsJsonArray("projects").size());
    }
}
