/*
 * Pairs a head of code, message and safety with a string body; values are stored and returned
 * unchanged, with no parsing or validation.
 */
package com.peltavio.ruizhengtong.Info;

public class AppSignatureListInfo {

    /**
     * Plain string, so structured content must be decoded outside this class before use.
     */
    private String body;
    private HeadBean head;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * A nested type of its own, separate from the HeadBean of the other wrappers, so a head from
     * one cannot be assigned to another even though the fields match.
     */
    public static class HeadBean {

        private String code;
        private String message;
        private Object safety;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Object getSafety() {
            return safety;
        }

        public void setSafety(Object safety) {
            this.safety = safety;
        }
    }
}
