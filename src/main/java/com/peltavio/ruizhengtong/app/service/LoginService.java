/*
 * Public static mutable strings, so a value set once is seen by all code in the process;
 * Person_url holds a path, the other three full addresses.
 */
package com.peltavio.ruizhengtong.app.service;

/**
 * Addresses of the business platform and the CA. The caller sets them; the defaults point at
 * this machine.
 */
public class LoginService {
    public static String Url = "http://127.0.0.1:8080";
    public static String new_url = "http://127.0.0.1:8080";
    public static String Person_url = "/platform";
    public static String CA_url = "http://127.0.0.1:8080/ca";
}
