/*
 * Gson model for a volume level and mute flag.
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Volume {
    @SerializedName("value")
    @Expose
    public Integer value;
    /**
     * A primitive boolean, so a missing "mute" key reads as false, while a missing value stays
     * null.
     */
    @SerializedName("mute")
    @Expose
    public boolean mute;

}
