package com.fenvovel.sdk.model.remotecontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The volume information describing the current setup of the player
 */
@SuppressWarnings("UnusedDeclaration")
public class Volume {

    /**
     * The global volume
     */
    @SerializedName("value")
    @Expose
    public Integer value;

    /**
     * True if the device is muted
     *
     */
    @SerializedName("mute")
    @Expose
    public Boolean mute;

}
