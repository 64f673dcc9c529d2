/*
 * Handles each CA operation against one in-memory ledger of issued certificates, keyed by
 * upper-case hex serial. Renew and reissue must name a serial in that ledger. Renewing a serial
 * that was already replaced gives 410, and a renewal may omit p10 to keep the old public key.
 * Reissue takes the key from a verified CSR and keeps the old subject. A renewal's validity runs
 * from the later of the old notAfter and now, and each success revokes the serial it replaced.
 */
package standin;

/*
 * Stand-in for the four certificate authorities (caIds 1..4), which can't be had here: one RSA CA key made at
 * start signs X.509 v3 certificates for /ca/apply, /ca/renew and /ca/reissue, and
 * the platform's detached CMS verification uses it too.
 */

import com.google.gson.JsonObject;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToIntFunction;

class StandInCa {
    private static final Provider BC = new BouncyCastleProvider();
    private static final long DAY = 86400000L;

    private final X500Name issuer = new X500Name("CN=Stand-in CA,O=standin");
    private final KeyPair key;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, X509CertificateHolder> issued = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    private final ToIntFunction<JsonObject> validityDays;

    StandInCa(ToIntFunction<JsonObject> validityDays) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        key = generator.generateKeyPair();
        this.validityDays = validityDays;
    }

    /** op is "apply", "renew" or "reissue"; the answer's "code" is also the HTTP status. */
    JsonObject handle(String op, JsonObject request) {
        String p10 = StandInServer.str(request, "p10");
        String serial = StandInServer.str(request, "serialNumber").toUpperCase();
        boolean apply = op.equals("apply");
        boolean renew = op.equals("renew");
        if (!apply && !renew && !op.equals("reissue")) {
            return refuse(404, "unknown CA operation " + op);
        }
        X509CertificateHolder old = apply ? null : issued.get(serial);
        if (!apply && old == null) {
            return refuse(404, "unknown serial " + serial);
        }
        if (renew && revoked.contains(serial)) {
            return refuse(410, "certificate " + serial + " is revoked");
        }
        if (p10.isEmpty() && !renew) {
            return refuse(400, "p10 missing");
        }
        X500Name subject = old == null ? null : old.getSubject();
        SubjectPublicKeyInfo publicKey = old == null ? null : old.getSubjectPublicKeyInfo();
        if (!p10.isEmpty()) {
            PKCS10CertificationRequest csr = verifiedRequest(p10);
            if (csr == null) {
                return refuse(400, "p10 is not a PKCS#10 request with a valid signature");
            }
            publicKey = csr.getSubjectPublicKeyInfo();
            if (apply) {
                subject = csr.getSubject();
            }
        }
        long now = System.currentTimeMillis() / 1000 * 1000;
        long from = renew ? Math.max(old.getNotAfter().getTime(), now) : now;
        try {
            BigInteger number;
            do {
                number = new BigInteger(63, random).add(BigInteger.ONE);
            } while (issued.containsKey(number.toString(16).toUpperCase()));
            X509v3CertificateBuilder builder = new X509v3CertificateBuilder(issuer, number, new Date(now),
                    new Date(from + validityDays.applyAsInt(request) * DAY), subject, publicKey);
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
            builder.addExtension(Extension.keyUsage, true,
                    new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation | KeyUsage.keyEncipherment));
            X509CertificateHolder cert = builder.build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(BC).build(key.getPrivate()));
            String hex = number.toString(16).toUpperCase();
            issued.put(hex, cert);
            if (old != null) {
                revoked.add(serial);
            }
            JsonObject data = new JsonObject();
            data.addProperty("signCertificate", Base64.getEncoder().encodeToString(cert.getEncoded()));
            data.addProperty("serialNo", hex);
            data.addProperty("signCertSerial", hex);
            data.addProperty("acceptCode", UUID.randomUUID().toString().replace("-", ""));
            JsonObject answer = refuse(200, "ok");
            answer.add("data", data);
            return answer;
        } catch (Exception e) {
            return refuse(400, e.toString());
        }
    }

    /** Base64 DER of a certificate this CA issued, "" if none. */
    String certificate(String serial) {
        try {
            X509CertificateHolder cert = issued.get(serial.toUpperCase());
            return cert == null ? "" : Base64.getEncoder().encodeToString(cert.getEncoded());
        } catch (Exception e) {
            return "";
        }
    }

    /** True only if the Base64 detached CMS SignedData has signers and each verifies over data with its own certificate. */
    static boolean verifyDetached(byte[] data, String signatureBase64) {
        try {
            CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(data), Base64.getMimeDecoder().decode(signatureBase64));
            Collection<SignerInformation> signers = signed.getSignerInfos().getSigners();
            for (SignerInformation signer : signers) {
                @SuppressWarnings("unchecked")
                Collection<X509CertificateHolder> certs = signed.getCertificates().getMatches(signer.getSID());
                if (certs.isEmpty() || !signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(certs.iterator().next()))) {
                    return false;
                }
            }
            return !signers.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** Upper-case hex serial of a Base64 DER certificate; null if it can't be read. */
    static String serialOf(String certBase64) {
        try {
            return new X509CertificateHolder(Base64.getMimeDecoder().decode(certBase64)).getSerialNumber().toString(16).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    private static PKCS10CertificationRequest verifiedRequest(String p10) {
        try {
            PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(p10));
            return csr.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(csr.getSubjectPublicKeyInfo())) ? csr : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject refuse(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
