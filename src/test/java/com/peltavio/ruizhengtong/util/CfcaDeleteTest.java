package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;

/** DownCertificateUtils.deleteCertificate: by stored name (deleteKey true) or as the platform decides (deleteKey false). */
public class CfcaDeleteTest extends DownloadTestBase {
    private static final String LI = "2/Li Wei";

    private boolean exists(String sn) {
        String data = call(cb -> NetworkRequestUtil.requestDelete(context, sn, cb)).get("data").getAsString();
        return JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("operation").get(0).getAsJsonObject()
                .get("exist").getAsString().equals("1");
    }

    @Test
    public void deleteKeyDeletesByStoredName() {
        login("person2", "123456");
        download();
        SPUtils.put(context, "deleteKey", true);
        SPUtils.put(context, "personalCAname", "nobody");
        DownCertificateUtils.deleteCertificate(context);
        SPUtils.put(context, "deleteKey", true);
        SPUtils.put(context, "personalCAname", "Li Wei");
        DownCertificateUtils.deleteCertificate(context);
        until(() -> tap.finished > 1);
        // the unknown name is answered first and posts no finish
        assertEquals(2, tap.finished);
        assertEquals("{}", entry(LI).toString());
        assertFalse(flag("deleteKey"));
    }

    @Test
    public void platformDecidesWhatIsDeleted() {
        login("person2", "123456");
        download();
        String sn = sp("personalCASN");
        DownCertificateUtils.deleteCertificate(context);
        assertTrue(exists(sn));
        NetworkRequestUtil.requestDeleteCertificateNoDownCert(context, sp("userId"), 1);
        until(() -> !exists(sn));
        assertEquals(1, tap.finished);
        assertTrue(entry(LI).has("cert"));
        DownCertificateUtils.deleteCertificate(context);
        until(() -> tap.finished == 2);
        assertEquals("{}", entry(LI).toString());
    }

    @Test
    public void platformDeletionDownloadsAgainUnderTheKeptPin() {
        login("person2", "123456");
        download();
        assertFalse(context.getSharedPreferences(SPUtils.FILE_NAME, 0).getAll().containsValue(PIN));
        int n = results.size() + 1;
        NetworkRequestUtil.requestDeleteCertificate(context, sp("userId"), 1);
        assertEquals(0, code(result(n)));
        CFCAApplyHelper.RestPin("Li Wei", PIN);
        assertEquals("PIN码设置成功", result(n + 1).get("message").getAsString());
    }
}
