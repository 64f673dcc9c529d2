/*
 * Declares the four callbacks through which a caller receives an SM2 cipher, a plain text result,
 * a failure message or a deletion code.
 */
package com.peltavio.ruizhengtong.util;

import com.rentetia.security.bean.SM2Cipher;

/** Results of CFCAApplyHelper's RestPin and Delete, delivered on the main thread. */
public interface CFCAFunctionCallback {
    void CFCASM2CipherRequest(SM2Cipher sm2Cipher);

    void CFCARequest(String s);

    void CFCAResponseFaied(String msg);

    void CFCADelete(String code);
}
