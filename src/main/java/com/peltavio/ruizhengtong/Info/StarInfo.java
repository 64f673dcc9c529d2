/*
 * Base of GetCrtInfo, CFCAGetCrtInfo and P10DetachedInfo; the int code is 0 until set, so an unset
 * result never reads as 200.
 */
package com.peltavio.ruizhengtong.Info;

/** CA SDK result: code 200 ok, otherwise msg says why. */
public class StarInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
