/*
 * Callbacks for a voice session: opening, each result message, closing and errors.
 */
package com.fenvovel.sdk.model.voice;

public interface VoiceListener {
    void onOpened();

    void onMessageReceived(VoiceResultMessage result);

    void onClosed();

    void onError(String t);
}
