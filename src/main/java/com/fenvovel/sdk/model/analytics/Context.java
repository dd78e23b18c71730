package com.fenvovel.sdk.model.analytics;

import com.fenvovel.sdk.model.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Groups location, weather and rating under one contextid. Event's context field is a UserContext,
 * not this class, and Event also holds location, weather and rating directly.
 */
public class Context {

    /**
     * Globally unique ID for this piece of context data. This could be used to reference this same context more efficiently if multiple analytics events use the same context data. Allocated by the application.
     */
    @SerializedName("contextid")
    @Expose
    public String contextid;

    /**
     * Where context of listener is.
     */
    @SerializedName("location")
    @Expose
    public Location location;

    /**
     * Weather currently at where context of listener is.
     */
    @SerializedName("weather")
    @Expose
    public Weather weather;

    /**
     * Rating.
     */
    @SerializedName("rating")
    @Expose
    public Rating rating;
}
