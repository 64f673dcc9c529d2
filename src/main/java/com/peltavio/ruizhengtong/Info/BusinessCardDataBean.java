/*
 * Data of a OneInfo result: a ca list of CaBean entries whose every field is text, so types,
 * serial numbers and begin and end times are kept exactly as received.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

public class BusinessCardDataBean {
    /**
     * Null until set or until the parsed JSON carries a ca key, so callers need to check for null
     * as well as for an empty list.
     */
    private List<CaBean> ca;

    public List<CaBean> getCa() {
        return ca;
    }

    public void setCa(List<CaBean> ca) {
        this.ca = ca;
    }

    /**
     * beginTime and endTime are strings, so comparing two entries by them is textual unless the
     * caller parses them first.
     */
    public static class CaBean {
        private String type;
        private String catype;
        private String sn;
        private String keySn;
        private String username;
        private String beginTime;
        private String endTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCatype() {
            return catype;
        }

        public void setCatype(String catype) {
            this.catype = catype;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getKeySn() {
            return keySn;
        }

        public void setKeySn(String keySn) {
            this.keySn = keySn;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
