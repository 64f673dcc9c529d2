/*
 * Checks that DownCertificateUtils.deleteCertificate removes a downloaded caId 1 certificate in
 * both cases it handles: the deleteKey flag set, and a serial the platform no longer holds a
 * record of.
 */
package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

/** DownCertificateUtils.deleteCertificate for a caId 1 certificate, by stored name and through the platform. */
public class ZaDeleteTest extends DownloadTestBase {

    /** person1's certificate downloaded (its run posts the first "finish"). */
    @Before
    public void downloadFirst() {
        login("person1", "123456");
        assertEquals(0, code(download()));
    }

    /** Waits for finish; the local certificate is gone: flags cleared, its key unknown to RestPin. */
    private void assertDeleted() {
        // finished must reach 2 because the setup's download counted one. After the delete,
        // RestPin serves only as a probe, since a deleted certificate makes it fail.
        until(() -> tap.finished == 2);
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
        // The loop stops as soon as requestApply answers something other than 0, or after 50
        // tries.
        for (int i = 0; i < 50 && call(cb -> NetworkRequestUtil.requestApply(context, sp("userId"), cb)).get("code").getAsInt() == 0; i++) {
            // until the platform has dropped the records (requestApply then answers 4)
        }
        DownCertificateUtils.deleteCertificate(context);
        assertDeleted();
    }
}
