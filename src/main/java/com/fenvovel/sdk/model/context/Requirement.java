/*
 * Gson shape of one requirement: whether it is required and whether it is met, both boxed.
 */
package com.fenvovel.sdk.model.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Requirement {
    @SerializedName("required")
    @Expose
    public Boolean required;
    @SerializedName("met")
    @Expose
    public Boolean met;
}
