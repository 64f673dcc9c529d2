/*
 * Models a company's certificate data as a tree: one ArrantTimeBean holds a begin and end time,
 * and a list of CaBean entries each holds a CA's area, id, full name, manage flag, tid and its own
 * list of InfoBean certificates. InfoBean holds the per-certificate details, such as validity
 * times, extension times, status, serial numbers, type and holder fields, all as Strings except
 * the int day count. A few InfoBean getters replace null with a fixed text so display code can use
 * them directly, while the rest return the stored value, null included. A caller walks getCa(),
 * then each CaBean's getInfoList(), to reach every certificate.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

@SuppressWarnings("ALL")
public class CompanyCertinfo {
    /**
     * Stays null until setArrantTime is called; the CA list is independent of it.
     */
    private ArrantTimeBean arrantTime;
    private List<CaBean> ca;

    public ArrantTimeBean getArrantTime() {
        return arrantTime;
    }

    public List<CaBean> getCa() {
        return ca;
    }

    public void setArrantTime(ArrantTimeBean arrantTime) {
        this.arrantTime = arrantTime;
    }

    public void setCa(List<CaBean> ca) {
        this.ca = ca;
    }

    /**
     * Holds one certificate's details; it sits inside a CaBean's infoList.
     */
    public static class InfoBean {
        private String areaName;
        private String begintime;
        private String caMark;
        private String catype;
        private String cerStatus;
        private String certId;
        private String certtype;
        /**
         * Stays at 0 until setDays is called, so 0 cannot be told apart from an unset count.
         */
        private int days;
        private String endtime;
        private String exBegintime;
        private String exEndtime;
        private String extensionStatus;
        private String idcard;
        private String imageInfo;
        private String Issuer;
        private String keySn;
        private String projectName;
        private String recipient;
        private String sn;
        private String tag;
        private String type;
        private String username;

        public String getAreaName() {
            // Returns an empty string when areaName is null, so callers can append or compare it
            // without a null check.
            return areaName == null ? "" : areaName;
        }

        public String getBegintime() {
            // Returns a single space, not an empty string, when begintime is null, which differs
            // from the empty string used by getAreaName and getCerStatus.
            return begintime == null ? " " : begintime;
        }

        public String getCaMark() {
            return caMark;
        }

        public String getCatype() {
            return catype;
        }

        public String getCerStatus() {
            // Returns an empty string when cerStatus is null, so a status comparison on an unset
            // value compares with "" instead of throwing.
            return cerStatus == null ? "" : cerStatus;
        }

        public String getCertId() {
            return certId;
        }

        public String getCerttype() {
            return certtype;
        }

        public int getDays() {
            return days;
        }

        public String getEndtime() {
            // Like getBegintime, returns a single space when endtime is null, so an unset end time
            // is never null for callers.
            return endtime == null ? " " : endtime;
        }

        public String getExBegintime() {
            // Returns the stored value as is, so unlike begintime and endtime, an unset
            // exBegintime comes back as null.
            return exBegintime;
        }

        public String getExEndtime() {
            return exEndtime;
        }

        public String getExtensionStatus() {
            return extensionStatus;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getImageInfo() {
            return imageInfo;
        }

        public String getIssuer() {
            // Reads the field named Issuer, whose capital letter differs from the other fields;
            // the getter and setter still follow the getIssuer/setIssuer pattern.
            return Issuer;
        }

        public String getKeySn() {
            return keySn;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRecipient() {
            return recipient;
        }

        public String getSn() {
            return sn;
        }

        public String getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setCatype(String catype) {
            this.catype = catype;
        }

        public void setCerStatus(String cerStatus) {
            this.cerStatus = cerStatus;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public void setCerttype(String certtype) {
            this.certtype = certtype;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setExBegintime(String exBegintime) {
            this.exBegintime = exBegintime;
        }

        public void setExEndtime(String exEndtime) {
            this.exEndtime = exEndtime;
        }

        public void setExtensionStatus(String extensionStatus) {
            this.extensionStatus = extensionStatus;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setImageInfo(String imageInfo) {
            this.imageInfo = imageInfo;
        }

        public void setIssuer(String issuer) {
            // Assigns without this. because the parameter issuer and the field Issuer differ in
            // case, so there is no shadowing.
            Issuer = issuer;
        }

        public void setKeySn(String keySn) {
            this.keySn = keySn;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds one begin time and one end time as Strings; both getters return null when unset.
     */
    public static class ArrantTimeBean {
        private String wBeginTime;
        private String wEndTime;

        public String getWBeginTime() {
            return wBeginTime;
        }

        public String getWEndTime() {
            return wEndTime;
        }

        public void setWBeginTime(String wBeginTime) {
            this.wBeginTime = wBeginTime;
        }

        public void setWEndTime(String wEndTime) {
            this.wEndTime = wEndTime;
        }
    }

    /**
     * Groups the certificates issued under one CA; infoList holds its InfoBean entries.
     */
    public static class CaBean {

        private String area;
        private String caId;
        private String fullName;
        private String manageFlag;
        /**
         * Stays null until setInfoList is called, so code that walks each CA's certificates must
         * check for null.
         */
        private List<InfoBean> infoList;
        private String tid;

        public String getArea() {
            return area;
        }

        public String getCaId() {
            return caId;
        }

        public String getFullName() {
            return fullName;
        }

        public List<InfoBean> getInfoList() {
            return infoList;
        }

        public String getManageFlag() {
            return manageFlag;
        }

        public String getTid() {
            return tid;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCaId(String caId) {
            this.caId = caId;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setInfoList(List<InfoBean> infoList) {
            this.infoList = infoList;
        }

        public void setManageFlag(String manageFlag) {
            this.manageFlag = manageFlag;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }
}
