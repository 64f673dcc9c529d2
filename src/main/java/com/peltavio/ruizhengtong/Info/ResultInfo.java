/*
 * The int code starts at 0, the success value, so a result whose code was never set reads as
 * success.
 */
package com.peltavio.ruizhengtong.Info;

/** Result handed to the caller: code 0 ok, 1 failure, 2 token invalid, 4 no certificate; data typed by the subclass. */
public class ResultInfo<T> {
    private int code;
    private String message;
    /**
     * Typed by each subclass, for example SignatureListDataInfo in TwoInfo; null unless set.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
