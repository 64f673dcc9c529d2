package com.peltavio.ruizhengtong.Info;

/** Platform response envelope: the same body and head{code, message, safety} as AppTokenInfo. */
public class DeleteInfo extends AppTokenInfo {
}
