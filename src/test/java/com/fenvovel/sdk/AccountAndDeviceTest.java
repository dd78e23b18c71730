/*
 * Exercises the SDK's account, device and token flows against a mock web server: each test queues
 * replies in the order its requests go out, drives an api call to completion, then pulls the
 * recorded requests one by one with next() and checks method, path, headers and body. The json and
 * field helpers parse a recorded JSON body and read one key as a string. Beyond plain calls, the
 * tests check that one device token is fetched and reused, that a user token is refreshed once on
 * 401 and then persisted, and how status codes, a missing origin header and a dead server map to
 * exception types.
 */
package com.fenvovel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvovel.sdk.model.AppConfig;
import com.fenvovel.sdk.model.analytics.Event;
import com.fenvovel.sdk.model.exception.DeviceAuthenticationException;
import com.fenvovel.sdk.model.exception.InvalidResponseOriginException;
import com.fenvovel.sdk.model.exception.NetworkException;
import com.fenvovel.sdk.model.exception.ServiceException;
import com.fenvovel.sdk.model.exception.UserAuthenticationException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;

import okhttp3.Credentials;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class AccountAndDeviceTest extends ApiTestBase {

    /**
     * Reading the body consumes the recorded buffer, so call this at most once per request; a body
     * that is not a JSON object throws.
     */
    static JsonObject json(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    /**
     * A missing key makes get return null and this throw, so an absent field fails the test
     * instead of comparing against null.
     */
    static String field(JsonObject json, String key) {
        return json.get(key).getAsString();
    }

    // CONFIG AND DEVICE

    @Test
    public void ipMapAndConfigShareOneDeviceToken() throws Exception {
        // Only one device token reply is queued for two api calls, so a second token request would
        // find the wrong reply.
        answer(DEVICE_TOKEN);
        answer("{\"ip\":\"1.2.3.4\",\"countrycode\":\"GB\",\"location\":{\"latitude\":51.5}}");
        answer("{\"countrycode\":\"GB\",\"services\":[{\"id\":\"s1\"}],\"loginproviders\":[{\"name\":\"p\"}],"
                + "\"nativelogin\":{\"enabled\":true},\"customconfig\":{\"x\":1}}");

        assertEquals(51.5, api.getIpMap().blockingGet().location.latitude, 0);
        AppConfig config = api.getConfig().blockingGet();

        // The token request goes first, signed with basic credentials from the key and secret and
        // sent as a form body with the client_credentials grant.
        RecordedRequest token = next();
        assertEquals("/v1/tokens", token.getPath());
        assertEquals(Credentials.basic("key", "secret"), token.getHeader("Authorization"));
        assertEquals("deviceid=dev1&scope=all&grant_type=client_credentials", token.getBody().readUtf8());
        RecordedRequest ipmap = next();
        // The ipmap call carries the device token d1 as a Bearer header.
        assertEquals("GET /v1/ipmap Bearer d1", ipmap.getMethod() + " " + ipmap.getPath() + " " + ipmap.getHeader("Authorization"));
        // Config follows ipmap directly, with no token request between them, which shows the
        // device token was reused.
        assertEquals("/v1/config", next().getPath());
        assertEquals("s1", config.services.get(0).id);
        assertEquals("p", config.loginproviders.get(0).name);
        assertTrue(config.nativelogin.enabled);
        // customconfig keeps free-form JSON, read back here by key.
        assertEquals(1, config.customconfig.get("x").getAsInt());
    }

    @Test
    public void deviceTokenThatCannotBeHadIsADeviceAuthenticationError() {
        // A 400 on the device token request surfaces as DeviceAuthenticationException; awaitDone
        // bounds the wait to five seconds.
        answer(400, "{}");
        api.getConfig().test().awaitDone(5, TimeUnit.SECONDS).assertError(DeviceAuthenticationException.class);
    }

    @Test
    public void uploadLogSendsTheTextGzipped() throws Exception {
        answer(DEVICE_TOKEN);
        answer("");
        api.uploadLog("dev9", "crash", "log line").blockingAwait();
        // Discards the device token request.
        next();
        RecordedRequest upload = next();
        assertEquals("/v1/devices/dev9/logs/crash", upload.getPath());
        byte[] body = upload.getBody().readByteArray();
        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets into the raw
        // body.
        String multipart = new String(body, "ISO-8859-1");
        assertTrue(multipart.contains("filename=\"log.txt.gz\""));
        // The gzip data starts after the blank line (CRLF CRLF) that ends the part headers; adding
        // four skips those bytes.
        int start = multipart.indexOf("\r\n\r\n") + 4;
        // The range runs to the end of the body, so the closing multipart boundary follows the
        // gzip data; the reader ends at the gzip trailer, before that boundary text.
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(body, start, body.length - start));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int b; (b = gzip.read()) != -1; ) {
            text.write(b);
        }
        assertEquals("log line", text.toString("UTF-8"));
    }

    @Test
    public void appReleaseSendsEveryArgument() throws Exception {
        answer(DEVICE_TOKEN);
        answer("{\"version\":\"2.0\",\"upgrade\":true}");
        assertTrue(api.getAppRelease("eu", "android", "play", "1.0", "en", "alt", "14", "acme", "phone").blockingGet().upgrade);
        next();
        // All nine arguments appear as query parameters, in the order they were passed.
        assertEquals("/v1/apps/releases?region=eu&platform=android&appstore=play&version=1.0&lang=en&altapp=alt"
                + "&platformversion=14&devicemanufacturer=acme&devicename=phone", next().getPath());
    }

    @Test
    public void registerDeviceKeepsTheRemoteControlToken() throws Exception {
        configuration.locale = "en-GB";
        answer(DEVICE_TOKEN);
        answer("");
        // Registration makes two requests after the token: the device PUT answered by the empty
        // reply, then the remote control token request answered here.
        answer("{\"remotecontroltoken\":\"rc1\"}");
        api.registerDevice().blockingAwait();
        next();
        RecordedRequest register = next();
        assertEquals("PUT /v1/devices/dev1", register.getMethod() + " " + register.getPath());
        JsonObject details = json(register);
        assertEquals("dev1", field(details, "deviceid"));
        // The configured locale travels as locale.language in the device details.
        assertEquals("en-GB", field(details.getAsJsonObject("locale"), "language"));
        RecordedRequest remoteControlToken = next();
        assertEquals("POST /v1/remotecontrol/tokens", remoteControlToken.getMethod() + " " + remoteControlToken.getPath());
        // A fresh TokenManager over the same storage reads rc1 back, showing the token was stored
        // and not just held by the api.
        assertEquals("rc1", new TokenManager("key", storage).getRemoteControlToken().remotecontroltoken);
    }

    @Test
    public void loginRegistersTheDeviceForTheUserAfterTheDelay() throws Exception {
        configuration.disableDeviceAutoRegistration = false;
        // Auto registration is switched on with a short delay; the queue holds four replies: user
        // token, registration, device token, remote control token.
        configuration.deviceAutoRegistrationDelayMs = 50;
        answer(USER_TOKEN);
        answer("");
        answer(DEVICE_TOKEN);
        answer("{\"remotecontroltoken\":\"rc2\"}");
        api.loginUser("a@b.c", "pw", "Kitchen").blockingAwait();
        next();
        // The registration goes to the user's device path and is checked as a user call, carrying
        // the device name given at login.
        RecordedRequest register = assertUserCall(next(), "PUT", "/v1/user/devices/dev1");
        assertEquals("Kitchen", field(json(register), "devicename"));
        // Skips the request answered with DEVICE_TOKEN, which comes before the remote control
        // token request.
        next();
        assertEquals("/v1/remotecontrol/tokens", next().getPath());
    }

    @Test
    public void analyticsEventsGoInOneRequest() throws Exception {
        answer(DEVICE_TOKEN);
        answer("");
        Event event = new Event();
        event.sessionid = "s1";
        api.sendAnalyticsEvents(new Event[]{event}, true).blockingAwait();
        next();
        RecordedRequest events = next();
        // The true argument becomes validateonly=true; the body wraps the events array with
        // schemaversion 1.0.
        assertEquals("/v1/events?validateonly=true", events.getPath());
        JsonObject body = json(events);
        assertEquals("1.0", field(body, "schemaversion"));
        assertEquals("s1", field(body.getAsJsonArray("events").get(0).getAsJsonObject(), "sessionid"));
    }

    // ACCOUNT

    @Test
    public void createUserSendsTheRegistrationAndLogsIn() throws Exception {
        answer(USER_TOKEN);
        answer(USER_TOKEN);
        answer(USER_TOKEN);
        // Each overload is answered by its own USER_TOKEN reply; requests are read back in call
        // order.
        api.createUser("a@b.c", "pw", "Ann", "Lee", "en-GB").blockingAwait();
        api.createUser("a@b.c", "pw", "Ann", "Lee").blockingAwait();
        api.createUser("a@b.c", "pw").blockingAwait();
        RecordedRequest request = next();
        assertEquals("POST /v1/user", request.getMethod() + " " + request.getPath());
        JsonObject body = json(request);
        assertEquals("dev1 Ann Lee a@b.c pw all en-GB", field(body, "deviceid") + " " + field(body, "firstname") + " "
                + field(body, "lastname") + " " + field(body, "email") + " " + field(body, "password") + " "
                + field(body, "scope") + " " + field(body, "locale"));
        // The four-argument overload leaves out locale, and the two-argument one leaves out
        // firstname.
        assertFalse(json(next()).has("locale"));
        assertFalse(json(next()).has("firstname"));
        // Creating a user leaves it logged in.
        assertTrue(api.isUserLoggedIn());
    }

    @Test
    public void loginUserSendsThePasswordGrant() throws Exception {
        answer(USER_TOKEN);
        api.loginUser("a@b.c", "pw", "Kitchen").blockingAwait();
        RecordedRequest request = next();
        // Unlike the device token form body, the password grant goes as JSON, still signed with
        // basic client credentials.
        assertEquals(Credentials.basic("key", "secret"), request.getHeader("Authorization"));
        JsonObject body = json(request);
        assertEquals("a@b.c pw password dev1 Kitchen", field(body, "username") + " " + field(body, "password") + " "
                + field(body, "grant_type") + " " + field(body, "deviceid") + " " + field(body, "devicename"));
    }

    @Test
    public void externalAndMobileLoginsSendTheirArguments() throws Exception {
        answer(USER_TOKEN);
        answer(USER_TOKEN);
        api.loginExternalUser("abcd", "xt", "Ext").blockingAwait();
        api.loginMobileUser("0700", "GB", "hash").blockingAwait();
        JsonObject external = json(next());
        // The external login uses the client_credentials grant and the mobile login the
        // sms_authorization_code grant.
        assertEquals("abcd xt Ext client_credentials", field(external, "externaluserid") + " "
                + field(external, "externaltoken") + " " + field(external, "externalname") + " " + field(external, "grant_type"));
        JsonObject mobile = json(next());
        assertEquals("0700 GB hash sms_authorization_code", field(mobile, "mobilenumber") + " "
                + field(mobile, "countrycode") + " " + field(mobile, "mobilehash") + " " + field(mobile, "grant_type"));
    }

    @Test
    public void loginPersistsUntilLogout() throws Exception {
        assertFalse(api.isUserLoggedIn());
        // Before login, a call that needs the user is refused without any reply being queued.
        assertNotLoggedIn(api.deleteUserImage());
        logIn();
        // A second api instance also reports a login, so the login outlives the instance that made
        // it.
        assertTrue(newApi().isUserLoggedIn());
        answer("{\"id\":\"u\"}");
        assertEquals("u", newApi().getUser().blockingGet().id);
        // logIn already consumed its own recorded request, so the next one is this getUser, signed
        // as a user call.
        assertUserCall(next(), "GET", "/v1/user");

        api.logoutUser();
        assertFalse(api.isUserLoggedIn());
        assertFalse(newApi().isUserLoggedIn());
        // After logout getUser fails with UserAuthenticationException, and a new instance sees no
        // login either.
        api.getUser().test().awaitDone(5, TimeUnit.SECONDS).assertError(UserAuthenticationException.class);
    }

    @Test
    public void loginUrlComesFromTheLocationHeader() throws Exception {
        answer("");
        server.enqueue(new MockResponse().setHeader("x-fenvovel-request-id", "r").setHeader("Location", "https://login.example/in?c=1"));
        // The empty reply has no Location header, so the first getLoginUrl fails with
        // ServiceException; the second reply supplies the header and its value becomes the URL.
        api.getLoginUrl().test().awaitDone(5, TimeUnit.SECONDS).assertError(ServiceException.class);
        assertEquals("https://login.example/in?c=1", api.getLoginUrl("other").blockingGet().toString());
        // client_id defaults to the key; the one-argument form replaces it.
        assertEquals("/v1/authorize?client_id=key&scope=all&response_type=code", next().getPath());
        assertEquals("/v1/authorize?client_id=other&scope=all&response_type=code", next().getPath());
    }

    @Test
    public void passwordResetAndVerificationsSendTheirBodies() throws Exception {
        answer("");
        answer("");
        answer("");
        api.resetUserPassword("a@b.c").blockingAwait();
        api.verifyUserEmail("ZW5j").blockingAwait();
        api.verifyUserMobile("0700", "123456").blockingAwait();
        RecordedRequest reset = next();
        assertEquals("POST /v1/user/reset a@b.c", reset.getMethod() + " " + reset.getPath() + " " + field(json(reset), "email"));
        RecordedRequest email = next();
        assertEquals("POST /v1/user/verify ZW5j", email.getMethod() + " " + email.getPath() + " " + field(json(email), "token"));
        RecordedRequest mobile = next();
        JsonObject body = json(mobile);
        // Mobile verification goes as PUT with number and code in the JSON body.
        assertEquals("PUT 0700 123456", mobile.getMethod() + " " + field(body, "mobilenumber") + " " + field(body, "code"));
    }

    @Test
    public void checkUserExistsCompletesOrFails() throws Exception {
        answer("");
        answer(404, "");
        api.checkUserExists("a@b.c").blockingAwait();
        // The 404 reply reaches the second check, and the error carries that status code.
        ServiceException error = (ServiceException) api.checkUserExists("0700", true).test()
                .awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        assertEquals(404, error.statusCode);
        RecordedRequest check = next();
        // The existence check uses HEAD, and the @ in the email is percent-encoded.
        assertEquals("HEAD /v1/users?email=a%40b.c", check.getMethod() + " " + check.getPath());
        // The mobile form sends the number under the email key and adds mobile=true.
        assertEquals("/v1/users?email=0700&mobile=true", next().getPath());
    }

    // RULES

    @Test
    public void expiredUserTokenIsRefreshedOnceAndUsedFromThenOn() throws Exception {
        logIn();
        answer(401, "");
        // Replies in order: 401 for the first getUser, a fresh token for the refresh, then one
        // user record for each getUser.
        answer("{\"access_token\":\"u2\",\"token_type\":\"Bearer\",\"expires_in\":3600,\"refresh_token\":\"r2\"}");
        answer("{\"id\":\"u\"}");
        answer("{\"id\":\"u\"}");
        api.getUser().blockingGet();
        api.getUser().blockingGet();
        // Skips the getUser that drew the 401.
        next();
        JsonObject refresh = json(next());
        // The refresh sends r1, the refresh token from the login, with the refresh_token grant.
        assertEquals("r1 refresh_token", field(refresh, "refresh_token") + " " + field(refresh, "grant_type"));
        assertEquals("Bearer u2", next().getHeader("Authorization"));
        // Both the retried call and the following call use u2, so the refresh happened only once.
        assertEquals("Bearer u2", next().getHeader("Authorization"));
        // The new refresh token r2 was stored, as a fresh TokenManager reads it back.
        assertEquals("r2", new TokenManager("key", storage).getUserToken().refreshToken);
    }

    @Test
    public void secondUnauthorisedAnswerGivesUp() throws Exception {
        logIn();
        answer(401, "");
        answer(USER_TOKEN);
        answer(401, "");
        // After a refresh, a second 401 ends in UserAuthenticationException with no further
        // attempt; only three replies are queued.
        api.getUser().test().awaitDone(5, TimeUnit.SECONDS).assertError(UserAuthenticationException.class);
    }

    @Test
    public void externalUserTokenIsReissuedFromItsId() throws Exception {
        answer(USER_TOKEN);
        api.loginExternalUser("abcd").blockingAwait();
        next();
        answer(401, "");
        answer(USER_TOKEN);
        answer("{}");
        api.getUserConfig().blockingGet();
        next();
        JsonObject reissue = json(next());
        // An external user has no refresh token here; the new token is requested with the stored
        // externaluserid and the client_credentials grant.
        assertEquals("abcd client_credentials", field(reissue, "externaluserid") + " " + field(reissue, "grant_type"));
    }

    @Test
    public void unauthorisedClientOfTheFirstTokenServiceIsAServiceError() throws Exception {
        Field shared = ServiceGenerator.class.getDeclaredField("tokenService");
        shared.setAccessible(true);
        // tokenService is a static field, so clearing it makes the next api start without a shared
        // token service.
        shared.set(null, null);
        api = newApi();
        answer(401, "");
        ServiceException error = (ServiceException) api.loginUser("a@b.c", "pw").test()
                .awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        // A 401 on the login's own token request surfaces as ServiceException with that code, not
        // as an authentication error.
        assertEquals(401, error.statusCode);
    }

    @Test
    public void errorsMapToTheirExceptions() throws Exception {
        logIn();
        answer(404, "");
        answer(500, "");
        // Unlike the reply built in loginUrlComesFromTheLocationHeader, this one sets no
        // x-fenvovel-request-id header, which is why getUser later fails with
        // InvalidResponseOriginException.
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals("none", api.getUserConfigByKey("k").map(map -> "found")
                .onErrorResumeNext(api.whenStatusCodeIs(404, "none")).blockingGet());
        ServiceException error = (ServiceException) api.getUser().onErrorResumeNext(api.whenStatusCodeIs(404, null))
                .test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        // A 500 does not match 404, so the ServiceException passes through with its code.
        assertEquals(500, error.statusCode);
        api.getUser().test().awaitDone(5, TimeUnit.SECONDS).assertError(InvalidResponseOriginException.class);
        server.shutdown();
        // With the server shut down, the connection failure becomes NetworkException.
        api.getUser().test().awaitDone(5, TimeUnit.SECONDS).assertError(NetworkException.class);
    }

    @Test
    public void configuredLocaleAndUserAgentAreSent() throws Exception {
        configuration.locale = "fr-FR";
        configuration.userAgent = "app/1";
        configuration.logLevel = Level.FINEST;
        answer("");
        api.resetUserPassword("a@b.c").blockingAwait();
        RecordedRequest request = next();
        // The configured locale and user agent arrive as the Accept-Language and User-Agent
        // headers.
        assertEquals("fr-FR app/1", request.getHeader("Accept-Language") + " " + request.getHeader("User-Agent"));
    }
}
