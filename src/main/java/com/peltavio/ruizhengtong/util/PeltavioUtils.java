/*
 * Supplies identity values for request bodies: the stored session token and a device id that the
 * SPUtils preferences keep stable when the system gives none.
 */
package com.peltavio.ruizhengtong.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class PeltavioUtils {
    public static String SYSID = "MOBILE";
    public static String UNIT = "0001";

    /** The session token that requestLogin stores under "unToken". */
    public static String getUnToken(Context context) {
        return SPUtils.get(context, "unToken", "").toString();
    }

    /** ANDROID_ID, or an id made once and kept when the device gives none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback UUID is saved on first use and read back by later calls instead of making
        // another.
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.get(context, "deviceId", "").toString();
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SPUtils.put(context, "deviceId", id);
            }
        }
        return id;
    }
}
