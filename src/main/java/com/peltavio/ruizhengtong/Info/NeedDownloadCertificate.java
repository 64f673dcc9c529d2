/*
 * Data of an IsNeedInfo result: one text field, isNeed, not parsed to a boolean.
 */
package com.peltavio.ruizhengtong.Info;

public class NeedDownloadCertificate {
    private String isNeed;

    public String getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(String isNeed) {
        this.isNeed = isNeed;
    }
}
