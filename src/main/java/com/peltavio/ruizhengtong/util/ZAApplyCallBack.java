package com.peltavio.ruizhengtong.util;

import com.peltavio.ruizhengtong.Info.GetCrtInfo;
import com.peltavio.ruizhengtong.Info.StarInfo;

/** Results of ZAApplyHelper's start, apply, delay and recovery calls, delivered on the main thread. */
public interface ZAApplyCallBack {
    void onStar(StarInfo info);

    void onApply(GetCrtInfo info);

    void onSwitchCertificate(String certNo);

    void onDelay(GetCrtInfo info);

    void onRecoveryCert(GetCrtInfo info);
}
