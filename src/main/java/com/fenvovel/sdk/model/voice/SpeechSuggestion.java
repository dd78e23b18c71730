/*
 * Gson model for one suggestion, pairing an action and its display text with a nested SpeechIntent
 * read from "intent".
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeechSuggestion {
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("intent")
    @Expose
    public SpeechIntent intent;
    @SerializedName("text")
    @Expose
    public String text;

}
