/*
 * Four playback states, named in lowercase so name() yields lowercase strings.
 */
package com.fenvovel.sdk.model.voice;

public enum PlayState {
    idle, buffering, playing, paused
}
