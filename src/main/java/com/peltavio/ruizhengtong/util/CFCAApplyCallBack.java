/*
 * CFCAApplyHelper parses JSON into StarInfo or CFCAGetCrtInfo before calling these, except
 * onCFCASwitchCertificate, which receives the raw string.
 */
package com.peltavio.ruizhengtong.util;

import com.peltavio.ruizhengtong.Info.CFCAGetCrtInfo;
import com.peltavio.ruizhengtong.Info.StarInfo;

/** Results of CFCAApplyHelper's start, apply, delay and recovery calls, delivered on the main thread. */
public interface CFCAApplyCallBack {
    void onCFCAStar(StarInfo info);

    void onCFCAApply(CFCAGetCrtInfo info);

    /**
     * certNo is the Sink's value passed through unparsed.
     */
    void onCFCASwitchCertificate(String certNo);

    void onCFCADelay(CFCAGetCrtInfo info);

    void onCFCARecoveryCert(CFCAGetCrtInfo info);

    void onCFCAResponseFaied(String msg);
}
