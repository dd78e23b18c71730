package com.fenvovel.sdk.model.analytics;

/**
 * Type of audio source being used.
 */
public enum AudioSource {
    /**
     * Same values as AudioConnection. Event's source field is typed AudioConnection, not this
     * enum.
     */
    playable,
    spotifyconnect,
    airplay,
    bluetooth,
    dlna,
    aux,
    usb,
    other;
}
