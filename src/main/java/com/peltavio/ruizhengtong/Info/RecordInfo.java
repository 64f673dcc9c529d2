/*
 * Because certificateType is transient, Gson skips it when parsing and when writing, so it must be
 * set after fromJson.
 */
package com.peltavio.ruizhengtong.Info;

/** Platform response envelope (as AppTokenInfo) plus the certificate type the caller attaches; that one is not on the wire. */
public class RecordInfo extends AppTokenInfo {
    private transient String certificateType;

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }
}
