package com.fenvovel.sdk.model.voice;

import com.fenvovel.sdk.model.content.Track;
import com.fenvovel.sdk.model.playables.Playable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With default Gson settings, null fields are omitted from the JSON. As an Integer in
 * milliseconds, offset tops out at 2,147,483,647 ms, about 24.8 days.
 */
public class SpeechNowPlaying {

    /**
     * The playable object (player and configuration) the item image is loaded to.
     */
    @SerializedName("playable")
    @Expose
    public Playable playable;
    /**
     * The source field is set to the unique source value of the object that submitted the now playing update.
     */
    @SerializedName("source")
    @Expose
    public String source;
    /**
     * To inform of a preset change send the presetnumber property with the number. When setting the presetnumber the item property will be automatically lookup up from the connected preset service and the current audio player (e.g spotify, airable).
     */
    @SerializedName("presetnumber")
    @Expose
    public Integer presetnumber;
    /**
     * Once presetnumber is set, this may be left null so it can be looked up as described above.
     */
    @SerializedName("item")
    @Expose
    public Track item;
    /**
     * Elapsed time in playback in milliseconds
     */
    @SerializedName("offset")
    @Expose
    public Integer offset;
    /**
     * Current playstate
     */
    @SerializedName("playstate")
    @Expose
    public PlayState playstate;
    /**
     * Current volume level and mute status
     */
    @SerializedName("volume")
    @Expose
    public Volume volume;


}
