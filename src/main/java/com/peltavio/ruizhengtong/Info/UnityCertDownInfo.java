/*
 * Holds the inputs for a unified certificate download: two lists of certificate info Strings, a
 * needed count, a list of operation entries, a password and a download-type String. Only needCount
 * and operationList have setters; the other fields are read through getters. Each
 * OperationListBean pairs a serial number with an exist flag held as a String.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.ArrayList;
import java.util.List;

public class UnityCertDownInfo {
    private ArrayList<String> certInfo;
    private ArrayList<String> bsAllCertInfo;
    /**
     * An int that stays 0 until setNeedCount is called.
     */
    private int needCount;
    private List<OperationListBean> operationList;
    private String passWord;
    private String isDown;

    public ArrayList<String> getBsAllCertInfo() {
        return bsAllCertInfo;
    }

    public ArrayList<String> getCertInfo() {
        return certInfo;
    }

    public String getIsDown() {
        // Returns null when unset, unlike the isDown getter in MobilePhoneSignDataInfo, which
        // returns an empty string.
        return isDown;
    }

    public int getNeedCount() {
        return needCount;
    }

    public List<OperationListBean> getOperationList() {
        return operationList;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setNeedCount(int needCount) {
        this.needCount = needCount;
    }

    public void setOperationList(List<OperationListBean> operationList) {
        this.operationList = operationList;
    }

    public static class OperationListBean {
        /**
         * Kept as a String, so callers test it by text rather than as a boolean.
         */
        private String exist;
        private String sn;

        public String getExist() {
            return exist;
        }

        public String getSn() {
            // Returns an empty string when sn is null, so callers can compare or join serial
            // numbers without a null check.
            return sn == null ? "" : sn;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
