/*
 * Result type that CFCAApplyHelper parses for its apply, delay and recovery callbacks: StarInfo's
 * code and msg plus a DataBean with the signing certificate, serialNo and acceptCode.
 */
package com.peltavio.ruizhengtong.Info;

public class CFCAGetCrtInfo extends StarInfo {
    /**
     * Null when the JSON has no data key; check the inherited code before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Matches GetCrtInfo.DataBean except that the serial is named serialNo.
     */
    public static class DataBean {
        private String signCertificate;
        private String serialNo;
        private String acceptCode;

        public String getSignCertificate() {
            return signCertificate;
        }

        public void setSignCertificate(String signCertificate) {
            this.signCertificate = signCertificate;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getAcceptCode() {
            return acceptCode;
        }

        public void setAcceptCode(String acceptCode) {
            this.acceptCode = acceptCode;
        }
    }
}
