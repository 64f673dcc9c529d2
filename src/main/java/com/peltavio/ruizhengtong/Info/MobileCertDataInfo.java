/*
 * Holds a mobile certificate as a String in cer together with an ExtsBean whose only field is the
 * certificate serial number. Both levels are set and read through plain accessors.
 */
package com.peltavio.ruizhengtong.Info;

public class MobileCertDataInfo {

    private String cer;
    /**
     * Stays null until setExts is called, so reading the serial number needs a null check on
     * getExts().
     */
    private ExtsBean exts;

    public String getCer() {
        return cer;
    }

    public ExtsBean getExts() {
        return exts;
    }

    public void setCer(String cer) {
        this.cer = cer;
    }

    public void setExts(ExtsBean exts) {
        this.exts = exts;
    }

    public static class ExtsBean {
        private String certSerialNumber;

        public String getCertSerialNumber() {
            return certSerialNumber;
        }

        public void setCertSerialNumber(String certSerialNumber) {
            this.certSerialNumber = certSerialNumber;
        }
    }
}
