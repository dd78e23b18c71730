/*
 * Gson model of one error option: label, action and uri strings, a Boolean resume flag and a
 * completed string list, each null when absent.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceErrorDataOption {
    @SerializedName("completed")
    @Expose
    public List<String> completed;
    @SerializedName("label")
    @Expose
    public String label;
    @SerializedName("resume")
    @Expose
    public Boolean resume;
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("uri")
    @Expose
    public String uri;

}
