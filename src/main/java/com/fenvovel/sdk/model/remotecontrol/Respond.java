package com.fenvovel.sdk.model.remotecontrol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are plain strings; audio holds the URL as received, with no parsing or validation.
 */
@SuppressWarnings("UnusedDeclaration")
public class Respond {

    /**
     * The text to speak
     */
    @SerializedName("text")
    @Expose
    public String text;

    /**
     * The language code of the response
     */
    @SerializedName("languagecode")
    @Expose
    public String languagecode;

    /**
     * The URL to the TTS audio stream
     */
    @SerializedName("audio")
    @Expose
    public String audio;

}
