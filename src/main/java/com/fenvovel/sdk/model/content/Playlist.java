/*
 * Gson shape of a playlist with id, name, ref, service and type strings, a total, a nested Creator
 * and an Images object.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playlist {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("ref")
    @Expose
    public String ref;
    @SerializedName("service")
    @Expose
    public String service;
    @SerializedName("type")
    @Expose
    public String type;
    /**
     * Boxed, so a missing total reads as null rather than zero.
     */
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("creator")
    @Expose
    public Creator creator;
    @SerializedName("images")
    @Expose
    public Images images;
}
