/*
 * Caller result whose data is a SignatureListDataInfo, with code and message from ResultInfo.
 */
package com.peltavio.ruizhengtong.Info;

public class TwoInfo extends ResultInfo<SignatureListDataInfo> {
}
