/*
 * Downloads, renews, recovers and deletes personal and corporate certificates on the device by
 * chaining certificate helper calls and their asynchronous callbacks. downMultipleCertifcate takes
 * a queue of operations and picks a helper from the head entry's caId, then registers callbacks
 * and starts the helper. The start callback sends the actual apply, supplement or delay request,
 * and the result callbacks store flags, serial numbers and names through SPUtils, post EventBus
 * events and upload a record through NetworkRequestUtil. returnRcordCallback reacts to that upload
 * and either moves to the next queued operation or ends with authorization activation. Static
 * fields such as context, password, operationType and the counters frequency, visit, delayCert,
 * reApply and cut carry state between these callbacks. Deletion runs separately through
 * deleteCertificate.
 */
package com.peltavio.ruizhengtong.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.peltavio.ruizhengtong.Info.CFCAGetCrtInfo;
import com.peltavio.ruizhengtong.Info.DeleteDataInfo;
import com.peltavio.ruizhengtong.Info.EffectiveTimeDataInfo;
import com.peltavio.ruizhengtong.Info.GetCrtInfo;
import com.peltavio.ruizhengtong.Info.P10DetachedInfo;
import com.peltavio.ruizhengtong.Info.RecordInfo;
import com.peltavio.ruizhengtong.Info.ReturnResultsInfo;
import com.peltavio.ruizhengtong.Info.StarInfo;
import com.peltavio.ruizhengtong.app.service.MessageEvent;
import com.peltavio.ruizhengtong.interfaces.ReturnCallback;
import com.google.gson.Gson;
import com.rentetia.security.bean.SM2Cipher;

import org.simple.eventbus.EventBus;

/**
 * Every member is static, so the class holds one certificate flow at a time; a second flow started
 * before the first finishes shares and overwrites the same context, password, queue and counters.
 */
public class DownCertificateUtils {
    private static final String TAG = "DownCertificateUtils";
    /**
     * Set to the application context by downMultipleCertifcate and deleteCertificate, and read by
     * every callback below, so one of those two methods has to run before any helper result
     * arrives.
     */
    public static Context context;
    /**
     * Certificate password handed to every helper apply, delay, supplement and P10 call and to
     * RestPin after a failed delay.
     */
    public static String password;
    /**
     * Copied from the head queue entry by the init*Dialog methods; the callbacks compare it with
     * "1" to "5" to choose between apply, delay, supplement and recovery branches.
     */
    public static String operationType = "";
    /**
     * Step counters shared by the callbacks: initParameter sets all five to 1, success callbacks
     * increment them, and the start and record callbacks read them to decide which request or
     * result comes next.
     */
    public static int frequency = 1;
    /**
     * Gates returnRcordCallback in a double-certificate flow: a record that arrives while visit is
     * 1 only increments it, and the next record, seen with visit 2, finishes the flow.
     */
    public static int visit = 1;
    /**
     * In the double-certificate start branches, delayCert == 1 selects the (false, true)
     * supplement call and any larger value selects the alternative.
     */
    public static int delayCert = 1;
    public static int reApply = 1;
    /**
     * Incremented only by a successful delay; onCFCASwitchCertificate and onSwitchCertificate pass
     * false to DoubleDelay while it is 1 and true once it is larger.
     */
    public static int cut = 1;
    /**
     * Queue of pending operations; only element 0 is acted on, and deleteFirstDataAndToNext
     * removes it once it is done or skipped.
     */
    private static EffectiveTimeDataInfo effectiveTimeDataInfo;
    /**
     * Any value other than "1" takes the corporate branch in initCFCA and initGDCA.
     */
    public static String certificateType = ""; //判断证书为单证个人还是企业证书 1为个人证书,2为企业证书
    /**
     * Set to "1" for the ZA helper path and "2" for the CFCA helper path, and sent as the caId
     * argument of requestRecord by those callbacks; the caId 3 and 4 path leaves it unchanged.
     */
    private static String CaOrg = "2";
    public static int num = 0;
    /**
     * False right after downMultipleCertifcate starts a helper, so the first start callback runs
     * initCFCA or initGDCA and sets it true; later start callbacks, fired by helper restarts
     * inside result callbacks, see true and choose the follow-up request instead.
     */
    public static boolean first;
    public static boolean isDownCert;
    /**
     * Filled by the init*Dialog methods, cut to the first 18 characters of the ID card.
     */
    public static String ComonName = ""; //个人CA证书申请参数：身份证ID
    public static String userName = ""; //个人CA证书申请参数：用户名
    public static String ComonNameTwo = "";
    public static String userNameTwo = "";
    /**
     * Compared with "1", "3" and "5" by the start callbacks to choose the second request of a
     * double-certificate flow.
     */
    public static String operationTypeTwo = "";
    public static boolean double_certificate; //判断是否同时下载双证
    /**
     * Set to false whenever a flow's first start callback runs.
     */
    public static boolean automatic;
    /**
     * Set true by the ZA apply and delay callbacks when operationTypeTwo is "5", which makes the
     * next start callback send the (true, false) supplement call.
     */
    public static boolean next; //判断是否在下载双证的状态下执行第二张证书
    /**
     * While true, returnRcordCallback ignores successful record responses and neither advances the
     * queue nor finishes.
     */
    public static boolean invalid;
    /**
     * Set true right before a failed delay, recovery or apply leads to a server deletion request.
     */
    public static boolean delete; //判断是否是被删除的证书
    /**
     * Head queue entry captured by initCWCA and initNMGCA and shared by both mCAFunctionCallBack
     * methods; caApplyRequest writes the parsed serial number back into it before requesting a
     * second P10.
     */
    private static EffectiveTimeDataInfo.OperationBean operationBean;
    /**
     * Chosen in p10Request and sent as the last-but-one argument of the final requestRecord in
     * caApplyRequest, so p10Request must run before caApplyRequest for each entry.
     */
    private static String p10Value = "";
    /**
     * Passed unchanged as the image argument of every requestRecord call in this class.
     */
    public static String images = "/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQH/2wBDAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQH/wAARCAEYARgDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD7iRDjIJGQpbAAyMDGOccZzkEAk44wacq7nJA+9yrbiM7RyPfngjkAfjRGoY529OPm/g3AYJGMNnPA6ZHXHNTBAu3gknO0DAC59Qu045AY4Iz6ZFfmUH7sXbW2qTafTqtk7XS0snaKasl+lt3d0vd3e+607Oza7Ps99nAFlx9w/e4XdwCRg9Aenf8ALINLEBhiRk5OGPDNglc4OcYAGBwQQTz2UblO35iDk5ySPl5AwFUDI5GcDtkipEjwpXGQC3IJ+QHOcknr3yMYxxng1ai7LyerVrWvflTet979rJOz3E72e9tLbW0WvXRPr/wLBQMoBCkDHXLcc9jnpg5LYJP4mpAg5A6kZ6DIGAMnjPGBzj68inlWPQqDwOcchTyBjjJycMO464oUY6jC59QfU44H6AY6YJqlpzaaXclq3ql1Vr2vfRrr1smJ+ejVt767LbsrO/3CKmMn3+9wQDx6gZHPqPx5xKi4DE8HoB6++ccfl+fFPAyeQCBng56n2GD1Azg47twKTavAB28EHkY5598nbjjg54pq8uV2V09bW6312vu2+tm2nHcVl19NuuvW6tbTfvsR5ZSVLAgkHkBj1B4yNwHXHQ5HQilBJycAYyCTwfbPP07cemaOmeuB6cAdO38RGRnJ56GmvnIBzuPTtwc49uOpxnr3xSd79FZdtU/J93dqzvZvZJsHu0tb9d31/PfTy1HrgDO4Zxz2A45zzzjpnuBnoa4Txx438P8Ag3RbvXNd1RNMs9MSW9uboS7ZYoYImd3jt/KlS8EmCpgkAD4zGQ4RhznxV+M/hH4R+G9R8R+JReXun6fbySzR6SI5pFKOkI3vJtgjUySJEJHdsyMIlV5CEb8Dv2oP+Ckk3j2LUNC8FeFrODRobi+eHUfFFjBe3tuZXnW1GkhIbSKF7MT7t7x3PmSohCRrGYq0oUKuIqcsKcm7py1fKukm5Nuy17t+XQipUjCMpSeybSXWybsu2idvTsm19zeLP+CovwS0zW00bSr3xPqEMc8zXmp22hrcWU6OsixwmwmfS7hVEjCTzMeaWijUGRHkz+bn7Un7Ymt/H+GfwroyJovhib/kMQWSXem6f4igF9Fe6fZS216brUSto1nbz3RuroxpeRyw2kC2b+ZX536JPN4jv9QkRpZbxzbs8kwYqqSBvNuWbBKwx7woO1cyJhR3Orql/HZWb2kDTRT3klrDp0kUOUlhcSpIySkbluJAI3TG9tsrohzFX0uFyulHlm4xm1ZtvSN9/hUkuV31TTldWd78p5lTHSqp+zSjBpRT62bfW3bRbO8WnfpbS6tX1CW4kWTyNPjFrY2UUqrGzwQQLHIFjjDxxRvJczybnBlVY4lwCSuB/wAJB5uq6JM8kkBmuobmFxmSGOO8leNyxkZAqBQtu3yBlygC4BqxaWvlX1mjrJMZftn2xFZQ8LAzxxQtujklWUhYmVXwyjeSAWBCf2Emntp00Vyl/bppapJOrFhp8puCQN3kxq/2e3eOaVlAIKuxGCK9P2dNcqnGEXey5G+ZOKb5bKKsndq0Wm09G1qvMbd+dK9ldPmfMuVXTajo7SfL7jfNdu9kcrb6hZyaZGjzi2jhnMSCV2825jF3PcNIwOAsUIJSNeRulhOF3MK7DUrK48cWWmwFZWKanY3rIuZJ2trCa702dYogEVXmk1GKWQIMuGRwFXLHlL7QnsLTxVoWrWtxFfWFxZ2kTiNWuLCdp4lladhhQkizxuduYzbTxzBsjFereDNKnm8F63K0TG+8Mz2D20jIIby6OrQRJqNkzFmCxwy2kb7xK8ZkMTrgyAsWox3TW0Va3vWiuadpOVtE42lra99dURkqja933lb37ptJO0k7qUlu+Z2te6cXdHzjb2cqzRaTdlngknabUEtR5DSzQssUcN1clJWiWCKN3S1UcPM5yHyxTUNYvvD2oWtzpAfTEDs8csdxKyTzZk+0DDAb7cMDb4PCxoANrYx6FDpe7xJ4ovlhkn03SF04Fo03RtdXUbMizny9xkW6eO2ZVBwdrDPArD8Z6RNc+FNJ1yVAl0XvklhKfLCbGe0hkSKPI8mJVu43KDO4y72YyAk6wqRqLbZRu7Pld73tZPzercbX9612zlUJKStulTd7JQTTdpN7yXNeTdnrFystfTfC3iWbxHbWP2hZotVnuIN";
    /**
     * Receives the server's answer to a record upload and decides whether the flow advances to the
     * next queued operation, finishes, logs out or rolls back the stored certificate flags.
     */
    public static ReturnRcordCallback returnRcordCallback = new ReturnRcordCallback() {
        @Override
        public void setRcord(RecordInfo record) {
            // "0000" is the only code treated as success; a successful record while invalid is
            // true does nothing at all.
            if (record.getHead().getCode().equals("0000")) {
                if (!invalid) {
                    // A double-certificate flow uploads two records, so only the second one, seen
                    // with visit above 1, finishes; a single-certificate success instead pops the
                    // queue.
                    if (double_certificate) {
                        if (visit > 1) {
                            // The device counts as activated when "isact" is "1" or the white-list
                            // flag is true; activation then goes to the server with either the
                            // stored "wid" or the literal "1", depending on "actType".
                            if (SPUtils.get(context, "isact", "").toString().equals("1")||SPUtils.get(context, "whiteListState", false).equals(true)) {
                                if (SPUtils.get(context, "actType", "").toString().equals("2")) {
                                    NetworkRequestUtil.requstAuthorizationActivation(context, SPUtils.get(context, "userId", "").toString(), SPUtils.get(context, "wid", "").toString());
                                } else {
                                    NetworkRequestUtil.requstAuthorizationActivation(context, SPUtils.get(context, "userId", "").toString(), "1");
                                }
                            } else {
                                // Not activated: report result 0, set the agree, authorize and tip
                                // flags, and post "finish" so listeners close the flow.
                                NetworkRequestUtil.returnResults(context, 0);
                                SPUtils.put(context, "agree", true);
                                SPUtils.put(context, "authorize", true);
                                SPUtils.put(context, "isTip", false);
                                EventBus.getDefault().post(new MessageEvent("finish"), "finish");
                            }
                        } else {
                            // Worked example: a double flow starts with visit 1, the first record
                            // bumps it to 2, and the second record then passes the visit > 1 test;
                            // the corporate branch of initCFCA starts visit at 2, so there a
                            // single record would pass.
                            ++visit;
                        }
                    } else {
                        // Single-certificate success pops the head entry and either starts the
                        // next queued operation or runs activation.
                        DownCertificateUtils.deleteFirstDataAndToNext();
                    }
                }
            } else if (record.getHead().getCode().equals("0302")) {
                // "0302" clears the login session keys and reports result 2 without touching
                // certificate flags.
                UnTokenTOLogin(context);
                NetworkRequestUtil.returnResults(context, 2);
            } else {
                // Any other code reports failure and clears the stored flag and serial number of
                // the CA named by the head entry; the entry is still at index 0 because only a
                // success removes it.
                NetworkRequestUtil.returnResults(context, 1);
                String caId = effectiveTimeDataInfo.getOperation().get(0).getCaId();
                // A personal record clears only the flag and serial of its caId (an unknown caId
                // clears nothing), while a non-personal record always clears the corporateCA keys
                // whatever the caId.
                if (record.getCertificateType().equals("1")) {
                    if (TextUtils.equals(caId, "1")) {
                        SPUtils.put(context, "GDCApersonalCA", false);
                        SPUtils.put(context, "GDCApersonalCASN", "");
                    } else if (TextUtils.equals(caId, "2")) {
                        SPUtils.put(context, "personalCA", false);
                        SPUtils.put(context, "personalCASN", "");
                    } else if (TextUtils.equals(caId, "4")) {
                        SPUtils.put(context, "NMGpersonalCA", false);
                        SPUtils.put(context, "NMGpersonalCASN", "");
                    } else if (TextUtils.equals(caId, "3")) {
                        SPUtils.put(context, "CWpersonalCA", false);
                        SPUtils.put(context, "CWpersonalCASN", "");
                    }
                } else {
                    SPUtils.put(context, "corporateCA", false);
                    SPUtils.put(context, "corporateCASN", "");
                }
                EventBus.getDefault().post(new MessageEvent("finish"), "finish");
            }
        }
    };


