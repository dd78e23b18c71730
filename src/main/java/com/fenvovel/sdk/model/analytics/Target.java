package com.fenvovel.sdk.model.analytics;

/**
 * Type of target of voice action.
 */
public enum Target {
    /**
     * The kind of item a voice event aimed at. internetradio is one word when sent.
     */
    song,
    playlist,
    album,
    artist,
    internetradio
}
