/*
 * Gson envelope whose only field holds the JSON "error" object, null when absent.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceData {
    @SerializedName("error")
    @Expose
    public ServiceErrorData errorData;
}
