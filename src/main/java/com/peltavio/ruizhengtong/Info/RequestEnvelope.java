/*
 * Serialized shape shared by every RequestXxx bean: a HeadBean with transCode, sysId, unit and
 * safety, plus a body that is already JSON text. Gson writes that String as an escaped string, so
 * a body {"a":1} goes out as "body":"{\"a\":1}" and the receiver parses twice.
 */
package com.peltavio.ruizhengtong.Info;

/**
 * Shared shape of every platform request: {"head":{transCode,sysId,unit,safety:{encrypt,encryptRequest}},"body":"<json text>"}.
 * The RequestXxx beans extend it and so inherit HeadBean and HeadBean.SafetyBean as member types.
 */
public class RequestEnvelope {
    private HeadBean head;
    /**
     * Build the body from the request data before serializing the envelope; a null body is omitted
     * by a default Gson, which drops null fields.
     */
    private String body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public static class HeadBean {
        private String transCode;
        private String sysId;
        private String unit;
        /**
         * Null leaves safety out of the serialized head under default Gson settings.
         */
        private SafetyBean safety;

        public HeadBean() {
        }

        /**
         * The no-argument constructor serves reflective creation such as Gson's; this one sets all
         * four fields in one call.
         */
        public HeadBean(String transCode, String sysId, String unit, SafetyBean safety) {
            this.transCode = transCode;
            this.sysId = sysId;
            this.unit = unit;
            this.safety = safety;
        }

        public String getTransCode() {
            return transCode;
        }

        public void setTransCode(String transCode) {
            this.transCode = transCode;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public SafetyBean getSafety() {
            return safety;
        }

        public void setSafety(SafetyBean safety) {
            this.safety = safety;
        }

        public static class SafetyBean {
            private String encrypt;
            private String encryptRequest;

            public SafetyBean() {
            }

            /**
             * Arguments go in encrypt, encryptRequest order; both are strings, so swapping them
             * compiles and silently swaps the values.
             */
            public SafetyBean(String encrypt, String encryptRequest) {
                this.encrypt = encrypt;
                this.encryptRequest = encryptRequest;
            }

            public String getEncrypt() {
                return encrypt;
            }

            public void setEncrypt(String encrypt) {
                this.encrypt = encrypt;
            }

            public String getEncryptRequest() {
                return encryptRequest;
            }

            public void setEncryptRequest(String encryptRequest) {
                this.encryptRequest = encryptRequest;
            }
        }
    }
}
