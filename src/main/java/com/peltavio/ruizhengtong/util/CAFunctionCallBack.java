package com.peltavio.ruizhengtong.util;

/** Results of CFCAApplyHelper.P10_detached and AlterCert, as JSON text, delivered on the main thread. */
public interface CAFunctionCallBack {
    /** The JSON of a P10DetachedInfo. */
    void p10Request(String p10Detached);

    /** The JSON of a CFCAGetCrtInfo. */
    void caApplyRequest(String caApplyRequest);
}
