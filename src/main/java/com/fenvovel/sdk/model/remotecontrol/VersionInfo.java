package com.fenvovel.sdk.model.remotecontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Details about the remote control expected firmware version
 */
@SuppressWarnings("UnusedDeclaration")
public class VersionInfo {

    /**
     * A string showing the expected firmware level
     */
    @SerializedName("firmware")
    @Expose
    public String firmware;



}
