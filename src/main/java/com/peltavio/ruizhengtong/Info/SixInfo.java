/*
 * Caller result whose data is a DetachedVerify, with code and message from ResultInfo.
 */
package com.peltavio.ruizhengtong.Info;

public class SixInfo extends ResultInfo<DetachedVerify> {
}
