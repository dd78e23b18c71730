/*
 * Holds weather at the listener's location for Event and Context; the boxed Double lets a missing
 * temperature stay null.
 */
package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Weather
{
    /**
     * Temperature.
     */
    @SerializedName("temperature")
    @Expose
    public Double temperature;

    /**
     * Weather.
     */
    @SerializedName("weather")
    @Expose
    public String weather;

}
