/*
 * Gson model of one page of tracks, laid out like PlaylistListing: items mapped to tracks, a type
 * string, and boxed Integer paging fields null when absent.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackListing {

    @SerializedName("items")
    @Expose
    public List<Track> tracks = null;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("itemsperpage")
    @Expose
    public Integer itemsperpage;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("startindex")
    @Expose
    public Integer startindex;
}
