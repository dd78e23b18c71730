package com.fenvovel.sdk.model.analytics;

/**
 * Type of device connection to network.
 */
public enum Connection {
    /**
     * Constant names are sent as written, so renaming one changes the reported value.
     */
    none,
    wan,
    cellular
}
