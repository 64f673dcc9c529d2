/*
 * Caller result whose data is plain String text rather than a bean; code and message come from
 * ResultInfo.
 */
package com.peltavio.ruizhengtong.Info;

public class ReturnResultsInfo extends ResultInfo<String> {
}
