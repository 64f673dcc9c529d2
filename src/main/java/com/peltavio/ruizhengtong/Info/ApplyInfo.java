/*
 * Carries a head with code, message and safety plus a raw string body, each held and returned
 * exactly as set.
 */
package com.peltavio.ruizhengtong.Info;

public class ApplyInfo {

    /**
     * The body string is not interpreted here; a null body stays null.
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

    public static class HeadBean {

        /**
         * Code and message are plain strings, with no check on their content or on each other.
         */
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
