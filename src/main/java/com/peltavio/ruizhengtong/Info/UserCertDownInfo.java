/*
 * Groups certificates for a download by operation: a download method String and three lists of
 * EffectiveTimeDataInfo.OperationBean, for new, extended and reissued certificates. Setters exist
 * for downloadMethod and extensionCert.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

@SuppressWarnings("ALL")
public class UserCertDownInfo {

    private String downloadMethod;
    /**
     * Read through getNewCert; null when unset.
     */
    private List<EffectiveTimeDataInfo.OperationBean> newCert;
    private List<EffectiveTimeDataInfo.OperationBean> extensionCert;
    /**
     * Read through getReissueCert; null when unset.
     */
    private List<EffectiveTimeDataInfo.OperationBean> reissueCert;


    public String getDownloadMethod() {
        return downloadMethod;
    }

    public List<EffectiveTimeDataInfo.OperationBean> getExtensionCert() {
        return extensionCert;
    }

    public List<EffectiveTimeDataInfo.OperationBean> getNewCert() {
        return newCert;
    }

    public List<EffectiveTimeDataInfo.OperationBean> getReissueCert() {
        return reissueCert;
    }

    public void setDownloadMethod(String downloadMethod) {
        this.downloadMethod = downloadMethod;
    }

    /**
     * Stores the given list itself, so later changes to it are seen through getExtensionCert.
     */
    public void setExtensionCert(List<EffectiveTimeDataInfo.OperationBean> extensionCert) {
        this.extensionCert = extensionCert;
    }
}
