/*
 * Holds liked artists, internet radios, playlists, albums and songs as arrays that Gson maps by
 * the given JSON keys. @Expose matters only when Gson excludes fields without it. TasteProfile
 * pairs this with Dislike.
 */
package com.fenvovel.sdk.model.taste;

import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.InternetRadio;
import com.fenvovel.sdk.model.content.Playlist;
import com.fenvovel.sdk.model.content.Track;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Like {
    @SerializedName("artist")
    @Expose
    public Artist[] artists;
    @SerializedName("internetradio")
    @Expose
    public InternetRadio[] internetRadio;
    @SerializedName("playlist")
    @Expose
    public Playlist[] playlists;
    /**
     * Albums reuse the Playlist type under the singular key "album".
     */
    @SerializedName("album")
    @Expose
    public Playlist[] albums;
    @SerializedName("song")
    @Expose
    public Track[] songs;

    /**
     * Leaves every array null; TasteProfile's no-arg constructor relies on this form.
     */
    public Like(){ }

    /**
     * Stores the given array references as they are, nulls included.
     */
    public Like(Artist[] artists, InternetRadio[] internetRadio, Playlist[] playlists, Playlist[] albums, Track[] songs) {
      this.artists = artists;
      this.internetRadio = internetRadio;
      this.playlists = playlists;
      this.albums = albums;
      this.songs = songs;

    }
}
