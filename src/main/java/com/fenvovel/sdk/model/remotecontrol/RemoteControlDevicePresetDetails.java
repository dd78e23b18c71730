/*
 * Gson shape wrapping one map under the presets key; keys stay strings, since JSON object keys are
 * strings.
 */
package com.fenvovel.sdk.model.remotecontrol;

import com.fenvovel.sdk.model.playables.Playable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Playables keyed by preset number.
 */
public class RemoteControlDevicePresetDetails {
    @SerializedName("presets")
    @Expose
    public Map<String, Playable> presets;
}