    /**
     * Stores the context in the static field that all callbacks read.
     */
    public static void setContext(Context context) {
        DownCertificateUtils.context = context;
    }

    public static void setPassword(String password) {
        DownCertificateUtils.password = password;
    }


    /**
     * Resets only the five counters and next; first, double_certificate, invalid and the operation
     * types keep their values.
     */
    public static void initParameter() {
        DownCertificateUtils.frequency = 1;
        DownCertificateUtils.visit = 1;
        DownCertificateUtils.delayCert = 1;
        DownCertificateUtils.reApply = 1;
        DownCertificateUtils.cut = 1;
        DownCertificateUtils.next = false;
    }

    /**
     * 下载多种证书
     *
     * @param context
     * @param effectiveTimeDataInfo
     */
    public static void downMultipleCertifcate(final Context context, String certPassword, EffectiveTimeDataInfo effectiveTimeDataInfo) {
        // Set before any helper starts because the callbacks read these statics after this method
        // returns; when deleteFirstDataAndToNext calls back into this method, the same values are
        // stored again.
        DownCertificateUtils.setContext(context.getApplicationContext());
        DownCertificateUtils.setPassword(certPassword);
        DownCertificateUtils.effectiveTimeDataInfo = effectiveTimeDataInfo;
        // A null info object or null operation list clears every stored certificate flag below. A
        // non-null list must hold at least one entry, because element 0 is read without a size
        // check. Only the head entry picks the CA branch; later entries are reached through
        // deleteFirstDataAndToNext.
        if (effectiveTimeDataInfo != null && effectiveTimeDataInfo.getOperation() != null) {
            // certificateType comes from the head entry and later picks the personal or corporate
            // branch in initCFCA and initGDCA.
            DownCertificateUtils.certificateType = effectiveTimeDataInfo.getOperation().get(0).getCertificateType();
            final String caId = effectiveTimeDataInfo.getOperation().get(0).getCaId();
            // caId "1" uses the ZA helper, "2" the CFCA helper with cfcaApplyCallBack, and "3" or
            // "4" the CFCA helper with the P10 flow; any other caId starts nothing and reports no
            // result.
            if (TextUtils.equals(caId, "1")) {
                // An operationType "4" entry is dropped and the queue moves on without calling any
                // helper.
                if (effectiveTimeDataInfo.getOperation().get(0).getOperationType().equals("4")) {
                    deleteFirstDataAndToNext();
                    return;
                }
                DownCertificateUtils.CaOrg = "1";
                // Reset so the start callback treats its next call as the first one of this entry
                // and runs initGDCA.
                DownCertificateUtils.first = false;
                DownCertificateUtils.initParameter();
                // Listeners are registered before start so the start result and later function
                // results reach this class's callbacks.
                ZAApplyHelper.setOnClickListener(zaApplyCallBack);
                ZAApplyHelper.setOnFunctionClickListener(zaFunctionCallback);
                ZAApplyHelper.start(context);
            } else if (TextUtils.equals(caId, "2")) {
                if (effectiveTimeDataInfo.getOperation().get(0).getOperationType().equals("4")) {
                    deleteFirstDataAndToNext();
                    return;
                }
                // Same sequence as the caId "1" branch, but with the CFCA helper and CaOrg "2".
                DownCertificateUtils.CaOrg = "2";
                DownCertificateUtils.first = false;
                DownCertificateUtils.initParameter();
                CFCAApplyHelper.setOnClickListener(cfcaApplyCallBack);
                CFCAApplyHelper.setOnFunctionClickListener(cfcaFunctionCallback);
                CFCAApplyHelper.start(context);
            } else if (TextUtils.equals(caId, "3") || TextUtils.equals(caId, "4")) {
                if (effectiveTimeDataInfo.getOperation().get(0).getOperationType().equals("4")) {
                    deleteFirstDataAndToNext();
                    return;
                }
                // Replaces any earlier CFCA listener with one that only handles a start result; on
                // code 200 it registers mCAFunctionCallBack and asks for a P10 for the head entry,
                // using the NMG variant for caId "4" and the CW variant for "3".
                CFCAApplyHelper.setOnClickListener(new CFCAApplyCallBack() {
                    @Override
                    public void onCFCAStar(StarInfo info) {
                        Gson gson = new Gson();
                        LogUtils.getInstance().i("httpResult", "onCFCAStar=" + gson.toJson(info));
                        if (info.getCode() == 200) {
                            CFCAApplyHelper.setCAFunctionCallBack(mCAFunctionCallBack);
                            if (TextUtils.equals(caId, "4")) {
                                initNMGCA();
                            } else {
                                initCWCA();
                            }
                        } else {
                            // An empty SDK message is replaced by a fixed initialisation-failure
                            // text, so the result always carries a message.
                            NetworkRequestUtil.returnResults(1, TextUtils.isEmpty(info.getMsg()) ? "SDK初始化失败" : info.getMsg());
                        }
                    }

                    // Left empty on this path; the caId 3 and 4 flow continues through
                    // mCAFunctionCallBack's p10Request and caApplyRequest instead.
                    @Override
                    public void onCFCAApply(CFCAGetCrtInfo info) {

                    }

                    @Override
                    public void onCFCASwitchCertificate(String certNo) {

                    }

                    @Override
                    public void onCFCADelay(CFCAGetCrtInfo info) {

                    }

                    @Override
                    public void onCFCARecoveryCert(CFCAGetCrtInfo info) {

                    }

                    @Override
                    public void onCFCAResponseFaied(String msg) {

                    }
                });
                CFCAApplyHelper.start(context);
            }
        } else {
            SPUtils.put(context, "personalCA", false);
            SPUtils.put(context, "personalCASN", "");
            SPUtils.put(context, "personalCAname", "");
            SPUtils.put(context, "GDCApersonalCA", false);
            SPUtils.put(context, "GDCApersonalCASN", "");
            SPUtils.put(context, "GDCApersonalCAname", "");
            SPUtils.put(context, "NMGpersonalCA", false);
            SPUtils.put(context, "NMGpersonalCASN", "");
            SPUtils.put(context, "NMGpersonalCAname", "");
            SPUtils.put(context, "CWpersonalCA", false);
            SPUtils.put(context, "CWpersonalCASN", "");
            SPUtils.put(context, "CWpersonalCAname", "");
            SPUtils.put(context, "corporateCA", false);
            SPUtils.put(context, "corporateCASN", "");
            SPUtils.put(context, "corporateCAname", "");
            // Reported as result 1 once the stored keys have been cleared.
            NetworkRequestUtil.returnResults(1, "下载证书失败，请重新下载证书");
        }

    }

