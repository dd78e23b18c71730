/*
 * Gson model that sends text for conversion to actions, along with device, source, language and
 * now-playing context.
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextToActionRequest {

    @SerializedName("source")
    @Expose
    public String source;
    @SerializedName("deviceid")
    @Expose
    public String deviceid;
    @SerializedName("nowplaying")
    @Expose
    public SpeechNowPlaying nowplaying;
    @SerializedName("languagecode")
    @Expose
    public String languagecode;
    @SerializedName("ref")
    @Expose
    public String ref;
    @SerializedName("text")
    @Expose
    public String text;
    /**
     * Starts null, so an unset list stays null and, under Gson's default settings, the
     * "capabilities" key is left out of the output.
     */
    @SerializedName("capabilities")
    @Expose
    public List<String> capabilities = null;
    @SerializedName("service")
    @Expose
    public String service;
}
