package com.peltavio.ruizhengtong.Info;

/**
 * Caller result whose data is a NeedDownloadCertificate, with code and message from ResultInfo.
 */
public class IsNeedInfo extends ResultInfo<NeedDownloadCertificate> {
}
