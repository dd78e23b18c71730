package com.fenvovel.sdk.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteControlToken
{
    /**
     * The JWT token to be used for remote control.
     */
    @SerializedName("remotecontroltoken")
    @Expose
    public String remotecontroltoken;

    /**
     * Stores the JWT string as given, without parsing or checking it.
     */
    public RemoteControlToken(String remotecontroltoken) {
        this.remotecontroltoken = remotecontroltoken;
    }
}
