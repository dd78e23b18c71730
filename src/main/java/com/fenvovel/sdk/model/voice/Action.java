/*
 * Gson shape of a voice action: a type string and its ActionParametersParameters object.
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("parameters")
    @Expose
    public ActionParametersParameters parameters;
}
