/*
 * Read p10Value only after StarInfo's code is 200; on other codes msg gives the reason and the
 * value may be null.
 */
package com.peltavio.ruizhengtong.Info;

/** CA SDK result carrying a Base64 DER PKCS#10. */
public class P10DetachedInfo extends StarInfo {
    private String p10Value;

    public String getP10Value() {
        return p10Value;
    }

    public void setP10Value(String p10Value) {
        this.p10Value = p10Value;
    }
}
