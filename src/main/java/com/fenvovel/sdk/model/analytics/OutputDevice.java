package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Describes the playback device. It is separate from Event.devicename and devicemanufacturer,
 * which name the device running the client. connection uses OutputDeviceConnection, not
 * Connection.
 */
public class OutputDevice {

    /**
     * How this device is connected.
     */
    @SerializedName("connection")
    @Expose
    public OutputDeviceConnection connection;

    /**
     * Unique device ID.
     */
    @SerializedName("deviceid")
    @Expose
    public String deviceid;

    /**
     * String name of device.
     */
    @SerializedName("devicename")
    @Expose
    public String devicename;

    /**
     * String denoting type of device.
     */
    @SerializedName("devicetype")
    @Expose
    public String devicetype;

    /**
     * Manufacturer of device.
     */
    @SerializedName("devicemanufacturer")
    @Expose
    public String devicemanufacturer;

    /**
     * Manufacturer firmware on the device.
     */
    @SerializedName("devicefirmware")
    @Expose
    public String devicefirmware;

}
