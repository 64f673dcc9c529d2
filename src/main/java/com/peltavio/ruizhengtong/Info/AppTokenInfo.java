/*
 * Wraps a head of code, message and safety with a body kept as one string, storing and returning
 * each value unchanged.
 */
package com.peltavio.ruizhengtong.Info;

public class AppTokenInfo {

    /**
     * No decoding happens here, so a null or malformed body is held as given.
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
         * Object-typed, so its runtime type is whatever was stored and must be checked before
         * casting.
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
