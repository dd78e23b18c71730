/*
 * Gson shape of a top artists answer: a total, as a boxed long, and the Artist list.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopArtists {
    @SerializedName("total")
    @Expose
    public Long total;
    @SerializedName("items")
    @Expose
    public List<Artist> items;
}
