/*
 * Holds the lists used for a mobile-phone signing step: certificate info, CA info and a second
 * certificate info list, plus a download-type String. Only rsCertInfo has a setter; the other
 * fields are read through getters.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MobilePhoneSignDataInfo {

    //证书信息
    private ArrayList<String> certInfo;
    //下载类型
    private String isDown;
    /**
     * The only list here that can be replaced through a setter.
     */
    private ArrayList<String> rsCertInfo;
    //所属ca信息
    private ArrayList<String> caInfo;

    public ArrayList<String> getCaInfo() {
        return caInfo;
    }

    public ArrayList<String> getCertInfo() {
        return certInfo;
    }

    /**
     * Returns an empty string when isDown is null, so callers can compare it without a null check.
     */
    public String getIsDown() {
        return isDown == null ? "" : isDown;
    }

    public ArrayList<String> getRsCertInfo() {
        return rsCertInfo;
    }

    public void setRsCertInfo(ArrayList<String> rsCertInfo) {
        this.rsCertInfo = rsCertInfo;
    }

    /**
     * Holds the fields caMark, keySn, sn and userName with getters only.
     */
    private class CaInfo{
        private String caMark;
        private String keySn;
        private String sn;
        private String userName;

        public String getCaMark() {
            return caMark;
        }

        public String getKeySn() {
            return keySn;
        }

        public String getSn() {
            return sn;
        }

        public String getUserName() {
            return userName;
        }
    }
}
