/*
 * Gson shape of a point as three boxed doubles, each left null when the JSON omits it.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A geo-location; radius is in metres.
 */
public class Location {
    @SerializedName("latitude")
    @Expose
    public Double latitude;
    @SerializedName("longitude")
    @Expose
    public Double longitude;
    @SerializedName("radius")
    @Expose
    public Double radius;
}
