package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where the track data came from. Its ref is separate from Event.ref, which refers to the source
 * item.
 */
public class SourceData
{
    /**
     * Data source name.
     */
    @SerializedName("name")
    @Expose
    public String name;

    /**
     * Data source service.
     */
    @SerializedName("service")
    @Expose
    public String service;

    /**
     * Data source opaque reference.
     */
    @SerializedName("ref")
    @Expose
    public String ref;

}
