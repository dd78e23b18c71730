/*
 * Stand-in of the Fenvovel API host, for tests and the example: the real host can't be reached
 * here. It answers every path that the SDK's services call from its own in-memory state: the
 * tokens it issued, the users and their data it stored, the catalog in catalog.json.
 */
package com.fenvovel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves the SDK's HTTP calls from in-memory state through MockWebServer, which hands every
 * request to the synchronized dispatch. Requests under /v1/speech/voice are upgraded to a
 * WebSocket run by VoiceSocket; all others are read once into a Req and routed on the path segment
 * after "v1". Account and token routes check the client's Basic credentials, and the other routes
 * look up a bearer token of kind "user" or "device" in the tokens map. Those tokens come only from
 * /v1/tokens or signup, so one of these calls must come first. A Failure thrown anywhere becomes a
 * JSON error with its code, and any other RuntimeException becomes a 400. Each response gets an
 * x-fenvovel-request-id header, numbered from req-1. The constructor needs /catalog.json on the
 * classpath, and the URLs that baseUrl builds carry a usable port only after start.
 */
public class ApiStandIn extends Dispatcher {

    static final Gson GSON = new Gson();
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** An answer other than 2xx, thrown from anywhere in a route. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    /** One request, read once. */
    static final class Req {
        final String method;
        final HttpUrl url;
        final List<String> seg = new ArrayList<>();
        final byte[] bytes;
        final String body;
        final String contentType;
        final String authorization;
        final String language;

        Req(RecordedRequest request) {
            method = request.getMethod();
            url = request.getRequestUrl();
            for (String s : url.pathSegments()) {
                if (!s.isEmpty()) {
                    seg.add(s);
                }
            }
            bytes = request.getBody().readByteArray();
            body = new String(bytes, StandardCharsets.UTF_8);
            contentType = String.valueOf(request.getHeader("Content-Type"));
            authorization = request.getHeader("Authorization");
            language = request.getHeader("Accept-Language");
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : null;
        }

        String q(String name) {
            return url.queryParameter(name);
        }

        List<String> qs(String name) {
            return url.queryParameterValues(name);
        }

        Long num(String name) {
            return q(name) == null ? null : Long.valueOf(q(name));
        }

        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        Map<String, String> form() {
            Map<String, String> form = new HashMap<>();
            HttpUrl parsed = HttpUrl.get("http://form/?" + body);
            for (String name : parsed.queryParameterNames()) {
                form.put(name, parsed.queryParameter(name));
            }
            return form;
        }

        boolean is(String method, int segments) {
            return this.method.equals(method) && seg.size() == segments;
        }
    }

    static final class Token {
        final String kind;
        final User user;
        final String deviceId;
        final long expires;

        Token(String kind, User user, String deviceId, long expires) {
            this.kind = kind;
            this.user = user;
            this.deviceId = deviceId;
            this.expires = expires;
        }
    }

    /** A user and all that the API keeps for them. */
    static final class User {
        final JsonObject info = new JsonObject();
        String password;
        String externalId;
        boolean emailVerified;
        boolean mobileVerified;
        JsonObject image;
        final Map<String, String> config = new LinkedHashMap<>();
        final Map<String, JsonObject> profiles = new LinkedHashMap<>();
        int lastProfile;
        final Map<String, JsonObject> contexts = new LinkedHashMap<>();
        final Map<String, JsonObject> linked = new LinkedHashMap<>();
        final Set<String> devices = new LinkedHashSet<>();
        final Set<String> owned = new LinkedHashSet<>();
        final List<JsonObject> supportMails = new ArrayList<>();
        final JsonObject like = new JsonObject();
        final JsonObject dislike = new JsonObject();

        String id() {
            return info.get("id").getAsString();
        }

        String text(String key) {
            return info.has(key) && !info.get(key).isJsonNull() ? info.get(key).getAsString() : null;
        }
    }

    final MockWebServer server = new MockWebServer();
    final String clientKey;
    final String clientSecret;
    /** Lifetime of the tokens it issues; lower it to see the SDK refresh them. */
    public long tokenSeconds = 3600;

