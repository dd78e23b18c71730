/*
 * Gson model for a speech response request, giving either text or a phrase key along with the
 * voice and language.
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeechResponseRequest {
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("voicename")
    @Expose
    public String voicename;
    @SerializedName("phrasekey")
    @Expose
    public String phrasekey;
    @SerializedName("languagecode")
    @Expose
    public String languagecode;
    /**
     * Kept as a raw JsonElement, so parameters of any JSON shape pass through without being mapped
     * to a class.
     */
    @SerializedName("parameters")
    @Expose
    public JsonElement parameters;
}
