package com.peltavio.ruizhengtong.Info;

/**
 * Caller result whose data is a MobilePhoneSignBean, with code and message from ResultInfo.
 */
public class FourInfo extends ResultInfo<MobilePhoneSignBean> {
}
