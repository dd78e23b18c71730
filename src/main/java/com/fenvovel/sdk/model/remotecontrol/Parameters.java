/*
 * Gson-mapped parameter set for a remote control command, in which every field is optional.
 */
package com.fenvovel.sdk.model.remotecontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class Parameters {

    /**
     * Boxed Integers stay null when the JSON omits the key, instead of defaulting to 0.
     */
    @SerializedName("offset")
    @Expose
    public Integer offset;

    @SerializedName("value")
    @Expose
    public Integer value;

    @SerializedName("startindex")
    @Expose
    public Integer startindex;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("presetnumber")
    @Expose
    public Integer presetnumber;

    @SerializedName("name")
    @Expose
    public String name;

    /**
     * Mapped to Parameters_, which has no fields, so Gson skips any keys inside this nested
     * object.
     */
    @SerializedName("parameters")
    @Expose
    public Parameters_ parameters;

}
