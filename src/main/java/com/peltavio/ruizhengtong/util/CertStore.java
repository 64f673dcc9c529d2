/*
 * Each helper builds one CertStore with its own file, caId and Sink, then calls start with a
 * context. request, restPin, delete and the CA call open the store with prefs(null), so they
 * depend on the application context kept by an earlier call that was given one. operate and alter
 * route to call, which talks to the CA and then records the certificate and key. request and
 * restPin touch only sealed keys, and delete only removes entries. Public methods queue their work
 * and return at once, except hasPending and operate, which read the store on the caller's thread.
 */
package com.peltavio.ruizhengtong.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peltavio.ruizhengtong.Info.EffectiveTimeDataInfo;
import com.peltavio.ruizhengtong.app.service.LoginService;

import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The work CFCAApplyHelper and ZAApplyHelper share: an app-private store (one SharedPreferences
 * file per helper; key "caId/name", value the JSON of an Entry), RSA keys sealed under the PIN,
 * PKCS#10 requests and the CA calls. Work runs on one background thread; every result goes to the
 * helper's Sink on the main thread as a code and a text (mostly JSON).
 */
final class CertStore {
    /**
     * The what codes given to Sink.on, telling which operation a text answers; STAR answers start,
     * and PIN_OK and PIN_FAIL both answer restPin.
     */
    static final int STAR = 0, APPLY = 1, SWITCH = 2, DELAY = 3, RECOVERY = 4, DELETE = 5, PIN_OK = 6, PIN_FAIL = 7, P10 = 8, ALTER = 9;
    /**
     * One daemon thread shared by every instance, so all tasks, for every store, run one at a time
     * in submission order and never hold up process exit.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cert-store");
        thread.setDaemon(true);
        return thread;
    });
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Receives every result of one helper on the main thread. */
    interface Sink {
        /**
         * value is JSON for most codes, the stored serial for SWITCH, a message for PIN_OK and
         * PIN_FAIL, and "200", "404" or "500" for DELETE.
         */
        void on(int what, String value);
    }

    /** A private key sealed under the PIN (PBKDF2 + AES-GCM), with its public key in the clear. */
    static class Key {
        /**
         * All Base64: pub is the DER SubjectPublicKeyInfo, salt is 16 random bytes, iv is 12, and
         * data is the AES-GCM ciphertext followed by its 16-byte tag.
         */
        String pub, salt, iv, data;
    }

    /** One certificate: its key, certificate and serial, the key of an open request, the pending mark. */
    static class Entry {
        /**
         * serial is derived from cert by CertParseUtil, so it is "" when cert does not parse.
         */
        String cert, serial;
        boolean pending;
        /**
         * req holds the key of the latest request() PKCS#10 until a successful CA call given a
         * non-empty PKCS#10 clears it.
         */
        Key key, req;
    }

    private final String file;
    private final String caId;
    private final Sink sink;
    /**
     * Ids with a CA call queued or running; add happens on the caller's thread and remove on the
     * worker, hence the synchronized blocks on this set.
     */
    private final Set<String> busy = new HashSet<>();
    private Context context;

    CertStore(String file, String caId, Sink sink) {
        this.file = file;
        this.caId = caId;
        this.sink = sink;
    }

    void start(final Context ctx) {
        WORKER.execute(() -> {
            try {
                // getAll forces the file to load, so a store that cannot be opened is reported
                // once, as a STAR result with code 500.
                prefs(ctx).getAll();
                post(STAR, result(200, "ok", null, null));
            } catch (Exception e) {
                post(STAR, result(500, "证书存储无法打开: " + e, null, null));
            }
        });
    }

