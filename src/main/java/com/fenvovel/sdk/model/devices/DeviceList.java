/*
 * Wraps the devices array of a JSON response as DeviceDetails objects.
 */
package com.fenvovel.sdk.model.devices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A list of devices
 */
@SuppressWarnings("UnusedDeclaration")
public class DeviceList {

    /**
     * Stays null when the key is missing.
     */
    @Expose
    @SerializedName("devices")
    public DeviceDetails[] devices;
}
