package com.fenvovel.sdk.model.analytics;

/**
 * Cause of an event.
 */
public enum Initiator {
    /**
     * user or client. Names are sent as written in the initiator field.
     */
    user,
    client
}
