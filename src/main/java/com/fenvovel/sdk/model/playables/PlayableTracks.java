package com.fenvovel.sdk.model.playables;

import com.fenvovel.sdk.model.content.Images;
import com.fenvovel.sdk.model.content.Track;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The set of tracks in this playlist / album / dynamically generated playlist.
 */
@SuppressWarnings("UnusedDeclaration")
public class PlayableTracks {

    /**
     * User id (set if user playlist, absent in others)
     */
    @SerializedName("userid")
    @Expose
    public String userid;

    /**
     * name of the playlist.
     */
    @SerializedName("name")
    @Expose
    public String name;

    /**
     * id of the playable
     */
    @SerializedName("id")
    @Expose
    public String id;

    /**
     * A set of images provided by the API for this playlist / article
     */
    @SerializedName("images")
    @Expose
    public Images images;

    /**
     * The total number of items in this playlist
     */
    @SerializedName("total")
    @Expose
    public Integer total;

    /**
     * The start index offset (for paging)
     */
    @SerializedName("startindex")
    @Expose
    public Integer startindex;

    /**
     * The set of tracks from the start index onwards.
     */
    @SerializedName("items")
    @Expose
    public List<Track> items = null;

    /**
     * The parameters which were used to create this playable collection.
     */
    @SerializedName("parameters")
    @Expose
    public Parameters parameters;

}
