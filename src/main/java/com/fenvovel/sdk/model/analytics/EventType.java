/*
 * Lists the kinds of analytics Event, and Gson writes each one as its constant name.
 */
package com.fenvovel.sdk.model.analytics;

/**
 * Type of this event.
 */
public enum EventType {
    appstartevent,
    authevent,
    navigationevent,
    playevent,
    profileevent,
    voiceevent,
    applogevent,
    appfeedbackevent
}
