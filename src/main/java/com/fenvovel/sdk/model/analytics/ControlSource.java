package com.fenvovel.sdk.model.analytics;

/**
 * Source of a control action by the user in the client UI.
 */
public enum ControlSource {
    /**
     * app or external. Names are sent as written, so keep them lowercase.
     */
    app,
    external
}
