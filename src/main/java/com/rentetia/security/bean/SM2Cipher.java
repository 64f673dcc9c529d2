/*
 * Holds three byte arrays and a short length as a mutable bean; the setters keep the array
 * references they are given, and nCipherLen is never computed from or checked against the arrays.
 */
package com.rentetia.security.bean;

public class SM2Cipher {
    private byte[] c1;
    private byte[] c2;
    private byte[] c3;
    private short nCipherLen;

    public byte[] getC1() {
        return c1;
    }

    public byte[] getC2() {
        return c2;
    }

    public byte[] getC3() {
        return c3;
    }

    public short getnCipherLen() {
        return nCipherLen;
    }

    public void setC1(byte[] c1) {
        this.c1 = c1;
    }

    public void setC2(byte[] c2) {
        this.c2 = c2;
    }

    public void setC3(byte[] c3) {
        this.c3 = c3;
    }

    public void setnCipherLen(short nCipherLen) {
        this.nCipherLen = nCipherLen;
    }
}
