/*
 * Holds a source type and a list of SignData entries for signing. Each SignData carries a token,
 * data to be sealed, action, transaction id, certificate fields, sign type, status, sign id,
 * mobile-certificate flag and business id, all as Strings. Only getSignType replaces null, with an
 * empty string; every other getter returns the stored value, null included. Both the outer list
 * and each entry are filled and read through plain setters and getters.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SignTokenDataInfo {
    //数据类型
    private String sourceType;
    //签章数据
    private ArrayList<SignData> signInfo;
    /**
     * Describes one signing request or result; it lives in the outer signInfo list.
     */
    public static class SignData{
        /**
         * Holds the token for this entry; null until setToken is called.
         */
        private String token;
        //钤章数据
        private String dealData;
        private String action;
        private String transId;
        //证书信息
        private String sdId;
        //证书ID
        private String keySn;
        /**
         * Read through getSignType, which never returns null.
         */
        private String signType;
        /**
         * Kept as a String, so callers compare status by text rather than number.
         */
        private String status;
        private String signId;
        //移动证书标识
        private String mobileCert;
        //业务id
        private String aid;

        public String getAction() {
            return action;
        }

        public String getAid() {
            return aid;
        }

        public String getDealData() {
            return dealData;
        }

        public String getKeySn() {
            return keySn;
        }

        public String getMobileCert() {
            return mobileCert;
        }

        public String getSdId() {
            return sdId;
        }

        public String getSignId() {
            return signId;
        }

        public String getSignType() {
            // Returns an empty string when signType is null, so a switch or equals on it will not
            // throw.
            return signType == null ? "" : signType;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getTransId() {
            return transId;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setDealData(String dealData) {
            this.dealData = dealData;
        }

        public void setKeySn(String keySn) {
            this.keySn = keySn;
        }

        public void setMobileCert(String mobileCert) {
            this.mobileCert = mobileCert;
        }

        public void setSdId(String sdId) {
            this.sdId = sdId;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTransId(String transId) {
            this.transId = transId;
        }
    }

    /**
     * Returns the stored list itself, or null if setSignInfo was never called.
     */
    public ArrayList<SignData> getSignInfo() {
        return signInfo;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSignInfo(ArrayList<SignData> signInfo) {
        this.signInfo = signInfo;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
