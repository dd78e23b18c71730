/*
 * Gson model wrapping suggestions under "items"; the list stays null when that key is absent.
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpeechSuggestionResponse {
    @SerializedName("items")
    @Expose
    public List<SpeechSuggestion> items = null;
}
