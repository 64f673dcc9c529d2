/*
 * Sends the app's JSON requests to its backend and turns each reply into stored preferences and a
 * JSON result string for the caller. Each request method wraps an OkHttp POST in an RxJava
 * Observable. The envelope (service name, SYSID, UNIT, safety pair, body) is serialized with Gson
 * on a new thread, and the asynchronous call emits the raw reply text. An Observer on the Android
 * main thread checks the head code and reports through a ReturnCallback as {code, message, data}
 * JSON, with 0 for success, 1 for failure and 2 after a "0302" head code.
 */
package com.peltavio.ruizhengtong.util;

import android.content.Context;
import android.text.TextUtils;

import com.peltavio.ruizhengtong.Info.AddAuthorizationInfo;
import com.peltavio.ruizhengtong.Info.AppSignatureListDataInfo;
import com.peltavio.ruizhengtong.Info.AppSignatureListInfo;
import com.peltavio.ruizhengtong.Info.AppTokenDataInfo;
import com.peltavio.ruizhengtong.Info.AppTokenInfo;
import com.peltavio.ruizhengtong.Info.ApplyRequestInfo;
import com.peltavio.ruizhengtong.Info.AteinnerTokenInfo;
import com.peltavio.ruizhengtong.Info.AuthorizationActivationInfo;
import com.peltavio.ruizhengtong.Info.AuthorizedInfo;
import com.peltavio.ruizhengtong.Info.BiddingDocumentsInfo;
import com.peltavio.ruizhengtong.Info.BiddingFileEncryptionInfo;
import com.peltavio.ruizhengtong.Info.BusinessCardDataBean;
import com.peltavio.ruizhengtong.Info.BusinessCardInfo;
import com.peltavio.ruizhengtong.Info.DeleteAuthorizationInfo;
import com.peltavio.ruizhengtong.Info.DeleteCertificateInfo;
import com.peltavio.ruizhengtong.Info.DeleteInfo;
import com.peltavio.ruizhengtong.Info.DetachedVerify;
import com.peltavio.ruizhengtong.Info.DetailsListInfo;
import com.peltavio.ruizhengtong.Info.EffectiveTimeDataInfo;
import com.peltavio.ruizhengtong.Info.EffectiveTimeInfo;
import com.peltavio.ruizhengtong.Info.FiveInfo;
import com.peltavio.ruizhengtong.Info.FourInfo;
import com.peltavio.ruizhengtong.Info.IsExistCertBean;
import com.peltavio.ruizhengtong.Info.IsNeedInfo;
import com.peltavio.ruizhengtong.Info.KeySNInfo;
import com.peltavio.ruizhengtong.Info.LoginInfo;
import com.peltavio.ruizhengtong.Info.LoginTokenInfo;
import com.peltavio.ruizhengtong.Info.Loginbean;
import com.peltavio.ruizhengtong.Info.MobilePhoneSignBean;
import com.peltavio.ruizhengtong.Info.MobilePhoneSignInfo;
import com.peltavio.ruizhengtong.Info.ModificationAuthorizationInfo;
import com.peltavio.ruizhengtong.Info.NeedDownloadCertificate;
import com.peltavio.ruizhengtong.Info.OneInfo;
import com.peltavio.ruizhengtong.Info.PkiInfo;
import com.peltavio.ruizhengtong.Info.ProjectSealInfo;
import com.peltavio.ruizhengtong.Info.RecordInfo;
import com.peltavio.ruizhengtong.Info.RequestAddAuthorizationInfo;
import com.peltavio.ruizhengtong.Info.RequestAppSignatureListInfo;
import com.peltavio.ruizhengtong.Info.RequestAppToken;
import com.peltavio.ruizhengtong.Info.RequestApplyBean;
import com.peltavio.ruizhengtong.Info.RequestAteinnerSignInfo;
import com.peltavio.ruizhengtong.Info.RequestAteinnerTokenInfo;
import com.peltavio.ruizhengtong.Info.RequestAuthorizationActivationInfo;
import com.peltavio.ruizhengtong.Info.RequestAuthorizedInfo;
import com.peltavio.ruizhengtong.Info.RequestBiddingDocumentsInfo;
import com.peltavio.ruizhengtong.Info.RequestBiddingFileEncryptionInfo;
import com.peltavio.ruizhengtong.Info.RequestBusinCardBean;
import com.peltavio.ruizhengtong.Info.RequestDeleteAuthorizationInfo;
import com.peltavio.ruizhengtong.Info.RequestDeleteCertificateInfo;
import com.peltavio.ruizhengtong.Info.RequestDeleteInfo;
import com.peltavio.ruizhengtong.Info.RequestDetailsListInfo;
import com.peltavio.ruizhengtong.Info.RequestDownCertFailurelRecordInfo;
import com.peltavio.ruizhengtong.Info.RequestEffectiveTimeInfo;
import com.peltavio.ruizhengtong.Info.RequestExitBean;
import com.peltavio.ruizhengtong.Info.RequestKeySNInfo;
import com.peltavio.ruizhengtong.Info.RequestModificationAuthorizationInfo;
import com.peltavio.ruizhengtong.Info.RequestPkiInfo;
import com.peltavio.ruizhengtong.Info.RequestProjectSealInfo;
import com.peltavio.ruizhengtong.Info.RequestRecordInfo;
import com.peltavio.ruizhengtong.Info.RequestSealListBean;
import com.peltavio.ruizhengtong.Info.RequestSetMealInfo;
import com.peltavio.ruizhengtong.Info.RequestUSSCodeInfo;
import com.peltavio.ruizhengtong.Info.RequestWithdrawalChapterInfo;
import com.peltavio.ruizhengtong.Info.ReturnResultsInfo;
import com.peltavio.ruizhengtong.Info.SealListInfo;
import com.peltavio.ruizhengtong.Info.SealSuccessInfo;
import com.peltavio.ruizhengtong.Info.SetMealInfo;
import com.peltavio.ruizhengtong.Info.SigTokenInfo;
import com.peltavio.ruizhengtong.Info.SignatureListDataInfo;
import com.peltavio.ruizhengtong.Info.SixInfo;
import com.peltavio.ruizhengtong.Info.ThreeInfo;
import com.peltavio.ruizhengtong.Info.TwoInfo;
import com.peltavio.ruizhengtong.Info.USSCodeInfo;
import com.peltavio.ruizhengtong.Info.WithdrawalChapterInfo;
import com.peltavio.ruizhengtong.R;
import com.peltavio.ruizhengtong.app.service.LoginService;
import com.peltavio.ruizhengtong.app.service.MessageEvent;
import com.peltavio.ruizhengtong.interfaces.ReturnCallback;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

/**
 * All members are static. A fresh OkHttpClient and Gson are built for every request, so no
 * connection pool, timeout setting or serializer state is shared between calls. The only state
 * that outlives a call is the returnCallback slot plus what the handlers write through SPUtils and
 * DownCertificateUtils. Methods that take no callback argument, and a few error paths of methods
 * that do, can report results only through that slot.
 */
public class NetworkRequestUtil {

    /**
     * Shared sink that both returnResults overloads write to. requestEffectiveTime, requestRecord
     * failures, requstAuthorizationActivation, both requestDeleteCertificate variants, and the
     * onError paths of requestAddAuthorization and requeatDetailsList deliver their results here,
     * not to a per-call callback. There is one slot for the whole process. It is read when a reply
     * is handled, not when the request starts, so whichever callback was set last receives the
     * result. getReturnCallback is dereferenced without a check, so a report made while the slot
     * is still null throws a NullPointerException.
     */
    public static ReturnCallback returnCallback;

    /**
     * Replaces the shared callback outright. Requests already in flight that report through
     * returnResults will deliver to this new callback, because the slot is read only when their
     * reply is processed on the main thread. Passing null clears the slot, and any later
     * returnResults call would then fail.
     */
    public static void setReturnCallback(ReturnCallback pReturnCallback) {
        returnCallback = pReturnCallback;
    }

    /**
     * Returns the current shared callback without a null check. Both returnResults overloads call
     * setReturnCallback on the value returned here directly.
     */
    public static ReturnCallback getReturnCallback() {
        return returnCallback;
    }

