/*
 * Single-method listener that receives a result as plain text.
 */
package com.peltavio.ruizhengtong.interfaces;

public interface ReturnCallback {
    void setReturnCallback(String returnResult);
}
