package com.peltavio.ruizhengtong.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;

/** Adds self-made certificates, recording them through requestRecord, and reading result data. */
public abstract class CertTestBase extends PlatformTestBase {
    protected static KeyPair keys;

    /** Base64 DER of a fresh self-signed certificate for cn, valid for a year, signed with keys. */
    protected static String certificate(String cn) throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        X500Name name = new X500Name("CN=" + cn);
        long now = System.currentTimeMillis();
        byte[] der = new JcaX509v3CertificateBuilder(name, new BigInteger(64, new SecureRandom()).add(BigInteger.ONE), new Date(now - 60000),
                new Date(now + 365L * 86400000L), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
        return Base64.getEncoder().encodeToString(der);
    }

    /** Records cert as the logged-in user's caOrg certificate of type "1" through the form with expand; asserts "0000". */
    protected void record(String cert, String caOrg, String keySn) {
        JsonObject head = call(cb -> NetworkRequestUtil.requestRecord(context, sp("userId"), CertParseUtil.getSerialNumber(cert), "1", keySn,
                "holder", CertParseUtil.StartDate(cert), CertParseUtil.EndDate(cert), "0", "AC1", "", "1", caOrg, "P10",
                r -> cb.setReturnCallback(new Gson().toJson(r.getHead()))));
        assertEquals(head.toString(), "0000", head.get("code").getAsString());
    }

    /** The data of a result whose data is JSON text (ReturnResultsInfo). */
    protected static JsonObject data(JsonObject result) {
        return JsonParser.parseString(result.get("data").getAsString()).getAsJsonObject();
    }
}
