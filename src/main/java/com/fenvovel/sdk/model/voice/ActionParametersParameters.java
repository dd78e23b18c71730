/*
 * Gson model for the parameters of a voice action; each field maps to the JSON key in its
 * annotation, and an absent key leaves its field null.
 */
package com.fenvovel.sdk.model.voice;

import com.fenvovel.sdk.model.content.Artist;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionParametersParameters {

    @SerializedName("service")
    @Expose
    public String service;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("variant")
    @Expose
    public String variant;
    /**
     * Starts null, so a missing "artists" key yields null rather than an empty list.
     */
    @SerializedName("artists")
    @Expose
    public List<Artist> artists = null;
    @SerializedName("allowunlinkedservice")
    @Expose
    public Boolean allowunlinkedservice;
    @SerializedName("expandartists")
    @Expose
    public Boolean expandartists;

}
