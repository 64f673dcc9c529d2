/*
 * Data of a TwoInfo result: a sign list of SignBean entries, each with signId, signName, project
 * and area as text.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

public class SignatureListDataInfo {
    /**
     * Null unless set or present in the parsed JSON, so callers check for null as well as for an
     * empty list.
     */
    private List<SignBean> sign;

    public List<SignBean> getSign() {
        return sign;
    }

    public void setSign(List<SignBean> sign) {
        this.sign = sign;
    }

    /**
     * project and area are kept as unparsed strings, as in IsExistCertBean.
     */
    public static class SignBean {
        private String signId;
        private String signName;
        private String project;
        private String area;

        public String getSignId() {
            return signId;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
