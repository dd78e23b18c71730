/*
 * Holds the genre list that dynamic playable requests send under filters.
 */
package com.fenvovel.sdk.model.playables;

import com.fenvovel.sdk.model.content.Genre;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class Filters {

    /**
     * A list of genres, used to filter tracks
     */
    @SerializedName("genres")
    @Expose
    public List<Genre> genres;


    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show up when the
     * request is serialized.
     */
    public Filters(List<Genre> genres){
        this.genres = genres;
    }
}
