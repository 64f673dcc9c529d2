/*
 * Models a nested, serializable result. A top object holds an arrantTime value and a list of sign
 * entries. Each sign entry has tid, platform and a list of fullNames groups, and each group has
 * acceptOrg and a list of signInfoList records of fifteen string fields. Every level is a plain
 * getter and setter pair with no validation, copying or defaulting, so nulls pass straight
 * through. Every nested class is static and Serializable, so the whole tree can be serialized from
 * the top object.
 */
package com.peltavio.ruizhengtong.Info;

import java.io.Serializable;
import java.util.List;

public class AppSignatureListDataInfo implements Serializable {

    /**
     * ArrantTimeBean declares no fields, so this value can only signal presence or absence; it
     * carries no data.
     */
    private ArrantTimeBean arrantTime;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either are visible here; an unset list reads back as null, not empty.
     */
    private List<SignBean> sign;
    public ArrantTimeBean getArrantTime() {
        return arrantTime;
    }

    public void setArrantTime(ArrantTimeBean arrantTime) {
        this.arrantTime = arrantTime;
    }

    public List<SignBean> getSign() {
        return sign;
    }

    public void setSign(List<SignBean> sign) {
        this.sign = sign;
    }

    /**
     * Has no fields or methods; an instance is empty and serializes with no state of its own.
     */
    public static class ArrantTimeBean implements Serializable {
    }

    /**
     * Static and Serializable, so it can be created and serialized apart from an outer instance.
     */
    public static class SignBean implements Serializable {

        private String tid;
        private String platform;
        /**
         * Second list level of the tree; like sign, it is held by reference and may be null.
         */
        private List<FullNamesBean> fullNames;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public List<FullNamesBean> getFullNames() {
            return fullNames;
        }

        public void setFullNames(List<FullNamesBean> fullNames) {
            this.fullNames = fullNames;
        }

        /**
         * Groups records under one acceptOrg string; this class does not enforce that acceptOrg is
         * unique across the list.
         */
        public static class FullNamesBean implements Serializable {

            private String acceptOrg;
            private List<SignInfoListBean> signInfoList;

            public String getAcceptOrg() {
                return acceptOrg;
            }

            public void setAcceptOrg(String acceptOrg) {
                this.acceptOrg = acceptOrg;
            }

            public List<SignInfoListBean> getSignInfoList() {
                return signInfoList;
            }

            public void setSignInfoList(List<SignInfoListBean> signInfoList) {
                this.signInfoList = signInfoList;
            }

            /**
             * Leaf record of the tree; all fifteen fields are strings, so times, day counts and
             * status values are kept as text and never parsed or range-checked here.
             */
            public static class SignInfoListBean implements Serializable {

                private String area;
                /**
                 * Under JavaBeans naming, getCEndTime and setCEndTime describe a property named
                 * CEndTime, since a name whose first two letters are capitals is not
                 * decapitalized; tools that bind through accessors see that name, while
                 * field-based binding sees cEndTime. The same holds for cBeginTime.
                 */
                private String cEndTime;
                private String caId;
                private String keySn;
                private String cBeginTime;
                private String username;
                private String signSn;
                private String catype;
                private String caMark;
                private String certId;
                private String img;
                private String project;
                private String type;
                /**
                 * Held as a string, so any arithmetic on it needs a parse by the caller, and that
                 * parse fails on text that is not a number.
                 */
                private String days;
                private String cerStatus;

                public String getCerStatus() {
                    return cerStatus;
                }

                public void setCerStatus(String cerStatus) {
                    this.cerStatus = cerStatus;
                }

                public String getArea() {
                    return area;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getCEndTime() {
                    return cEndTime;
                }

                public void setCEndTime(String cEndTime) {
                    this.cEndTime = cEndTime;
                }

                public String getCaId() {
                    return caId;
                }

                public void setCaId(String caId) {
                    this.caId = caId;
                }

                public String getKeySn() {
                    return keySn;
                }

                public void setKeySn(String keySn) {
                    this.keySn = keySn;
                }

                public String getCBeginTime() {
                    return cBeginTime;
                }

                public void setCBeginTime(String cBeginTime) {
                    this.cBeginTime = cBeginTime;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getSignSn() {
                    return signSn;
                }

                public void setSignSn(String signSn) {
                    this.signSn = signSn;
                }

                public String getCatype() {
                    return catype;
                }

                public void setCatype(String catype) {
                    this.catype = catype;
                }

                public String getCaMark() {
                    return caMark;
                }

                public void setCaMark(String caMark) {
                    this.caMark = caMark;
                }

                public String getCertId() {
                    return certId;
                }

                public void setCertId(String certId) {
                    this.certId = certId;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getProject() {
                    return project;
                }

                public void setProject(String project) {
                    this.project = project;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getDays() {
                    return days;
                }

                public void setDays(String days) {
                    this.days = days;
                }
            }
        }
    }
}