    /**
     * Logs the user in with service BIZ.CLOGIN and, on success, copies the returned profile into
     * SPUtils preferences before reporting code 0. The reply body is itself a JSON string that is
     * decoded a second time into LoginTokenInfo. A stored userId that differs from the returned
     * one marks the keys for deletion and clears the pin. Any non-"0000" head code, including
     * "0302", reports code 1. Unlike the other handlers, login never calls UnTokenTOLogin. The
     * parameter isTrue does not take part in the request or the reply handling.
     */
    public static void requestLogin(Context context, String name, String userName, String password, String imsi, boolean isTrue, ReturnCallback callback) {
        // The lambda runs when the Observable is subscribed, on the thread chosen by subscribeOn
        // below. enqueue returns at once, so subscribe finishes before any reply arrives. The
        // emission happens later on OkHttp's own callback thread, and observeOn then hops it to
        // the main thread.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                Loginbean loginbean = new Loginbean();
                // The head carries the service name that selects the server operation, the fixed
                // SYSID and UNIT values, and an empty safety pair. Only the requestX(context,
                // json, encrypt, encryptRequest) overloads further down fill the safety pair with
                // caller values.
                loginbean.setHead(new Loginbean.HeadBean("BIZ.CLOGIN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new Loginbean.HeadBean.SafetyBean("", "")));
                // Unlike most later requests, the login body is built only from the four user
                // inputs. No stored token or device id goes into it, because this call is what
                // produces the unToken saved further down.
                loginbean.setBody(RequestUtils.setLoginData(name, userName, password, imsi));
                Gson gson = new Gson();
                String jsonData = gson.toJson(loginbean);
                // Every request in the class is posted as a JSON body with this media type string.
                // The Gson output of the whole envelope object becomes the request payload.
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                // Every enveloped request targets the same endpoint, LoginService.Url plus
                // Person_url. The server tells the operations apart by the head service name, not
                // by the path. Only requestMultipleCertifcateInfo uses a different base URL.
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                // OkHttp calls exactly one of these two methods per call, on its dispatcher
                // thread. The emitter never calls onComplete, so the Observer's onComplete never
                // runs, and each subscription delivers either one value or one error.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        // A transport failure such as no network or a timeout becomes onError. The
                        // Observer turns it into code 1 with the exception text as the message.
                        // The log line is written after the emission.
                        e.onError(ex);
                        LogUtils.getInstance().i("requestLogin.httpResult", "post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody responseBody = response.body();
                        // string() reads the entire reply into memory. Any HTTP status reaches
                        // this branch, so a 500 reply with a JSON envelope is judged by its head
                        // code in onNext. A reply that is not JSON makes Gson throw in onNext
                        // instead.
                        String result = responseBody.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("requestLogin.httpResult", "post.result=" + result);
                    }
                });
            }
        });
        // Runs on the Android main thread because of observeOn, so the SPUtils writes, EventBus
        // posts and callback invocations below all happen on the UI thread, one reply per
        // subscription.
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                // This pipeline ends in subscribe rather than safeSubscribe. The try/catch is what
                // turns a malformed reply, a missing head or a null field into a code-1 result
                // carrying the exception text. Preference writes made before the exception are not
                // undone.
                try {
                    Gson gson = new Gson();
                    LoginInfo info = gson.fromJson(value, LoginInfo.class);
                    // "0000" is the success head code in every handler in this class. A reply
                    // without a head or code throws a NullPointerException here, which the catch
                    // below reports as code 1.
                    if (info.getHead().getCode().equals("0000")) {
                        LoginTokenInfo tokenInfo = gson.fromJson(info.getBody(), LoginTokenInfo.class);
                        // UserName is overwritten only by a non-empty value, so a blank name in
                        // the reply keeps the previously stored one. The same guard applies to
                        // idcard, idType, wid, beginTime and endTime. companyName, ceo, email and
                        // the other keys written without a guard are replaced even when the reply
                        // leaves them empty.
                        if (!TextUtils.isEmpty(tokenInfo.getName())) {
                            SPUtils.put(context, "UserName", tokenInfo.getName());
                        }
                        SPUtils.put(context, "companyName", tokenInfo.getCompanyName());
                        // Sets the "login" flag to true. getRequestAppToken also sets it to true
                        // whenever a token check succeeds.
                        SPUtils.put(context, "login", true);
                        SPUtils.put(context, "ceo", tokenInfo.getCeo());
                        SPUtils.put(context, "email", tokenInfo.getEmail());
                        SPUtils.put(context, "manageName", tokenInfo.getManageName());
                        SPUtils.put(context, "ceoIdno", tokenInfo.getCeoIdno());
                        SPUtils.put(context, "companyCode", tokenInfo.getCompanyCode());
                        SPUtils.put(context, "cid", tokenInfo.getCid());
                        SPUtils.put(context, "acceptStatus", tokenInfo.getAcceptStatus());
                        // The token returned by login is saved under "unToken". Most requests
                        // below put PeltavioUtils.getUnToken(context) into their body alongside
                        // the device id.
                        SPUtils.put(context, "unToken", tokenInfo.getToken());
                        // Three cases reconcile the stored userId with the returned one. Nothing
                        // stored: the new id is saved. Same id: deleteKey becomes false. Different
                        // id: deleteKey becomes true and pin is set to "". In both stored cases,
                        // any of the four personal CA flags being true posts the deleteKey event
                        // and deletes local certificates at once. Example: stored "u1", reply
                        // "u2", personalCA true gives deleteKey true, userId "u2", pin "", an
                        // event, then deleteCertificate.
                        if (!TextUtils.isEmpty(SPUtils.get(context, "userId", "").toString())) {
                            if (SPUtils.get(context, "userId", "").toString().equals(tokenInfo.getUserId())) {
                                SPUtils.put(context, "deleteKey", false);
                                SPUtils.put(context, "userId", tokenInfo.getUserId());
                                // SPUtils.get returns an Object, and equals(true) compares it with
                                // Boolean.TRUE. The test passes only when a Boolean true is
                                // stored. A missing key yields the default false. The four keys
                                // cover the personal certificates of the four CA variants used
                                // throughout the class.
                                if (SPUtils.get(context, "personalCA", false).equals(true) || SPUtils.get(context, "GDCApersonalCA", false).equals(true) || SPUtils.get(context, "NMGpersonalCA", false).equals(true) || SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                                    // The event is posted under the tag "deleteKey" before
                                    // DownCertificateUtils.deleteCertificate runs, so subscribers
                                    // to that tag are notified before the local removal starts.
                                    EventBus.getDefault().post(new MessageEvent("deleteKey"), "deleteKey");
                                    DownCertificateUtils.deleteCertificate(context);
                                }
                            } else {
                                // The user changed. deleteKey is raised, the new id is stored, and
                                // pin is emptied. The emptying uses SPUtils.put, while
                                // requestEffectiveTime stores the pin with putSealed.
                                SPUtils.put(context, "deleteKey", true);
                                SPUtils.put(context, "userId", tokenInfo.getUserId());
                                SPUtils.put(context, "pin", "");
                                if (SPUtils.get(context, "personalCA", false).equals(true) || SPUtils.get(context, "GDCApersonalCA", false).equals(true) || SPUtils.get(context, "NMGpersonalCA", false).equals(true) || SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                                    EventBus.getDefault().post(new MessageEvent("deleteKey"), "deleteKey");
                                    DownCertificateUtils.deleteCertificate(context);
                                }
                            }
                        } else {
                            // No previous user is stored, so the id is saved and no certificate
                            // handling happens here even if CA flags are set.
                            SPUtils.put(context, "userId", tokenInfo.getUserId());
                        }
                        SPUtils.put(context, "mobilePhone", tokenInfo.getMobilePhone());
                        if (!TextUtils.isEmpty(tokenInfo.getIdCard())) {
                            SPUtils.put(context, "idcard", tokenInfo.getIdCard());
                        }
                        SPUtils.put(context, "type", tokenInfo.getType());
                        SPUtils.put(context, "authStatus", tokenInfo.getAuthStatus());
                        if (!TextUtils.isEmpty(tokenInfo.getIdType())) {
                            SPUtils.put(context, "idType", tokenInfo.getIdType());
                        }
                        if (!TextUtils.isEmpty(tokenInfo.getWid())) {
                            SPUtils.put(context, "wid", tokenInfo.getWid());
                        }
                        if (!TextUtils.isEmpty(tokenInfo.getBeginTime())) {
                            SPUtils.put(context, "beginTime", tokenInfo.getBeginTime());
                        }
                        if (!TextUtils.isEmpty(tokenInfo.getEndtime())) {
                            SPUtils.put(context, "endTime", tokenInfo.getEndtime());
                        }
                        // getIsAct() is compared without a null check. A reply lacking isAct
                        // throws here, after most of the profile has already been written, and the
                        // catch then reports code 1. actType is stored only when isAct is "1".
                        if (tokenInfo.getIsAct().equals("1")) {
                            SPUtils.put(context, "actType", tokenInfo.getActType());
                        }
                        // certMessage is stored for every certAllStauts value except "0". A null
                        // certAllStauts throws and is reported as code 1 by the catch.
                        if (!tokenInfo.getCertAllStauts().equals("0")) {
                            SPUtils.put(context, "certMessage", tokenInfo.getCertMessage());
                        }
                        SPUtils.put(context, "resume", true);
                        SPUtils.put(context, "isact", tokenInfo.getIsAct());
                        // Both helpers are started only after all login preferences are written.
                        // Each is then given a null click listener straight away.
                        CFCAApplyHelper.start(context);
                        CFCAApplyHelper.setOnClickListener(null);
                        ZAApplyHelper.start(context);
                        ZAApplyHelper.setOnClickListener(null);
                        // Success returns code 0 with a fixed literal message and no data field.
                        // The caller cannot read the profile from the result and has to read the
                        // stored preferences instead.
                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, "登录成功"));
                    } else {
                        // Every other head code, including "0302", ends in code 1 with a fixed
                        // literal message. The server's own message from the head is not passed on
                        // here.
                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, "登录失败"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, ex.toString()));
                }
                // Logging happens after the callback, so a callback that throws would stop this
                // log line from being written.
                LogUtils.getInstance().i("requestLogin.httpResult", "onNext.result=" + value);
            }

            @Override
            public void onError(Throwable e) {
                // Reached from onFailure in the enqueue callback, or from an exception thrown
                // inside subscribe. The caller receives code 1 with the Throwable's toString as
                // the message.
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {
            }
        };
        // The request is built on a new thread, and the reply is handled on the main thread. Plain
        // subscribe is used here, unlike the safeSubscribe used by most later methods, so the
        // try/catch in onNext is this pipeline's only guard against handler exceptions.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * Validates the stored token with BIZ.VERIFICATIONTOKEN and refreshes the saved profile from
     * the reply. The data field of a code-0 result is "true" when isAct is "1". Otherwise it is
     * "true" only if modify is "1" and a personal CA flag is set, and "false" in every other case.
     * A "0302" head code calls UnTokenTOLogin and reports code 2. Other head codes report code 1
     * with the server message.
     */
    public static void getRequestAppToken(Context context, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAppToken tokenInfo = new RequestAppToken();
                tokenInfo.setHead(new RequestAppToken.HeadBean("BIZ.VERIFICATIONTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAppToken.HeadBean.SafetyBean("", "")));
                // The body carries the stored token and device id, both read on the subscribe
                // thread at request time. The request therefore checks whatever token was saved
                // last, for example by requestLogin.
                tokenInfo.setBody(RequestUtils.setDataAppToken(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context)));
                Gson tokenGson = new Gson();
                String tokenData = tokenGson.toJson(tokenInfo);
                // The serialized request, including the token, is written to the log before it is
                // sent.
                LogUtils.getInstance().i("httpResult", tokenData);
                RequestBody tokenBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), tokenData);
                Request tokenRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(tokenBody)
                        .build();

                Call call = client.newCall(tokenRequest);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "getRequestAppToken.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "getRequestAppToken.post.result=" + result);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                try {
                    Gson tokenGson = new Gson();
                    // The reply envelope has a head and a body string. Only after the head code is
                    // checked is the body decoded again into AppTokenDataInfo.
                    AppTokenInfo tokenInfo = tokenGson.fromJson(value, AppTokenInfo.class);
                    if (tokenInfo.getHead().getCode().equals("0000")) {
                        AppTokenDataInfo info = tokenGson.fromJson(tokenInfo.getBody(), AppTokenDataInfo.class);
                        // isDelete collects the deletion decision from three places: the same-user
                        // check, the different-user check and the modify check. The actual
                        // DownCertificateUtils.deleteCertificate call is made only once, at the
                        // end, after the callback has been given its result.
                        boolean isDelete = false;
                        // login, cid, acceptStatus and existCert are written unconditionally, even
                        // when the reply leaves them null. Most of the keys that follow are
                        // written only when non-empty, so an omitted field keeps the value stored
                        // by an earlier login or token check.
                        SPUtils.put(context, "login", true);
                        SPUtils.put(context, "cid", info.getCid());
                        SPUtils.put(context, "acceptStatus", info.getAcceptStatus());
                        if (!TextUtils.isEmpty(info.getAcceptMsg())) {
                            SPUtils.put(context, "acceptMsg", info.getAcceptMsg());
                        }
                        if (!TextUtils.isEmpty(info.getMsgAlert())) {
                            SPUtils.put(context, "msgAlert", info.getMsgAlert());
                        }
                        SPUtils.put(context, "existCert", info.getExistCert());
                        if (!TextUtils.isEmpty(info.getCompanyName())) {
                            SPUtils.put(context, "companyName", info.getCompanyName());
                        }
                        if (!TextUtils.isEmpty(info.getAuthStatus())) {
                            SPUtils.put(context, "authStatus", info.getAuthStatus());
                        }
                        if (!TextUtils.isEmpty(info.getCeo())) {
                            SPUtils.put(context, "ceo", info.getCeo());
                        }
                        if (!TextUtils.isEmpty(info.getCeoIdno())) {
                            SPUtils.put(context, "ceoIdno", info.getCeoIdno());
                        }
                        if (!TextUtils.isEmpty(info.getCompanyCode())) {
                            SPUtils.put(context, "companyCode", info.getCompanyCode());
                        }
                        if (!TextUtils.isEmpty(info.getEmail())) {
                            SPUtils.put(context, "email", info.getEmail());
                        }
                        if (!TextUtils.isEmpty(info.getIdType())) {
                            SPUtils.put(context, "idType", info.getIdType());
                        }
                        if (!TextUtils.isEmpty(info.getIdCard())) {
                            SPUtils.put(context, "idcard", info.getIdCard());
                        }
                        if (!TextUtils.isEmpty(info.getName())) {
                            SPUtils.put(context, "UserName", info.getName());
                        }
                        // Applies the same userId rules as requestLogin but only marks isDelete
                        // instead of deleting at once. Example: stored "u1", reply "u1",
                        // GDCApersonalCA true gives deleteKey false, an event, isDelete true, and
                        // deleteCertificate runs at the end.
                        if (!TextUtils.isEmpty(SPUtils.get(context, "userId", "").toString())) {
                            if (SPUtils.get(context, "userId", "").toString().equals(info.getUserId())) {
                                SPUtils.put(context, "deleteKey", false);
                                SPUtils.put(context, "userId", info.getUserId());
                                if (SPUtils.get(context, "personalCA", false).equals(true) || SPUtils.get(context, "GDCApersonalCA", false).equals(true) || SPUtils.get(context, "NMGpersonalCA", false).equals(true) || SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                                    isDelete = true;
                                    EventBus.getDefault().post(new MessageEvent("deleteKey"), "deleteKey");
                                }
                            } else {
                                SPUtils.put(context, "deleteKey", true);
                                SPUtils.put(context, "userId", info.getUserId());
                                SPUtils.put(context, "pin", "");
                                if (SPUtils.get(context, "personalCA", false).equals(true) || SPUtils.get(context, "GDCApersonalCA", false).equals(true) || SPUtils.get(context, "NMGpersonalCA", false).equals(true) || SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                                    isDelete = true;
                                    EventBus.getDefault().post(new MessageEvent("deleteKey"), "deleteKey");
                                }
                            }
                        } else {
                            SPUtils.put(context, "userId", info.getUserId());
                        }
                        if (!TextUtils.isEmpty(info.getType())) {
                            SPUtils.put(context, "type", info.getType());
                        }
                        if (!TextUtils.isEmpty(info.getManageName())) {
                            SPUtils.put(context, "manageName", info.getManageName());
                        }
                        if (!TextUtils.isEmpty(info.getCertAllStauts())) {
                            SPUtils.put(context, "certAllStauts", info.getCertAllStauts());
                        }
                        if (!TextUtils.isEmpty(info.getReview())) {
                            SPUtils.put(context, "review", info.getReview());
                        }
                        // The acceptStatus event is always posted once the acceptStatus value
                        // above is stored, even if that value did not change.
                        EventBus.getDefault().post(new MessageEvent("acceptStatus"), "acceptStatus");
                        // isBlock is stored, and its event posted, only when the reply carries a
                        // non-empty value. Otherwise the last stored isBlock stays in effect and
                        // no event fires.
                        if (!TextUtils.isEmpty(info.getIsBlock())) {
                            SPUtils.put(context, "isBlock", info.getIsBlock());
                            EventBus.getDefault().post(new MessageEvent("isBlock"), "isBlock");
                        }
                        // isFirst is stored as received, even if null. whiteListState is first
                        // reset to false and raised only for "2". Example: isFirst "2" gives true,
                        // while "1", "" or null give false.
                        SPUtils.put(context, "isFirst", info.getIsFirst());
                        SPUtils.put(context, "whiteListState", false);
                        if (!TextUtils.isEmpty(info.getIsFirst())) {
                            if (info.getIsFirst().equals("2")) {
                                SPUtils.put(context, "whiteListState", true);
                            }
                        }
                        SPUtils.put(context, "isAudit", info.getAudit());
                        SPUtils.put(context, "isact", info.getIsAct());
                        // getIsAct() has no null guard. A missing isAct throws after the profile
                        // writes above, and the catch then reports code 1.
                        if (info.getIsAct().equals("1")) {
                            if (!TextUtils.isEmpty(info.getWid())) {
                                SPUtils.put(context, "wid", info.getWid());
                            }
                            if (!TextUtils.isEmpty(info.getActType())) {
                                SPUtils.put(context, "actType", info.getActType());
                            }
                            // isDownCert is a static flag on DownCertificateUtils. It is reset on
                            // every successful token check and raised only when modify is "1" and
                            // a personal CA flag is set. In the non-activated branch below it is
                            // always left false.
                            DownCertificateUtils.isDownCert = false;
                            // modify is stored as received, before being checked, so a null modify
                            // replaces any earlier stored value.
                            SPUtils.put(context, "modify", info.getModify());
                            if (!TextUtils.isEmpty(info.getModify())) {
                                if (info.getModify().equals("1")) {
                                    // When modify is "1" and any personal CA flag is set,
                                    // deleteKey is raised, the deleteKey event is posted and
                                    // deletion is scheduled through isDelete. Example: isAct "1",
                                    // modify "1", CWpersonalCA true gives deleteKey true,
                                    // isDownCert true and isDelete true.
                                    if (SPUtils.get(context, "personalCA", false).equals(true) || SPUtils.get(context, "GDCApersonalCA", false).equals(true) || SPUtils.get(context, "NMGpersonalCA", false).equals(true) || SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                                        SPUtils.put(context, "deleteKey", true);
                                        isDelete = true;
                                        EventBus.getDefault().post(new MessageEvent("deleteKey"), "deleteKey");
                                        DownCertificateUtils.isDownCert = true;
                                    }
                                }
                            }
                            // In the activated branch the data field is "true" no matter what the
                            // modify check found. Example: isAct "1" and modify "0" still report
                            // data "true".
                            callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, tokenInfo.getHead().getMessage(), "true"));
                        } else {
                            // Not activated: the data field reports whether the modify rule fired.
                            // Example: modify "1" with personalCA true gives "true" and a
                            // deletion. modify "1" with no personal flag, modify "0", or an empty
                            // modify all give "false".
                            DownCertificateUtils.isDownCert = false;
                            SPUtils.put(context, "modify", info.getModify());
                            if (!TextUtils.isEmpty(info.getModify())) {
                                if (info.getModify().equals("1")) {
                                    if (SPUtils.get(context, "personalCA", false).equals(true) || SPUtils.get(context, "GDCApersonalCA", false).equals(true) || SPUtils.get(context, "NMGpersonalCA", false).equals(true) || SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
                                        SPUtils.put(context, "deleteKey", true);
                                        isDelete = true;
                                        EventBus.getDefault().post(new MessageEvent("deleteKey"), "deleteKey");
                                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, tokenInfo.getHead().getMessage(), "true"));
                                    } else {
                                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, tokenInfo.getHead().getMessage(), "false"));
                                    }
                                } else {
                                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, tokenInfo.getHead().getMessage(), "false"));
                                }
                            } else {
                                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, tokenInfo.getHead().getMessage(), "false"));
                            }
                        }
                        // Local certificate deletion runs after the callback was invoked above. A
                        // caller reacting to the result still finds the old certificate material
                        // present at that moment.
                        if (isDelete) {
                            DownCertificateUtils.deleteCertificate(context);
                        }
                    } else if (tokenInfo.getHead().getCode().equals("0302")) {
                        // For "0302", UnTokenTOLogin runs before the callback receives code 2. The
                        // same order is used by every handler in the class except login.
                        DownCertificateUtils.UnTokenTOLogin(context);
                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, tokenInfo.getHead().getMessage()));
                    } else {
                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, tokenInfo.getHead().getMessage()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception in parsing or preference writing, for example a null isAct,
                    // becomes code 1 carrying the exception text.
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, ex.toString()));
                }
                LogUtils.getInstance().i("httpResult", "getRequestAppToken.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {
            }
        };
        // As in requestLogin, plain subscribe is used and the try/catch above is the only guard
        // against handler exceptions.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Asks the server with BIZ.ISALLDOWNLOADCER whether certificates are available for userId. The
     * reply uses the same envelope class as the token check. A code-0 result means isDownCert was
     * "1". Code 4 with a fixed literal message is reserved for every other isDownCert value. Code
     * 2 follows "0302", and code 1 covers any other head code. This handler has no try/catch, so a
     * malformed reply reaches onError through safeSubscribe.
     */
    public static void requestApply(Context context, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestApplyBean applyBean = new RequestApplyBean();
                applyBean.setHead(new RequestApplyBean.HeadBean("BIZ.ISALLDOWNLOADCER", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestExitBean.HeadBean.SafetyBean("", "")));
                // The body carries the stored token and device id together with the userId passed
                // in by the caller.
                applyBean.setBody(RequestUtils.setDataApply(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId));
                Gson applyGson = new Gson();
                String applyData = applyGson.toJson(applyBean);
                LogUtils.getInstance().i("httpResult", applyData);
                RequestBody applyBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), applyData);
                Request applyRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(applyBody)
                        .build();
                Call applyCall = client.newCall(applyRequest);
                applyCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestApply.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestApply.post.result=" + result);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson applyGson = new Gson();
                // The reply is decoded with AppTokenInfo, the same head/body envelope used by
                // getRequestAppToken, and its body string is then decoded into ApplyRequestInfo.
                AppTokenInfo applyInfo = applyGson.fromJson(value, AppTokenInfo.class);
                if (applyInfo.getHead().getCode().equals("0000")) {
                    ApplyRequestInfo applyRequestInfo = applyGson.fromJson(applyInfo.getBody(), ApplyRequestInfo.class);
                    // Only the exact string "1" counts as downloadable. "0", an empty string or
                    // any other value gives code 4. A null isDownCert throws, and safeSubscribe
                    // turns that into code 1 through onError.
                    if (applyRequestInfo.getIsDownCert().equals("1")) {
                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, applyInfo.getHead().getMessage()));
                    } else {
                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(4, "尚无证书或证书已过期"));
                    }
                } else if (applyInfo.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, applyInfo.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, applyInfo.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestApply.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        // safeSubscribe wraps the observer so that an exception thrown inside onNext is delivered
        // to this observer's onError as code 1, and does not escape on the main thread.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Posts BIZ.APPLYMOBILECERT with the personal and corporate flags and serial lists that
     * requestEffectiveTime(context, password) computes. Outcomes go through the shared callback:
     * success hands the decoded body and password to DownCertificateUtils.downMultipleCertifcate
     * and reports nothing directly. Any other head code except "0302" clears the stored personal
     * and corporate certificate keys and reports code 1.
     */
    public static void requestEffectiveTime(Context context, String userId, String isPersonal, String personalCert, String isCorporate, String corporateCert, String password) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestEffectiveTimeInfo effectiveTimeInfo = new RequestEffectiveTimeInfo();
                effectiveTimeInfo.setHead(new RequestEffectiveTimeInfo.HeadBean("BIZ.APPLYMOBILECERT", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestEffectiveTimeInfo.HeadBean.SafetyBean("", "")));
                // The body includes the token, the device id, the userId and the four flag/list
                // values exactly as passed in. corporateCert may be null when no corporate flag is
                // set. password is not part of the request and is used only after a successful
                // reply.
                effectiveTimeInfo.setBody(RequestUtils.setDataEffectiveTime(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId, isPersonal, personalCert, isCorporate, corporateCert));
                Gson effectiveTimeGson = new Gson();
                String effectiveTimeData = effectiveTimeGson.toJson(effectiveTimeInfo);
                LogUtils.getInstance().i("httpResult", effectiveTimeData);
                RequestBody effectiveTimeBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), effectiveTimeData);
                Request effectiveTimeRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(effectiveTimeBody)
                        .build();
                Call effectiveTimeCall = client.newCall(effectiveTimeRequest);
                effectiveTimeCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestEffectiveTime.requestRecord.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestEffectiveTime.requestRecord.post.result=" + result);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson effectiveTimeGson = new Gson();
                EffectiveTimeInfo effectiveTimeInfo = effectiveTimeGson.fromJson(value, EffectiveTimeInfo.class);
                if (effectiveTimeInfo.getHead().getCode().equals("0000")) {
                    EffectiveTimeDataInfo info = effectiveTimeGson.fromJson(effectiveTimeInfo.getBody(), EffectiveTimeDataInfo.class);
                    // On success, the decoded body and the password are handed to
                    // DownCertificateUtils.downMultipleCertifcate. Any report to the shared
                    // callback for this path has to come from there, because this handler makes
                    // none.
                    DownCertificateUtils.downMultipleCertifcate(context, password, info);
                } else if (effectiveTimeInfo.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    // Reports through the static callback, since this overload receives no
                    // callback argument.
                    NetworkRequestUtil.returnResults(2, effectiveTimeInfo.getHead().getMessage());
                } else {
                    // Failure clears the flag, serial and name of the four personal CA keys and of
                    // corporateCA. The CWcorporateCA and NMGcorporateCA keys are left as they
                    // were. A later requestEffectiveTime(context, password) would still include
                    // those two corporate serials.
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

                    NetworkRequestUtil.returnResults(1, effectiveTimeInfo.getHead().getMessage());
                }
                LogUtils.getInstance().i("httpResult", "requestEffectiveTime.onNext.result==" + value);

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors and handler exceptions both reach this method and are reported
                // as code 1 through the shared callback.
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Syncs one certificate record with BIZ.SYNCERTTORZT. On "0000" the decoded RecordInfo goes to
     * the ReturnRcordCallback. "0302" and other head codes are reported through the shared static
     * callback instead, and no preferences are changed. callback is used without a null check. The
     * overload below adds expand, a null check and per-CA cleanup on failure.
     */
    public static void requestRecord(Context context, String userId, String serNumber, String certificateType, String keySn, String username,
                                     String startTime, String endTime, String status, String acceptCode, String images, String type, String caOrg, DownCertificateUtils.ReturnRcordCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestRecordInfo recordInfo = new RequestRecordInfo();
                recordInfo.setHead(new RequestRecordInfo.HeadBean("BIZ.SYNCERTTORZT", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestRecordInfo.HeadBean.SafetyBean("", "")));
                // All thirteen record fields and the stored token and device id are placed in the
                // body through RequestUtils.setDataRecord.
                recordInfo.setBody(RequestUtils.setDataRecord(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId, serNumber, certificateType, keySn, username,
                        startTime, endTime, status, acceptCode, images, type, caOrg));
                Gson recordGson = new Gson();
                String recordData = recordGson.toJson(recordInfo);
                LogUtils.getInstance().i("httpResult", recordData);
                RequestBody recordBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), recordData);
                Request recordRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(recordBody)
                        .build();
                Call recordCall = client.newCall(recordRequest);
                recordCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestRecord.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestRecord.post.result=" + result);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson recordGson = new Gson();
                RecordInfo recordInfo = recordGson.fromJson(value, RecordInfo.class);
                // The certificateType argument is copied onto the decoded record before the code
                // check. setRcord therefore sees the type of the certificate that was sent,
                // whatever the reply contained for that field.
                recordInfo.setCertificateType(certificateType);
                if (recordInfo.getHead().getCode().equals("0000")) {
                    callback.setRcord(recordInfo);
                } else if (recordInfo.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    NetworkRequestUtil.returnResults(2, recordInfo.getHead().getMessage());
                } else {
                    NetworkRequestUtil.returnResults(1, recordInfo.getHead().getMessage());
                }
                LogUtils.getInstance().i("httpResult", "requestRecord.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Same sync as the overload above, plus an expand field in the body. On failure it also clears
     * the stored keys of the CA named by caOrg, plus the corporateCA keys, before reporting code 1
     * through the shared callback.
     */
    public static void requestRecord(Context context, String userId, String serNumber, String certificateType, String keySn, String username,
                                     String startTime, String endTime, String status, String acceptCode, String images, String type, String caOrg, String expand, DownCertificateUtils.ReturnRcordCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestRecordInfo recordInfo = new RequestRecordInfo();
                recordInfo.setHead(new RequestRecordInfo.HeadBean("BIZ.SYNCERTTORZT", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestRecordInfo.HeadBean.SafetyBean("", "")));
                recordInfo.setBody(RequestUtils.setDataRecord(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId, serNumber, certificateType, keySn, username,
                        startTime, endTime, status, acceptCode, images, type, caOrg, expand));
                Gson recordGson = new Gson();
                String recordData = recordGson.toJson(recordInfo);
                LogUtils.getInstance().i("httpResult", recordData);
                RequestBody recordBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), recordData);
                Request recordRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(recordBody)
                        .build();
                Call recordCall = client.newCall(recordRequest);
                recordCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestRecord.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestRecord.post.result=" + result);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson recordGson = new Gson();
                RecordInfo recordInfo = recordGson.fromJson(value, RecordInfo.class);
                recordInfo.setCertificateType(certificateType);
                // A null callback skips the whole reply, including the "0302" token handling and
                // the failure cleanup. Only the log line below runs in that case.
                if (callback != null) {
                    if (recordInfo.getHead().getCode().equals("0000")) {
                        callback.setRcord(recordInfo);
                    } else if (recordInfo.getHead().getCode().equals("0302")) {
                        DownCertificateUtils.UnTokenTOLogin(context);
                        NetworkRequestUtil.returnResults(2, recordInfo.getHead().getMessage());
                    } else {
                        // caOrg selects which personal CA keys to clear: "1" GDCA, "2" personalCA,
                        // "3" CW, "4" NMG. This is the same catype mapping that
                        // requestBusinessCard uses. Example: caOrg "3" clears the three
                        // CWpersonalCA keys and the three corporateCA keys. Any other caOrg clears
                        // only the corporate keys. A null caOrg throws, which safeSubscribe turns
                        // into returnResults(1) through onError.
                        if (caOrg.equals("1")) {
                            SPUtils.put(context, "GDCApersonalCA", false);
                            SPUtils.put(context, "GDCApersonalCASN", "");
                            SPUtils.put(context, "GDCApersonalCAname", "");
                        } else if (caOrg.equals("2")) {
                            SPUtils.put(context, "personalCA", false);
                            SPUtils.put(context, "personalCASN", "");
                            SPUtils.put(context, "personalCAname", "");
                        } else if (caOrg.equals("3")) {
                            SPUtils.put(context, "CWpersonalCA", false);
                            SPUtils.put(context, "CWpersonalCASN", "");
                            SPUtils.put(context, "CWpersonalCAname", "");
                        } else if (caOrg.equals("4")) {
                            SPUtils.put(context, "NMGpersonalCA", false);
                            SPUtils.put(context, "NMGpersonalCASN", "");
                            SPUtils.put(context, "NMGpersonalCAname", "");
                        }
                        SPUtils.put(context, "corporateCA", false);
                        SPUtils.put(context, "corporateCASN", "");
                        SPUtils.put(context, "corporateCAname", "");
                        NetworkRequestUtil.returnResults(1, recordInfo.getHead().getMessage());
                    }
                }
                LogUtils.getInstance().i("httpResult", "requestRecord.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Posts a BIZ.SAVEMOBILEERRORLOG entry describing the device and app. It needs no Context, and
     * its body is built only from the arguments, with no token. Nothing is reported to any
     * callback: both the reply and a failure are only logged.
     */
    public static void uploadDownCertFailRecord(String userId, String equipment, String model, String versions, String appName, String appVersion, String operationType) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestDownCertFailurelRecordInfo failurelRecordInfo = new RequestDownCertFailurelRecordInfo();
                failurelRecordInfo.setHead(new RequestDownCertFailurelRecordInfo.HeadBean("BIZ.SAVEMOBILEERRORLOG", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestDownCertFailurelRecordInfo.HeadBean.SafetyBean("", "")));
                failurelRecordInfo.setBody(RequestUtils.setDataToDownCertificateFailurelRecord(userId, equipment, model, versions, appName, appVersion, operationType));
                Gson failurelRecordGson = new Gson();
                String failurelRecordData = failurelRecordGson.toJson(failurelRecordInfo);
                LogUtils.getInstance().i("httpResult", failurelRecordData);
                RequestBody failurelRecordBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), failurelRecordData);
                Request failurelRecordRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(failurelRecordBody)
                        .build();
                Call failurelRecordCall = client.newCall(failurelRecordRequest);
                failurelRecordCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        // A failure is only logged, with no e.onError. The observer therefore
                        // receives nothing at all when the upload cannot be sent.
                        LogUtils.getInstance().i("httpResult", "uploadDownCertFailRecord.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "uploadDownCertFailRecord.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                // The reply is logged without parsing, so a server rejection goes unnoticed by the
                // caller.
                LogUtils.getInstance().i("httpResult", "uploadDownCertFailRecord.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Activates authorization with BIZ.ACTAUTH. On success it sets the agree, authorize and isTip
     * preferences. All outcomes go through the shared static callback: code 0 with the server
     * message, code 2 after "0302", code 1 otherwise.
     */
    public static void requstAuthorizationActivation(Context context, String userId, String wid) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAuthorizationActivationInfo activationInfo = new RequestAuthorizationActivationInfo();
                activationInfo.setHead(new RequestAuthorizationActivationInfo.HeadBean("BIZ.ACTAUTH", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAuthorizationActivationInfo.HeadBean.SafetyBean("", "")));
                // wid equal to "1" selects the body variant that leaves wid out. Any other value
                // is sent as the wid. A null wid throws inside subscribe, and Observable.create
                // routes that to onError as code 1.
                if (wid.equals("1")) {
                    activationInfo.setBody(RequestUtils.setDataAuthorizationActivationNotWid(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId));
                } else {
                    activationInfo.setBody(RequestUtils.setDataAuthorizationActivation(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId, wid));
                }
                Gson activationGson = new Gson();
                String activationData = activationGson.toJson(activationInfo);
                LogUtils.getInstance().i("httpResult", activationData);
                RequestBody activationBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), activationData);
                Request activationRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(activationBody)
                        .build();
                Call activationCall = client.newCall(activationRequest);
                activationCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requstAuthorizationActivation.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requstAuthorizationActivation.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson activationGson = new Gson();
                AuthorizationActivationInfo activationInfo = activationGson.fromJson(value, AuthorizationActivationInfo.class);
                if (activationInfo.getHead().getCode().equals("0000")) {
                    // Only a successful activation writes these three preferences. Failures leave
                    // them as they were.
                    SPUtils.put(context, "agree", true);
                    SPUtils.put(context, "authorize", true);
                    SPUtils.put(context, "isTip", false);
                    NetworkRequestUtil.returnResults(0, activationInfo.getHead().getMessage());
                } else if (activationInfo.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    NetworkRequestUtil.returnResults(2, activationInfo.getHead().getMessage());
                } else {
                    NetworkRequestUtil.returnResults(1, activationInfo.getHead().getMessage());
                }
                LogUtils.getInstance().i("httpResult", "requstAuthorizationActivation.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }


    /**
     * Deletes a remote mobile certificate with BIZ.DELREMOTEMOBILECER. On success it clears the
     * local personal CA flags and serials and immediately re-applies for certificates through
     * requestEffectiveTime with the stored pin. Failures and "0302" are reported through the
     * shared callback. Success reports nothing here; the re-apply chain reports later.
     */
    public static void requestDeleteCertificate(Context context, String aid, int operateType) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestDeleteCertificateInfo deleteCertificateInfo = new RequestDeleteCertificateInfo();
                deleteCertificateInfo.setHead(new RequestEffectiveTimeInfo.HeadBean("BIZ.DELREMOTEMOBILECER", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestEffectiveTimeInfo.HeadBean.SafetyBean("", "")));
                // aid identifies the remote certificate, and operateType is passed through as an
                // int, both through RequestUtils.setDeleteCertificate together with the stored
                // token and device id.
                deleteCertificateInfo.setBody(RequestUtils.setDeleteCertificate(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), aid, operateType));
                Gson gson = new Gson();
                String deleteCertificateData = gson.toJson(deleteCertificateInfo);
                LogUtils.getInstance().i("httpResult", deleteCertificateData);
                RequestBody deleteCertificateBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), deleteCertificateData);
                Request deleteCertificateRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(deleteCertificateBody)
                        .build();
                Call deleteCertificateCall = client.newCall(deleteCertificateRequest);
                deleteCertificateCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestDeleteCertificate.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestDeleteCertificate.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson gson = new Gson();
                DeleteCertificateInfo deleteCertificateInfo = gson.fromJson(value, DeleteCertificateInfo.class);
                if (deleteCertificateInfo.getHead().getCode().equals("0000")) {
                    // The four personal flags and serials are cleared, but not their name keys,
                    // and DeletePersonal is set to false. The corporate keys are not touched, so
                    // the follow-up request below still lists any corporate serials.
                    SPUtils.put(context, "personalCA", false);
                    SPUtils.put(context, "personalCASN", "");
                    SPUtils.put(context, "DeletePersonal", false);
                    SPUtils.put(context, "GDCApersonalCA", false);
                    SPUtils.put(context, "GDCApersonalCASN", "");
                    SPUtils.put(context, "NMGpersonalCA", false);
                    SPUtils.put(context, "NMGpersonalCASN", "");
                    SPUtils.put(context, "CWpersonalCA", false);
                    SPUtils.put(context, "CWpersonalCASN", "");
                    // Sets the static DownCertificateUtils.delete flag before the follow-up
                    // request, so it is already true when that request's reply is handled.
                    DownCertificateUtils.delete = true;
                    // Because the personal flags were just cleared, the chained call sends
                    // isPersonalCA "0" with an empty personal list. Example: with corporateCA true
                    // and serial "C1", it sends isCorporateCA "1", corporateCert "C1", and stores
                    // the same sealed pin again.
                    NetworkRequestUtil.requestEffectiveTime(context, SPUtils.getSealed(context, "pin"));
                } else if (deleteCertificateInfo.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    NetworkRequestUtil.returnResults(2, deleteCertificateInfo.getHead().getMessage());
                } else {
                    NetworkRequestUtil.returnResults(1, deleteCertificateInfo.getHead().getMessage());
                }
                LogUtils.getInstance().i("httpResult", "requestDeleteCertificate.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Sends the same BIZ.DELREMOTEMOBILECER request as requestDeleteCertificate but keeps local
     * state unchanged and starts no follow-up download. A "0000" reply produces no report at all.
     * Other head codes go to the shared callback as code 2 after "0302" or code 1.
     */
    public static void requestDeleteCertificateNoDownCert(Context context, String aid, int operateType) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestDeleteCertificateInfo deleteCertificateInfo = new RequestDeleteCertificateInfo();
                deleteCertificateInfo.setHead(new RequestEffectiveTimeInfo.HeadBean("BIZ.DELREMOTEMOBILECER", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestEffectiveTimeInfo.HeadBean.SafetyBean("", "")));
                deleteCertificateInfo.setBody(RequestUtils.setDeleteCertificate(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), aid, operateType));
                Gson gson = new Gson();
                String deleteCertificateData = gson.toJson(deleteCertificateInfo);
                LogUtils.getInstance().i("httpResult", deleteCertificateData);
                RequestBody deleteCertificateBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), deleteCertificateData);
                Request deleteCertificateRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(deleteCertificateBody)
                        .build();
                Call deleteCertificateCall = client.newCall(deleteCertificateRequest);
                deleteCertificateCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestDeleteCertificateNoDownCert.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestDeleteCertificateNoDownCert.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson gson = new Gson();
                DeleteCertificateInfo deleteCertificateInfo = gson.fromJson(value, DeleteCertificateInfo.class);
                // Only failures are reported. A caller waiting on the shared callback hears
                // nothing when the deletion succeeds.
                if (!deleteCertificateInfo.getHead().getCode().equals("0000")) {
                    if (deleteCertificateInfo.getHead().getCode().equals("0302")) {
                        DownCertificateUtils.UnTokenTOLogin(context);
                        NetworkRequestUtil.returnResults(2, deleteCertificateInfo.getHead().getMessage());
                    } else {
                        NetworkRequestUtil.returnResults(1, deleteCertificateInfo.getHead().getMessage());
                    }
                }
                LogUtils.getInstance().i("httpResult", "requestDeleteCertificateNoDownCert.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Fetches certificate details with BIZ.GETCOMPANYCERTINFO. Before returning them as a OneInfo
     * JSON, it keeps only entries whose CA matches a locally flagged certificate. unToken and
     * deviceId come from the caller rather than from stored values, unlike most methods in the
     * class.
     */
    public static void requestBusinessCard(Context context, String unToken, String deviceId, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestBusinCardBean request = new RequestBusinCardBean();
                request.setHead(new RequestBusinCardBean.HeadBean("BIZ.GETCOMPANYCERTINFO", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestBusinCardBean.HeadBean.SafetyBean("", "")));
                request.setBody(RequestUtils.setDataToCertificateDetails(unToken, deviceId, userId));
                Gson gson = new Gson();
                String requestData = gson.toJson(request);
                LogUtils.getInstance().i("httpResult", requestData);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), requestData);
                Request businessCardRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(requestBody)
                        .build();

                Call call = client.newCall(businessCardRequest);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestBusinessCard.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestBusinessCard.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                Gson gson = new Gson();
                BusinessCardInfo info = gson.fromJson(value, BusinessCardInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    // The body string is decoded into BusinessCardDataBean. If the body is absent,
                    // dataBean stays null and is passed on as null data.
                    BusinessCardDataBean dataBean = gson.fromJson(info.getBody(), BusinessCardDataBean.class);
                    if (dataBean != null) {
                        if (dataBean.getCa() != null) {
                            if (dataBean.getCa().size() > 0) {
                                // The loop below walks from the last index down to 0, so
                                // list.remove(i) never shifts an entry that has not been visited
                                // yet. Each entry is judged only by its type and catype against
                                // the stored flags.
                                List<BusinessCardDataBean.CaBean> list = dataBean.getCa();
                                // keep only certificates whose CA is present locally
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    // caBean is read once per index. The three type checks test
                                    // "3", "2" and "1", which exclude each other, so at most one
                                    // block can remove the entry. An entry with an empty or other
                                    // type is always kept.
                                    BusinessCardDataBean.CaBean caBean = list.get(i);
                                    // Type "3" entries survive only when catype matches a set
                                    // personal flag: "2" with personalCA, "1" with GDCApersonalCA,
                                    // "4" with NMGpersonalCA, "3" with CWpersonalCA. Example: only
                                    // personalCA is true and an entry has catype "1", so the GDCA
                                    // flag is false and the entry is removed.
                                    if (!TextUtils.isEmpty(caBean.getType())) {
                                        if (caBean.getType().equals("3")) {
                                            boolean isRemove = true;
                                            if (SPUtils.get(context, "personalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "2")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "GDCApersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "1")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "NMGpersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "4")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "CWpersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "3")) {
                                                isRemove = false;
                                            }
                                            if (isRemove) {
                                                list.remove(i);
                                            }
                                        }
                                    }

                                    if (!TextUtils.isEmpty(caBean.getType())) {
                                        if (caBean.getType().equals("2")) {
                                            // Type "2" entries use the same personal mapping and
                                            // are also kept for catype "3" when CWcorporateCA is
                                            // set, or catype "4" when NMGcorporateCA is set. The
                                            // plain corporateCA flag is not consulted. Example:
                                            // only CWcorporateCA is true and catype is "3", so the
                                            // entry is kept.
                                            boolean isRemove = true;
                                            if (SPUtils.get(context, "personalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "2")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "GDCApersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "1")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "NMGpersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "4")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "CWpersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "3")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "CWcorporateCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "3")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "NMGcorporateCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "4")) {
                                                isRemove = false;
                                            }
                                            if (isRemove) {
                                                list.remove(i);
                                            }
                                        }
                                    }

                                    if (!TextUtils.isEmpty(caBean.getType())) {
                                        if (caBean.getType().equals("1")) {
                                            // Type "1" entries follow exactly the same four
                                            // personal-flag rules as type "3". Corporate flags
                                            // never keep them.
                                            boolean isRemove = true;
                                            if (SPUtils.get(context, "personalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "2")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "GDCApersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "1")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "NMGpersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "4")) {
                                                isRemove = false;
                                            } else if (SPUtils.get(context, "CWpersonalCA", false).equals(true) && TextUtils.equals(caBean.getCatype(), "3")) {
                                                isRemove = false;
                                            }
                                            if (isRemove) {
                                                list.remove(i);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The filtered bean goes through the BusinessCardDataBean overload, so data is
                    // serialized as a nested object rather than a string.
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), dataBean));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestBusinessCard.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Fetches the seal list with BIZ.GETSEALLIST. The body is built with
     * RequestUtils.setDataSetMeal, the same builder requestSetMeal and requestAuthorized use, so
     * the three requests differ only in their service name.
     */
    public static void requestSealView(Context context, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestSealListBean info = new RequestSealListBean();
                info.setHead(new RequestSealListBean.HeadBean("BIZ.GETSEALLIST", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestSealListBean.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataSetMeal(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestSealView.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestSealView.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Gson gson = new Gson();
                SealListInfo info = gson.fromJson(value, SealListInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    // The body is decoded into SignatureListDataInfo so that the TwoInfo overload
                    // can embed it as an object in the result.
                    SignatureListDataInfo dataInfo = gson.fromJson(info.getBody(), SignatureListDataInfo.class);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), dataInfo));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestSealView.onNext.result=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Lists packages with BIZ.PACKAGELIST for userId and forwards the reply body unchanged as the
     * data of a code-0 result. Code 2 follows "0302", and code 1 covers other head codes and
     * transport errors.
     */
    public static void requestSetMeal(Context context, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestSetMealInfo info = new RequestSetMealInfo();
                info.setHead(new RequestSetMealInfo.HeadBean("BIZ.PACKAGELIST", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestSetMealInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataSetMeal(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId));
                String setMealDatas = new Gson().toJson(info);
                LogUtils.getInstance().i("httpResult", setMealDatas);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), setMealDatas);
                Request mealRequest = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call setMealCall = client.newCall(mealRequest);
                setMealCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestSetMeal.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestSetMeal.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                SetMealInfo info = new Gson().fromJson(value, SetMealInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    // Unlike requestSealView, the body is not decoded here. It is handed to
                    // returnResultJSON as received from the envelope.
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestSetMeal.onNext,result=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Lists authorizations with BIZ.AUTHLIST for userId, using the same body builder as
     * requestSetMeal. The reply body is forwarded unchanged as data on success.
     */
    public static void requestAuthorized(Context context, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAuthorizedInfo info = new RequestAuthorizedInfo();
                info.setHead(new RequestAuthorizedInfo.HeadBean("BIZ.AUTHLIST", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAuthorizedInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataSetMeal(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestAuthorized.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestAuthorized.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                AuthorizedInfo info = new Gson().fromJson(value, AuthorizedInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestAuthorized.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Deletes the authorization named by authId with BIZ.DELAUTH. The reply body is forwarded as
     * data on success, and the usual code 2 or 1 otherwise.
     */
    public static void requestDeleteAuthorization(Context context, String authId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestDeleteAuthorizationInfo info = new RequestDeleteAuthorizationInfo();
                info.setHead(new RequestDeleteAuthorizationInfo.HeadBean("BIZ.DELAUTH", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestDeleteAuthorizationInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataDeleteAuthorization(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), authId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestDeleteAuthorization.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestDeleteAuthorization.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                DeleteAuthorizationInfo info = new Gson().fromJson(value, DeleteAuthorizationInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestDeleteAuthorization.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Lists signatures by project with BIZ.SIGNLISTBYPROJECT for userId. The reply body is
     * forwarded unchanged as data.
     */
    public static void requestList(Context context, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestProjectSealInfo info = new RequestProjectSealInfo();
                info.setHead(new RequestProjectSealInfo.HeadBean("BIZ.SIGNLISTBYPROJECT", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestProjectSealInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setProjectSeal(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), userId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestList.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestList.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                ProjectSealInfo info = new Gson().fromJson(value, ProjectSealInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestList.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);


    }

    /**
     * Creates an authorization with BIZ.ADDAUTH for a name, user, mobile number and signature id.
     * Reply handling goes to the callback argument, but transport errors take a different route.
     */
    public static void requestAddAuthorization(
            Context context,
            String name,
            String userId,
            String mobilePhone,
            String signId,
            ReturnCallback callback
    ) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAddAuthorizationInfo info = new RequestAddAuthorizationInfo();
                info.setHead(new RequestAddAuthorizationInfo.HeadBean("BIZ.ADDAUTH", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAddAuthorizationInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataAddAuthorization(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        name, userId, mobilePhone, signId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestAddAuthorization.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestAddAuthorization.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                AddAuthorizationInfo info = new Gson().fromJson(value, AddAuthorizationInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestAddAuthorization.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors and handler exceptions go to the shared static callback, not to
                // the callback argument. setReturnCallback must therefore have been called for a
                // failure here to reach anyone.
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Fetches authorization details with BIZ.AUTHINFO for authId and userId, forwarding the body
     * as data. As in requestAddAuthorization, its onError reports through the shared static
     * callback.
     */
    public static void requeatDetailsList(
            Context context,
            String authId,
            String userId,
            ReturnCallback callback
    ) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestDetailsListInfo info = new RequestDetailsListInfo();
                info.setHead(new RequestDetailsListInfo.HeadBean("BIZ.AUTHINFO", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestDetailsListInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDetailsList(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authId, userId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requeatDetailsList.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requeatDetailsList.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                DetailsListInfo info = new Gson().fromJson(value, DetailsListInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requeatDetailsList.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                // Errors are sent through returnResults to the shared callback, while replies go
                // to the callback parameter.
                NetworkRequestUtil.returnResults(1, e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Changes which signature an authorization uses, with BIZ.UPDATEAUTH, sending authId and
     * signId. The reply body is forwarded as data on success.
     */
    public static void requstModificationAuthorization(Context context, String authId, String signId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestModificationAuthorizationInfo info = new RequestModificationAuthorizationInfo();
                info.setHead(new RequestModificationAuthorizationInfo.HeadBean("BIZ.UPDATEAUTH", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestModificationAuthorizationInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setModification(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authId, signId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requstModificationAuthorization.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requstModificationAuthorization.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                ModificationAuthorizationInfo info = new Gson().fromJson(value, ModificationAuthorizationInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requstModificationAuthorization.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Sends BIZ.EXISTMOBILECA with a certificate serial number and forwards the reply body as
     * data. Nothing stored locally is changed, whatever the result.
     */
    public static void requestDelete(Context context, String serNumber, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestDeleteInfo info = new RequestDeleteInfo();
                info.setHead(new RequestDeleteInfo.HeadBean("BIZ.EXISTMOBILECA", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestDeleteInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataDelete(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        serNumber));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestDelete.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestDelete.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                DeleteInfo info = new Gson().fromJson(value, DeleteInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestDelete.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Requests a token with BIZ.CREATEINNERTOKEN for an authorization identifier, action, user and
     * key serial. A successful reply reports only the server message, and its body is discarded.
     */
    public static void requestAuthorizedLogin(Context context, String authIdent, String action, String userId, String keySn, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAteinnerTokenInfo tokenInfo = new RequestAteinnerTokenInfo();
                tokenInfo.setHead(new RequestAteinnerTokenInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAteinnerTokenInfo.HeadBean.SafetyBean("", "")));
                tokenInfo.setBody(RequestUtils.setDataAuthorizedLogin(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, action, userId, keySn));
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestAuthorizedLogin.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestAuthorizedLogin.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                AteinnerTokenInfo infoData = new Gson().fromJson(value, AteinnerTokenInfo.class);
                if (infoData.getHead().getCode().equals("0000")) {
                    // No data field is set here, so a caller needing the body of this reply cannot
                    // get it from this result.
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, infoData.getHead().getMessage()));
                } else if (infoData.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, infoData.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, infoData.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestAuthorizedLogin.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Sends a BIZ.CREATEINNERTOKEN request whose body carries a Base64 certificate along with
     * authIdent, action and userId. Success reports the message only. The same service name is
     * shared with requestAuthorizedLogin, requestBiddingDocuments, requestAuthorizeSigLogin,
     * requstPki and requestAuthorizeSigWithdrawSeal; the body builders tell them apart.
     */
    public static void requestBiddingFileEncryption(Context context, String authIdent, String action, String userId, String certBase64, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestBiddingFileEncryptionInfo tokenInfo = new RequestBiddingFileEncryptionInfo();
                tokenInfo.setHead(new RequestBiddingFileEncryptionInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestBiddingFileEncryptionInfo.HeadBean.SafetyBean("", "")));
                tokenInfo.setBody(RequestUtils.setDataBiddingFileEncryption(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, action, userId, certBase64));
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                // The shared enqueue helper performs the same emit-on-response and
                // error-on-failure steps that other methods write out inline.
                enqueue(client, request, e, "requestBiddingFileEncryption");
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                BiddingFileEncryptionInfo info = new Gson().fromJson(value, BiddingFileEncryptionInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestBiddingFileEncryption.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Variant for a body the caller has already prepared. json is sent verbatim as the body, and
     * encrypt and encryptRequest fill the safety pair in the head. No stored token or device id is
     * added here.
     */
    public static void requestBiddingFileEncryption(Context context, String json, String encrypt, String encryptRequest, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestBiddingFileEncryptionInfo tokenInfo = new RequestBiddingFileEncryptionInfo();
                // These are the only methods where the safety pair is not empty. Both values come
                // straight from the caller.
                tokenInfo.setHead(new RequestBiddingFileEncryptionInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestBiddingFileEncryptionInfo.HeadBean.SafetyBean(encrypt, encryptRequest)));
                tokenInfo.setBody(json);
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                // Logged under a separate "httpResult.encrypt" tag, so prepared-body requests can
                // be told apart from builder-made ones in the log.
                LogUtils.getInstance().i("httpResult.encrypt", jsonData);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(requestBody)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestBiddingFileEncryption.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestBiddingFileEncryption.post.result=" + result);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                BiddingFileEncryptionInfo info = new Gson().fromJson(value, BiddingFileEncryptionInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestBiddingFileEncryption.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Builds the same body as the four-field requestBiddingFileEncryption with the same service
     * name, but uses the BiddingDocuments request and reply classes and log name. Success reports
     * the message only.
     */
    public static void requestBiddingDocuments(Context context, String authIdent, String action, String userId, String certBase64, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestBiddingDocumentsInfo tokenInfo = new RequestBiddingDocumentsInfo();
                tokenInfo.setHead(new RequestBiddingDocumentsInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestBiddingDocumentsInfo.HeadBean.SafetyBean("", "")));
                tokenInfo.setBody(RequestUtils.setDataBiddingFileEncryption(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, action, userId, certBase64));
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                enqueue(client, request, e, "requestBiddingDocuments");
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                BiddingDocumentsInfo info = new Gson().fromJson(value, BiddingDocumentsInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestBiddingDocuments.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }


    /**
     * Prepared-body twin of requestBiddingDocuments. The caller supplies the body and the safety
     * pair, and nothing else is added.
     */
    public static void requestBiddingDocuments(Context context, String json, String encrypt, String encryptRequest, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestBiddingDocumentsInfo tokenInfo = new RequestBiddingDocumentsInfo();
                tokenInfo.setHead(new RequestBiddingDocumentsInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestBiddingDocumentsInfo.HeadBean.SafetyBean(encrypt, encryptRequest)));
                tokenInfo.setBody(json);
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                LogUtils.getInstance().i("httpResult.encrypt", jsonData);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(requestBody)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestBiddingDocuments.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestBiddingDocuments.post.result=" + result);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                BiddingDocumentsInfo info = new Gson().fromJson(value, BiddingDocumentsInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestBiddingDocuments.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Verifies a company code with BIZ.VERIFYCOMPANYCODE for userId. Success reports the server
     * message only, with no data.
     */
    public static void requstUSSCode(Context context, String userId, String ussCode, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestUSSCodeInfo info = new RequestUSSCodeInfo();
                info.setHead(new RequestUSSCodeInfo.HeadBean("BIZ.VERIFYCOMPANYCODE", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestUSSCodeInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setUSSCode(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        userId, ussCode));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requstUSSCode.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requstUSSCode.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                USSCodeInfo info = new Gson().fromJson(value, USSCodeInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requstUSSCode.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Lists signatures for an authorization code with BIZ.SIGNLISTBYAUTHCODE. On success the body
     * is decoded into AppSignatureListDataInfo and embedded through the ThreeInfo overload.
     */
    public static void requestSignatureList(Context context, String authIdent, String action, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAppSignatureListInfo info = new RequestAppSignatureListInfo();
                info.setHead(new RequestAppSignatureListInfo.HeadBean("BIZ.SIGNLISTBYAUTHCODE", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAppSignatureListInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataAppSignatureList(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, action, userId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestSignatureList.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestSignatureList.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                Gson gson = new Gson();
                AppSignatureListInfo info = gson.fromJson(value, AppSignatureListInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    AppSignatureListDataInfo dataInfo = gson.fromJson(info.getBody(), AppSignatureListDataInfo.class);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), dataInfo));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestSignatureList.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Lists certificates with BIZ.GETCERTLIST using the same request class and body builder as
     * requestSignatureList. The reply body is decoded into BusinessCardDataBean and returned
     * without the local CA filtering that requestBusinessCard applies. Its log lines reuse the
     * requestSignatureList name.
     */
    public static void requestEncryptionSignatureList(Context context, String authIdent, String action, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAppSignatureListInfo info = new RequestAppSignatureListInfo();
                info.setHead(new RequestAppSignatureListInfo.HeadBean("BIZ.GETCERTLIST", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAppSignatureListInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataAppSignatureList(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, action, userId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestSignatureList.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestSignatureList.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                Gson gson = new Gson();
                AppSignatureListInfo info = gson.fromJson(value, AppSignatureListInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    // The body decodes into the same bean as requestBusinessCard, so callers
                    // receive a OneInfo-shaped result from both methods.
                    BusinessCardDataBean dataBean = gson.fromJson(info.getBody(), BusinessCardDataBean.class);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), dataBean));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestSignatureList.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Requests a signing token with BIZ.CREATEINNERTOKEN, sending mobile, key and sign serials
     * plus certificate and encryption Base64 values. The reply body is forwarded as data on
     * success.
     */
    public static void requestAuthorizeSigLogin(Context context, String authIdent, String action, String mobile, String certBase64, String keySn, String signSn, String encryBase64, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAteinnerSignInfo tokenInfo = new RequestAteinnerSignInfo();
                tokenInfo.setHead(new RequestAteinnerSignInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAteinnerSignInfo.HeadBean.SafetyBean("", "")));
                // RSUtils.getType() is evaluated on the subscribe thread when the request is
                // built, not when this method is called. The argument order passed to the builder
                // differs from this method's parameter order: keySn and signSn come before
                // certBase64.
                tokenInfo.setBody(RequestUtils.setDataAteinnerSign(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, action, mobile, keySn, signSn, certBase64, encryBase64, RSUtils.getType()));
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                enqueue(client, request, e, "requestAuthorizeSigLogin");
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                SigTokenInfo infoData = new Gson().fromJson(value, SigTokenInfo.class);
                if (infoData.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, infoData.getHead().getMessage(), infoData.getBody()));
                } else if (infoData.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, infoData.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, infoData.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestAuthorizeSigLogin.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Prepared-body form of requestAuthorizeSigLogin. The caller's json and safety values are sent
     * as given, and the reply is handled identically.
     */
    public static void requestAuthorizeSigLogin(Context context, String json, String encrypt, String encryptRequest, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestAteinnerSignInfo tokenInfo = new RequestAteinnerSignInfo();
                tokenInfo.setHead(new RequestAteinnerSignInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestAteinnerSignInfo.HeadBean.SafetyBean(encrypt, encryptRequest)));
                tokenInfo.setBody(json);
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                LogUtils.getInstance().i("httpResult.encrypt", jsonData);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(requestBody)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestAuthorizeSigLogin.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestAuthorizeSigLogin.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                SigTokenInfo infoData = new Gson().fromJson(value, SigTokenInfo.class);
                if (infoData.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, infoData.getHead().getMessage(), infoData.getBody()));
                } else if (infoData.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, infoData.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, infoData.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestAuthorizeSigLogin.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Sends the PKI form of BIZ.CREATEINNERTOKEN with mobile, key serial and Base64 certificate.
     * The reply body is forwarded as data.
     */
    public static void requstPki(Context context, String authIdent, String action, String mobile, String keySn, String certBase64, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestPkiInfo pkiInfo = new RequestPkiInfo();
                pkiInfo.setHead(new RequestPkiInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestPkiInfo.HeadBean.SafetyBean("", "")));
                pkiInfo.setBody(RequestUtils.setDataPki(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, action, mobile, keySn, certBase64));
                Gson pkiGson = new Gson();
                String pkiData = pkiGson.toJson(pkiInfo);
                LogUtils.getInstance().i("httpResult", pkiData);
                RequestBody pkiBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), pkiData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(pkiBody)
                        .build();
                enqueue(client, request, e, "requstPki");
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                PkiInfo infoData = new Gson().fromJson(value, PkiInfo.class);
                if (infoData.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, infoData.getHead().getMessage(), infoData.getBody()));
                } else if (infoData.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, infoData.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, infoData.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requstPki.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Prepared-body form of requstPki. Unlike the other prepared-body methods, it logs under the
     * plain "httpResult" tag.
     */
    public static void requstPki(Context context, String json, String encrypt, String encryptRequest, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestPkiInfo pkiInfo = new RequestPkiInfo();
                pkiInfo.setHead(new RequestPkiInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestPkiInfo.HeadBean.SafetyBean(encrypt, encryptRequest)));
                pkiInfo.setBody(json);
                Gson pkiGson = new Gson();
                String pkiData = pkiGson.toJson(pkiInfo);
                LogUtils.getInstance().i("httpResult", pkiData);
                RequestBody pkiBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), pkiData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(pkiBody)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requstPki.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requstPki.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                PkiInfo infoData = new Gson().fromJson(value, PkiInfo.class);
                if (infoData.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, infoData.getHead().getMessage(), infoData.getBody()));
                } else if (infoData.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, infoData.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, infoData.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requstPki.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Returns a mobile signing result to the server with BIZ.RECEIVESIGNRESULTMOBILE. The envelope
     * class is the one also used for the package list. The body carries signId, transid, the
     * signed message and the Base64 certificate, and the reply body is forwarded as data.
     */
    public static void requestToResult(Context context, String signId, String transid, String signdMsg, String certBase64, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestSetMealInfo info = new RequestSetMealInfo();
                info.setHead(new RequestSetMealInfo.HeadBean("BIZ.RECEIVESIGNRESULTMOBILE", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestSetMealInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataMobile(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), signId, transid, signdMsg, certBase64));
                Gson resultInfoGson = new Gson();
                String resultInfoData = resultInfoGson.toJson(info);
                LogUtils.getInstance().i("httpResult", resultInfoData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), resultInfoData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestToResult.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String data = body.string();
                        e.onNext(data);
                        LogUtils.getInstance().i("httpResult", "requestToResult.post.result=" + data);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                SealSuccessInfo info = new Gson().fromJson(value, SealSuccessInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestToResult.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Returns a signing result with BIZ.RECEIVESIGNRESULT keyed by key serial instead of signId,
     * sending no certificate. The reply body is forwarded as data, and its onNext log line omits
     * the Original suffix.
     */
    public static void requestToActionResultOriginal(Context context, String keySn, String transid, String signdMsg, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestSetMealInfo info = new RequestSetMealInfo();
                info.setHead(new RequestSetMealInfo.HeadBean("BIZ.RECEIVESIGNRESULT", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestSetMealInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataActionMobile(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), keySn, transid, signdMsg));
                Gson resultInfoGson = new Gson();
                String resultInfoData = resultInfoGson.toJson(info);
                LogUtils.getInstance().i("httpResult", resultInfoData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), resultInfoData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                enqueue(client, request, e, "requestToActionResultOriginal");
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                SealSuccessInfo info = new Gson().fromJson(value, SealSuccessInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestToActionResult.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Prepared-body form of the BIZ.RECEIVESIGNRESULT submission. The body and safety pair come
     * from the caller and are sent as given.
     */
    public static void requestToActionResult(Context context, String json, String encrypt, String encryptRequest, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestSetMealInfo info = new RequestSetMealInfo();
                info.setHead(new RequestSetMealInfo.HeadBean("BIZ.RECEIVESIGNRESULT", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestSetMealInfo.HeadBean.SafetyBean(encrypt, encryptRequest)));
                info.setBody(json);
                Gson resultInfoGson = new Gson();
                String resultInfoData = resultInfoGson.toJson(info);
                LogUtils.getInstance().i("httpResult.encrypt", resultInfoData);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), resultInfoData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(requestBody)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestToActionResult.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String data = body.string();
                        e.onNext(data);
                        LogUtils.getInstance().i("httpResult", "requestToActionResult.post.result=" + data);
                    }
                });

            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                SealSuccessInfo info = new Gson().fromJson(value, SealSuccessInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestToActionResult.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Starts a seal withdrawal through BIZ.CREATEINNERTOKEN with a body from
     * RequestUtils.setDataWithdrawalChapter. The reply body is forwarded as data. Its log lines
     * carry the requestAuthorizeSigLogin name.
     */
    public static void requestAuthorizeSigWithdrawSeal(Context context, String authIdent, String action, String userId, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestKeySNInfo tokenInfo = new RequestKeySNInfo();
                tokenInfo.setHead(new RequestKeySNInfo.HeadBean("BIZ.CREATEINNERTOKEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestKeySNInfo.HeadBean.SafetyBean("", "")));
                tokenInfo.setBody(RequestUtils.setDataWithdrawalChapter(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context), authIdent, action, userId));
                Gson gson = new Gson();
                String jsonData = gson.toJson(tokenInfo);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestAuthorizeSigLogin.post.result=" + ex.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String jsonData = body.string();
                        e.onNext(jsonData);
                        LogUtils.getInstance().i("httpResult", "requestAuthorizeSigLogin.post.result=" + jsonData);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                KeySNInfo infoData = new Gson().fromJson(value, KeySNInfo.class);
                if (infoData.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, infoData.getHead().getMessage(), infoData.getBody()));
                } else if (infoData.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, infoData.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, infoData.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestAuthorizeSigLogin.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Confirms an authorization identifier with BIZ.CONFIRAUTHIDEN, sending authIdent, userId and
     * action. The reply body is forwarded as data on success.
     */
    public static void requestConfirauthiden(Context context, String authIdent, String userId, String action, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestWithdrawalChapterInfo info = new RequestWithdrawalChapterInfo();
                info.setHead(new RequestWithdrawalChapterInfo.HeadBean("BIZ.CONFIRAUTHIDEN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestWithdrawalChapterInfo.HeadBean.SafetyBean("", "")));
                // The builder takes userId before action, the reverse of this method's parameter
                // order.
                info.setBody(RequestUtils.setDataChapterWithdrawalConfirmation(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, userId, action));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestConfirauthiden.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String data = body.string();
                        e.onNext(data);
                        LogUtils.getInstance().i("httpResult", "requestConfirauthiden.post.result=" + data);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                WithdrawalChapterInfo info = new Gson().fromJson(value, WithdrawalChapterInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestConfirauthiden.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }


    /**
     * Asks the server to sign dealData with the key named by keySn through BIZ.MOBILEPHONESIGN.
     * The body is decoded into MobilePhoneSignBean and embedded through the FourInfo overload.
     */
    public static void requestMobilePhoneSign(Context context, String keySn, String dealData, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestWithdrawalChapterInfo info = new RequestWithdrawalChapterInfo();
                info.setHead(new RequestWithdrawalChapterInfo.HeadBean("BIZ.MOBILEPHONESIGN", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestWithdrawalChapterInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataActionSign(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        keySn, dealData));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestMobilePhoneSign.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String data = body.string();
                        e.onNext(data);
                        LogUtils.getInstance().i("httpResult", "requestMobilePhoneSign.post.result=" + data);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                Gson gson = new Gson();
                MobilePhoneSignInfo info = gson.fromJson(value, MobilePhoneSignInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    MobilePhoneSignBean bean = gson.fromJson(info.getBody(), MobilePhoneSignBean.class);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), bean));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestMobilePhoneSign.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Asks the server to verify a detached signature over msg with BIZ.DETACHEDVERIFY. A "0000"
     * head code alone is not a success: the decoded verify field decides.
     */
    public static void requestDetachedVerify(Context context, String msg, String signature, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestWithdrawalChapterInfo info = new RequestWithdrawalChapterInfo();
                info.setHead(new RequestWithdrawalChapterInfo.HeadBean("BIZ.DETACHEDVERIFY", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestWithdrawalChapterInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataActionDetachedVerify(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        msg, signature));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestDetachedVerify.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String data = body.string();
                        e.onNext(data);
                        LogUtils.getInstance().i("httpResult", "requestDetachedVerify.post.result=" + data);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                Gson gson = new Gson();
                // The reply is decoded with the MobilePhoneSignInfo envelope, and its body with
                // DetachedVerify.
                MobilePhoneSignInfo info = gson.fromJson(value, MobilePhoneSignInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    DetachedVerify bean = gson.fromJson(info.getBody(), DetachedVerify.class);
                    // Code 0 only when verify is exactly "true". "false", any other text or an
                    // empty value report code 1 with the bean still attached. A missing body makes
                    // bean null and getVerify throw, which safeSubscribe turns into code 1 through
                    // onError.
                    if (!TextUtils.isEmpty(bean.getVerify())) {
                        if (bean.getVerify().equals("true")) {
                            callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), bean));
                        } else {
                            callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage(), bean));
                        }
                    } else {
                        callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage(), bean));
                    }
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestDetachedVerify.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Asks with BIZ.ISEXISTCERT whether a certificate exists for userId, project, area and caOrg.
     * The body is decoded into IsExistCertBean and returned through the FiveInfo overload. No
     * local preferences are touched.
     */
    public static void requestIsExistCert(Context context, String userId, String project, String area, String caOrg, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                RequestWithdrawalChapterInfo info = new RequestWithdrawalChapterInfo();
                info.setHead(new RequestWithdrawalChapterInfo.HeadBean("BIZ.ISEXISTCERT", PeltavioUtils.SYSID, PeltavioUtils.UNIT,
                        new RequestWithdrawalChapterInfo.HeadBean.SafetyBean("", "")));
                info.setBody(RequestUtils.setDataActionIsExistCert(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        userId, project, area, caOrg));
                Gson gson = new Gson();
                String jsonData = gson.toJson(info);
                LogUtils.getInstance().i("httpResult", jsonData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), jsonData);
                Request request = new Request.Builder()
                        .url(LoginService.Url + LoginService.Person_url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestIsExistCert.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String data = body.string();
                        e.onNext(data);
                        LogUtils.getInstance().i("httpResult", "requestIsExistCert.post.result=" + data);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                Gson gson = new Gson();
                MobilePhoneSignInfo info = gson.fromJson(value, MobilePhoneSignInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    IsExistCertBean bean = gson.fromJson(info.getBody(), IsExistCertBean.class);

                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), bean));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestIsExistCert.onNext=" + value);
            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }

    /**
     * Fetches information on multiple certificates without the usual envelope. The raw builder
     * output is the entire request body, and it goes to LoginService.new_url instead of
     * LoginService.Url with a ticketId header added. The reply is still expected in head/body
     * form. Its log lines reuse the requestConfirauthiden name.
     */
    public static void requestMultipleCertifcateInfo(Context context, String authIdent, String userId, String action, ReturnCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                OkHttpClient client = new OkHttpClient();
                // The same builder as requestConfirauthiden produces the payload, but here it is
                // not wrapped in a head, so no service name, SYSID or UNIT is sent.
                String data = RequestUtils.setDataChapterWithdrawalConfirmation(PeltavioUtils.getUnToken(context), PeltavioUtils.getDeviceId(context),
                        authIdent, userId, action);
                LogUtils.getInstance().i("httpResult", data);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF8"), data);
                // The header value is read from HttpUtils.getTicketId() on the subscribe thread
                // when the request is built.
                Request request = new Request.Builder()
                        .url(LoginService.new_url + LoginService.Person_url)
                        .header("ticketId", HttpUtils.getTicketId())
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        e.onError(ex);
                        LogUtils.getInstance().i("httpResult", "requestConfirauthiden.post.result=" + ex.toString());

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String result = body.string();
                        e.onNext(result);
                        LogUtils.getInstance().i("httpResult", "requestConfirauthiden.post.result=" + result);
                    }
                });
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                WithdrawalChapterInfo info = new Gson().fromJson(value, WithdrawalChapterInfo.class);
                if (info.getHead().getCode().equals("0000")) {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(0, info.getHead().getMessage(), info.getBody()));
                } else if (info.getHead().getCode().equals("0302")) {
                    DownCertificateUtils.UnTokenTOLogin(context);
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(2, info.getHead().getMessage()));
                } else {
                    callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, info.getHead().getMessage()));
                }
                LogUtils.getInstance().i("httpResult", "requestConfirauthiden.onNext=" + value);

            }

            @Override
            public void onError(Throwable e) {
                callback.setReturnCallback(NetworkRequestUtil.returnResultJSON(1, e.toString()));
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);

    }

    /**
     * Collects the serial numbers of every locally flagged certificate, stores password as the
     * sealed "pin", and starts the BIZ.APPLYMOBILECERT request. requestDeleteCertificate calls it
     * again after a remote deletion. All results reach the caller only through the shared static
     * callback.
     */
    public static void requestEffectiveTime(Context context, String password) {
        // Personal serials are joined with commas in a fixed order: personalCA, GDCA, NMG, then
        // CW. Example: personalCA with "A" and NMGpersonalCA with "B" set gives "A,B" and
        // isPersonalCA "1". With no personal flag set, the list stays "" and isPersonalCA stays
        // "0".
        StringBuffer sn = new StringBuffer("");
        String isPersonalCA = "0";
        if (SPUtils.get(context, "personalCA", false).equals(true)) {
            sn.append(SPUtils.get(context, "personalCASN", "").toString());
            isPersonalCA = "1";
        }
        if (SPUtils.get(context, "GDCApersonalCA", false).equals(true)) {
            // The comma is added only once something is already in the buffer, so the first serial
            // gets no leading separator.
            if (!TextUtils.isEmpty(sn)) {
                sn.append(",");
            }
            sn.append(SPUtils.get(context, "GDCApersonalCASN", "").toString());
            isPersonalCA = "1";
        }
        if (SPUtils.get(context, "NMGpersonalCA", false).equals(true)) {
            if (!TextUtils.isEmpty(sn)) {
                sn.append(",");
            }
            sn.append(SPUtils.get(context, "NMGpersonalCASN", "").toString());
            isPersonalCA = "1";
        }
        if (SPUtils.get(context, "CWpersonalCA", false).equals(true)) {
            if (!TextUtils.isEmpty(sn)) {
                sn.append(",");
            }
            sn.append(SPUtils.get(context, "CWpersonalCASN", "").toString());
            isPersonalCA = "1";
        }
        String personalCA = sn.toString();
        String isCorporateCA = "0";
        // Unlike the personal list, corporateCA stays null when no corporate flag is set, and it
        // is passed on as null rather than "".
        String corporateCA = null;
        for (String key : new String[]{"corporateCA", "CWcorporateCA", "NMGcorporateCA"}) {
            if (SPUtils.get(context, key, false).equals(true)) {
                // Each set flag appends the serial stored under the flag name plus "SN". Example:
                // corporateCA with "X" and NMGcorporateCA with "Y" set gives "X,Y". A flag set
                // with no stored serial appends "" and still sets isCorporateCA "1".
                corporateCA = (corporateCA == null ? "" : corporateCA + ",") + SPUtils.get(context, key + "SN", "").toString();
                isCorporateCA = "1";
            }
        }
        // The pin is stored before the request starts, so it is saved even if the request later
        // fails. requestDeleteCertificate reads this same sealed value back.
        SPUtils.putSealed(context, "pin", password);
        // userId is read from preferences at call time, so it reflects the last login or token
        // check.
        requestEffectiveTime(context, SPUtils.get(context, "userId", "").toString(), isPersonalCA, personalCA, isCorporateCA, corporateCA, password);
    }

    /**
     * 按返回码回调下载结果
     *
     * @param context 上下文
     * @param code    返回码
     *                0   下载成功
     *                1   下载失败
     *                2   token失效
     */
    public static void returnResults(Context context, int code) {
        // Codes other than 0, 1 and 2 leave the message unset, and it is omitted from the Gson
        // output. The messages come from string resources of the given context.
        ReturnResultsInfo info = new ReturnResultsInfo();
        info.setCode(code);
        if (code == 0) {
            info.setMessage(context.getResources().getString(R.string.download_success));
        } else if (code == 1) {
            info.setMessage(context.getResources().getString(R.string.download_failed));
        } else if (code == 2) {
            info.setMessage(context.getResources().getString(R.string.token_invalid));
        }
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResults=" + jsonData);
        // The JSON is delivered on the calling thread to whatever callback is currently in the
        // static slot.
        NetworkRequestUtil.getReturnCallback().setReturnCallback(jsonData);
    }

    /**
     * Same JSON shape as the overload above, with the message given by the caller. Request
     * handlers call it from the main thread whenever they have no callback argument.
     */
    public static void returnResults(int code, String message) {
        ReturnResultsInfo info = new ReturnResultsInfo();
        info.setCode(code);
        info.setMessage(message);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResults=" + jsonData);
        NetworkRequestUtil.getReturnCallback().setReturnCallback(jsonData);
    }

    /**
     * Returns the JSON rather than delivering it. Handlers with a callback argument pass the
     * returned string straight to that callback. Example: code 2 with message "m" gives a JSON
     * object holding code 2 and message "m".
     */
    public static String returnResultJSON(int code, String message) {
        ReturnResultsInfo info = new ReturnResultsInfo();
        info.setCode(code);
        info.setMessage(message);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;
    }

    /**
     * Adds a string data field. getRequestAppToken uses it for its "true"/"false" deletion marker,
     * and the forwarding handlers use it for raw reply bodies.
     */
    public static String returnResultJSON(int code, String message, String body) {
        ReturnResultsInfo info = new ReturnResultsInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;

    }

    /**
     * The numbered Info wrappers exist so each bean type is serialized as a nested JSON object
     * under data. This one carries BusinessCardDataBean, which requestBusinessCard and
     * requestEncryptionSignatureList both use.
     */
    public static String returnResultJSON(int code, String message, BusinessCardDataBean body) {
        OneInfo info = new OneInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;
    }

    /**
     * Carries the seal list from requestSealView as a nested object in the TwoInfo wrapper.
     */
    public static String returnResultJSON(int code, String message, SignatureListDataInfo body) {
        TwoInfo info = new TwoInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;
    }

    /**
     * Carries the signature list from requestSignatureList through the ThreeInfo wrapper.
     */
    public static String returnResultJSON(int code, String message, AppSignatureListDataInfo body) {
        ThreeInfo info = new ThreeInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;
    }

    /**
     * Unlike its siblings, returns the IsNeedInfo object itself. The JSON built here is only
     * written to the log.
     */
    public static IsNeedInfo returnResultJSON(int code, String message, NeedDownloadCertificate body) {
        IsNeedInfo info = new IsNeedInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return info;

    }

    /**
     * Carries the server signing result from requestMobilePhoneSign through the FourInfo wrapper.
     */
    public static String returnResultJSON(int code, String message, MobilePhoneSignBean body) {
        FourInfo info = new FourInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;
    }

    /**
     * Carries the certificate-existence answer from requestIsExistCert through the FiveInfo
     * wrapper.
     */
    public static String returnResultJSON(int code, String message, IsExistCertBean body) {
        FiveInfo info = new FiveInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;
    }

    /**
     * Carries the verification bean from requestDetachedVerify through the SixInfo wrapper, for
     * both the code-0 and the code-1 outcomes.
     */
    public static String returnResultJSON(int code, String message, DetachedVerify body) {
        SixInfo info = new SixInfo();
        info.setCode(code);
        info.setMessage(message);
        info.setData(body);
        Gson gson = new Gson();
        String jsonData = gson.toJson(info);
        LogUtils.getInstance().i("httpResult", "returnResultJSON=" + jsonData);
        return jsonData;
    }

    /** Sends request and passes the response text, or the failure, to e. */
    private static void enqueue(OkHttpClient client, Request request, ObservableEmitter<String> e, String name) {
        // Each call may emit at most one item or one error, and never calls onComplete. The name
        // is used only to label the log lines, so it should match the calling method when
        // searching logs.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                e.onError(ex);
                LogUtils.getInstance().i("httpResult", name + ".post.result=" + ex.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The full body is read as text whatever the HTTP status, and parsing is left to
                // the caller's onNext. A response without a body would throw here on OkHttp's
                // thread, before anything is emitted.
                String result = response.body().string();
                e.onNext(result);
                LogUtils.getInstance().i("httpResult", name + ".post.result=" + result);
            }
        });
    }
}
