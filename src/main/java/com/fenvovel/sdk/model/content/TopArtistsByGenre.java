package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopArtistsByGenre {

    /**
     * Null until set or read from JSON.
     */
    @Expose
    @SerializedName("genres")
    public TopArtistsGenres genres = null;

    /**
     * @param genres Set the genres field
     *
     * @return TopArtistsByGenre object for method chaining
     */
    public TopArtistsByGenre genres(TopArtistsGenres genres) {
        this.genres = genres;
        return this;
    }

    public TopArtistsByGenre(){}

}
