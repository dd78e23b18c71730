/*
 * Gson shape of a remote control command: an action name and its Parameters object.
 */
package com.fenvovel.sdk.model.remotecontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Command {
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("parameters")
    @Expose
    public Parameters parameters;
}
