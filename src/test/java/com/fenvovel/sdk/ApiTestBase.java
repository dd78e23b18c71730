/*
 * Each test gets a fresh MockWebServer and a FenvovelApi whose configuration points at that
 * server, keeps tokens in an in-memory map and turns device auto-registration off. Tests queue
 * canned responses with answer before making calls. They then take back the recorded requests with
 * next, in the order they were sent, so the queue and the reads must follow the same order. logIn
 * uses up one queued token response and its request. After that, assertUserCall expects the access
 * token from USER_TOKEN in the Authorization header.
 */
package com.fenvovel.sdk;

import static org.junit.Assert.assertEquals;

import com.fenvovel.sdk.model.exception.UserAuthenticationException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Creates the SDK as an app does, pointed at a MockWebServer that answers from a queue.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {

    /**
     * The access token u1 is what assertUserCall expects as "Bearer u1"; unlike DEVICE_TOKEN, this
     * one also carries a refresh token.
     */
    static final String USER_TOKEN = "{\"access_token\":\"u1\",\"token_type\":\"Bearer\",\"expires_in\":3600,\"refresh_token\":\"r1\"}";
    static final String DEVICE_TOKEN = "{\"access_token\":\"d1\",\"token_type\":\"Bearer\",\"expires_in\":3600}";

    /**
     * Backs token storage with a plain HashMap, so a missing key reads as null; TokenManagerTest
     * also uses it directly.
     */
    static class MemoryStorage implements TokenStorage {
        final Map<String, String> values = new HashMap<>();
        public void putString(String key, String value) { values.put(key, value); }
        public String getString(String key) { return values.get(key); }
        public void removeString(String key) { values.remove(key); }
    }

    MockWebServer server;
    FenvovelConfiguration configuration;
    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * map.
     */
    MemoryStorage storage = new MemoryStorage();
    FenvovelApi api;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        configuration = new FenvovelConfiguration();
        configuration.baseUrl = server.url("/").toString();
        configuration.tokenStorage = storage;
        configuration.disableDeviceAutoRegistration = true;
        api = newApi();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    FenvovelApi newApi() {
        // Reuses the same configuration object, so any second instance built here shares the
        // storage of the first.
        return new FenvovelApi("key", "secret", "dev1", configuration);
    }

    void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setHeader("x-fenvovel-request-id", "r").setBody(body));
    }

    void answer(String body) {
        answer(200, body);
    }

    RecordedRequest next() throws InterruptedException {
        // Returns null if no request arrives within five seconds, so a call that never reached the
        // server shows up as a null request.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** Logs a user in and returns the login request. */
    RecordedRequest logIn() throws InterruptedException {
        answer(USER_TOKEN);
        api.loginUser("a@b.c", "pw").blockingAwait();
        return next();
    }

    /** Asserts the request's method, path with query, and that it was signed with the user token. */
    static RecordedRequest assertUserCall(RecordedRequest request, String method, String path) {
        assertEquals(method + " " + path, request.getMethod() + " " + request.getPath());
        assertEquals("Bearer u1", request.getHeader("Authorization"));
        return request;
    }

    static void assertNotLoggedIn(io.reactivex.Completable call) {
        call.test().awaitDone(5, TimeUnit.SECONDS).assertError(UserAuthenticationException.class);
    }
}