    /**
     * Copies the head entry's operation type, ID card and name into the statics used by the CFCA
     * record uploads. Example: a 20-character ID card keeps its first 18 characters and a
     * 15-character one is kept whole; operation type "4" gets an empty ComonName and skips saving
     * the name. Type "1" takes getName, types "2" to "5" take getCn, and any other type leaves the
     * previous userName in place.
     */
    private static void initDialog() {
        operationType = effectiveTimeDataInfo.getOperation().get(0).getOperationType();
        String idCard = effectiveTimeDataInfo.getOperation().get(0).getIdCard();
        if (!operationType.equals("4") && !TextUtils.isEmpty(idCard)) {
            ComonName = idCard.length() > 17 ? idCard.substring(0, 18) : idCard;
        } else {
            ComonName = "";
        }
        if (operationType.equals("1")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getName();
        } else if (operationType.equals("2")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("3")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("5")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }else if (operationType.equals("4")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }
        if (!operationType.equals("4")) {
            SPUtils.put(context, "personalCAname", userName);
        }
    }
   /**
    * Same derivation as initDialog, but the name is saved under "CWpersonalCAname".
    */
   private static void initCWCADialog() {
        operationType = effectiveTimeDataInfo.getOperation().get(0).getOperationType();
        String idCard = effectiveTimeDataInfo.getOperation().get(0).getIdCard();
        if (!operationType.equals("4") && !TextUtils.isEmpty(idCard)) {
            ComonName = idCard.length() > 17 ? idCard.substring(0, 18) : idCard;
        } else {
            ComonName = "";
        }
        if (operationType.equals("1")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getName();
        } else if (operationType.equals("2")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("3")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("5")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }else if (operationType.equals("4")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }
        if (!operationType.equals("4")) {
            SPUtils.put(context, "CWpersonalCAname", userName);
        }

    }
    /**
     * Captures the head entry for mCAFunctionCallBack and asks the CFCA helper for a P10; the
     * result arrives in p10Request.
     */
    private static void initCWCA() {
       operationBean = effectiveTimeDataInfo.getOperation().get(0);
       CFCAApplyHelper.P10_detached(operationBean, password);
    }
    /**
     * Same derivation as initDialog, but the name is saved under "NMGpersonalCAname".
     */
    private static void initNMGCADialog() {
        operationType = effectiveTimeDataInfo.getOperation().get(0).getOperationType();
        String idCard = effectiveTimeDataInfo.getOperation().get(0).getIdCard();
        if (!operationType.equals("4") && !TextUtils.isEmpty(idCard)) {
            ComonName = idCard.length() > 17 ? idCard.substring(0, 18) : idCard;
        } else {
            ComonName = "";
        }
        if (operationType.equals("1")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getName();
        } else if (operationType.equals("2")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("3")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("5")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }else if (operationType.equals("4")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }
        if (!operationType.equals("4")) {
            SPUtils.put(context, "NMGpersonalCAname", userName);
        }

    }
    /**
     * Same as initCWCA; the caId difference is handled later inside mCAFunctionCallBack.
     */
    private static void initNMGCA() {
        operationBean = effectiveTimeDataInfo.getOperation().get(0);
        CFCAApplyHelper.P10_detached(operationBean, password);
    }
    /**
     * Runs from the first start callback of a caId "2" entry: it fills the dialog statics, sends
     * the apply request for the double, personal or corporate case, and also sends a supplement
     * request when CFCAApplyHelper.Supplement reports one is needed.
     */
    private static void initCFCA() {
        if (double_certificate) {
            DownCertificateUtils.initDialog();
            CFCAApplyHelper.ApplyDoubleCertificate(context, password, false, effectiveTimeDataInfo);
            if (CFCAApplyHelper.Supplement(context)) {
                CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, false, effectiveTimeDataInfo);
            }
        } else if (certificateType.equals("1")) {
            DownCertificateUtils.initDialog();
            CFCAApplyHelper.ApplyPersonalCA(context, password, effectiveTimeDataInfo);
            if (CFCAApplyHelper.Supplement(context)) {
                CFCAApplyHelper.ApplySupplement(context, password, false, effectiveTimeDataInfo);
            }
        } else {
            DownCertificateUtils.initDialog();
            CFCAApplyHelper.ApplyCorporateCA(context, password, effectiveTimeDataInfo);
            if (CFCAApplyHelper.Supplement(context)) {
                CFCAApplyHelper.ApplySupplement(context, password, false, effectiveTimeDataInfo);
            }
            // Corporate flows start these four counters at 2, so every later comparison of them
            // with 1 is false from the start; cut keeps its value of 1.
            frequency = 2;
            visit = 2;
            delayCert = 2;
            reApply = 2;
        }
    }
    /**
     * Same derivation as initDialog, but the name is saved under "GDCApersonalCAname".
     */
    private static void initGDCADialog() {
        operationType = effectiveTimeDataInfo.getOperation().get(0).getOperationType();
        String idCard = effectiveTimeDataInfo.getOperation().get(0).getIdCard();
        if (!operationType.equals("4") && !TextUtils.isEmpty(idCard)) {
            ComonName = idCard.length() > 17 ? idCard.substring(0, 18) : idCard;
        } else {
            ComonName = "";
        }
        if (operationType.equals("1")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getName();
        } else if (operationType.equals("2")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("3")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        } else if (operationType.equals("5")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }else if (operationType.equals("4")) {
            userName = effectiveTimeDataInfo.getOperation().get(0).getCn();
        }
        if (!operationType.equals("4")) {
            SPUtils.put(context, "GDCApersonalCAname", userName);
        }
    }
    /**
     * ZA-helper counterpart of initCFCA with the same three branches and the same counter values
     * for the corporate case.
     */
    private static void initGDCA() {
        if (double_certificate) {
            DownCertificateUtils.initGDCADialog();
            ZAApplyHelper.ApplyDoubleCertificate(context, password, false, effectiveTimeDataInfo);
            if (ZAApplyHelper.Supplement(context)) {
                ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, false, effectiveTimeDataInfo);
            }
        } else if (certificateType.equals("1")) {
            DownCertificateUtils.initGDCADialog();
            ZAApplyHelper.ApplyPersonalCA(context, password, effectiveTimeDataInfo);
            if (ZAApplyHelper.Supplement(context)) {
                ZAApplyHelper.ApplySupplement(context, password, false, effectiveTimeDataInfo);
            }
        } else {
            DownCertificateUtils.initGDCADialog();
            ZAApplyHelper.ApplyCorporateCA(context, password, effectiveTimeDataInfo);
            if (ZAApplyHelper.Supplement(context)) {
                ZAApplyHelper.ApplySupplement(context, password, false, effectiveTimeDataInfo);
            }
            frequency = 2;
            visit = 2;
            delayCert = 2;
            reApply = 2;
        }
    }

    /**
     * Uploads a failure record made of the stored userId, fixed platform and app labels, the
     * device model, the OS release, the app version and the failType code; callers pass the
     * current operation type, or "1" or "6" for a failed apply.
     */
    private static void uploadDownCertFailRecord(final String failType) {
        NetworkRequestUtil.uploadDownCertFailRecord(SPUtils.get(context, "userId", "").toString(), "安卓", Build.MODEL, Build.VERSION.RELEASE, "瑞证通", SystemUtil.getAppVersionName(context), failType);
    }

    /**
     * Needs a non-empty queue, because remove(0) on an empty list throws. Example: with two
     * entries, the first success leaves one and restarts downMultipleCertifcate for it, which
     * resets first and the counters; the second success leaves zero and runs activation.
     */
    private static void deleteFirstDataAndToNext() {
        effectiveTimeDataInfo.getOperation().remove(0);
        if (effectiveTimeDataInfo.getOperation().size() == 0) {
            authorizationActivation();
        } else {
            DownCertificateUtils.downMultipleCertifcate(context, password, effectiveTimeDataInfo);
        }
    }

    /**
     * Same activation decision as the double-certificate success branch of returnRcordCallback,
     * used once the queue is empty.
     */
    private static void authorizationActivation() {
        // 查看是否已激活
        if (SPUtils.get(context, "isact", "").toString().equals("1")||SPUtils.get(context, "whiteListState", false).equals(true)) {
            // 查看激活方式
            if (SPUtils.get(context, "actType", "").toString().equals("2")) {
                NetworkRequestUtil.requstAuthorizationActivation(context, SPUtils.get(context, "userId", "").toString(), SPUtils.get(context, "wid", "").toString());
            } else {
                NetworkRequestUtil.requstAuthorizationActivation(context, SPUtils.get(context, "userId", "").toString(), "1");
            }
        } else {
            NetworkRequestUtil.returnResults(context, 0);
            SPUtils.put(context, "agree", true);
            SPUtils.put(context, "authorize", true);
            SPUtils.put(context, "isTip", false);
            EventBus.getDefault().post(new MessageEvent("finish"), "finish");
        }
    }

    /**
     * Clears the login, activation, session token and auth status keys so the app treats the user
     * as logged out.
     */
    public static void UnTokenTOLogin(Context context) {
        SPUtils.put(context, "login", false);
        SPUtils.put(context, "isTip", false);
        SPUtils.put(context, "isAgreeAgreement", true);
        SPUtils.put(context, "isact", "");
        SPUtils.put(context, "unToken", "");
        SPUtils.put(context, "authStatus", "");
    }

    /**
     * Registers both function callbacks so the helpers' delete results reach CFCADelete and
     * Delete; "deleteKey" false asks the server first through initDelete, true deletes local
     * certificates directly through initDeleteCF.
     */
    public static void deleteCertificate(Context context) {
        DownCertificateUtils.setContext(context.getApplicationContext());
        CFCAApplyHelper.setOnFunctionClickListener(cfcaFunctionCallback);
        ZAApplyHelper.setOnFunctionClickListener(zaFunctionCallback);
        SPUtils.put(context, "DeleteLegal", true);
        if (SPUtils.get(context, "deleteKey", false).equals(false)) {
            initDelete();
        } else {
            initDeleteCF();
        }
    }

    /**
     * Asks the server about each CA's stored serial at 0, 300, 600 and 900 ms; each flag is read
     * when its runnable runs, not when it is scheduled. new Handler() binds to the calling
     * thread's Looper, so this has to be called on a thread that has one, such as the main thread.
     */
    private static void initDelete() {
        if (SPUtils.get(context, "personalCA", false).equals(true)) {
            NetworkRequestUtil.requestDelete(context, SPUtils.get(context, "personalCASN", ""
            ).toString(), deleteReturnCallback);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Responses go to deleteReturnCallback, which deletes the local certificate for
                // each matching serial.
                if (SPUtils.get(context, "GDCApersonalCA", false).equals(true)) {
                    NetworkRequestUtil.requestDelete(context, SPUtils.get(context, "GDCApersonalCASN", ""
                    ).toString(), deleteReturnCallback);
                }
            }
        }, 300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.get(context, "NMGpersonalCA", false).equals(true)) {
                    NetworkRequestUtil.requestDelete(context, SPUtils.get(context, "NMGpersonalCASN", ""
                    ).toString(), deleteReturnCallback);
                }
            }
        }, 600);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                    NetworkRequestUtil.requestDelete(context, SPUtils.get(context, "CWpersonalCASN", ""
                    ).toString(), deleteReturnCallback);
                }
            }
        }, 900);
        // Reset at once, before the three delayed requests have run.
        SPUtils.put(context, "deleteKey", false);
    }

    /**
     * Runs only if at least one personal flag is set; it then deletes every CA's certificate by
     * its stored name, checking only that the name is non-empty and not that CA's own flag. The
     * GDCA name goes to the ZA helper and the others to the CFCA helper, 300 ms apart.
     */
    private static void initDeleteCF() {
        if (SPUtils.get(context, "personalCA", false).equals(true) || SPUtils.get(context, "GDCApersonalCA", false).equals(true)
                || SPUtils.get(context, "NMGpersonalCA", false).equals(true) || SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
            if (!TextUtils.isEmpty(SPUtils.get(context, "personalCAname", "").toString())) {
                CFCAApplyHelper.Delete(SPUtils.get(context, "personalCAname", "").toString());
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(SPUtils.get(context, "GDCApersonalCAname", "").toString())) {
                        ZAApplyHelper.Delete(SPUtils.get(context, "GDCApersonalCAname", "").toString());
                    }
                }
            }, 300);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(SPUtils.get(context, "NMGpersonalCAname", "").toString())) {
                        CFCAApplyHelper.Delete(SPUtils.get(context, "NMGpersonalCAname", "").toString());
                    }
                }
            }, 600);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(SPUtils.get(context, "CWpersonalCAname", "").toString())) {
                        CFCAApplyHelper.Delete(SPUtils.get(context, "CWpersonalCAname", "").toString());
                    }
                }
            }, 900);
        }
    }

    /**
     * Drives the caId 3 and 4 flow: P10 result, then apply result, and for operation type "5" a
     * second P10 and apply round before the final record upload.
     */
    private static CAFunctionCallBack mCAFunctionCallBack = new CAFunctionCallBack() {
        @Override
        public void p10Request(String p10Detached) {
            Gson gson = new Gson();
            P10DetachedInfo p10DetachedInfo = gson.fromJson(p10Detached, P10DetachedInfo.class);
            if (p10DetachedInfo.getCode() == 200) {
                if (operationBean.getCaId().equals("4")) {
                    if (TextUtils.equals(operationBean.getOperationType(), "1") || TextUtils.equals(operationBean.getOperationType(), "2")) {
                        p10Value = p10DetachedInfo.getP10Value();
                    } else if (operationBean.getOperationType().equals("5")) {
                        // The NMG personal flag decides this for corporate entries too, because
                        // only NMGpersonalCA is read here.
                        if (SPUtils.get(context, "NMGpersonalCA", false).equals(true)) {
                            p10Value = p10DetachedInfo.getP10Value();
                        } else {
                            p10Value = operationBean.getExpand();
                        }
                    } else {
                        p10Value = operationBean.getExpand();
                    }
                    if (TextUtils.equals(operationBean.getOperationType(), "3")) {
                        CFCAApplyHelper.AlterCert(context, operationBean, password, operationBean.getExpand());
                    } else if (operationBean.getOperationType().equals("5")) {
                        if (SPUtils.get(context, "NMGpersonalCA", false).equals(false)) {
                            CFCAApplyHelper.AlterCert(context, operationBean, password, operationBean.getExpand());
                        } else {
                            CFCAApplyHelper.AlterCert(context, operationBean, password, p10DetachedInfo.getP10Value());
                        }
                    } else {
                        CFCAApplyHelper.AlterCert(context, operationBean, password, p10DetachedInfo.getP10Value());
                    }
                } else {
                    p10Value = p10DetachedInfo.getP10Value();
                    CFCAApplyHelper.AlterCert(context, operationBean, password, p10DetachedInfo.getP10Value());
                }
            } else {
                // A non-200 P10 result uploads a failure record with the operation type and
                // reports the numeric code.
                DownCertificateUtils.uploadDownCertFailRecord(operationBean.getOperationType());
                NetworkRequestUtil.returnResults(1, "【" + p10DetachedInfo.getCode() + "】证书申请失败");
            }
        }

        @Override
        public void caApplyRequest(String caApplyRequest) {
            Gson gson = new Gson();
            CFCAGetCrtInfo getCrtInfo = gson.fromJson(caApplyRequest, CFCAGetCrtInfo.class);
            if (getCrtInfo.getCode() == 200) {
                boolean isGetCrt = true;
                if (operationBean.getOperationType().equals("5")) {
                    if (operationBean.getCaId().equals("4")) {
                        if (operationBean.getCertificateType().equals("1")) {
                            if (SPUtils.get(context, "NMGpersonalCA", false).equals(true)) {
                                isGetCrt = false;
                            }
                        } else if (operationBean.getCertificateType().equals("2")) {
                            if (SPUtils.get(context, "NMGcorporateCA", false).equals(true)) {
                                isGetCrt = false;
                            }
                        }
                    } else {
                        if (operationBean.getCertificateType().equals("1")) {
                            if (SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                                isGetCrt = false;
                            }
                        } else if (operationBean.getCertificateType().equals("2")) {
                            if (SPUtils.get(context, "CWcorporateCA", false).equals(true)) {
                                isGetCrt = false;
                            }
                        }
                    }
                }
                // The record name is getName for type "1" and getCn for every other type.
                String cn = operationBean.getCn();
                if (TextUtils.equals(operationBean.getOperationType(), "1")) {
                    cn = operationBean.getName();
                }
                // First round of a type "5" entry: save the certificate under the CA keys, set the
                // serial on the entry and request a P10 again, so a second p10Request and
                // caApplyRequest follow.
                if (operationBean.getOperationType().equals("5") && isGetCrt) {
                    String signCertificate = getCrtInfo.getData().getSignCertificate();
                    // The serial number is parsed from the signing certificate here, not taken
                    // from a response field.
                    String serialNumber = CertParseUtil.getSerialNumber(signCertificate);
                    if (operationBean.getCaId().equals("4")) {
                        if (operationBean.getCertificateType().equals("1")) {
                            SPUtils.put(context, "NMGpersonalCA", true);
                            SPUtils.put(context, "NMGpersonalCAname", cn);
                            SPUtils.put(context, "NMGpersonalCASN", serialNumber);

                            String startDate = CertParseUtil.StartDate(signCertificate);
                            String endDate = CertParseUtil.EndDate(signCertificate);
                            String serialNumberCrt = CertParseUtil.getSerialNumber(signCertificate);
                            String acceptCode = getCrtInfo.getData().getAcceptCode();
                            LogUtils.getInstance().i("startTime=" + startDate + "&&&endTime=" + endDate + "&&&serialNumber=" + serialNumberCrt);
                            EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");
                            // This first-round record for an NMG personal certificate uses
                            // operation type "3", the expand value and no callback, so it never
                            // advances the queue; only the final record below does.
                            NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumberCrt, operationBean.getCertificateType(), CFCAApplyHelper.getIdCard(operationBean.getIdCard()), cn,
                                    startDate, endDate, "0", acceptCode, images, "3", operationBean.getCaId(), operationBean.getExpand(), null);
                        } else {
                            SPUtils.put(context, "NMGcorporateCA", true);
                            SPUtils.put(context, "NMGcorporateCAname", cn);
                            SPUtils.put(context, "NMGcorporateCASN", serialNumber);
                        }
                    } else {
                        if (operationBean.getCertificateType().equals("1")) {
                            SPUtils.put(context, "CWpersonalCA", true);
                            SPUtils.put(context, "CWpersonalCAname", cn);
                            SPUtils.put(context, "CWpersonalCASN", serialNumber);
                        } else {
                            SPUtils.put(context, "CWcorporateCA", true);
                            SPUtils.put(context, "CWcorporateCAname", cn);
                            SPUtils.put(context, "CWcorporateCASN", serialNumber);
                        }
                    }
                    operationBean.setSerialNumber(serialNumber);
                    CFCAApplyHelper.P10_detached(operationBean, password);
                } else {
                    // Final result, or any type other than "5": store the certificate under NMG
                    // keys for caId "4" and CW keys otherwise, then upload a record whose response
                    // goes to returnRcordCallback.
                    if (operationBean.getCertificateType().equals("1")) {
                        String signCertificate = getCrtInfo.getData().getSignCertificate();
                        String startDate = CertParseUtil.StartDate(signCertificate);
                        String endDate = CertParseUtil.EndDate(signCertificate);
                        String serialNumber = CertParseUtil.getSerialNumber(signCertificate);
                        String acceptCode = getCrtInfo.getData().getAcceptCode();
                        if (operationBean.getCaId().equals("4")) {
                            SPUtils.put(context, "NMGpersonalCA", true);
                            SPUtils.put(context, "NMGpersonalCAname", cn);
                            SPUtils.put(context, "NMGpersonalCASN", serialNumber);
                        }else{
                            SPUtils.put(context, "CWpersonalCA", true);
                            SPUtils.put(context, "CWpersonalCAname", cn);
                            SPUtils.put(context, "CWpersonalCASN", serialNumber);
                        }
                        LogUtils.getInstance().i("startTime=" + startDate + "&&&endTime=" + endDate + "&&&serialNumber=" + serialNumber);
                        EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");

                        NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumber, operationBean.getCertificateType(), CFCAApplyHelper.getIdCard(operationBean.getIdCard()), cn,
                                startDate, endDate, "0", acceptCode, images, operationBean.getOperationType(), operationBean.getCaId(), p10Value, returnRcordCallback);
                    } else {
                        String signCertificate = getCrtInfo.getData().getSignCertificate();
                        String startDate = CertParseUtil.StartDate(signCertificate);
                        String endDate = CertParseUtil.EndDate(signCertificate);
                        String serialNumber = CertParseUtil.getSerialNumber(signCertificate);
                        String acceptCode = getCrtInfo.getData().getAcceptCode();
                        if (operationBean.getCaId().equals("4")) {
                            SPUtils.put(context, "NMGcorporateCA", true);
                            SPUtils.put(context, "NMGcorporateCAname", cn);
                            SPUtils.put(context, "NMGcorporateCASN", serialNumber);
                        }else{
                            SPUtils.put(context, "CWcorporateCA", true);
                            SPUtils.put(context, "CWcorporateCAname", cn);
                            SPUtils.put(context, "CWcorporateCASN", serialNumber);
                        }
                        // Unlike the personal branch, no "成功" event is posted for a corporate
                        // certificate.
                        NetworkRequestUtil.requestRecord(context, SPUtils.get(context, "userId", "").toString(), serialNumber, operationBean.getCertificateType(), CFCAApplyHelper.getIdCard(operationBean.getIdCard()), cn,
                                startDate, endDate, "0", acceptCode, images, operationBean.getOperationType(), operationBean.getCaId(), p10Value, returnRcordCallback);
                    }
                }
            } else {
                // Failures for caId "4" and for type "1" entries only upload a failure record and
                // report the message.
                if (operationBean.getCaId().equals("4")) {
                    uploadDownCertFailRecord(operationBean.getOperationType());
                    NetworkRequestUtil.returnResults(1, getCrtInfo.getMsg());
                } else {
                    if (TextUtils.equals(operationBean.getOperationType(), "1")) {
                        uploadDownCertFailRecord(operationBean.getOperationType());
                        NetworkRequestUtil.returnResults(1, getCrtInfo.getMsg());

                    } else {
                        // Other failed operations remove every personal CA key and ask the server
                        // to delete with type 1; for a corporate entry the corporate keys are
                        // cleared and deletion type 2 requested only while corporateCA reads
                        // false, and otherwise nothing happens.
                        delete = true;
                        if (operationBean.getCertificateType().equals("1")) {
                            SPUtils.put(context, "personalCA", false);
                            SPUtils.put(context, "personalCASN", "");
                            SPUtils.put(context, "personalCAname", "");
                            SPUtils.put(context, "GDCApersonalCA", false);
                            SPUtils.put(context, "GDCApersonalCASN", "");
                            SPUtils.put(context, "GDCApersonalCAname", "");
                            SPUtils.put(context, "CWpersonalCA", false);
                            SPUtils.put(context, "CWpersonalCASN", "");
                            SPUtils.put(context, "CWpersonalCAname", "");
                            SPUtils.put(context, "NMGpersonalCA", false);
                            SPUtils.put(context, "NMGpersonalCASN", "");
                            SPUtils.put(context, "NMGpersonalCAname", "");
                            NetworkRequestUtil.requestDeleteCertificate(context, SPUtils.get(context, "userId", "").toString(), 1);
                        } else {
                            if (SPUtils.get(context, "corporateCA", false).equals(false)) {
                                SPUtils.put(context, "corporateCA", false);
                                SPUtils.put(context, "corporateCASN", "");
                                SPUtils.put(context, "corporateCAname", "");
                                SPUtils.put(context, "GDCAcorporateCA", false);
                                SPUtils.put(context, "GDCAcorporateCASN", "");
                                SPUtils.put(context, "GDCAcorporateCAname", "");
                                SPUtils.put(context, "CWcorporateCA", false);
                                SPUtils.put(context, "CWcorporateCASN", "");
                                SPUtils.put(context, "CWcorporateCAname", "");
                                SPUtils.put(context, "NMGcorporateCA", false);
                                SPUtils.put(context, "NMGcorporateCASN", "");
                                SPUtils.put(context, "NMGcorporateCAname", "");
                                NetworkRequestUtil.requestDeleteCertificate(context, SPUtils.get(context, "userId", "").toString(), 2);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Callbacks for the caId "2" CFCA flow, registered by downMultipleCertifcate.
     */
    private static CFCAApplyCallBack cfcaApplyCallBack = new CFCAApplyCallBack() {
        @Override
        public void onCFCAStar(StarInfo starInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onCFCAStar=" + gson.toJson(starInfo));

            // A failed start is reported before first is checked, so neither the first nor a
            // follow-up request is sent.
            if (starInfo.getCode() == 200) {
                if (DownCertificateUtils.first) {
                    if (SPUtils.get(context, "personalCA", false).equals(true)) {
                        if (double_certificate) {
                            // Follow-up after a personal certificate exists in a double flow.
                            // Example: operationType "5", operationTypeTwo "3", corporateCA false:
                            // delayCert 1 sends the (false, true) supplement, and after a success
                            // has raised it to 2, the (true, false) supplement.
                            if (operationType.equals("5") && operationTypeTwo.equals("3") && SPUtils.get(context, "corporateCA", false).equals(false)) {
                                if (delayCert == 1) {
                                    CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                                } else {
                                    CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, false, effectiveTimeDataInfo);
                                }
                            } else if (operationType.equals("5") && operationTypeTwo.equals("1") && SPUtils.get(context, "corporateCA", false).equals(false)) {
                                if (delayCert == 1) {
                                    CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                                } else {
                                    CFCAApplyHelper.ApplyDoubleCertificate(context, password, true, effectiveTimeDataInfo);
                                }
                            } else if (operationTypeTwo.equals("5")) {
                                if (SPUtils.get(context, "corporateCA", false).equals(true)) {
                                    CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, true, effectiveTimeDataInfo);
                                } else {
                                    if (next) {
                                        CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, false, effectiveTimeDataInfo);
                                    } else {
                                        if (operationType.equals("4") || operationType.equals("3")) {
                                            CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, false, effectiveTimeDataInfo);
                                        } else {
                                            CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                                        }
                                    }
                                }
                            } else {
                                // When operationType is "4" and operationTypeTwo is "1" or "3",
                                // all four counters move up by one, e.g. visit 1 becomes 2, so
                                // returnRcordCallback treats the next record as the second of the
                                // pair.
                                if (operationType.equals("4")) {
                                    if (operationTypeTwo.equals("1")) {
                                        frequency++;
                                        delayCert++;
                                        reApply++;
                                        visit++;
                                    } else if (operationTypeTwo.equals("3")) {
                                        frequency++;
                                        delayCert++;
                                        reApply++;
                                        visit++;
                                    }
                                }
                                CFCAApplyHelper.ApplyDoubleCertificate(context, password, true, effectiveTimeDataInfo);
                            }
                        } else {
                            // Single flow with a personal certificate present: type "5" uses the
                            // double supplement, an operationTypeTwo of "5" the plain supplement,
                            // and anything else the corporate apply.
                            if (operationType.equals("5")) {
                                CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                            } else {
                                if (operationTypeTwo.equals("5")) {
                                    CFCAApplyHelper.ApplySupplement(context, password, true, effectiveTimeDataInfo);
                                } else {
                                    CFCAApplyHelper.ApplyCorporateCA(context, password, effectiveTimeDataInfo);
                                }
                            }
                        }
                    } else if (double_certificate) {
                        if (operationType.equals("5")) {
                            CFCAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                        } else {
                            CFCAApplyHelper.ApplyDoubleCertificate(context, password, false, effectiveTimeDataInfo);
                        }
                    } else {
                        if (operationType.equals("5")) {
                            CFCAApplyHelper.ApplySupplement(context, password, true, effectiveTimeDataInfo);
                        } else {
                            CFCAApplyHelper.ApplyPersonalCA(context, password, effectiveTimeDataInfo);
                        }
                    }
                } else {
                    // First start for this entry: mark first, reset the counters and send the
                    // initial requests through initCFCA.
                    automatic = false;
                    DownCertificateUtils.first = true;
                    DownCertificateUtils.initParameter();
                    DownCertificateUtils.initCFCA();
                }
            } else {
                NetworkRequestUtil.returnResults(1, TextUtils.isEmpty(starInfo.getMsg()) ? "SDK初始化失败" : starInfo.getMsg());
            }
        }

        @Override
        public void onCFCAApply(CFCAGetCrtInfo getCrtInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onCFCAApply=" + gson.toJson(getCrtInfo));

            if (getCrtInfo.getCode() == 200) {
                LogUtils.getInstance().i(TAG, "申请个人证书成功");
                SPUtils.put(context, "personalCA", true);
                String signCertificate = getCrtInfo.getData().getSignCertificate();
                SPUtils.put(context, "ComonName", ComonName);
                String startDate = CertParseUtil.StartDate(signCertificate);
                String endDate = CertParseUtil.EndDate(signCertificate);
                String serialNumber = getCrtInfo.getData().getSerialNo();
                String acceptCode = getCrtInfo.getData().getAcceptCode();
                SPUtils.put(context, "personalCASN", serialNumber);
                EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");
                NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumber, "1", ComonName, userName,
                        startDate, endDate, "0", acceptCode, images, operationType, CaOrg, "", returnRcordCallback);
                ++frequency;
                ++delayCert;
                ++reApply;
            } else {
                // A "modify" value of "1" uploads failure type "6", otherwise "1".
                if (SPUtils.get(context, "modify", "").equals("1")) {
                    uploadDownCertFailRecord("6");
                } else {
                    uploadDownCertFailRecord("1");
                }
                NetworkRequestUtil.returnResults(1, "【" + getCrtInfo.getCode() + "】证书申请失败");
            }
        }

        @Override
        public void onCFCASwitchCertificate(String certNo) {
            LogUtils.getInstance().i("httpResult", "onCFCASwitchCertificate=" + certNo);

            if (double_certificate) {
                if (operationType.equals("4")) {
                    CFCAApplyHelper.DoubleDelay(context, password, true, effectiveTimeDataInfo);
                    ++delayCert;
                    ++visit;
                } else {
                    if (cut == 1) {
                        if (!TextUtils.isEmpty(certNo)) {
                            CFCAApplyHelper.DoubleDelay(context, password, false, effectiveTimeDataInfo);
                        }
                    } else {
                        if (!TextUtils.isEmpty(certNo)) {
                            CFCAApplyHelper.DoubleDelay(context, password, true, effectiveTimeDataInfo);
                        }
                    }
                }
            } else {
                if (certificateType.equals("1")) {
                    if (!TextUtils.isEmpty(certNo)) {
                        CFCAApplyHelper.PersonalCADelay(context, password, effectiveTimeDataInfo);
                    }
                } else {
                    if (!TextUtils.isEmpty(certNo)) {
                        CFCAApplyHelper.CorporateCADelay(context, password, effectiveTimeDataInfo);
                    }
                }
            }
        }

        @Override
        public void onCFCADelay(CFCAGetCrtInfo getCrtInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onCFCADelay=" + gson.toJson(getCrtInfo));

            if (getCrtInfo.getCode() == 200) {
                LogUtils.getInstance().i(TAG, "延期个人证书成功");
                SPUtils.put(context, "personalCA", true);
                String signCertificate = getCrtInfo.getData().getSignCertificate();
                SPUtils.put(context, "ComonName", ComonName);
                String startDate = CertParseUtil.StartDate(signCertificate);
                String endDate = CertParseUtil.EndDate(signCertificate);
                String serialNumber = getCrtInfo.getData().getSerialNo();
                String acceptCode = getCrtInfo.getData().getAcceptCode();
                SPUtils.put(context, "personalCASN", serialNumber);
                NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumber, "1", ComonName, userName,
                        startDate, endDate, "0", acceptCode, images, operationType, CaOrg, "", returnRcordCallback);
                EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");
                ++delayCert;
                ++frequency;
                ++reApply;
                ++cut;
            } else {
                // A failed type "5" delay clears the personal flag and both personal serials,
                // posts "finish", and requests server deletion type 3 after 200 ms.
                if (operationType.equals("5")) {
                    uploadDownCertFailRecord(operationType);
                    delete = true;
                    SPUtils.put(context, "personalCA", false);
                    SPUtils.put(context, "personalCASN", "");
                    SPUtils.put(context, "GDCApersonalCASN", "");
                    EventBus.getDefault().post(new MessageEvent("finish"), "finish");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NetworkRequestUtil.requestDeleteCertificate(context, SPUtils.get(context, "userId", "").toString(), 3);
                        }
                    }, 200);
                } else {
                    // Other failed delays reset the PIN of the stored personal certificate name
                    // with the current password before reporting the code.
                    CFCAApplyHelper.RestPin(SPUtils.get(context, "personalCAname", "").toString(), password);
                    uploadDownCertFailRecord(operationType);
                    LogUtils.getInstance().i(TAG, "个人延期" + getCrtInfo.getMsg());
                    NetworkRequestUtil.returnResults(1, "【" + getCrtInfo.getCode() + "】证书延期失败");
                }
            }
        }

        @Override
        public void onCFCARecoveryCert(CFCAGetCrtInfo getCrtInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onCFCARecoveryCert=" + gson.toJson(getCrtInfo));

            if (getCrtInfo.getCode() == 200) {
                LogUtils.getInstance().i(TAG, "补证个人证书成功");
                SPUtils.put(context, "personalCA", true);
                String signCertificate = getCrtInfo.getData().getSignCertificate();
                SPUtils.put(context, "ComonName", ComonName);
                String startDate = CertParseUtil.StartDate(signCertificate);
                String endDate = CertParseUtil.EndDate(signCertificate);
                String serialNumber = getCrtInfo.getData().getSerialNo();
                String acceptCode = getCrtInfo.getData().getAcceptCode();
                SPUtils.put(context, "personalCASN", serialNumber);
                if (operationType.equals("5")) {
                    CFCAApplyHelper.start(context);
                    delayCert = 1;
                } else {
                    SPUtils.put(context, "personalCA", true);
                    ++delayCert;
                }
                EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");
                if (!operationType.equals("5")) {
                    NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumber, "1", ComonName, userName,
                            startDate, endDate, "0", acceptCode, images, operationType, CaOrg, "", returnRcordCallback);
                }
                ++frequency;
                ++reApply;
            } else {
                // A failed recovery marks delete and requests server deletion type 3 at once.
                uploadDownCertFailRecord(operationType);
                delete = true;
                NetworkRequestUtil.requestDeleteCertificate(context, SPUtils.get(context, "userId", "").toString(), 3);
            }
        }

        @Override
        public void onCFCAResponseFaied(String msg) {
            LogUtils.getInstance().i("httpResult", "onCFCAResponseFaied=" + msg);

            // Empty failure messages are dropped without reporting any result.
            if (!TextUtils.isEmpty(msg)) {
                NetworkRequestUtil.returnResults(1, msg);
            }
        }
    };
    /**
     * Callbacks for the caId "1" ZA flow, registered by downMultipleCertifcate.
     */
    private static ZAApplyCallBack zaApplyCallBack = new ZAApplyCallBack() {
        @Override
        public void onStar(StarInfo starInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onGDCAStar=" + gson.toJson(starInfo));

            // first is checked before the start code, so a first call runs initGDCA without
            // reading starInfo's code; only follow-up starts report a failed code.
            if (first) {
                if (starInfo.getCode() == 200) {
                    if (SPUtils.get(context, "GDCApersonalCA", false).equals(true)) {
                        if (double_certificate) {
                            if (operationType.equals("5") && operationTypeTwo.equals("3") && SPUtils.get(context, "corporateCA", false).equals(false)) {
                                if (delayCert == 1) {
                                    ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                                } else {
                                    ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, false, effectiveTimeDataInfo);
                                }
                            } else if (operationType.equals("5") && operationTypeTwo.equals("1") && SPUtils.get(context, "corporateCA", false).equals(false)) {
                                if (delayCert == 1) {
                                    ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                                } else {
                                    ZAApplyHelper.ApplyDoubleCertificate(context, password, true, effectiveTimeDataInfo);
                                }
                            } else if (operationTypeTwo.equals("5")) {
                                if (SPUtils.get(context, "corporateCA", false).equals(true)) {
                                    ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, true, effectiveTimeDataInfo);
                                } else {
                                    if (next) {
                                        ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, false, effectiveTimeDataInfo);
                                    } else {
                                        if (operationType.equals("4") || operationType.equals("3")) {
                                            ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, true, false, effectiveTimeDataInfo);
                                        } else {
                                            ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                                        }
                                    }
                                }
                            } else {
                                if (operationType.equals("4")) {
                                    if (operationTypeTwo.equals("1")) {
                                        frequency++;
                                        delayCert++;
                                        reApply++;
                                        visit++;
                                    } else if (operationTypeTwo.equals("3")) {
                                        frequency++;
                                        delayCert++;
                                        reApply++;
                                        visit++;
                                    }
                                }
                                ZAApplyHelper.ApplyDoubleCertificate(context, password, true, effectiveTimeDataInfo);
                            }
                        } else {
                            // Unlike the CFCA version, this single-flow branch does not check
                            // whether operationType is "5".
                            if (operationTypeTwo.equals("5")) {
                                ZAApplyHelper.ApplySupplement(context, password, true, effectiveTimeDataInfo);
                            } else {
                                ZAApplyHelper.ApplyCorporateCA(context, password, effectiveTimeDataInfo);
                            }
                        }
                    } else if (double_certificate) {
                        if (operationType.equals("5")) {
                            ZAApplyHelper.ApplySupplementDoubleCertificate(context, password, false, true, effectiveTimeDataInfo);
                        } else {
                            ZAApplyHelper.ApplyDoubleCertificate(context, password, false, effectiveTimeDataInfo);
                        }
                    } else {
                        if (operationType.equals("5")) {
                            ZAApplyHelper.ApplySupplement(context, password, true, effectiveTimeDataInfo);
                        } else {
                            ZAApplyHelper.ApplyPersonalCA(context, password, effectiveTimeDataInfo);
                        }
                    }
                } else {
                    NetworkRequestUtil.returnResults(1, TextUtils.isEmpty(starInfo.getMsg()) ? "SDK初始化失败" : starInfo.getMsg());
                }
            } else {
                automatic = false;
                first = true;
                initParameter();
                initGDCA();
            }
        }

        @Override
        public void onApply(GetCrtInfo getCrtInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onGDCAApply=" + gson.toJson(getCrtInfo));

            if (getCrtInfo.getCode() == 200) {
                SPUtils.put(context, "GDCApersonalCA", true);
                String signCertificate = getCrtInfo.getData().getSignCertificate();
                SPUtils.put(context, "GDCAComonName", ComonName);
                String startDate = CertParseUtil.StartDate(signCertificate);
                String endDate = CertParseUtil.EndDate(signCertificate);
                String serialNumber = getCrtInfo.getData().getSignCertSerial();
                String acceptCode = getCrtInfo.getData().getAcceptCode();
                SPUtils.put(context, "GDCApersonalCASN", serialNumber);
                EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");
                NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumber, "1", ComonName, userName,
                        startDate, endDate, "0", acceptCode, images, operationType, CaOrg, "", returnRcordCallback);
                ++frequency;
                ++delayCert;
                ++reApply;
                if (double_certificate) {
                    if (operationTypeTwo.equals("5")) {
                        DownCertificateUtils.next = true;
                    }
                    ZAApplyHelper.start(context);
                }
            } else {
                // Same failure-type choice as onCFCAApply: "6" when "modify" is "1", otherwise
                // "1".
                if (SPUtils.get(context, "modify", "").equals("1")) {
                    uploadDownCertFailRecord("6");
                }else{
                    uploadDownCertFailRecord("1");
                }
                NetworkRequestUtil.returnResults(1, "【" + getCrtInfo.getCode() + "】证书申请失败");
            }
        }

        @Override
        public void onSwitchCertificate(String certNo) {
            if (double_certificate) {
                if (operationType.equals("4")) {
                    ZAApplyHelper.DoubleDelay(context, password, true, effectiveTimeDataInfo);
                    ++delayCert;
                    ++visit;
                } else {
                    if (cut == 1) {
                        if (!TextUtils.isEmpty(certNo)) {
                            ZAApplyHelper.DoubleDelay(context, password, false, effectiveTimeDataInfo);
                        }
                    } else {
                        if (!TextUtils.isEmpty(certNo)) {
                            ZAApplyHelper.DoubleDelay(context, password, true, effectiveTimeDataInfo);
                        }
                    }
                }
            } else {
                if (certificateType.equals("1")) {
                    if (!TextUtils.isEmpty(certNo)) {
                        ZAApplyHelper.PersonalCADelay(context, password, effectiveTimeDataInfo);
                    }
                } else {
                    if (!TextUtils.isEmpty(certNo)) {
                        ZAApplyHelper.CorporateCADelay(context, password, effectiveTimeDataInfo);
                    }
                }
            }
        }

        @Override
        public void onDelay(GetCrtInfo getCrtInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onGDCADelay=" + gson.toJson(getCrtInfo));

            if (getCrtInfo.getCode() == 200) {
                SPUtils.put(context, "GDCApersonalCA", true);
                String signCertificate = getCrtInfo.getData().getSignCertificate();
                SPUtils.put(context, "GDCAComonName", ComonName);
                String startDate = CertParseUtil.StartDate(signCertificate);
                String endDate = CertParseUtil.EndDate(signCertificate);
                String serialNumber = getCrtInfo.getData().getSignCertSerial();
                String acceptCode = getCrtInfo.getData().getAcceptCode();
                SPUtils.put(context, "GDCApersonalCASN", serialNumber);
                // In a double flow the helper restarts for the second certificate before this
                // record is uploaded.
                if (double_certificate) {
                    ZAApplyHelper.start(context);
                    if (operationTypeTwo.equals("5")) {
                        DownCertificateUtils.next = true;
                    }
                }
                NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumber, "1", ComonName, userName,
                        startDate, endDate, "0", acceptCode, images, operationType, CaOrg, "", returnRcordCallback);
                EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");
                ++delayCert;
                ++frequency;
                ++reApply;
                ++cut;
            } else {
                // A failed type "5" delay clears the GDCA flag and serial and requests deletion
                // type 3 after 200 ms; unlike the CFCA path it posts no "finish" event.
                if (operationType.equals("5")) {
                    uploadDownCertFailRecord(operationType);
                    delete = true;
                    SPUtils.put(context, "GDCApersonalCA", false);
                    SPUtils.put(context, "GDCApersonalCASN", "");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NetworkRequestUtil.requestDeleteCertificate(context, SPUtils.get(context, "userId", "").toString(), 3);
                        }
                    }, 200);
                } else {
                    // Other failures reset the PIN of the stored GDCA name with the current
                    // password.
                    ZAApplyHelper.RestPin(SPUtils.get(context, "GDCApersonalCAname", "").toString(), password);
                    uploadDownCertFailRecord(operationType);
                    LogUtils.getInstance().i(TAG, "个人延期" + getCrtInfo.getMsg());
                    NetworkRequestUtil.returnResults(1, "【" + getCrtInfo.getCode() + "】证书延期失败");
                }
            }
        }

        @Override
        public void onRecoveryCert(GetCrtInfo getCrtInfo) {
            Gson gson = new Gson();

            LogUtils.getInstance().i("httpResult", "onGDCARecoveryCert=" + gson.toJson(getCrtInfo));

            if (getCrtInfo.getCode() == 200) {
                SPUtils.put(context, "GDCApersonalCA", true);
                String signCertificate = getCrtInfo.getData().getSignCertificate();
                SPUtils.put(context, "GDCAComonName", ComonName);
                String startDate = CertParseUtil.StartDate(signCertificate);
                String endDate = CertParseUtil.EndDate(signCertificate);
                String serialNumber = getCrtInfo.getData().getSignCertSerial();
                String acceptCode = getCrtInfo.getData().getAcceptCode();
                SPUtils.put(context, "GDCApersonalCASN", serialNumber);
                // Both branches of a type "5" recovery restart the helper and set delayCert to 1;
                // other types set the flag and increment delayCert, and restart the helper only in
                // a double flow. Type "5" uploads no record.
                if (double_certificate) {
                    if (operationType.equals("5")) {
                        ZAApplyHelper.start(context);
                        delayCert = 1;
                    } else {
                        SPUtils.put(context, "GDCApersonalCA", true);
                        ZAApplyHelper.start(context);
                        ++delayCert;
                    }
                } else {
                    if (operationType.equals("5")) {
                        ZAApplyHelper.start(context);
                        delayCert = 1;
                    } else {
                        SPUtils.put(context, "GDCApersonalCA", true);
                        ++delayCert;
                    }
                }
                EventBus.getDefault().post(new MessageEvent("成功"), "personalCA");
                if (!operationType.equals("5")) {
                    NetworkRequestUtil.requestRecord(context, SPUtils.get(context,  "userId", "").toString(), serialNumber, "1", ComonName, userName,
                            startDate, endDate, "0", acceptCode, images, operationType, CaOrg, "", returnRcordCallback);
                }
                ++frequency;
                ++reApply;
            } else {
                // A failed recovery marks delete and requests server deletion type 3 at once.
                delete = true;
                uploadDownCertFailRecord(operationType);
                NetworkRequestUtil.requestDeleteCertificate(context, SPUtils.get(context, "userId", "").toString(), 3);
            }
        }
    };

    /**
     * Function results from the CFCA helper; general results and failures are reported with an
     * empty string in place of a null message.
     */
    private static CFCAFunctionCallback cfcaFunctionCallback = new CFCAFunctionCallback() {
        @Override
        public void CFCASM2CipherRequest(SM2Cipher sm2Cipher) {

        }

        @Override
        public void CFCARequest(String s) {
            NetworkRequestUtil.returnResults(0, s == null ? "" : s);
        }

        @Override
        public void CFCAResponseFaied(String msg) {
            NetworkRequestUtil.returnResults(1, msg == null ? "" : msg);
        }

        @Override
        public void CFCADelete(String code) {
            // deleteKey is reset on any code; only "200" posts "finish" and resets frequency to 1,
            // and the personal flags are left for the caller to clear.
            SPUtils.put(context, "deleteKey", false);
            if (code.equals("200")) {
                LogUtils.getInstance().i("httpResult", "个人删除证书成功");
                EventBus.getDefault().post(new MessageEvent("finish"), "finish");
                frequency = 1;
            }
        }
    };
    /**
     * Function results from the ZA helper, with the same null-to-empty handling as
     * cfcaFunctionCallback.
     */
    private static ZAFunctionCallback zaFunctionCallback = new ZAFunctionCallback() {
        @Override
        public void SM2CipherRequest(SM2Cipher sm2Cipher) {

        }

        @Override
        public void Request(String str) {
            NetworkRequestUtil.returnResults(0, str == null ? "" : str);
        }

        @Override
        public void ResponseFaied(String msg) {
            NetworkRequestUtil.returnResults(1, msg == null ? "" : msg);
        }

        @Override
        public void Delete(String code) {
            // On "200" this also clears the GDCA personal flag and serial, which CFCADelete does
            // not do for the CFCA keys.
            SPUtils.put(context, "deleteKey", false);
            if (code.equals("200")) {
                LogUtils.getInstance().i("httpResult", "个人删除证书成功");
                SPUtils.put(context, "GDCApersonalCA", false);
                SPUtils.put(context, "GDCApersonalCASN", "");
                EventBus.getDefault().post(new MessageEvent("finish"), "finish");
                frequency = 1;
            }
        }
    };
    /**
     * Handles the server reply to initDelete's requests: code 0 means the data field is parsed
     * again as a DeleteDataInfo. Each entry whose exist is "0" is compared with every stored
     * personal serial, and each match deletes that CA's local certificate by stored name. Example:
     * an entry whose sn equals personalCASN calls CFCAApplyHelper.Delete with personalCAname.
     */
    private static ReturnCallback deleteReturnCallback = new ReturnCallback() {
        @Override
        public void setReturnCallback(String returnResult) {
            Gson gson = new Gson();
            ReturnResultsInfo returnResultsInfo = gson.fromJson(returnResult, ReturnResultsInfo.class);
            if (returnResultsInfo.getCode() == 0) {
                DeleteDataInfo deleteDataInfo = gson.fromJson(returnResultsInfo.getData(), DeleteDataInfo.class);
                if (deleteDataInfo.getOperation() != null && deleteDataInfo.getOperation().size() > 0) {
                    for (int i = 0; i < deleteDataInfo.getOperation().size(); i++) {
                        final DeleteDataInfo.OperationBean operationBean = deleteDataInfo.getOperation().get(i);
                        if (operationBean.getExist().equals("0")) {
                            if (TextUtils.equals(operationBean.getSn(), SPUtils.get(context, "personalCASN", "").toString())) {
                                CFCAApplyHelper.Delete(SPUtils.get(context, "personalCAname", "").toString());
                            }
                            if (TextUtils.equals(operationBean.getSn(), SPUtils.get(context, "GDCApersonalCASN", "").toString())) {
                                ZAApplyHelper.Delete(SPUtils.get(context, "GDCApersonalCAname", "").toString());
                            }
                            if (TextUtils.equals(operationBean.getSn(), SPUtils.get(context, "NMGpersonalCASN", "").toString())) {
                                CFCAApplyHelper.Delete(SPUtils.get(context, "NMGpersonalCAname", "").toString());
                            }
                            if (TextUtils.equals(operationBean.getSn(), SPUtils.get(context, "CWpersonalCASN", "").toString())) {
                                CFCAApplyHelper.Delete(SPUtils.get(context, "CWpersonalCAname", "").toString());
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Contract through which NetworkRequestUtil hands the parsed record-upload response back to
     * returnRcordCallback.
     */
    public interface ReturnRcordCallback {
        void setRcord(RecordInfo record);
    }
}
