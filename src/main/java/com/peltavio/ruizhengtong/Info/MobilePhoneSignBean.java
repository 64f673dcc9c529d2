/*
 * Data of a FourInfo result: transId, keySn, dealData and signCert, all text passed through as
 * received.
 */
package com.peltavio.ruizhengtong.Info;

public class MobilePhoneSignBean {
    private String transId;
    private String keySn;
    private String dealData;
    /**
     * The certificate stays a string here, as in GetCrtInfo and CFCAGetCrtInfo; any decoding is
     * left to the code that reads it.
     */
    private String signCert;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getKeySn() {
        return keySn;
    }

    public void setKeySn(String keySn) {
        this.keySn = keySn;
    }

    public String getDealData() {
        return dealData;
    }

    public void setDealData(String dealData) {
        this.dealData = dealData;
    }

    public String getSignCert() {
        return signCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }
}
