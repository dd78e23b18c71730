/*
 * Holds sensor data attached to an analytics Event, which Gson serializes under the key
 * "activity".
 */
package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sensors
{
    /**
     * Activity.
     */
    @SerializedName("activity")
    @Expose
    public String activity;
}
