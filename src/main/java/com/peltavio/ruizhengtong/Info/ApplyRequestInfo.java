/*
 * Bean with a single String, isDownCert, stored and returned as given with no parsing or check.
 */
package com.peltavio.ruizhengtong.Info;

public class ApplyRequestInfo {
    private String isDownCert;

    public String getIsDownCert() {
        return isDownCert;
    }

    public void setIsDownCert(String isDownCert) {
        this.isDownCert = isDownCert;
    }
}
