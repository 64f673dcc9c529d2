/*
 * Data of a SixInfo result: one text field, verify, kept unparsed.
 */
package com.peltavio.ruizhengtong.Info;

public class DetachedVerify {
    private String verify;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
