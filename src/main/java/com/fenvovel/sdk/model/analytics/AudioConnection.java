package com.fenvovel.sdk.model.analytics;

/**
 * Type of input audio connection being used.
 */
public enum AudioConnection
{
    /**
     * Gson sends each constant's name as written, so renaming one changes the value sent.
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
