package com.peltavio.ruizhengtong.util;

import android.content.Context;

import com.google.gson.Gson;
import com.peltavio.ruizhengtong.Info.EffectiveTimeDataInfo;
import com.peltavio.ruizhengtong.Info.GetCrtInfo;
import com.peltavio.ruizhengtong.Info.StarInfo;

/**
 * Certificates of caId "1", kept in this helper's own store. Results go to the listeners set at
 * delivery time, on the main thread.
 */
public class ZAApplyHelper {
    private static ZAApplyCallBack applyCallBack;
    private static ZAFunctionCallback functionCallback;
    private static final CertStore store = new CertStore("za_cert_store", "1", new CertStore.Sink() {
        @Override
        public void on(int what, String value) {
            Gson gson = new Gson();
            ZAApplyCallBack apply = applyCallBack;
            ZAFunctionCallback function = functionCallback;
            if (what == CertStore.STAR && apply != null) {
                apply.onStar(gson.fromJson(value, StarInfo.class));
            } else if (what == CertStore.APPLY && apply != null) {
                apply.onApply(gson.fromJson(value, GetCrtInfo.class));
            } else if (what == CertStore.SWITCH && apply != null) {
                apply.onSwitchCertificate(value);
            } else if (what == CertStore.DELAY && apply != null) {
                apply.onDelay(gson.fromJson(value, GetCrtInfo.class));
            } else if (what == CertStore.RECOVERY && apply != null) {
                apply.onRecoveryCert(gson.fromJson(value, GetCrtInfo.class));
            } else if (what == CertStore.DELETE && function != null) {
                function.Delete(value);
            } else if (what == CertStore.PIN_OK && function != null) {
                function.Request(value);
            } else if (what == CertStore.PIN_FAIL && function != null) {
                function.ResponseFaied(value);
            }
        }
    });

    public static void start(Context context) {
        store.start(context);
    }

    public static void setOnClickListener(ZAApplyCallBack callBack) {
        applyCallBack = callBack;
    }

    public static void setOnFunctionClickListener(ZAFunctionCallback callback) {
        functionCallback = callback;
    }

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

    public static void RestPin(String name, String pwd) {
        store.restPin(name, pwd);
    }

    public static void Delete(String name) {
        store.delete(name);
    }
}
