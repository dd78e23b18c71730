package com.fenvovel.sdk.model.context;

import com.fenvovel.sdk.model.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *
 * Model class for fenvovel user contexts, or just contexts for ease of use.
 *
 * As a quick summary this can be read as: User in [?] context at [time?] doing something.
 *
 */
public class UserContext {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Name of the context.
     */
    @SerializedName("name")
    @Expose
    public String name;

    /**
     * Boolean, so it has three states: true, false, and null when the key is absent.
     */
    @SerializedName("enabled")
    @Expose
    public Boolean enabled;

    /**
     * List of geo-locations for this context.
     */
    @SerializedName("locations")
    @Expose
    public List<Location> locations = null;

    /**
     * JSON "times" maps to contextTimes. It stays null when the key is absent.
     */
    @SerializedName("times")
    @Expose
    public List<ContextTime> contextTimes = null;

    /**
     * Activity names for this context.
     */
    @SerializedName("activities")
    @Expose
    public List<String> activities = null;

    @SerializedName("usermode")
    @Expose
    public UserMode usermode;
    @SerializedName("requirements")
    @Expose
    public Requirements requirements;

    /**
     * No-arg constructor, so Gson runs the field initializers when building an instance from JSON.
     */
    public UserContext() {}


}
