package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Field initialisers run before either constructor body, so type, immediate and reportactivity
 * start with their defaults. Change them afterwards through the public fields.
 */
public class VoiceProperties {

    /**
     * Voice properties
     */
    @SerializedName("type")
    @Expose
    public String type = "voiceproperties";
    @SerializedName("speechtoken")
    @Expose
    public String speechtoken;
    /**
     * PCM Encoding used
     */
    @SerializedName("encoding")
    @Expose
    public String encoding;
    /**
     * Sample rate used
     */
    @SerializedName("samplerate")
    @Expose
    public Integer samplerate;
    /**
     * BCP-47 code. If set, that language will be used to convert the speech to text. If not set, the same language as the phone/computer will be used.
     */
    @SerializedName("languagecode")
    @Expose
    public String languagecode;
    /**
     * This defaults to true, and neither constructor changes it.
     */
    @SerializedName("immediate")
    @Expose
    public Boolean immediate = true;
    /**
     * Boolean value, if true, it will report back various state updates of the STT engine.
     */
    @SerializedName("reportactivity")
    @Expose
    public Boolean reportactivity = true;
    /**
     * Optional service the speech will be used.
     */
    @SerializedName("service")
    @Expose
    public String service;

    /**
     * optional Now-playing object.
     */
    @SerializedName("nowplaying")
    @Expose
    public SpeechNowPlaying nowPlaying;

    /**
     * Developers should set this to the list of metadata features it can handle
     */
    @SerializedName("capabilities")
    @Expose
    public List<String> capabilities;

    /**
     * Developers should use this to set the encoding and samplerate used
     */
    public VoiceProperties(String encoding, int samplerate, String service, List<String> capabilities) {
        this.encoding = encoding;
        // The int parameter autoboxes, so a new instance never starts with a null samplerate.
        this.samplerate = samplerate;
        this.service = service;
        this.capabilities = capabilities;
    }

    /**
     * This leaves service and nowPlaying null, so with default Gson settings they are left out of
     * the JSON.
     */
    public VoiceProperties(String encoding, int samplerate, List<String> capabilities) {
        this.encoding = encoding;
        this.samplerate = samplerate;
        this.capabilities = capabilities;
    }
}
