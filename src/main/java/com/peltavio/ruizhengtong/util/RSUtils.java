/*
 * Returns a fixed client-type string naming the Android platform.
 */
package com.peltavio.ruizhengtong.util;

public class RSUtils {
    /** The client type sent with a signature login: this library runs on Android. */
    public static String getType() {
        return "android";
    }
}
