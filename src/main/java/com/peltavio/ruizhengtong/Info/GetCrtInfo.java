/*
 * StarInfo result adding a DataBean with the signing certificate, its serial as signCertSerial,
 * and an acceptCode.
 */
package com.peltavio.ruizhengtong.Info;

public class GetCrtInfo extends StarInfo {
    /**
     * Null when the response has no data key; read it only after the inherited code shows success.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same fields as CFCAGetCrtInfo.DataBean but for the serial's name, so JSON meant for one
     * leaves the serial of the other null.
     */
    public static class DataBean {
        private String signCertificate;
        private String signCertSerial;
        private String acceptCode;

        public String getSignCertificate() {
            return signCertificate;
        }

        public void setSignCertificate(String signCertificate) {
            this.signCertificate = signCertificate;
        }

        public String getSignCertSerial() {
            return signCertSerial;
        }

        public void setSignCertSerial(String signCertSerial) {
            this.signCertSerial = signCertSerial;
        }

        public String getAcceptCode() {
            return acceptCode;
        }

        public void setAcceptCode(String acceptCode) {
            this.acceptCode = acceptCode;
        }
    }
}
