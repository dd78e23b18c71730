package com.fenvovel.sdk.model.content;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of content items of one type from one service. Items keep their raw JSON, as their
 * shape depends on the type (artist, album, playlist, song, ...).
 */
public class SearchResultsGroup {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("service")
    @Expose
    public String service;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("startindex")
    @Expose
    public Integer startindex;
    @SerializedName("itemsperpage")
    @Expose
    public Integer itemsperpage;
    @SerializedName("items")
    @Expose
    public List<JsonObject> items;
}
