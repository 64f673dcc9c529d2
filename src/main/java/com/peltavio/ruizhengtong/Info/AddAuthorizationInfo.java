/*
 * Holds a response split into a head (code, message and an untyped safety value) and a body kept
 * as one string; nothing here parses the body or checks the code.
 */
package com.peltavio.ruizhengtong.Info;

public class AddAuthorizationInfo {

    /**
     * Stays raw text; any structure inside it is not decoded by this class.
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

        private String code;
        private String message;
        /**
         * Typed as Object, so any value fits and a reader has to cast it.
         */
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
