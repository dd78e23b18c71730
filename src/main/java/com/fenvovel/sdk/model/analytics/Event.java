package com.fenvovel.sdk.model.analytics;

import com.fenvovel.sdk.model.Location;
import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.Track;
import com.fenvovel.sdk.model.context.UserContext;
import com.fenvovel.sdk.model.playables.Playable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Event
{
    /**
     * Type of event.
     */
    @SerializedName("type")
    @Expose
    public EventType type;

    /**
     * Action being reported.
     */
    @SerializedName("action")
    @Expose
    public Action action;

    /**
     * Globally unique session ID for this event.
     */
    @SerializedName("sessionid")
    @Expose
    public String sessionid;

    /**
     * Number of the event in sequence.
     */
    @SerializedName("sequencenumber")
    @Expose
    public Long sequencenumber;

    /**
     * Local date time of event.
     */
    @SerializedName("localtime")
    @Expose
    public Date localtime;

    /**
     * Name of client.
     */
    @SerializedName("client")
    @Expose
    public String client;

    /**
     * Version of client.
     */
    @SerializedName("clientversion")
    @Expose
    public String clientversion;

    /**
     * Name of platform.
     */
    @SerializedName("platform")
    @Expose
    public String platform;

    /**
     * Version of platform.
     */
    @SerializedName("platformversion")
    @Expose
    public String platformversion;

    /**
     * Name of device client is using.
     */
    @SerializedName("devicename")
    @Expose
    public String devicename;

    /**
     * Name of manufacturer of device client is using.
     */
    @SerializedName("devicemanufacturer")
    @Expose
    public String devicemanufacturer;

    /**
     * Type of network device is using.
     */
    @SerializedName("connection")
    @Expose
    public Connection connection;

    /**
     * ISO 3166-1 Alpha-2 country code set by client.
     */
    @SerializedName("countrycode")
    @Expose
    public String countrycode;

    /**
     * Cause of event.
     */
    @SerializedName("initiator")
    @Expose
    public Initiator initiator;

    /**
     * Timing of when this event occurred in milliseconds from start of the session.
     */
    @SerializedName("timing")
    @Expose
    public Long timing;

    /**
     * Language and Locale data set by client.
     */
    @SerializedName("locale")
    @Expose
    public Locale locale;

    /**
     * Array of ISO 639-1 Alpha-2 language codes set by client.
     */
    @SerializedName("preferredlanguages")
    @Expose
    public String[] preferredlanguages;

    /**
     * FenvoVel Service ID.
     */
    @SerializedName("service")
    @Expose
    public String service;

    /**
     * FenvoVel Provider ID.
     */
    @SerializedName("provider")
    @Expose
    public String provider;

    /**
     * Source Page within app or other source app audio was coming from. Set by client.
     */
    @SerializedName("sourcepage")
    @Expose
    public String sourcepage;

    /**
     * Source Sub-Page within app or other source app audio was coming from. Set by client.
     */
    @SerializedName("sourcesubpage")
    @Expose
    public String sourcesubpage;

    /**
     * ID of component that caused event on source page within app the audio was coming from. Set by client.
     */
    @SerializedName("sourcecontrol")
    @Expose
    public String sourcecontrol;

    /**
     * Tag within ID given to component for the source the audio was coming from. Set by client.
     */
    @SerializedName("sourcetag")
    @Expose
    public String sourcetag;

    /**
     * Index given to component for the source the audio was coming from in source list. Set by client.
     */
    @SerializedName("sourceindex")
    @Expose
    public Long sourceindex;

    /**
     * Target page navigated to within app this event occurrred on. Set by client.
     */
    @SerializedName("targetpage")
    @Expose
    public String targetpage;

    /**
     * Target sub page navigated to within app this event occurrred on. Set by client.
     */
    @SerializedName("targetsubpage")
    @Expose
    public String targetsubpage;

    /**
     * Referrer URI for navigation. Set by client.
     */
    @SerializedName("referreruri")
    @Expose
    public String referreruri;

    /**
     * Type of audio source being used. Set by client.
     */
    @SerializedName("source")
    @Expose
    public AudioConnection source;

    /**
     * Offset for action in milliseconds from start of track playing at 0. Set by client.
     */
    @SerializedName("offset")
    @Expose
    public Long offset;

    /**
     * Audio track audio source is being played on. Set by client.
     */
    @SerializedName("item")
    @Expose
    public Track item;

    /**
     * If track was played from a playable (including a playlist) this is that playable. Set by client.
     */
    @SerializedName("playable")
    @Expose
    public Playable playable;

    /**
     * Source of data for track. Set by client.
     */
    @SerializedName("sourcedata")
    @Expose
    public SourceData sourcedata;

    /**
     * Tracks preset number audio was started from. Set by client.
     */
    @SerializedName("presetnumber")
    @Expose
    public Long presetnumber;

    /**
     * Output Device being used for playback.
     */
    @SerializedName("outputdevice")
    @Expose
    public OutputDevice outputdevice;

    /**
     * Source of the control action by the user in the client UI. Set by client.
     */
    @SerializedName("controlsource")
    @Expose
    public ControlSource controlsource;

    /**
     * Context. Set by client.
     */
    @SerializedName("context")
    @Expose
    public UserContext context;

    /**
     * Where context of listener is.
     */
    @SerializedName("location")
    @Expose
    public Location location;

    /**
     * Weather currently at where context of listener is.
     */
    @SerializedName("weather")
    @Expose
    public Weather weather;

    /**
     * Sensor data.
     */
    @SerializedName("sensors")
    @Expose
    public Sensors sensors;

    /**
     * Rating.
     */
    @SerializedName("rating")
    @Expose
    public Rating rating;

    /**
     * Text entered by the user. Set by client.
     */
    @SerializedName("usertext")
    @Expose
    public String usertext;

    /**
     * Type of target a voice event has.
     */
    @SerializedName("target")
    @Expose
    public Target target;

    /**
     * Artist of playable the user targeted. Set by client.
     */
    @SerializedName("artist")
    @Expose
    public Artist artist;

    /**
     * What caused the stop.
     */
    @SerializedName("stoppedby")
    @Expose
    public StoppedBy stoppedby;

    /**
     * Opaque reference for source item. Set by client.
     */
    @SerializedName("ref")
    @Expose
    public String ref;

    /**
     * Log line.
     */
    @SerializedName("log")
    @Expose
    public String log;

}
