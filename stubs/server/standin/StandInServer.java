/*
 * Handles each request's work under one lock. Paths under /ca/ go to StandInCa, which reuses its
 * code as the HTTP status. Other paths go to the platform, which answers with HTTP 200 and puts
 * the outcome in head.code: Fail gives its own code, other runtime errors give 0001 and an unknown
 * token gives 0302. The body goes out as a JSON string. Every transCode except login and error
 * logging needs a live token. Each entitlement keeps only its last record, stamped with the
 * profile version, and operation types, profile flags and certificate lists all derive from those
 * records, the withdrawn flags and endTime.
 */
package standin;

/*
 * Stand-in for the business platform and the four CAs, which can't be had here.
 * Platform: POST any path but /ca/... with the {"head":{"transCode":..},"body":"<json text>"} envelope, or the bare
 * body (no "head") of requestMultipleCertifcateInfo, taken as BIZ.CONFIRAUTHIDEN. CA: POST /ca/apply|renew|reissue
 * (StandInCa). State is in memory, seeded from seed.json. Every seed user's password is "123456".
 *
 * Seed users (login: scenario):
 *   person2  caId 2 personal certificate, isAct "0"
 *   company2 caId 2 corporate certificate (certificateType "2")
 *   person1  caId 1 personal certificate
 *   short1   caId 1 with validityDays 20 (as short2)
 *   company1 caId 1 corporate certificate (certificateType "2")
 *   person3  caId 3 personal certificate
 *   person4  caId 4 personal certificate
 *   dual24   two entitlements: caId 2, then caId 4
 *   short2   caId 2 with validityDays 20: once recorded, the next BIZ.APPLYMOBILECERT gives "2" extension
 *   act2     caId 2, isAct "1", actType "2", wid "W8001" (BIZ.ACTAUTH with that wid)
 *   corp3    caId 3 corporate certificate with validityDays 20: once recorded, the next BIZ.APPLYMOBILECERT gives "2"
 * person2 and company2 also have seals; the packages are shared.
 *
 * BIZ.APPLYMOBILECERT, per entitlement: withdrawn with a record -> "4"; no record -> "1"; recorded serial not among
 * those the device sent -> "3"; recorded before the profile was last modified -> "5"; endTime within 30 days -> "2".
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandInServer {
    private static final Gson GSON = new Gson();
    private static final long DAY = 86400000L;
    private static final String[] LOGIN_FIELDS = ("name companyName ceo email manageName ceoIdno companyCode cid acceptStatus userId "
            + "mobilePhone idCard type authStatus idType wid beginTime endtime isAct actType certAllStauts certMessage").split(" ");
    private static final String[] APP_TOKEN_FIELDS = ("acceptMsg acceptStatus act actType audit authStatus beginTime bsloginname ceo "
            + "ceoIdno cId companyCode companyName email endTime existCert idCard idType isAct isBlock isFirst manageName mobilePhone "
            + "modify msgAlert name review type userId wid certAllStauts").split(" ");

    private final HttpServer http;
    private final Seed seed;
    private final StandInCa ca;
    private final Map<String, String[]> tokens = new HashMap<>(); // token -> {login, device}
    private final Map<String, Txn> txns = new LinkedHashMap<>();
    private final List<JsonObject> errorLogs = new ArrayList<>();
    private int authSeq;

    static class Seed {
        List<User> users;
        JsonArray packages;
    }

    static class User {
        String login;
        String password;
        String userId;
        Map<String, String> profile = new HashMap<>();
        List<Entitlement> entitlements = new ArrayList<>();
        List<Map<String, String>> seals = new ArrayList<>();
        transient int version;
        transient Map<String, Map<String, String>> auths = new LinkedHashMap<>();
    }

    static class Entitlement {
        String caId;
        String certificateType;
        String name;
        String cn;
        String idCard;
        int validityDays;
        transient boolean withdrawn;
        transient Record last; // the certificate recorded last for this entitlement
    }

    /** Fields named as the BIZ.SYNCERTTORZT body keys. */
    static class Record {
        String serNumber;
        String certificateType;
        String keySn;
        String username;
        String startTime;
        String endTime;
        String status;
        String acceptCode;
        String type;
        String caOrg;
        String expand;
        String deviceId;
        int version; // profile version when recorded
    }

    static class Txn {
        String transId;
        String login;
        String authIdent;
        String action;
        String keySn;
        String status;
        String signdMsg;
    }

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StandInServer(int port, File seedFile) throws Exception {
        seed = GSON.fromJson(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8), Seed.class);
        ca = new StandInCa(this::validityDays);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with stubs/server/seed.json, run from the project root. */
    public static StandInServer start(int port) throws Exception {
        return start(port, new File("stubs/server/seed.json"));
    }

    public static StandInServer start(int port, File seed) throws Exception {
        return new StandInServer(port, seed);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test use: the user's profile counts as modified, so certificates recorded before now get "5". */
    public synchronized void markProfileModified(String login) {
        user(login).version++;
    }

    /** Test use: withdraws the user's entitlement of that caId; a certificate recorded for it then gets "4". */
    public synchronized void withdrawEntitlement(String login, String caId) {
        for (Entitlement e : user(login).entitlements) {
            if (e.caId.equals(caId)) {
                e.withdrawn = true;
                return;
            }
        }
        throw new IllegalArgumentException("no entitlement " + caId + " for " + login);
    }

    /** Usage: StandInServer [port, default 8080] [seed file, default stubs/server/seed.json]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("stand-in platform and CAs on http://127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject answer;
        try {
            String text = read(exchange.getRequestBody());
            synchronized (this) {
                if (path.startsWith("/ca/")) {
                    answer = ca.handle(path.substring(4), parse(text));
                    status = answer.get("code").getAsInt();
                } else {
                    answer = platform(text);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("code", 400);
            answer.addProperty("msg", e.toString());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject platform(String text) {
        String code = "0000";
        String message = "ok";
        JsonObject body = null;
        try {
            JsonObject request = parse(text);
            String transCode = "BIZ.CONFIRAUTHIDEN";
            JsonObject params = request;
            if (request.has("head")) {
                transCode = str(request.getAsJsonObject("head"), "transCode");
                JsonElement b = request.get("body");
                params = b == null || b.isJsonNull() ? new JsonObject() : b.isJsonObject() ? b.getAsJsonObject() : parse(b.getAsString());
            }
            User user = null;
            if (!transCode.equals("BIZ.CLOGIN") && !transCode.equals("BIZ.SAVEMOBILEERRORLOG")) {
                String[] session = tokens.get(str(params, "token"));
                if (session == null) {
                    throw new Fail("0302", "token invalid or expired");
                }
                user = user(session[0]);
            }
            body = call(transCode, params, user);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        } catch (RuntimeException e) {
            code = "0001";
            message = e.toString();
        }
        JsonObject head = new JsonObject();
        head.addProperty("code", code);
        head.addProperty("message", message);
        head.add("safety", JsonNull.INSTANCE);
        JsonObject answer = new JsonObject();
        answer.add("head", head);
        answer.add("body", body == null ? JsonNull.INSTANCE : new JsonPrimitive(body.toString()));
        return answer;
    }

    private JsonObject call(String transCode, JsonObject b, User u) {
        JsonObject out = new JsonObject();
        switch (transCode) {
            case "BIZ.CLOGIN": {
                User x = findUser(str(b, "userName"));
                if (x == null || !x.password.equals(str(b, "password"))) {
                    throw fail("wrong user name or password");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, new String[]{x.login, str(b, "imsi")});
                out = profile(x, LOGIN_FIELDS);
                out.addProperty("token", token);
                return out;
            }
            case "BIZ.VERIFICATIONTOKEN":
                return profile(u, APP_TOKEN_FIELDS);
            case "BIZ.ISALLDOWNLOADCER":
                out.addProperty("isDownCert", allDownloaded(u) ? "1" : "0");
                return out;
            case "BIZ.APPLYMOBILECERT": {
                Set<String> sent = new HashSet<>();
                for (String s : (str(b, "personalCert") + "," + str(b, "corporateCert")).split(",")) {
                    sent.add(s.trim().toUpperCase());
                }
                JsonArray operation = new JsonArray();
                for (Entitlement e : u.entitlements) {
                    Record r = e.last;
                    String op = null;
                    if (e.withdrawn) {
                        op = r == null ? null : "4";
                    } else if (r == null) {
                        op = "1";
                    } else if (!sent.contains(r.serNumber.toUpperCase())) {
                        op = "3";
                    } else if (r.version < u.version) {
                        op = "5";
                    } else if (millis(r.endTime) - System.currentTimeMillis() < 30 * DAY) {
                        op = "2";
                    }
                    if (op != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("caId", e.caId);
                        o.addProperty("certificateType", e.certificateType);
                        o.addProperty("operationType", op);
                        o.addProperty("name", e.name);
                        o.addProperty("cn", e.cn);
                        o.addProperty("idCard", e.idCard);
                        o.addProperty("serialNumber", r == null ? "" : r.serNumber);
                        o.addProperty("expand", r == null || r.expand == null ? "" : r.expand);
                        operation.add(o);
                    }
                }
                out.add("operation", operation);
                return out;
            }
            case "BIZ.SYNCERTTORZT": {
                Record r = GSON.fromJson(b, Record.class);
                if (str(b, "serNumber").isEmpty()) {
                    throw fail("serNumber missing");
                }
                millis(r.startTime);
                millis(r.endTime);
                Entitlement e = entitlement(u, r.caOrg, r.certificateType);
                r.serNumber = r.serNumber.toUpperCase();
                r.certificateType = e.certificateType;
                r.version = u.version;
                e.last = r;
                return null;
            }
            case "BIZ.SAVEMOBILEERRORLOG":
                errorLogs.add(b);
                return null;
            case "BIZ.ACTAUTH": {
                String wid = str(b, "wid");
                if (!wid.isEmpty() && !wid.equals(value(u, "wid"))) {
                    throw fail("wid " + wid + " does not match");
                }
                u.profile.put("act", "1");
                return null;
            }
            case "BIZ.DELREMOTEMOBILECER": {
                // operateType 1 drops the personal records, 2 the corporate ones, any other (3) all of them
                String type = str(b, "operateType");
                for (Entitlement e : u.entitlements) {
                    if (!(type.equals("1") || type.equals("2")) || e.certificateType.equals(type)) {
                        e.last = null;
                    }
                }
                return null;
            }
            case "BIZ.EXISTMOBILECA": {
                JsonArray operation = new JsonArray();
                for (String sn : str(b, "serNumber").split(",")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("exist", recorded(u, sn.trim(), false) != null ? "1" : "0");
                    o.addProperty("sn", sn.trim());
                    operation.add(o);
                }
                out.add("operation", operation);
                return out;
            }
            case "BIZ.GETCOMPANYCERTINFO":
            case "BIZ.GETCERTLIST":
                out.add("ca", certificates(u, transCode.equals("BIZ.GETCERTLIST")));
                return out;
            case "BIZ.GETSEALLIST":
                out.add("sign", GSON.toJsonTree(u.seals));
                return out;
            case "BIZ.SIGNLISTBYPROJECT": {
                Map<String, JsonArray> byProject = new LinkedHashMap<>();
                for (Map<String, String> seal : u.seals) {
                    byProject.computeIfAbsent(seal.get("project"), k -> new JsonArray()).add(GSON.toJsonTree(seal));
                }
                JsonArray projects = new JsonArray();
                for (Map.Entry<String, JsonArray> p : byProject.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("project", p.getKey());
                    o.add("sign", p.getValue());
                    projects.add(o);
                }
                out.add("projects", projects);
                return out;
            }
            case "BIZ.PACKAGELIST":
                out.add("packages", seed.packages);
                return out;
            case "BIZ.AUTHLIST":
                out.add("auth", GSON.toJsonTree(u.auths.values()));
                return out;
            case "BIZ.ADDAUTH": {
                Map<String, String> auth = new LinkedHashMap<>();
                auth.put("authId", "A" + (++authSeq));
                auth.put("name", str(b, "name"));
                auth.put("userId", u.userId);
                auth.put("mobilePhone", str(b, "mobilePhone"));
                auth.put("signId", seal(u, str(b, "signId")));
                u.auths.put(auth.get("authId"), auth);
                return GSON.toJsonTree(auth).getAsJsonObject();
            }
            case "BIZ.AUTHINFO":
            case "BIZ.UPDATEAUTH":
            case "BIZ.DELAUTH": {
                Map<String, String> auth = u.auths.get(str(b, "authId"));
                if (auth == null) {
                    throw fail("unknown authId " + str(b, "authId"));
                }
                if (transCode.equals("BIZ.UPDATEAUTH")) {
                    auth.put("signId", seal(u, str(b, "signId")));
                } else if (transCode.equals("BIZ.DELAUTH")) {
                    u.auths.remove(auth.get("authId"));
                }
                return GSON.toJsonTree(auth).getAsJsonObject();
            }
            case "BIZ.VERIFYCOMPANYCODE":
                if (value(u, "companyCode").isEmpty() || !value(u, "companyCode").equals(str(b, "ussCode"))) {
                    throw fail("company code does not match");
                }
                return null;
            case "BIZ.SIGNLISTBYAUTHCODE": {
                JsonArray list = new JsonArray();
                for (JsonElement c : certificates(u, true)) {
                    JsonObject ca = c.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("caId", str(ca, "catype"));
                    o.addProperty("catype", str(ca, "catype"));
                    o.addProperty("type", str(ca, "type"));
                    o.addProperty("keySn", str(ca, "keySn"));
                    o.addProperty("signSn", str(ca, "sn"));
                    o.addProperty("certId", str(ca, "sn"));
                    o.addProperty("username", str(ca, "username"));
                    o.addProperty("cBeginTime", str(ca, "beginTime"));
                    o.addProperty("cEndTime", str(ca, "endTime"));
                    o.addProperty("days", String.valueOf((millis(str(ca, "endTime")) - System.currentTimeMillis()) / DAY));
                    o.addProperty("cerStatus", "1");
                    list.add(o);
                }
                JsonObject fullName = new JsonObject();
                fullName.addProperty("acceptOrg", value(u, "companyName").isEmpty() ? value(u, "name") : value(u, "companyName"));
                fullName.add("signInfoList", list);
                JsonObject sign = new JsonObject();
                sign.addProperty("tid", required(b, "authIdent"));
                sign.addProperty("platform", str(b, "action"));
                sign.add("fullNames", new JsonArray());
                sign.getAsJsonArray("fullNames").add(fullName);
                out.add("arrantTime", new JsonObject());
                out.add("sign", new JsonArray());
                out.getAsJsonArray("sign").add(sign);
                return out;
            }
            case "BIZ.CREATEINNERTOKEN": {
                String keySn = str(b, "keySn");
                String cert = str(b, "certBase64");
                Record r = null;
                if (!keySn.isEmpty() && (r = recorded(u, keySn, true)) == null) {
                    throw fail("keySn " + keySn + " is not recorded for this user");
                }
                if (!cert.isEmpty()) {
                    String sn = StandInCa.serialOf(cert);
                    if (sn == null || (r = recorded(u, sn, false)) == null) {
                        throw fail("certificate is not recorded for this user");
                    }
                }
                Txn t = open(u, required(b, "authIdent"), str(b, "action"), r == null ? "" : r.keySn);
                out = txn(t);
                out.add("ca", certificates(u, true));
                return out;
            }
            case "BIZ.MOBILEPHONESIGN": {
                Record r = recorded(u, str(b, "keySn"), true);
                if (r == null) {
                    throw fail("keySn " + str(b, "keySn") + " is not recorded for this user");
                }
                Txn t = open(u, "", "mobilePhoneSign", r.keySn);
                out.addProperty("transId", t.transId);
                out.addProperty("keySn", r.keySn);
                out.addProperty("dealData", str(b, "dealData"));
                out.addProperty("signCert", ca.certificate(r.serNumber));
                return out;
            }
            case "BIZ.RECEIVESIGNRESULT":
            case "BIZ.RECEIVESIGNRESULTMOBILE": {
                Txn t = txns.get(str(b, "transid"));
                if (t == null || !t.login.equals(u.login) || t.status.equals("signed")) {
                    throw fail("no open transaction " + str(b, "transid"));
                }
                t.status = "signed";
                t.signdMsg = str(b, "signdMsg");
                return txn(t);
            }
            case "BIZ.CONFIRAUTHIDEN": {
                Txn open = null;
                for (Txn t : txns.values()) {
                    if (t.login.equals(u.login) && t.status.equals("open") && t.authIdent.equals(str(b, "authIdent"))) {
                        open = t;
                    }
                }
                if (open == null || open.authIdent.isEmpty()) {
                    throw fail("authIdent " + str(b, "authIdent") + " is not open");
                }
                open.status = "confirmed";
                out = txn(open);
                out.add("ca", certificates(u, true));
                return out;
            }
            case "BIZ.DETACHEDVERIFY": {
                // msg is the Base64 of the signed data bytes; signature the Base64 DER of a detached CMS SignedData
                boolean ok;
                try {
                    ok = StandInCa.verifyDetached(Base64.getMimeDecoder().decode(str(b, "msg")), str(b, "signature"));
                } catch (IllegalArgumentException e) {
                    ok = false;
                }
                out.addProperty("verify", String.valueOf(ok));
                return out;
            }
            case "BIZ.ISEXISTCERT": {
                boolean exists = false;
                for (Entitlement e : u.entitlements) {
                    exists |= e.caId.equals(str(b, "caOrg")) && usable(e);
                }
                out.addProperty("isExist", exists ? "1" : "0");
                out.addProperty("caOrg", str(b, "caOrg"));
                out.addProperty("project", str(b, "project"));
                out.addProperty("area", str(b, "area"));
                return out;
            }
            default:
                throw fail("unknown transCode " + transCode);
        }
    }

    private JsonObject profile(User u, String[] fields) {
        Map<String, String> v = new HashMap<>(u.profile);
        v.put("userId", u.userId);
        v.put("bsloginname", u.login);
        v.put("cId", value(u, "cid"));
        v.put("endtime", value(u, "endTime"));
        boolean modified = false;
        boolean exist = false;
        for (Entitlement e : u.entitlements) {
            modified |= !e.withdrawn && e.last != null && e.last.version < u.version;
            exist |= e.last != null;
        }
        boolean all = allDownloaded(u);
        v.put("modify", modified ? "1" : "0");
        v.put("existCert", exist ? "1" : "0");
        v.put("certAllStauts", all ? "0" : "1");
        v.put("certMessage", all ? "" : "certificates missing or expired");
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, v.get(f) == null ? "" : v.get(f));
        }
        return o;
    }

    private boolean allDownloaded(User u) {
        for (Entitlement e : u.entitlements) {
            if (!e.withdrawn && !usable(e)) {
                return false;
            }
        }
        return true;
    }

    /** A certificate is recorded for the entitlement, which is not withdrawn, and it has not expired. */
    private static boolean usable(Entitlement e) {
        return !e.withdrawn && e.last != null && millis(e.last.endTime) > System.currentTimeMillis();
    }

    /** The user's recorded certificates as CaBean objects; usableOnly leaves out expired and withdrawn ones. */
    private static JsonArray certificates(User u, boolean usableOnly) {
        JsonArray list = new JsonArray();
        for (Entitlement e : u.entitlements) {
            Record r = e.last;
            if (r != null && (!usableOnly || usable(e))) {
                JsonObject o = new JsonObject();
                o.addProperty("type", r.certificateType);
                o.addProperty("catype", e.caId);
                o.addProperty("sn", r.serNumber);
                o.addProperty("keySn", r.keySn);
                o.addProperty("username", r.username);
                o.addProperty("beginTime", r.startTime);
                o.addProperty("endTime", r.endTime);
                list.add(o);
            }
        }
        return list;
    }

    /** The last record whose keySn (byKeySn, usable ones only) or serial (any) is id. */
    private static Record recorded(User u, String id, boolean byKeySn) {
        for (Entitlement e : u.entitlements) {
            Record r = e.last;
            if (r != null && (byKeySn ? usable(e) && id.equals(r.keySn) : id.equalsIgnoreCase(r.serNumber))) {
                return r;
            }
        }
        return null;
    }

    /** The entitlement of caId and certificateType, or else the only one of caId (CFCA records corporate as "1"). */
    private static Entitlement entitlement(User u, String caId, String certificateType) {
        Entitlement only = null;
        int count = 0;
        for (Entitlement e : u.entitlements) {
            if (!e.withdrawn && e.caId.equals(caId)) {
                if (e.certificateType.equals(certificateType)) {
                    return e;
                }
                only = e;
                count++;
            }
        }
        if (count != 1) {
            throw fail("no entitlement for caOrg " + caId + " and certificateType " + certificateType);
        }
        return only;
    }

    /** CA validity: the seed entitlement with the request's caId, certificateType and idCard (first 18 characters). */
    private int validityDays(JsonObject request) {
        String id = str(request, "idCard");
        id = id.length() > 18 ? id.substring(0, 18) : id;
        for (User u : seed.users) {
            for (Entitlement e : u.entitlements) {
                if (e.caId.equals(str(request, "caId")) && e.certificateType.equals(str(request, "certificateType"))
                        && e.idCard.startsWith(id) && !id.isEmpty() && e.validityDays > 0) {
                    return e.validityDays;
                }
            }
        }
        return 365;
    }

    private String seal(User u, String signId) {
        for (Map<String, String> seal : u.seals) {
            if (signId.equals(seal.get("signId"))) {
                return signId;
            }
        }
        throw fail("unknown signId " + signId);
    }

    private Txn open(User u, String authIdent, String action, String keySn) {
        Txn t = new Txn();
        t.transId = "T" + UUID.randomUUID().toString().replace("-", "");
        t.login = u.login;
        t.authIdent = authIdent;
        t.action = action;
        t.keySn = keySn;
        t.status = "open";
        txns.put(t.transId, t);
        return t;
    }

    private static JsonObject txn(Txn t) {
        JsonObject o = new JsonObject();
        o.addProperty("transId", t.transId);
        o.addProperty("authIdent", t.authIdent);
        o.addProperty("action", t.action);
        o.addProperty("keySn", t.keySn);
        o.addProperty("status", t.status);
        return o;
    }

    private User findUser(String login) {
        for (User u : seed.users) {
            if (u.login.equals(login)) {
                return u;
            }
        }
        return null;
    }

    private User user(String login) {
        User u = findUser(login);
        if (u == null) {
            throw new IllegalArgumentException("no user " + login);
        }
        return u;
    }

    private static String value(User u, String key) {
        String v = u.profile.get(key);
        return v == null ? "" : v;
    }

    private static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (v.isEmpty()) {
            throw fail(key + " missing");
        }
        return v;
    }

    /** The value of key as text, "" if absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw fail("bad date " + date);
        }
    }

    private static Fail fail(String message) {
        return new Fail("0001", message);
    }

    private static JsonObject parse(String text) {
        JsonElement e = text == null || text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        if (!e.isJsonObject()) {
            throw fail("JSON object expected");
        }
        return e.getAsJsonObject();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
