/*
 * Stand-in of the Fenvovel API host: the voice WebSocket. The first message carries the voice
 * properties with the speech token; the recogniser is a plain stand-in that takes text messages
 * as the words said and counts audio bytes. An empty binary message ends the input and gets the
 * final result, with the actions that the words ask for.
 */
package com.fenvovel.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

class VoiceSocket extends WebSocketListener {

    private final ApiStandIn api;
    private JsonObject properties;
    private final StringBuilder words = new StringBuilder();
    private long audioBytes;

    VoiceSocket(ApiStandIn api) {
        this.api = api;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (api) {
            if (properties == null) {
                JsonObject sent = JsonParser.parseString(text).getAsJsonObject();
                ApiStandIn.Token token = api.tokens.get(String.valueOf(ApiStandIn.text(sent, "speechtoken")));
                if (token == null || !token.kind.equals("speech") || token.expires < System.currentTimeMillis()) {
                    webSocket.send(ApiStandIn.GSON.toJson(ApiStandIn.obj("type", "error", "text", "no valid speech token")));
                    webSocket.close(4001, "unauthorised");
                    return;
                }
                properties = sent;
                return;
            }
            words.append(words.length() == 0 ? "" : " ").append(text);
            webSocket.send(ApiStandIn.GSON.toJson(ApiStandIn.obj("type", "partial", "text", words.toString())));
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        synchronized (api) {
            if (properties == null) {
                webSocket.close(4001, "unauthorised");
            } else if (bytes.size() > 0) {
                audioBytes += bytes.size();
            } else {
                String said = words.length() > 0 ? words.toString() : "(" + audioBytes + " bytes of audio)";
                String language = ApiStandIn.text(properties, "languagecode");
                JsonObject result = api.content.interpret(said, language == null ? "en-GB" : language, ApiStandIn.text(properties, "service"));
                result.addProperty("type", "final");
                result.addProperty("text", said);
                webSocket.send(ApiStandIn.GSON.toJson(result));
                words.setLength(0);
                audioBytes = 0;
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, null);
    }
}
