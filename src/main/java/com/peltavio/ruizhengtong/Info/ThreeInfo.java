/*
 * Caller result whose data is an AppSignatureListDataInfo, with code and message from ResultInfo.
 */
package com.peltavio.ruizhengtong.Info;

public class ThreeInfo extends ResultInfo<AppSignatureListDataInfo> {
}
