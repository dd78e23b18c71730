/*
 * Gson shape of a tagonomy node: its id and name, related nodes as TagonomyItem entries and a
 * nested TagonomyArtistList.
 */
package com.fenvovel.sdk.model.taste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagonomyResult {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("relatednodes")
    @Expose
    public List<TagonomyItem> relatednodes;
    @SerializedName("artists")
    @Expose
    public TagonomyArtistList artists;
}