    /**
     * Returns true at the first pending entry; any read or parse error ends the scan with false.
     */
    boolean hasPending(Context ctx) {
        try {
            for (Object value : prefs(ctx).getAll().values()) {
                if (GSON.fromJson(value.toString(), Entry.class).pending) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /** The Apply*, ApplySupplement* (delay false) and *Delay (delay true) calls: the head operation decides. */
    void operate(Context ctx, String pwd, EffectiveTimeDataInfo info, boolean delay) {
        // Only the first operation counts, and the list must hold one, or get throws to the caller
        // before anything is queued.
        EffectiveTimeDataInfo.OperationBean op = info.getOperation().get(0);
        String type = op.getOperationType();
        String id = idOf(caId, op);
        Entry entry;
        try {
            entry = get(prefs(ctx), id);
        } catch (Exception e) {
            // An unreadable store counts as no entry: empty serial, not pending.
            entry = new Entry();
        }
        String serial = TextUtils.isEmpty(entry.serial) ? "" : entry.serial;
        // Example: type "2" with no pending entry posts SWITCH with the stored serial and calls no
        // CA; type "4" goes to /apply with a fresh key; type "3" reissues under the stored serial
        // or, if none, the operation's; type "5" does the same and marks the entry pending, so the
        // next non-delay operate for it applies afresh.
        if (delay) {
            // Renewal sends the stored serial and no PKCS#10, and call makes no key for /renew, so
            // the entry keeps its current key.
            call(DELAY, "/renew", op, caId, id, pwd, serial, null, false);
        } else if (entry.pending || (!"2".equals(type) && !"3".equals(type) && !"5".equals(type))) {
            call(APPLY, "/apply", op, caId, id, pwd, "", null, false);
        } else if ("2".equals(type)) {
            post(SWITCH, serial);
        } else {
            call(RECOVERY, "/reissue", op, caId, id, pwd, serial.isEmpty() ? op.getSerialNumber() : serial, null, "5".equals(type));
        }
    }

    /** P10_detached: a new key pair kept as the entry's open request, and its PKCS#10. */
    void request(final EffectiveTimeDataInfo.OperationBean bean, final String pwd) {
        WORKER.execute(() -> {
            try {
                // The id uses the bean's caId, not this store's, yet it is written into this
                // store's file.
                String id = idOf(bean.getCaId(), bean);
                KeyPair keyPair = keyPair();
                // SERIALNUMBER is the bean's serial number, or its id card when that is empty.
                String p10 = p10(keyPair, nameOf(bean), TextUtils.isEmpty(bean.getSerialNumber()) ? bean.getIdCard() : bean.getSerialNumber());
                SharedPreferences prefs = prefs(null);
                Entry entry = get(prefs, id);
                // Only the open request changes; the current key and certificate stay until a CA
                // reply for this PKCS#10 comes back through alter.
                entry.req = seal(keyPair.getPublic().getEncoded(), keyPair.getPrivate().getEncoded(), pwd);
                put(prefs, id, entry);
                post(P10, result(200, "ok", "p10Value", p10));
            } catch (Exception e) {
                post(P10, result(500, e.toString(), null, null));
            }
        });
    }

    /** AlterCert: sends a given PKCS#10 to the bean's CA by its operation type. */
    void alter(Context ctx, EffectiveTimeDataInfo.OperationBean bean, String pwd, String p10) {
        context = ctx == null ? context : ctx.getApplicationContext();
        String type = bean.getOperationType();
        // Type "1" applies, "2" renews, and any other type, null included, reissues.
        String path = "1".equals(type) ? "/apply" : "2".equals(type) ? "/renew" : "/reissue";
        // A null p10 becomes "", so call never makes a key here; with "" an empty p10 is sent and
        // the entry keeps its keys, so only the certificate, serial and pending change.
        call(ALTER, path, bean, bean.getCaId(), idOf(bean.getCaId(), bean), pwd, "1".equals(type) ? "" : bean.getSerialNumber(), p10 == null ? "" : p10, false);
    }

    void restPin(final String name, final String pwd) {
        WORKER.execute(() -> {
            try {
                SharedPreferences prefs = prefs(null);
                boolean found = false;
                for (String id : named(prefs, name)) {
                    Entry entry = get(prefs, id);
                    // Entries holding only a certificate are skipped and do not count as found.
                    if (entry.key != null) {
                        // The key is opened and sealed again with the same pwd under a fresh salt
                        // and IV; a wrong pwd fails the GCM tag check and ends in the catch, after
                        // any earlier entries have already been rewritten.
                        entry.key = seal(raw(entry.key.pub), open(entry.key, pwd), pwd);
                        put(prefs, id, entry);
                        found = true;
                    }
                }
                post(found ? PIN_OK : PIN_FAIL, found ? "PIN码设置成功" : "证书不存在");
            } catch (Exception e) {
                post(PIN_FAIL, "PIN码错误");
            }
        });
    }

    void delete(final String name) {
        WORKER.execute(() -> {
            try {
                SharedPreferences prefs = prefs(null);
                List<String> ids = named(prefs, name);
                SharedPreferences.Editor editor = prefs.edit();
                for (String id : ids) {
                    editor.remove(id);
                }
                editor.commit();
                // "404" means no entry had the name; all the removals share one commit.
                post(DELETE, ids.isEmpty() ? "404" : "200");
            } catch (Exception e) {
                post(DELETE, "500");
            }
        });
    }

    /**
     * One CA call, ignored while one for the same entry is under way. Without a given p10 a new key
     * pair is made (a renewal keeps the key). On success the certificate is stored with the key
     * whose public key is in the request (the new pair, the open request or the current key), or
     * alone when none is.
     */
    private void call(final int what, final String path, final EffectiveTimeDataInfo.OperationBean op, final String ca, final String id,
                      final String pwd, final String serial, final String p10, final boolean pending) {
        synchronized (busy) {
            // The id is claimed on the caller's thread before queuing, so a repeat for the same
            // entry is dropped with no result posted.
            if (!busy.add(id)) {
                return;
            }
        }
        WORKER.execute(() -> {
            String json;
            try {
                // A fresh pair only when no PKCS#10 was given and the path is not /renew; alter's
                // "" counts as given.
                KeyPair keyPair = p10 == null && !"/renew".equals(path) ? keyPair() : null;
                // Here SERIALNUMBER is always the id card, unlike request(), which prefers the
                // serial number.
                String request = keyPair != null ? p10(keyPair, nameOf(op), op.getIdCard()) : p10 == null ? "" : p10;
                json = ca(path, op, ca, serial, request);
                JsonObject response = GSON.fromJson(json, JsonObject.class);
                // A non-200 code leaves the store untouched, and the CA's text still goes to the
                // sink; a reply that is not a JSON object with a code throws and becomes a 500
                // result.
                if (response.get("code").getAsInt() == 200) {
                    String cert = response.getAsJsonObject("data").get("signCertificate").getAsString();
                    SharedPreferences prefs = prefs(null);
                    Entry entry = get(prefs, id);
                    if (keyPair != null) {
                        entry.key = seal(keyPair.getPublic().getEncoded(), keyPair.getPrivate().getEncoded(), pwd);
                    } else if (!request.isEmpty()) {
                        // Both sides are NO_WRAP Base64 of the DER SubjectPublicKeyInfo, so the
                        // same key compares equal as strings: a match with req takes the open
                        // request's sealed key, a match with key keeps it, and anything else
                        // leaves the entry with no key.
                        String pub = b64(new PKCS10CertificationRequest(raw(request)).getSubjectPublicKeyInfo().getEncoded());
                        entry.key = entry.req != null && pub.equals(entry.req.pub) ? entry.req
                                : entry.key != null && pub.equals(entry.key.pub) ? entry.key : null;
                        entry.req = null;
                    }
                    entry.cert = cert;
                    entry.serial = CertParseUtil.getSerialNumber(cert);
                    // Overwritten on every success, and true only for a type 5 reissue.
                    entry.pending = pending;
                    put(prefs, id, entry);
                }
            } catch (Exception e) {
                // Any failure, including parsing or saving after a 200 reply, posts code 500 with
                // the exception text.
                json = result(500, "CA请求失败: " + e, null, null);
            }
            synchronized (busy) {
                // Released before posting, so the sink may start another call for the same id at
                // once.
                busy.remove(id);
            }
            post(what, json);
        });
    }

    private static String ca(String path, EffectiveTimeDataInfo.OperationBean op, String ca, String serial, String p10) throws Exception {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("caId", ca);
        body.put("certificateType", op.getCertificateType());
        body.put("p10", p10);
        body.put("serialNumber", serial == null ? "" : serial);
        body.put("name", op.getName());
        body.put("cn", op.getCn());
        body.put("idCard", op.getIdCard());
        Request request = new Request.Builder().url(LoginService.CA_url + path).post(RequestBody.create(JSON, GSON.toJson(body))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            // The body is returned whatever the HTTP status; try-with-resources closes the
            // response.
            return response.body().string();
        }
    }

    /**
     * Example: result(500, "x", null, null) gives {"code":500,"msg":"x"}; a key adds one more
     * field after msg.
     */
    private static String result(int code, String msg, String key, String value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (key != null) {
            map.put(key, value);
        }
        return GSON.toJson(map);
    }

    /** The certificate name DownCertificateUtils keeps: getName for operation type "1", else getCn. */
    private static String nameOf(EffectiveTimeDataInfo.OperationBean op) {
        String name = "1".equals(op.getOperationType()) ? op.getName() : op.getCn();
        return name == null ? "" : name;
    }

    /** Store key "caId/name": caIds 2, 3 and 4 share CFCAApplyHelper's store and often the holder's name. */
    private static String idOf(String ca, EffectiveTimeDataInfo.OperationBean op) {
        // Example: caId "3" and name "n" give "3/n"; entries of different CAs under the same name
        // stay apart here and are gathered again by named.
        return ca + "/" + nameOf(op);
    }

    /** The keys of every CA's entry under this certificate name. */
    private static List<String> named(SharedPreferences prefs, String name) {
        List<String> ids = new ArrayList<>();
        for (String id : prefs.getAll().keySet()) {
            // Compares the part after the first slash: "3/a/b" matches name "a/b", and a key
            // without a slash is compared whole, since indexOf gives -1.
            if (id.substring(id.indexOf('/') + 1).equals(name)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Synchronized because callers' threads and the worker both read and set context.
     */
    private synchronized SharedPreferences prefs(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static Entry get(SharedPreferences prefs, String id) {
        String json = prefs.getString(id, null);
        return json == null ? new Entry() : GSON.fromJson(json, Entry.class);
    }

    private static void put(SharedPreferences prefs, String id, Entry entry) {
        prefs.edit().putString(id, GSON.toJson(entry)).commit();
    }

    private void post(final int what, final String value) {
        // The sink always runs on the main thread, in the order the results were posted.
        new Handler(Looper.getMainLooper()).post(() -> sink.on(what, value));
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] raw(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** Base64 DER PKCS#10 with subject CN = name and, when given, SERIALNUMBER = serial. */
    private static String p10(KeyPair keyPair, String name, String serial) throws Exception {
        // The subject carries CN first, then SERIALNUMBER; the request is signed with
        // SHA256withRSA by the pair's own private key.
        X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, name);
        if (!TextUtils.isEmpty(serial)) {
            subject.addRDN(BCStyle.SERIALNUMBER, serial);
        }
        return b64(new JcaPKCS10CertificationRequestBuilder(subject.build(), keyPair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())).getEncoded());
    }

    private static Key seal(byte[] pub, byte[] priv, String pwd) throws Exception {
        Key key = new Key();
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        // A fresh salt and IV on every seal, so resealing under the same PIN never reuses a key
        // and IV pair.
        RANDOM.nextBytes(salt);
        RANDOM.nextBytes(iv);
        key.pub = b64(pub);
        key.salt = b64(salt);
        key.iv = b64(iv);
        key.data = b64(cipher(Cipher.ENCRYPT_MODE, pwd, salt, iv).doFinal(priv));
        return key;
    }

    private static byte[] open(Key key, String pwd) throws Exception {
        // A wrong pwd or altered data fails the GCM tag check and throws.
        return cipher(Cipher.DECRYPT_MODE, pwd, raw(key.salt), raw(key.iv)).doFinal(raw(key.data));
    }

    private static Cipher cipher(int mode, String pwd, byte[] salt, byte[] iv) throws Exception {
        // PBKDF2-HMAC-SHA1 with 10000 iterations gives a 256-bit key; a null pwd is taken as
        // empty.
        PBEKeySpec spec = new PBEKeySpec((pwd == null ? "" : pwd).toCharArray(), salt, 10000, 256);
        byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
