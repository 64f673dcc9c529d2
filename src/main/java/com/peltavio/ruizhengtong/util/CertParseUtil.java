/*
 * Turns Base64 DER certificate text into its serial number or validity dates; each public method
 * parses the text again through parse, so nothing is cached between calls.
 */
package com.peltavio.ruizhengtong.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Reads a Base64 DER X.509 certificate. Each method returns "" when the text is not a certificate.
 */
public class CertParseUtil {

    public static String getSerialNumber(String cert) {
        X509Certificate x509 = parse(cert);
        // Hex in upper case: a serial of 255 gives "FF", and BigInteger keeps no leading zeros.
        return x509 == null ? "" : x509.getSerialNumber().toString(16).toUpperCase(Locale.ROOT);
    }

    public static String StartDate(String cert) {
        X509Certificate x509 = parse(cert);
        return x509 == null ? "" : format(x509.getNotBefore());
    }

    public static String EndDate(String cert) {
        X509Certificate x509 = parse(cert);
        return x509 == null ? "" : format(x509.getNotAfter());
    }

    private static String format(Date date) {
        // A new SimpleDateFormat on each call because that class is not thread-safe; times use the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    private static X509Certificate parse(String cert) {
        try {
            byte[] der = Base64.decode(cert, Base64.DEFAULT);
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        } catch (Exception e) {
            // Bad Base64 or bytes that are not a certificate end here as null, which the public
            // methods turn into "".
            return null;
        }
    }
}
