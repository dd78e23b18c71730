/*
 * Gson model of one page of playlists: the items list, a type string, and the paging values
 * itemsperpage, total and startindex as boxed Integers that stay null when absent.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistListing {

    @SerializedName("items")
    @Expose
    public List<Playlist> playlists = null;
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
