/*
 * A static front for one CertStore: every public method forwards straight to the store, and the
 * store later reports each result through its Sink, which routes it by kind to one of three static
 * listeners. The five Apply methods and the three Delay methods all call operate, with false for
 * the Apply ones and true for the Delay ones; P10_detached, AlterCert, RestPin and Delete use
 * their own store calls. Listeners may be set or replaced at any time, since the Sink reads them
 * on each delivery.
 */
package com.peltavio.ruizhengtong.util;

import android.content.Context;

import com.google.gson.Gson;
import com.peltavio.ruizhengtong.Info.CFCAGetCrtInfo;
import com.peltavio.ruizhengtong.Info.EffectiveTimeDataInfo;
import com.peltavio.ruizhengtong.Info.StarInfo;

/**
 * Certificates of caId "2" (Apply*, *Delay) and of caIds "3"/"4" (P10_detached, AlterCert), kept
 * in this helper's own store. Results go to the listeners set at delivery time, on the main thread.
 */
public class CFCAApplyHelper {
    /**
     * The listeners are static, so one of each kind serves the whole process and setting another
     * replaces the previous one.
     */
    private static CFCAApplyCallBack applyCallBack;
    private static CFCAFunctionCallback functionCallback;
    private static CAFunctionCallBack caFunctionCallBack;
    /**
     * Built once when the class loads and shared by every call below; its Sink turns each (what,
     * value) report into a listener call.
     */
    private static final CertStore store = new CertStore("cfca_cert_store", "2", new CertStore.Sink() {
        @Override
        public void on(int what, String value) {
            // Only the STAR, APPLY, DELAY and RECOVERY kinds are parsed here, each with a new
            // Gson; the other kinds pass the raw string on.
            Gson gson = new Gson();
            // Each field is read once into a local so the null check and the call use the same
            // listener even if a setter runs in between; a kind whose listener is null gets no
            // callback.
            CFCAApplyCallBack apply = applyCallBack;
            CFCAFunctionCallback function = functionCallback;
            CAFunctionCallBack ca = caFunctionCallBack;
            if (what == CertStore.STAR && apply != null) {
                apply.onCFCAStar(gson.fromJson(value, StarInfo.class));
            } else if (what == CertStore.APPLY && apply != null) {
                apply.onCFCAApply(gson.fromJson(value, CFCAGetCrtInfo.class));
            } else if (what == CertStore.SWITCH && apply != null) {
                apply.onCFCASwitchCertificate(value);
            } else if (what == CertStore.DELAY && apply != null) {
                apply.onCFCADelay(gson.fromJson(value, CFCAGetCrtInfo.class));
            } else if (what == CertStore.RECOVERY && apply != null) {
                apply.onCFCARecoveryCert(gson.fromJson(value, CFCAGetCrtInfo.class));
            } else if (what == CertStore.DELETE && function != null) {
                function.CFCADelete(value);
            } else if (what == CertStore.PIN_OK && function != null) {
                function.CFCARequest(value);
            } else if (what == CertStore.PIN_FAIL && function != null) {
                function.CFCAResponseFaied(value);
            } else if (what == CertStore.P10 && ca != null) {
                ca.p10Request(value);
            } else if (what == CertStore.ALTER && ca != null) {
                ca.caApplyRequest(value);
            }
        }
    });

    public static void start(Context context) {
        store.start(context);
    }

    public static void setOnClickListener(CFCAApplyCallBack callBack) {
        applyCallBack = callBack;
    }

    public static void setOnFunctionClickListener(CFCAFunctionCallback callback) {
        functionCallback = callback;
    }

    public static void setCAFunctionCallBack(CAFunctionCallBack callBack) {
        caFunctionCallBack = callBack;
    }

    /**
     * Returns the store's answer directly, without going through any listener.
     */
    public static boolean Supplement(Context context) {
        return store.hasPending(context);
    }

    public static void ApplyPersonalCA(Context context, String pwd, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, false);
    }

    public static void ApplyCorporateCA(Context context, String pwd, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, false);
    }

    public static void ApplyDoubleCertificate(Context context, String pwd, boolean corporate, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, false);
    }

    public static void ApplySupplement(Context context, String pwd, boolean automatic, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, false);
    }

    public static void ApplySupplementDoubleCertificate(Context context, String pwd, boolean corporate, boolean automatic, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, false);
    }

    public static void PersonalCADelay(Context context, String pwd, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, true);
    }

    public static void CorporateCADelay(Context context, String pwd, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, true);
    }

    public static void DoubleDelay(Context context, String pwd, boolean corporate, EffectiveTimeDataInfo info) {
        store.operate(context, pwd, info, true);
    }

    public static void P10_detached(EffectiveTimeDataInfo.OperationBean bean, String pwd) {
        store.request(bean, pwd);
    }

    public static void AlterCert(Context context, EffectiveTimeDataInfo.OperationBean bean, String pwd, String p10) {
        store.alter(context, bean, pwd, p10);
    }

    public static void RestPin(String name, String pwd) {
        store.restPin(name, pwd);
    }

    public static void Delete(String name) {
        store.delete(name);
    }

    /**
     * Null gives an empty string and 18 or more characters are cut to the first 18: a 20-character
     * value keeps characters 0 to 17, a 15-character value comes back unchanged.
     */
    public static String getIdCard(String idCard) {
        if (idCard == null) {
            return "";
        }
        return idCard.length() > 17 ? idCard.substring(0, 18) : idCard;
    }
}
