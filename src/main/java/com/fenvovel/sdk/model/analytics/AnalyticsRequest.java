package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level body for a batch of events. schemaversion starts as 1.0 unless a caller overwrites it.
 */
public class AnalyticsRequest {
    /**
     * Schema Version the analytics event array is being sent in.
     */
    @SerializedName("schemaversion")
    @Expose
    public String schemaversion  = "1.0";

    /**
     * Array of analytics events.
     */
    @SerializedName("events")
    @Expose
    public Event[] events;
}
