/*
 * Checks the NetworkRequestUtil calls for authorised login, bidding-file encryption and
 * decryption, signing transactions, confirmations, lists and detached-signature verification.
 * Before each test person2 logs in and a certificate of its own is recorded under key K1, so 0
 * shows the platform matched the user's key or certificate and 1 that it did not. Many calls take
 * either separate arguments or a whole JSON body as the second argument with the next two empty,
 * and the tests use both forms.
 */
package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.peltavio.ruizhengtong.app.service.LoginService;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

/** User person2 with a self-made caId 2 certificate recorded under keySn K1. */
public class SigningTest extends CertTestBase {
    /**
     * Base64 of the DER certificate, as the decoding in detachedSignatureIsVerified shows; it is
     * sent as certBase64, and its serial is compared with the platform's.
     */
    private String cert;
    private String user;

    @Before
    public void recordCertificate() throws Exception {
        // JUnit runs the base classes' @Before methods first, so the server is up and the URLs are
        // set before this login.
        login("person2", "123456");
        user = sp("userId");
        cert = certificate("Li Wei");
        record(cert, "2", "K1");
    }

    /** A caller's body text: token and deviceId, then the given key, value pairs. */
    private String body(String... kv) {
        // For example, body("keySn", "K1") gives {"token":…,"deviceId":…,"keySn":"K1"}. kv must
        // have an even length or kv[i + 1] throws, and a repeated key keeps its last value.
        JsonObject o = new JsonObject();
        o.addProperty("token", sp("unToken"));
        o.addProperty("deviceId", PeltavioUtils.getDeviceId(context));
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o.toString();
    }

    private static String transId(JsonObject result) {
        // Success is asserted first, with the whole answer as the message, so a failure shows that
        // answer rather than an error about reading transId.
        assertEquals(result.toString(), 0, code(result));
        return data(result).get("transId").getAsString();
    }

