/*
 * Gson shape listing the action names a device supports, with the device id they belong to.
 */
package com.fenvovel.sdk.model.remotecontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteControlSupportedActionsDetails {
    @SerializedName("deviceid")
    @Expose
    public String deviceid;
    @SerializedName("actions")
    @Expose
    public List<String> actions;
}
