/*
 * A single shared logger that writes info messages to Logcat; a null message prints as "null", and
 * untagged calls use a fixed tag.
 */
package com.peltavio.ruizhengtong.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";
    private static final LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void i(String msg) {
        i(TAG, msg);
    }
}
