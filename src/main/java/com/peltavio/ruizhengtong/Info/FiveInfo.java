/*
 * Caller result whose data is an IsExistCertBean, with code and message from ResultInfo.
 */
package com.peltavio.ruizhengtong.Info;

public class FiveInfo extends ResultInfo<IsExistCertBean> {
}
