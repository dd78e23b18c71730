/*
 * Tests the SDK's speech calls against a mock web server: fetching a speech token, a WebSocket
 * voice session, and the plain HTTP speech calls. Each test queues server answers, makes SDK
 * calls, then reads the recorded requests back in the order they were sent. In the voice test, the
 * server socket's listener feeds what it receives into serverGot and the SDK listener feeds its
 * callbacks into listenerGot. Both queues are filled on other threads, so the test thread waits on
 * them with a time limit. Calls made before logIn and authenticateForVoice are expected to fail
 * with authentication exceptions.
 */
package com.fenvovel.sdk;

import static com.fenvovel.sdk.AccountAndDeviceTest.field;
import static com.fenvovel.sdk.AccountAndDeviceTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenvovel.sdk.model.exception.UserAuthenticationException;
import com.fenvovel.sdk.model.exception.VoiceAuthenticationException;
import com.fenvovel.sdk.model.voice.SpeechSuggestionRequest;
import com.fenvovel.sdk.model.voice.TextToActionRequest;
import com.fenvovel.sdk.model.voice.VoiceListener;
import com.fenvovel.sdk.model.voice.VoiceProperties;
import com.fenvovel.sdk.model.voice.VoiceResultMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.Test;

public class VoiceTest extends ApiTestBase {

    /**
     * Canned token answer; its access token sp1 is the value the tests later look for in storage
     * and in the voice session's first message.
     */
    private static final String SPEECH_TOKEN = "{\"access_token\":\"sp1\",\"token_type\":\"Bearer\",\"expires_in\":3600}";

    /**
     * Filled from socket callback threads; the blocking queues let the test thread wait for each
     * message in arrival order.
     */
    private final BlockingQueue<Object> serverGot = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> listenerGot = new LinkedBlockingQueue<>();

    /**
     * Gives null after 5 seconds, so a message that never arrives fails the following assertEquals
     * instead of hanging the test.
     */
    private Object poll(BlockingQueue<?> queue) throws InterruptedException {
        return queue.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void speechTokenIsFetchedWithTheUserTokenAndKept() throws Exception {
        // With no user logged in, authenticateForVoice must end in UserAuthenticationException;
        // awaitDone waits up to 5 seconds for that terminal event.
        api.authenticateForVoice().test().awaitDone(5, TimeUnit.SECONDS).assertError(UserAuthenticationException.class);
        logIn();
        answer(SPEECH_TOKEN);
        api.authenticateForVoice().blockingAwait();
        // The token request is a form body carrying the device id, the user token u1 and the
        // client_credentials grant, in this exact field order.
        assertEquals("deviceid=dev1&token=u1&scope=all&grant_type=client_credentials", next().getBody().readUtf8());
        // A fresh TokenManager over the same storage still reads sp1, so the speech token was
        // written to storage and not only held by the api object.
        assertEquals("sp1", new TokenManager("key", storage).getSpeechToken().accessToken);
    }

    @Test
    public void voiceSessionSendsAndReceivesUntilClosed() throws Exception {
        VoiceProperties properties = new VoiceProperties("pcm", 16000, Collections.singletonList("play"));
        VoiceListener listener = new VoiceListener() {
            public void onOpened() { listenerGot.add("opened"); }
            public void onMessageReceived(VoiceResultMessage result) {
                listenerGot.add(result.text + " " + result.actions.get(0).parameters.service);
            }
            public void onClosed() { listenerGot.add("closed"); }
            public void onError(String t) { listenerGot.add("error " + t); }
        };
        // Without a speech token, opening the session fails and sending throws at once with
        // VoiceAuthenticationException.
        api.openVoiceSession(properties, listener).test().awaitDone(5, TimeUnit.SECONDS).assertError(VoiceAuthenticationException.class);
        try {
            api.sendVoiceMessage("too early");
            fail();
        } catch (VoiceAuthenticationException expected) {
        }
        logIn();
        answer(SPEECH_TOKEN);
        api.authenticateForVoice().blockingAwait();
        // Takes the recorded token request off the queue, so the later next() gets the WebSocket
        // upgrade request.
        next();
        // Only the text "play jazz" triggers a reply: a final result whose first action has
        // service s1, which the listener turns into "play jazz s1".
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                serverGot.add(text);
                if (text.equals("play jazz")) {
                    webSocket.send("{\"type\":\"final\",\"text\":\"play jazz\",\"actions\":[{\"type\":\"play\",\"parameters\":{\"service\":\"s1\"}}]}");
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                serverGot.add(bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the client's close frame completes the close handshake, which lets the
                // SDK report onClosed.
                webSocket.close(code, reason);
            }
        }));

