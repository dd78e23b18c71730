/*
 * Gson model for a suggestion request, sending the current now-playing state and a language code.
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeechSuggestionRequest {

    @SerializedName("nowplaying")
    @Expose
    public SpeechNowPlaying nowplaying;
    @SerializedName("languagecode")
    @Expose
    public String languagecode;

}
