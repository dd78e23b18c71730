package com.fenvovel.sdk.model.remotecontrol;

import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.Images;
import com.fenvovel.sdk.model.playables.Playable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details about the current status of the player
 */
@SuppressWarnings("UnusedDeclaration")
public class DevicePlayerDetails {

    /**
     * Gson matches these names exactly against the playstate value, so renaming a constant changes
     * which JSON string it accepts; unrecognised values become null rather than failing.
     */
    public enum playState {
        idle, buffering, playing, paused
    }

    /**
     * The type of command sent to the player
     */
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * The state of the player
     */
    @SerializedName("playstate")
    @Expose
    public playState playstate;

    /**
     * The source controlling the player
     */
    @SerializedName("source")
    @Expose
    public String source;

    /**
     * The playable item populated by the remote control at the moment
     */
    @SerializedName("playable")
    @SuppressWarnings("UnusedDeclaration")
    @Expose
    public Playable playable;

    /**
     * The player offset of the current track
     */
    @SerializedName("offset")
    @SuppressWarnings("UnusedDeclaration")
    @Expose
    public Integer offset;

    /**
     * details about the current track playing
     */
    @SerializedName("item")
    @SuppressWarnings("UnusedDeclaration")
    @Expose
    public Item item;

    /**
     * The volume information describing the current setup of the player
     */
    @SerializedName("volume")
    @SuppressWarnings("UnusedDeclaration")
    @Expose
    public Volume volume;


    /**
     * Non-static inner class: each Item belongs to an enclosing DevicePlayerDetails and cannot be
     * created with a plain new Item() from outside it. Fields are boxed so absent keys stay null
     * rather than 0; streamurlexpiryepoch is an Integer, so a value above Integer.MAX_VALUE fails
     * parsing.
     */
    public class Item {

        /**
         * the name of the service that has a stream for this track
         */
        @SerializedName("service")
        @SuppressWarnings("UnusedDeclaration")
        @Expose
        public String service;

        /**
         * The index of the item in the item set
         */
        @SerializedName("index")
        @Expose
        public Integer index;

        /**
         * The service reference of the track
         */
        @SerializedName("ref")
        @Expose
        public String ref;

        /**
         * A set of images for the current playerhead
         */
        @SerializedName("images")
        @Expose
        public Images images;

        /**
         * playback codec
         */
        @SerializedName("playbackcodec")
        @Expose
        public String playbackcodec;

        /**
         * The name of the track
         */
        @SerializedName("name")
        @Expose
        public String name;

        /**
         * explicit epoch expiry time
         */
        @SerializedName("streamurlexpiryepoch")
        @Expose
        public Integer streamurlexpiryepoch;

        /**
         * The object type
         */
        @SerializedName("type")
        @Expose
        public String type;

        /**
         * The track duration
         */
        @SerializedName("duration")
        @Expose
        public Integer duration;

        /**
         * The artist name display name
         */
        @SerializedName("artistdisplayname")
        @Expose
        public String artistdisplayname;

        /**
         * The id of the track
         */
        @SerializedName("id")
        @Expose
        public String id;

        /**
         * The playback quality
         */
        @SerializedName("quality")
        @Expose
        public String quality;

        /**
         * The artists detected in the track
         */
        @SerializedName("artists")
        @Expose
        public List<Artist> artists = null;

    }
}
