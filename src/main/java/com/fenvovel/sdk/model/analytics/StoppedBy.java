package com.fenvovel.sdk.model.analytics;

/**
 * Who stopped audio.
 */
public enum StoppedBy {
    /**
     * Values for Event.stoppedby. Renaming a constant changes what is sent.
     */
    client,
    server,
    user
}