    final Catalog catalog;
    final ContentRoutes content;
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, User> refreshTokens = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, String> remoteControlTokens = new HashMap<>();
    final Map<String, String> logs = new LinkedHashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    private int requestCount;

    public ApiStandIn(String clientKey, String clientSecret) throws IOException {
        this.clientKey = clientKey;
        this.clientSecret = clientSecret;
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/catalog.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                bytes.write(b);
            }
            catalog = new Catalog(JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject());
        }
        content = new ContentRoutes(this);
        SERVER_LOG.setLevel(Level.WARNING);
        server.setDispatcher(this);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return baseUrl();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String key = args.length > 1 ? args[1] : "key";
        String secret = args.length > 2 ? args[2] : "secret";
        System.out.println("API stand-in for client " + key + " at " + new ApiStandIn(key, secret).start(port));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        MockResponse response;
        try {
            if (request.getPath().startsWith("/v1/speech/voice")) {
                response = new MockResponse().withWebSocketUpgrade(new VoiceSocket(this));
            } else {
                response = route(new Req(request));
            }
        } catch (Failure failure) {
            response = answer(failure.code, obj("error", failure.getMessage()));
        } catch (RuntimeException e) {
            response = answer(400, obj("error", String.valueOf(e)));
        }
        return response.setHeader("x-fenvovel-request-id", "req-" + (++requestCount));
    }

    static MockResponse answer(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(GSON.toJson(body));
    }

    static MockResponse ok(Object body) {
        return answer(200, body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
    }

    static MockResponse done() {
        return new MockResponse().setResponseCode(204);
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Now plus the given milliseconds, in the form the API's dates travel. */
    static String date(long fromNow) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new Date(System.currentTimeMillis() + fromNow));
    }

    static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw fail(400, name + " is required");
        }
        return value;
    }

    // ROUTES

    MockResponse route(Req r) {
        if (!"v1".equals(r.seg(0))) {
            throw fail(404, "no such path");
        }
        switch (String.valueOf(r.seg(1))) {
            case "tokens":
                clientAuth(r);
                return ok(tokens(r));
            case "authorize":
                clientAuth(r);
                HttpUrl login = HttpUrl.get(baseUrl()).newBuilder().addPathSegment("login")
                        .addQueryParameter("client_id", required(r.q("client_id"), "client_id"))
                        .addQueryParameter("scope", r.q("scope"))
                        .addQueryParameter("response_type", r.q("response_type")).build();
                return new MockResponse().setHeader("Location", login.toString());
            case "users":
                clientAuth(r);
                String name = required(r.q("email"), "email");
                return (Boolean.parseBoolean(r.q("mobile")) ? userBy("mobilenumber", name) : userBy("email", name)) != null
                        ? new MockResponse() : new MockResponse().setResponseCode(404);
            case "user":
                if (r.is("POST", 2) || "reset".equals(r.seg(2)) || "verify".equals(r.seg(2))) {
                    clientAuth(r);
                    return account(r);
                }
                return user(r, signed(r, "user").user);
            case "ipmap":
            case "config":
            case "remotecontrol":
            case "devices":
            case "apps":
            case "events":
                return device(r, signed(r, "device").deviceId);
            default:
                return content.route(r, signed(r, "user").user);
        }
    }

    // TOKENS

    void clientAuth(Req r) {
        if (!Credentials.basic(clientKey, clientSecret).equals(r.authorization)) {
            throw fail(401, "unknown client");
        }
    }

    Token signed(Req r, String kind) {
        String value = r.authorization == null ? "" : r.authorization.replaceFirst("(?i)^bearer ", "");
        Token token = tokens.get(value);
        if (token == null || !token.kind.equals(kind) || token.expires < System.currentTimeMillis()) {
            throw fail(401, "no valid " + kind + " token");
        }
        return token;
    }

    JsonObject issue(String kind, User user, String deviceId, boolean refreshable) {
        String value = UUID.randomUUID().toString();
        tokens.put(value, new Token(kind, user, deviceId, System.currentTimeMillis() + tokenSeconds * 1000));
        JsonObject answer = obj("access_token", value, "token_type", "Bearer", "expires_in", tokenSeconds, "scope", "all");
        if (refreshable) {
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, user);
            answer.addProperty("refresh_token", refresh);
        }
        return answer;
    }

    JsonObject tokens(Req r) {
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = r.form();
            String deviceId = required(form.get("deviceid"), "deviceid");
            if (form.get("token") == null) {
                return issue("device", null, deviceId, false);
            }
            Token userToken = tokens.get(form.get("token"));
            if (userToken == null || !userToken.kind.equals("user")) {
                throw fail(400, "invalid user token");
            }
            return issue("speech", userToken.user, deviceId, false);
        }
        JsonObject body = r.json();
        String grant = String.valueOf(text(body, "grant_type"));
        switch (grant) {
            case "password":
                User user = userBy("email", text(body, "username"));
                if (user == null || !user.password.equals(text(body, "password"))) {
                    throw fail(400, "invalid_grant");
                }
                return issue("user", user, text(body, "deviceid"), true);
            case "refresh_token":
                User owner = refreshTokens.remove(String.valueOf(text(body, "refresh_token")));
                if (owner == null) {
                    throw fail(400, "invalid_grant");
                }
                return issue("user", owner, null, true);
            case "client_credentials":
                String externalId = required(text(body, "externaluserid"), "externaluserid");
                User external = null;
                for (User u : users.values()) {
                    external = externalId.equals(u.externalId) ? u : external;
                }
                if (external == null) {
                    external = newUser();
                    external.externalId = externalId;
                }
                if (text(body, "externalname") != null) {
                    external.info.addProperty("firstname", text(body, "externalname"));
                }
                return issue("user", external, text(body, "deviceid"), false);
            case "sms_authorization_code":
                String mobile = required(text(body, "mobilenumber"), "mobilenumber");
                User mobileUser = userBy("mobilenumber", mobile);
                if (mobileUser == null) {
                    mobileUser = newUser();
                    mobileUser.info.addProperty("mobilenumber", mobile);
                    mobileUser.info.addProperty("countrycode", text(body, "countrycode"));
                }
                return issue("user", mobileUser, text(body, "deviceid"), true);
            default:
                throw fail(400, "unsupported_grant_type");
        }
    }

    // ACCOUNT (client credentials)

    User newUser() {
        User user = new User();
        user.info.addProperty("id", "u" + (users.size() + 1));
        users.put(user.id(), user);
        return user;
    }

    User userBy(String key, String value) {
        for (User user : users.values()) {
            if (value != null && value.equalsIgnoreCase(user.text(key))) {
                return user;
            }
        }
        return null;
    }

    MockResponse account(Req r) {
        JsonObject body = r.json();
        if (r.is("POST", 2)) {
            String email = required(text(body, "email"), "email");
            if (!email.contains("@")) {
                throw fail(400, "invalid email");
            }
            if (userBy("email", email) != null) {
                throw fail(409, "user exists");
            }
            User user = newUser();
            user.password = required(text(body, "password"), "password");
            for (String key : new String[]{"email", "firstname", "lastname"}) {
                user.info.add(key, body.get(key));
            }
            String locale = text(body, "locale");
            user.info.addProperty("countrycode", locale == null ? null : locale.replaceFirst(".*[-_]", "").toUpperCase(Locale.ROOT));
            return answer(201, issue("user", user, text(body, "deviceid"), true));
        }
        if ("reset".equals(r.seg(2))) {
            if (userBy("email", text(body, "email")) == null) {
                throw fail(404, "no such user");
            }
            return done();
        }
        if (r.method.equals("POST")) {
            String email = new String(Base64.getDecoder().decode(required(text(body, "token"), "token")), StandardCharsets.UTF_8);
            User user = userBy("email", email);
            if (user == null) {
                throw fail(404, "no such user");
            }
            user.emailVerified = true;
            return done();
        }
        User user = userBy("mobilenumber", text(body, "mobilenumber"));
        if (user == null) {
            throw fail(404, "no such user");
        }
        if (!String.valueOf(text(body, "code")).matches("\\d{6}")) {
            throw fail(400, "the code has six digits");
        }
        user.mobileVerified = true;
        return done();
    }

    // DEVICE (device token)

    MockResponse device(Req r, String deviceId) {
        String country = r.language != null && r.language.contains("-")
                ? r.language.substring(r.language.indexOf('-') + 1).toUpperCase(Locale.ROOT) : "GB";
        switch (r.seg(1)) {
            case "ipmap":
                return ok(obj("ip", r.url.host(), "countrycode", country, "location", obj("latitude", 51.5, "longitude", -0.12)));
            case "config":
                JsonArray providers = new JsonArray();
                providers.add(obj("name", "email", "url", baseUrl() + "login"));
                return ok(obj("countrycode", country, "services", catalog.get("services"), "loginproviders", providers,
                        "nativelogin", obj("enabled", true, "mobile", true), "customconfig", obj("device", deviceId)));
            case "remotecontrol":
                String token = "rc-" + UUID.randomUUID();
                remoteControlTokens.put(token, deviceId);
                return ok(obj("remotecontroltoken", token));
            case "devices":
                if ("logs".equals(r.seg(3))) {
                    logs.put(r.seg(2) + "/" + r.seg(4), gunzipPart(r.bytes));
                    return done();
                }
                registerDevice(r.seg(2), r.json());
                return done();
            case "apps":
                String version = required(r.q("version"), "version");
                String latest = catalog.get("latestversion").getAsString();
                boolean upgrade = compareVersions(version, latest) < 0;
                return ok(obj("region", r.q("region"), "platform", r.q("platform"), "appstore", r.q("appstore"),
                        "altapp", r.q("altapp"), "devicename", r.q("devicename"), "devicemanufacturer", r.q("devicemanufacturer"),
                        "platformversion", r.q("platformversion"), "version", latest, "latest", String.valueOf(!upgrade),
                        "upgrade", upgrade, "mandatory", compareVersions(version, latest.replaceFirst("\\..*", ".0.0")) < 0,
                        "releasenotes", "Release " + latest + " (" + (r.q("lang") == null ? "en" : r.q("lang")) + ")"));
            default:
                JsonObject body = r.json();
                if (!body.has("events") || body.getAsJsonArray("events").size() == 0) {
                    throw fail(400, "no events");
                }
                for (JsonElement event : body.getAsJsonArray("events")) {
                    if (!Boolean.parseBoolean(r.q("validateonly"))) {
                        events.add(event.getAsJsonObject());
                    }
                }
                return done();
        }
    }

    JsonObject registerDevice(String deviceId, JsonObject details) {
        details.addProperty("deviceid", deviceId);
        JsonObject known = devices.get(deviceId);
        details.add("registered", known == null ? new JsonPrimitive(date(0)) : known.get("registered"));
        details.addProperty("updated", date(0));
        devices.put(deviceId, details);
        return details;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The text of the gzipped file part of a multipart body. */
    static String gunzipPart(byte[] bytes) {
        String latin = new String(bytes, StandardCharsets.ISO_8859_1);
        int start = latin.indexOf("\r\n\r\n") + 4;
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes, start, bytes.length - start))) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int b; (b = gzip.read()) != -1; ) {
                text.write(b);
            }
            return text.toString("UTF-8");
        } catch (IOException e) {
            throw fail(400, "the log is not gzipped");
        }
    }

    // USER (user token)

    MockResponse user(Req r, User u) {
        String part = String.valueOf(r.seg(2));
        String id = r.seg(3);
        switch (part) {
            case "null":
                if (r.method.equals("PUT")) {
                    JsonObject body = r.json();
                    for (String key : body.keySet()) {
                        if (!key.equals("id") && !key.equals("email")) {
                            u.info.add(key, body.get(key));
                        }
                    }
                }
                return ok(u.info);
            case "profiles":
                return profiles(r, u, id);
            case "config":
                if (r.method.equals("PUT")) {
                    for (Map.Entry<String, JsonElement> entry : r.json().entrySet()) {
                        u.config.put(entry.getKey(), entry.getValue().getAsString());
                    }
                } else if (r.method.equals("DELETE")) {
                    if (u.config.remove(id) == null) {
                        throw fail(404, "no such key");
                    }
                    return done();
                }
                if (id == null) {
                    return ok(u.config);
                }
                if (!u.config.containsKey(id)) {
                    throw fail(404, "no such key");
                }
                return ok(obj(id, u.config.get(id)));
            case "image":
                u.image = r.method.equals("PUT") ? r.json() : null;
                return u.image == null ? done() : ok(u.image);
            case "devices":
                return userDevices(r, u, id);
            case "contexts":
            case "context":
                return content.contexts(r, u);
            case "taste":
                return content.taste(r, u);
            case "playables":
                return content.playables(r, u);
            case "remotecontrol":
                return content.remoteControl(r, u);
            case "speech":
                return content.speech(r, u);
            case "linkedservices":
                return ok(u.linked);
            default:
                return linkedService(r, u, part);
        }
    }

    MockResponse profiles(Req r, User u, String id) {
        if (id == null) {
            if (r.method.equals("GET")) {
                return ok(u.profiles.values());
            }
            JsonObject profile = r.json();
            required(text(profile, "name"), "name");
            profile.addProperty("id", u.id() + "-p" + ++u.lastProfile);
            u.profiles.put(text(profile, "id"), profile);
            return ok(profile);
        }
        JsonObject profile = u.profiles.get(id);
        if (profile == null) {
            throw fail(404, "no such profile");
        }
        if (r.method.equals("DELETE")) {
            if (r.seg.size() == 5) {
                profile.remove("image");
            } else {
                u.profiles.remove(id);
            }
            return done();
        }
        if (r.method.equals("PUT") && r.seg.size() == 5) {
            profile.add("image", r.json());
            return ok(profile.get("image"));
        }
        if (r.method.equals("PUT")) {
            JsonObject changes = r.json();
            for (String key : changes.keySet()) {
                profile.add(key, changes.get(key));
            }
            profile.addProperty("id", id);
        }
        return ok(profile);
    }

    MockResponse userDevices(Req r, User u, String id) {
        if ("owner".equals(id)) {
            if (r.seg.size() == 5) {
                u.owned.add(r.seg(4));
                registerDevice(r.seg(4), devices.containsKey(r.seg(4)) ? devices.get(r.seg(4)) : new JsonObject());
                return done();
            }
            return ok(obj("devices", deviceList(u.owned, null)));
        }
        if (id != null) {
            u.devices.add(id);
            registerDevice(id, r.json());
            return done();
        }
        return ok(obj("devices", deviceList(u.devices, r.qs("devicetype"))));
    }

    JsonArray deviceList(Set<String> ids, List<String> filter) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject details = devices.get(id);
            if (filter == null || filter.isEmpty() || filter.contains(id) || filter.contains(text(details, "devicetype"))) {
                list.add(details);
            }
        }
        return list;
    }

    MockResponse linkedService(Req r, User u, String serviceId) {
        if (catalog.byId("services", serviceId) == null) {
            throw fail(404, "no such service");
        }
        String action = String.valueOf(r.seg(3));
        if (action.equals("authorize")) {
            return ok(obj("client_id", serviceId + "-client", "uri", baseUrl() + "services/" + serviceId + "/authorize?user=" + u.id()));
        }
        if (action.equals("token") && r.method.equals("POST")) {
            String code = required(r.q("code"), "code");
            JsonObject credentials = obj("userid", u.id() + "@" + serviceId, "subscription", "premium",
                    "country", u.text("countrycode"), "client_id", serviceId + "-client",
                    "access_token", Integer.toHexString((serviceId + code).hashCode()),
                    "expiry", date(86400000L));
            u.linked.put(serviceId, credentials);
            return ok(credentials);
        }
        JsonObject linked = u.linked.get(serviceId);
        if (linked == null) {
            throw fail(404, "service not linked");
        }
        if (action.equals("token")) {
            u.linked.remove(serviceId);
            return done();
        }
        return ok(linked);
    }
}
