/*
 * Gson model of the error object: three strings named terse, brief and explanation, plus a list of
 * ServiceErrorDataOption entries; absent keys leave nulls.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceErrorData {
    @SerializedName("terse")
    @Expose
    public String terse;
    @SerializedName("brief")
    @Expose
    public String brief;
    @SerializedName("explanation")
    @Expose
    public String explanation;
    @SerializedName("options")
    @Expose
    public List<ServiceErrorDataOption> options;

}