    @Test
    public void innerTokenCallsAcceptOnlyTheUsersCertificates() throws Exception {
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestAuthorizedLogin(context, "A1", "login", user, "K1", cb))));
        // K9 was never recorded for this user, so the same login is refused.
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestAuthorizedLogin(context, "A1", "login", user, "K9", cb))));
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestBiddingFileEncryption(context, "A2", "encrypt", user, cert, cb))));
        String other = certificate("Someone Else");
        // A certificate made for another holder and never recorded is refused.
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestBiddingFileEncryption(context, "A2", "encrypt", user, other, cb))));
        String json = body("authIdent", "A3", "action", "encrypt", "userId", user, "certBase64", cert);
        // The JSON form carries authIdent, action, userId and certBase64 inside the body, and the
        // same json is reused below for decryption.
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestBiddingFileEncryption(context, json, "", "", cb))));
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestBiddingDocuments(context, "A4", "decrypt", user, cert, cb))));
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestBiddingDocuments(context, json, "", "", cb))));
        String sn = CertParseUtil.getSerialNumber(cert);
        // These two calls answer with a transId, so transId checks code 0 and reads the transId
        // from data.
        transId(call(cb -> NetworkRequestUtil.requestAuthorizeSigLogin(context, "A5", "sign", "13800000001", cert, "K1", sn, "", cb)));
        transId(call(cb -> NetworkRequestUtil.requstPki(context, "A6", "pki", "13800000001", "K1", cert, cb)));
    }

    @Test
    public void signedResultsCloseTheTransactionsTheServerOpened() {
        String t1 = transId(call(cb -> NetworkRequestUtil.requestAuthorizeSigLogin(context,
                body("authIdent", "B1", "action", "sign", "mobile", "13800000001", "keySn", "K1", "certBase64", cert), "", "", cb)));
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestToResult(context, "S1001", t1, "c2lnbmVk", cert, cb))));
        // Closing the same transaction a second time is refused with code 1.
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestToResult(context, "S1001", t1, "c2lnbmVk", cert, cb))));
        String t2 = transId(call(cb -> NetworkRequestUtil.requstPki(context,
                body("authIdent", "B2", "action", "pki", "mobile", "13800000001", "keySn", "K1"), "", "", cb)));
        // The pki transaction is closed through the Original variant, which takes keySn, transId
        // and the signed text as separate arguments.
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestToActionResultOriginal(context, "K1", t2, "c2lnbmVk", cb))));
        String t3 = transId(call(cb -> NetworkRequestUtil.requestAuthorizeSigWithdrawSeal(context, "B3", "withdraw", user, cb)));
        String json = body("keySn", "K1", "transid", t3, "signdMsg", "c2lnbmVk");
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestToActionResult(context, json, "", "", cb))));
        // A transId the server never opened is refused.
        String unknown = body("keySn", "K1", "transid", "T0", "signdMsg", "c2lnbmVk");
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestToActionResult(context, unknown, "", "", cb))));
    }

    @Test
    public void confirmationNeedsAnOpenAuthIdent() {
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestAuthorizedLogin(context, "C1", "login", user, "K1", cb))));
        // Confirming the authIdent that the login above opened answers the certificates used, here
        // keySn K1; a second confirmation of C1 answers 1.
        JsonObject confirmed = call(cb -> NetworkRequestUtil.requestConfirauthiden(context, "C1", user, "login", cb));
        assertEquals("K1", data(confirmed).getAsJsonArray("ca").get(0).getAsJsonObject().get("keySn").getAsString());
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestConfirauthiden(context, "C1", user, "login", cb))));
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestBiddingDocuments(context, "C2", "decrypt", user, cert, cb))));
        LoginService.Url = "http://127.0.0.1:1"; // the bare body goes to new_url
        // C2 was opened by the decryption call. The first query about it succeeds and a repeat
        // answers 1.
        assertEquals(0, code(call(cb -> NetworkRequestUtil.requestMultipleCertifcateInfo(context, "C2", user, "decrypt", cb))));
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestMultipleCertifcateInfo(context, "C2", user, "decrypt", cb))));
    }

    @Test
    public void listsAndSignTasksShowTheRecordedCertificate() {
        JsonObject sign = call(cb -> NetworkRequestUtil.requestSignatureList(context, "D1", "sign", user, cb)).getAsJsonObject("data");
        // The key sits at sign[0].fullNames[0].signInfoList[0].keySn.
        assertEquals("K1", sign.getAsJsonArray("sign").get(0).getAsJsonObject().getAsJsonArray("fullNames").get(0).getAsJsonObject()
                .getAsJsonArray("signInfoList").get(0).getAsJsonObject().get("keySn").getAsString());
        JsonObject list = call(cb -> NetworkRequestUtil.requestEncryptionSignatureList(context, "D1", "encrypt", user, cb)).getAsJsonObject("data");
        assertEquals(CertParseUtil.getSerialNumber(cert), list.getAsJsonArray("ca").get(0).getAsJsonObject().get("sn").getAsString());
        // The data goes back unchanged as dealData, and the task carries a fresh transId.
        JsonObject task = call(cb -> NetworkRequestUtil.requestMobilePhoneSign(context, "K1", "ZGF0YQ==", cb)).getAsJsonObject("data");
        assertEquals("ZGF0YQ==", task.get("dealData").getAsString());
        assertFalse(task.get("transId").getAsString().isEmpty());
        JsonObject exist = call(cb -> NetworkRequestUtil.requestIsExistCert(context, user, "Tender A", "North", "2", cb)).getAsJsonObject("data");
        assertEquals("1", exist.get("isExist").getAsString());
        assertEquals("Tender A", exist.get("project").getAsString());
    }

    @Test
    public void detachedSignatureIsVerified() throws Exception {
        byte[] msg = "tender document".getBytes(StandardCharsets.UTF_8);
        // The message is signed with SHA256withRSA using the private half of CertTestBase's keys,
        // under the recorded certificate.
        X509CertificateHolder holder = new X509CertificateHolder(Base64.getDecoder().decode(cert));
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()), holder));
        generator.addCertificates(new JcaCertStore(Collections.singletonList(holder)));
        // generate(..., false) leaves the content out, giving a detached signature. The
        // certificate is packed in so the verifier can find the signer.
        String signature = Base64.getEncoder().encodeToString(generator.generate(new CMSProcessableByteArray(msg), false).getEncoded());
        String b64 = Base64.getEncoder().encodeToString(msg);
        JsonObject ok = call(cb -> NetworkRequestUtil.requestDetachedVerify(context, b64, signature, cb));
        assertEquals(0, code(ok));
        assertEquals("true", ok.getAsJsonObject("data").get("verify").getAsString());
        // One extra letter in the message changes its digest, so the same signature is refused
        // with code 1.
        String changed = Base64.getEncoder().encodeToString("tender documents".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, code(call(cb -> NetworkRequestUtil.requestDetachedVerify(context, changed, signature, cb))));
    }
}
