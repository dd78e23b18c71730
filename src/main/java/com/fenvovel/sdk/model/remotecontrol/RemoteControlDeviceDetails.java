/*
 * Gson shape of a remote control device: id, name and type strings and a nested VersionInfo, each
 * null when omitted.
 */
package com.fenvovel.sdk.model.remotecontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteControlDeviceDetails {
    @SerializedName("deviceid")
    @Expose
    public String deviceid;
    @SerializedName("devicename")
    @Expose
    public String devicename;
    @SerializedName("devicetype")
    @Expose
    public String devicetype;
    @SerializedName("versioninfo")
    @Expose
    public VersionInfo versioninfo;
}
