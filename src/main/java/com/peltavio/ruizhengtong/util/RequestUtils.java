/*
 * Each setter lists its fields in order as alternating key, value arguments to json, which fills a
 * Gson JsonObject and prints it compactly, keeping argument order. Only setDeleteCertificate
 * passes a number, so every other value, flags included, goes out as a JSON string or null.
 */
package com.peltavio.ruizhengtong.util;

import com.google.gson.JsonObject;

/**
 * Builds the request body text: a JSON object whose keys are the parameter names (token = the unToken).
 */
public class RequestUtils {

    /** Alternating key, value; numbers stay numbers, null stays null. */
    private static String json(Object... kv) {
        JsonObject o = new JsonObject();
        // kv[i] is the key and kv[i+1] its value; every caller below passes an even count of
        // arguments with String keys.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                // Example: operateType 2 prints as "operateType":2, while the String "2" would
                // print quoted.
                o.addProperty((String) kv[i], (Number) v);
            } else {
                // Values that are not numbers go through toString, so any other object is sent as
                // its text.
                o.addProperty((String) kv[i], v == null ? null : v.toString());
            }
        }
        // Example: json("a", "x", "n", 1) gives {"a":"x","n":1}.
        return o.toString();
    }

    /**
     * Apart from the failure record, this is the only body without token and deviceId; password
     * and imsi go as given.
     */
    public static String setLoginData(String name, String userName, String password, String imsi) {
        return json("name", name, "userName", userName, "password", password, "imsi", imsi);
    }

    /**
     * The smallest session body: just token and deviceId.
     */
    public static String setDataAppToken(String token, String deviceId) {
        return json("token", token, "deviceId", deviceId);
    }

    /**
     * token, deviceId, userId; setDataAuthorizationActivationNotWid, setDataToCertificateDetails,
     * setDataSetMeal and setProjectSeal build the same text.
     */
    public static String setDataApply(String token, String deviceId, String userId) {
        return json("token", token, "deviceId", deviceId, "userId", userId);
    }

    /**
     * Flags such as isPersonal are Strings here, so "1" goes out quoted, not as the number 1.
     */
    public static String setDataEffectiveTime(String token, String deviceId, String userId, String isPersonal, String personalCert,
                                              String isCorporate, String corporateCert) {
        return json("token", token, "deviceId", deviceId, "userId", userId, "isPersonal", isPersonal, "personalCert", personalCert,
                "isCorporate", isCorporate, "corporateCert", corporateCert);
    }

    /**
     * Fourteen fields in the order shown, with no expand key at all.
     */
    public static String setDataRecord(String token, String deviceId, String userId, String serNumber, String certificateType, String keySn,
                                       String username, String startTime, String endTime, String status, String acceptCode, String images,
                                       String type, String caOrg) {
        return json("token", token, "deviceId", deviceId, "userId", userId, "serNumber", serNumber, "certificateType", certificateType,
                "keySn", keySn, "username", username, "startTime", startTime, "endTime", endTime, "status", status,
                "acceptCode", acceptCode, "images", images, "type", type, "caOrg", caOrg);
    }

    /**
     * The same fields plus expand at the end; a null expand still writes "expand":null, which the
     * other overload never sends.
     */
    public static String setDataRecord(String token, String deviceId, String userId, String serNumber, String certificateType, String keySn,
                                       String username, String startTime, String endTime, String status, String acceptCode, String images,
                                       String type, String caOrg, String expand) {
        return json("token", token, "deviceId", deviceId, "userId", userId, "serNumber", serNumber, "certificateType", certificateType,
                "keySn", keySn, "username", username, "startTime", startTime, "endTime", endTime, "status", status,
                "acceptCode", acceptCode, "images", images, "type", type, "caOrg", caOrg, "expand", expand);
    }

    /**
     * A failure report with no session fields: user, device and app details, then operationType.
     */
    public static String setDataToDownCertificateFailurelRecord(String userId, String equipment, String model, String versions,
                                                                String appName, String appVersion, String operationType) {
        return json("userId", userId, "equipment", equipment, "model", model, "versions", versions, "appName", appName,
                "appVersion", appVersion, "operationType", operationType);
    }

    /**
     * The same text as setDataApply; only the name tells the call sites apart.
     */
    public static String setDataAuthorizationActivationNotWid(String token, String deviceId, String userId) {
        return json("token", token, "deviceId", deviceId, "userId", userId);
    }

    /**
     * Activation body with wid after userId.
     */
    public static String setDataAuthorizationActivation(String token, String deviceId, String userId, String wid) {
        return json("token", token, "deviceId", deviceId, "userId", userId, "wid", wid);
    }

    /**
     * operateType is an int, so it prints unquoted: 1 gives "operateType":1.
     */
    public static String setDeleteCertificate(String token, String deviceId, String aid, int operateType) {
        return json("token", token, "deviceId", deviceId, "aid", aid, "operateType", operateType);
    }

    public static String setDataToCertificateDetails(String token, String deviceId, String userId) {
        return json("token", token, "deviceId", deviceId, "userId", userId);
    }

    public static String setDataSetMeal(String token, String deviceId, String userId) {
        return json("token", token, "deviceId", deviceId, "userId", userId);
    }

    /**
     * authId takes the place of userId here.
     */
    public static String setDataDeleteAuthorization(String token, String deviceId, String authId) {
        return json("token", token, "deviceId", deviceId, "authId", authId);
    }

    public static String setProjectSeal(String token, String deviceId, String userId) {
        return json("token", token, "deviceId", deviceId, "userId", userId);
    }

    /**
     * name comes before userId, followed by mobilePhone and signId.
     */
    public static String setDataAddAuthorization(String token, String deviceId, String name, String userId, String mobilePhone, String signId) {
        return json("token", token, "deviceId", deviceId, "name", name, "userId", userId, "mobilePhone", mobilePhone, "signId", signId);
    }

    /**
     * Both authId and userId go out, authId first.
     */
    public static String setDetailsList(String token, String deviceId, String authId, String userId) {
        return json("token", token, "deviceId", deviceId, "authId", authId, "userId", userId);
    }

    /**
     * authId and signId, with no userId.
     */
    public static String setModification(String token, String deviceId, String authId, String signId) {
        return json("token", token, "deviceId", deviceId, "authId", authId, "signId", signId);
    }

    /**
     * Only serNumber follows the session fields, with no userId.
     */
    public static String setDataDelete(String token, String deviceId, String serNumber) {
        return json("token", token, "deviceId", deviceId, "serNumber", serNumber);
    }

    /**
     * authIdent then action, as in most of the bodies below, followed here by userId and keySn.
     */
    public static String setDataAuthorizedLogin(String token, String deviceId, String authIdent, String action, String userId, String keySn) {
        return json("token", token, "deviceId", deviceId, "authIdent", authIdent, "action", action, "userId", userId, "keySn", keySn);
    }

    /**
     * certBase64 is copied as given; no encoding happens here.
     */
    public static String setDataBiddingFileEncryption(String token, String deviceId, String authIdent, String action, String userId,
                                                      String certBase64) {
        return json("token", token, "deviceId", deviceId, "authIdent", authIdent, "action", action, "userId", userId,
                "certBase64", certBase64);
    }

    /**
     * ussCode comes after userId.
     */
    public static String setUSSCode(String token, String deviceId, String userId, String ussCode) {
        return json("token", token, "deviceId", deviceId, "userId", userId, "ussCode", ussCode);
    }

    /**
     * authIdent, action, userId: the same keys, in the same order, as setDataWithdrawalChapter.
     */
    public static String setDataAppSignatureList(String token, String deviceId, String authIdent, String action, String userId) {
        return json("token", token, "deviceId", deviceId, "authIdent", authIdent, "action", action, "userId", userId);
    }

    /**
     * mobile takes userId's place; keySn, signSn, certBase64, encryBase64 and type follow in that
     * order.
     */
    public static String setDataAteinnerSign(String token, String deviceId, String authIdent, String action, String mobile, String keySn,
                                             String signSn, String certBase64, String encryBase64, String type) {
        return json("token", token, "deviceId", deviceId, "authIdent", authIdent, "action", action, "mobile", mobile, "keySn", keySn,
                "signSn", signSn, "certBase64", certBase64, "encryBase64", encryBase64, "type", type);
    }

    /**
     * Like setDataAteinnerSign without signSn, encryBase64 and type.
     */
    public static String setDataPki(String token, String deviceId, String authIdent, String action, String mobile, String keySn,
                                    String certBase64) {
        return json("token", token, "deviceId", deviceId, "authIdent", authIdent, "action", action, "mobile", mobile, "keySn", keySn,
                "certBase64", certBase64);
    }

    /**
     * No authIdent or action: signId, transid, signdMsg and certBase64 follow deviceId.
     */
    public static String setDataMobile(String token, String deviceId, String signId, String transid, String signdMsg, String certBase64) {
        return json("token", token, "deviceId", deviceId, "signId", signId, "transid", transid, "signdMsg", signdMsg,
                "certBase64", certBase64);
    }

    /**
     * Like setDataMobile, with keySn in place of signId and no certBase64.
     */
    public static String setDataActionMobile(String token, String deviceId, String keySn, String transid, String signdMsg) {
        return json("token", token, "deviceId", deviceId, "keySn", keySn, "transid", transid, "signdMsg", signdMsg);
    }

    /**
     * action sits before userId here but after it in setDataChapterWithdrawalConfirmation; only
     * the text order differs, not the parsed object.
     */
    public static String setDataWithdrawalChapter(String token, String deviceId, String authIdent, String action, String userId) {
        return json("token", token, "deviceId", deviceId, "authIdent", authIdent, "action", action, "userId", userId);
    }

    /**
     * Keys run authIdent, userId, action.
     */
    public static String setDataChapterWithdrawalConfirmation(String token, String deviceId, String authIdent, String userId, String action) {
        return json("token", token, "deviceId", deviceId, "authIdent", authIdent, "userId", userId, "action", action);
    }

    /**
     * keySn and dealData, with no userId.
     */
    public static String setDataActionSign(String token, String deviceId, String keySn, String dealData) {
        return json("token", token, "deviceId", deviceId, "keySn", keySn, "dealData", dealData);
    }

    /**
     * Only msg and signature follow the session fields.
     */
    public static String setDataActionDetachedVerify(String token, String deviceId, String msg, String signature) {
        return json("token", token, "deviceId", deviceId, "msg", msg, "signature", signature);
    }

    /**
     * Six fields ending in caOrg; project and area are plain Strings.
     */
    public static String setDataActionIsExistCert(String token, String deviceId, String userId, String project, String area, String caOrg) {
        return json("token", token, "deviceId", deviceId, "userId", userId, "project", project, "area", area, "caOrg", caOrg);
    }
}