        api.openVoiceSession(properties, listener).blockingAwait();
        assertEquals("opened", poll(listenerGot));
        // On open, the first frame the server receives is the voiceproperties JSON, carrying the
        // speech token and the sample rate from properties.
        JsonObject sent = JsonParser.parseString((String) poll(serverGot)).getAsJsonObject();
        assertEquals("voiceproperties sp1 16000", field(sent, "type") + " " + field(sent, "speechtoken") + " " + field(sent, "samplerate"));
        api.sendVoiceMessage("play jazz");
        api.sendVoiceMessage(new byte[]{1, 2});
        api.sendVoiceTerminator();
        assertEquals("play jazz", poll(serverGot));
        assertEquals(ByteString.of((byte) 1, (byte) 2), poll(serverGot));
        // The terminator arrives as an empty binary frame, after the text and byte frames, in send
        // order.
        assertEquals(ByteString.EMPTY, poll(serverGot));
        assertEquals("play jazz s1", poll(listenerGot));
        assertEquals("/v1/speech/voice", next().getPath());

        api.closeVoiceSession();
        assertEquals("closed", poll(listenerGot));
        // Once the session is closed, sending fails the same way as before authentication.
        try {
            api.sendVoiceTerminator();
            fail();
        } catch (VoiceAuthenticationException expected) {
        }
    }

    @Test
    public void speechCallsSendTheirArguments() throws Exception {
        logIn();
        // Four answers for the four calls below, in call order; the empty items list answers the
        // suggestions request that carries a language code.
        answer("{\"text\":\"Hi\",\"audio\":\"http://tts/1\"}");
        answer("{\"items\":[{\"text\":\"play jazz\"}]}");
        answer("{\"items\":[]}");
        answer("{\"actions\":[{\"type\":\"play\"}],\"intent\":{\"name\":\"play\"}}");
        assertEquals("http://tts/1", api.generateResponseAudio("Hi", "anna").blockingGet().audio);
        assertEquals("play jazz", api.getSpeechSuggestions().blockingGet().items.get(0).text);
        SpeechSuggestionRequest suggestions = new SpeechSuggestionRequest();
        suggestions.languagecode = "en-GB";
        api.getSpeechSuggestions(suggestions).blockingGet();
        TextToActionRequest request = new TextToActionRequest();
        request.text = "play jazz";
        assertEquals("play", api.makeSpeechRequestWithActionText(request).blockingGet().actions.get(0).type);

        // Each assertUserCall is given the expected method and path of the next recorded request,
        // so this block relies on the call order above.
        JsonObject respond = json(assertUserCall(next(), "POST", "/v1/user/speech/respond"));
        assertEquals("Hi anna", field(respond, "text") + " " + field(respond, "voicename"));
        // Suggestions without an argument are fetched with GET; with a request object, the same
        // path is used with POST and the object as the body.
        assertUserCall(next(), "GET", "/v1/user/speech/examples");
        RecordedRequest examples = assertUserCall(next(), "POST", "/v1/user/speech/examples");
        assertEquals("en-GB", field(json(examples), "languagecode"));
        assertEquals("play jazz", field(json(assertUserCall(next(), "POST", "/v1/user/speech/text")), "text"));
    }
}
