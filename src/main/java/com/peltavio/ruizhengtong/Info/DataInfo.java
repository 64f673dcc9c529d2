/*
 * Wraps a response in a code, a message and a DataBean payload. The payload carries action, pid,
 * tid, caShareComponentsCode and systemCode Strings plus a list of BusinessCardDataBean.CaBean
 * entries. All members are read and written through plain getters and setters, with no defaults or
 * checks.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.List;

/**
 * 参数实体类
 */
public class DataInfo {
    /**
     * An int that is 0 until setCode is called, so 0 cannot be told apart from an unset code.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before reading the payload.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public static class DataBean {
        private String action;
        private String pid;
        private String tid;
        /**
         * Reuses the CaBean type from BusinessCardDataBean rather than CompanyCertinfo.CaBean.
         */
        private List<BusinessCardDataBean.CaBean> ca;
        private String caShareComponentsCode;
        private String systemCode;

        public String getAction() {
            return action;
        }

        public String getPid() {
            return pid;
        }

        public String getTid() {
            return tid;
        }

        public List<BusinessCardDataBean.CaBean> getCa() {
            return ca;
        }

        public String getCaShareComponentsCode() {
            return caShareComponentsCode;
        }

        public String getSystemCode() {
            return systemCode;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }


        /**
         * Stores the given list itself, so changes to it after the call are seen through getCa.
         */
        public void setCa(List<BusinessCardDataBean.CaBean> cm) {
            this.ca = cm;
        }

        public void setCaShareComponentsCode(String caShareComponentsCode) {
            this.caShareComponentsCode = caShareComponentsCode;
        }

        public void setSystemCode(String systemCode) {
            this.systemCode = systemCode;
        }
    }
}
