/*
 * Gson model of a user mode: a Boolean placebo flag and a group string, null when absent.
 */
package com.fenvovel.sdk.model.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserMode {
    @SerializedName("placebo")
    @Expose
    public Boolean placebo;
    @SerializedName("group")
    @Expose
    public String group;

}
