package com.peltavio.ruizhengtong.util;

import com.rentetia.security.bean.SM2Cipher;

/** Results of ZAApplyHelper's RestPin and Delete, delivered on the main thread. */
public interface ZAFunctionCallback {
    void SM2CipherRequest(SM2Cipher sm2Cipher);

    void Request(String str);

    void ResponseFaied(String msg);

    void Delete(String code);
}
