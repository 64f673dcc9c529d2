/*
 * Carries the outcome of a batch certificate download as a list of per-CA entries, each giving the
 * CA name, a failure reason and a success flag. All values, including the flag, are plain Strings
 * read and written through getters and setters.
 */
package com.peltavio.ruizhengtong.Info;

import java.util.ArrayList;

public class CertDownResults {


    /**
     * Stays null until setCertDownResults is called, so callers that iterate the list must handle
     * null.
     */
    private ArrayList<CertDownResult> certDownResults;

    public ArrayList<CertDownResult> getCertDownResults() {
        return certDownResults;
    }

    public void setCertDownResults(ArrayList<CertDownResult> certDownResults) {
        this.certDownResults = certDownResults;
    }

    public static class CertDownResult{
        private String caName;
        private String failReason;
        /**
         * Holds the success flag as a String rather than a boolean, so callers compare its text.
         */
        private String isSuccessful;

        public String getCaName() {
            return caName;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getIsSuccessful() {
            return isSuccessful;
        }

        public void setCaName(String caName) {
            this.caName = caName;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setIsSuccessful(String isSuccessful) {
            this.isSuccessful = isSuccessful;
        }
    }
}
