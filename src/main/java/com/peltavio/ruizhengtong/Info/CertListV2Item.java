/*
 * Describes one platform's certificate listing: the platform's id and name, a platform-level error
 * code and message, and the list of certificates found on it. Each CertListBean entry carries its
 * own error code and message next to the certificate's name, serial number, type, CA organisation,
 * proxy and user name. A nested MobileStatusBean wraps a single int mobile status. A caller can
 * read the platform-level error fields and each entry's error fields separately, since both levels
 * are kept.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

/**
 * description：证书列表信息
 */
@SuppressWarnings("ALL")
public class CertListV2Item {
    /**
     * Stays null until setCertList is called, so an unset list is different from an empty one.
     */
    private List<CertListBean> certList;
    /**
     * The platform-level error pair sits beside the list, so one item can carry an error even when
     * its certList is set.
     */
    private String platformErrorCode;
    private String platformErrorMessage;
    private String platformId;
    private String platformName;

    public List<CertListBean> getCertList() {
        return certList;
    }

    public String getPlatformErrorCode() {
        return platformErrorCode;
    }

    public String getPlatformErrorMessage() {
        return platformErrorMessage;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setCertList(List<CertListBean> certList) {
        this.certList = certList;
    }

    public void setPlatformErrorCode(String platformErrorCode) {
        this.platformErrorCode = platformErrorCode;
    }

    public void setPlatformErrorMessage(String platformErrorMessage) {
        this.platformErrorMessage = platformErrorMessage;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * Describes one certificate in the platform's list; its certErrorCode and certErrorMessage
     * belong to this certificate only.
     */
    public static class CertListBean {
        private String caOrg;
        private String certErrorCode;
        private String certErrorMessage;
        private String certName;
        private String certSN;
        private String certType;
        /**
         * Wraps the status in its own object, so a caller reads
         * getMobileStatus().getMobileStatus() and must handle a null wrapper when it was never
         * set.
         */
        private MobileStatusBean mobileStatus;
        private String proxy;
        private String username;

        public String getCaOrg() {
            return caOrg;
        }

        public String getCertErrorCode() {
            return certErrorCode;
        }

        public String getCertErrorMessage() {
            return certErrorMessage;
        }

        public String getCertName() {
            return certName;
        }

        public String getCertSN() {
            return certSN;
        }

        public String getCertType() {
            return certType;
        }

        public MobileStatusBean getMobileStatus() {
            return mobileStatus;
        }

        public String getProxy() {
            return proxy;
        }

        public String getUsername() {
            return username;
        }

        public void setCaOrg(String caOrg) {
            this.caOrg = caOrg;
        }

        public void setCertErrorCode(String certErrorCode) {
            this.certErrorCode = certErrorCode;
        }

        public void setCertErrorMessage(String certErrorMessage) {
            this.certErrorMessage = certErrorMessage;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public void setCertSN(String certSN) {
            this.certSN = certSN;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public void setMobileStatus(MobileStatusBean mobileStatus) {
            this.mobileStatus = mobileStatus;
        }

        public void setProxy(String proxy) {
            this.proxy = proxy;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Holds a single int, which is 0 until setMobileStatus is called.
         */
        public static class MobileStatusBean {
            private int mobileStatus;

            public int getMobileStatus() {
                return mobileStatus;
            }

            public void setMobileStatus(int mobileStatus) {
                this.mobileStatus = mobileStatus;
            }
        }
    }
}
