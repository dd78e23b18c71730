/*
 * Gson model with three Requirement objects for locations, times and activities, plus a plain
 * string list of activityvalues; each is null when its key is absent.
 */
package com.fenvovel.sdk.model.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Requirements {
    @SerializedName("locations")
    @Expose
    public Requirement locations;
    @SerializedName("times")
    @Expose
    public Requirement times;
    @SerializedName("activities")
    @Expose
    public Requirement activities;
    @SerializedName("activityvalues")
    @Expose
    public List<String> activityvalues;

}
