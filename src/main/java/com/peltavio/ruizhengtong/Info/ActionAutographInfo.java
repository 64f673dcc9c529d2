/*
 * Plain mutable holder with three string fields, dealData, keySn and transId, each read and
 * written only through its own getter and setter, with no checks, defaults or derived values.
 */
package com.peltavio.ruizhengtong.Info;

/**
 * 行为签名对象
 */
public class ActionAutographInfo {

    private String dealData;
    private String keySn;
    private String transId;

    public String getDealData() {
        return dealData;
    }

    public void setDealData(String dealData) {
        this.dealData = dealData;
    }

    public String getKeySn() {
        return keySn;
    }

    public void setKeySn(String keySn) {
        this.keySn = keySn;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
