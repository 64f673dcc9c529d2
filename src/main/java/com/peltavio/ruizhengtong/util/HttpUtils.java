/*
 * Supplies a new random UUID string, with hyphens, on every call.
 */
package com.peltavio.ruizhengtong.util;

import java.util.UUID;

public class HttpUtils {
    /** A fresh id for each request that carries a ticketId header. */
    public static String getTicketId() {
        return UUID.randomUUID().toString();
    }
}
