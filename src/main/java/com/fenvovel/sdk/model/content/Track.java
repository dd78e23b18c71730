/*
 * Gson shape of a track: identifying strings, href and streamurl links, a duration, an artist
 * display name, the Artist list and images.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Track {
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
    @SerializedName("href")
    @Expose
    public String href;
    @SerializedName("streamurl")
    @Expose
    public String streamurl;
    /**
     * Boxed Integer, so an answer without duration leaves it null instead of zero.
     */
    @SerializedName("duration")
    @Expose
    public Integer duration;
    /**
     * A single display string, kept apart from the structured artists list below.
     */
    @SerializedName("artistdisplayname")
    @Expose
    public String artistdisplayname;
    @SerializedName("artists")
    @Expose
    public List<Artist> artists;
    @SerializedName("images")
    @Expose
    public Images images;
}
