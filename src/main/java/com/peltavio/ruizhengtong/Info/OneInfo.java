/*
 * Caller result whose data is a BusinessCardDataBean, with code and message from ResultInfo.
 */
package com.peltavio.ruizhengtong.Info;

public class OneInfo extends ResultInfo<BusinessCardDataBean> {
}
