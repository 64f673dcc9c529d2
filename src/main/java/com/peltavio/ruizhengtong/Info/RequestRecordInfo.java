package com.peltavio.ruizhengtong.Info;

/** Platform request envelope; HeadBean and HeadBean.SafetyBean come from RequestEnvelope. */
public class RequestRecordInfo extends RequestEnvelope {
}
