/*
 * Marker RequestException subtype, built only through the no-argument constructor.
 */
package com.fenvovel.sdk.model.exception;

public class VoiceAuthenticationException extends RequestException {
}
