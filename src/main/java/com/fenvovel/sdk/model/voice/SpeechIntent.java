/*
 * Gson model holding the name of the intent that a SpeechSuggestion carries.
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeechIntent {
    @SerializedName("name")
    @Expose
    public String name;
}
