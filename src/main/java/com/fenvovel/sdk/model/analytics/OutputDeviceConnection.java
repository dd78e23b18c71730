package com.fenvovel.sdk.model.analytics;

/**
 * Type of device connection.
 */
public enum OutputDeviceConnection {
    /**
     * The physical link to the output device. Connection, by contrast, describes the network type.
     */
    bluetooth,
    lightning,
    usb,
    aux
}
