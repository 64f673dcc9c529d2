/*
 * Carries the result of a detached P1 signing call: an int code, a message, the signature value as
 * a String and an int retry count.
 */
package com.peltavio.ruizhengtong.Info;

@SuppressWarnings("ALL")
public class P1DetachedInfo {
    private int code;
    private String msg;
    private String signValue;

    /**
     * An int that stays 0 until setRetry is called, so 0 also stands for unset.
     */
    private int retry;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getRetry() {
        return retry;
    }

    public String getSignValue() {
        return signValue;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }
}
