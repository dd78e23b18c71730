/*
 * Gson model for a text-to-action result: a list of actions plus entities, an intent and a respond
 * object.
 */
package com.fenvovel.sdk.model.voice;

import com.fenvovel.sdk.model.content.Entities;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextToActionResponse {

    /**
     * These fields start null and stay null when their key is absent.
     */
    @SerializedName("actions")
    @Expose
    public List<Action> actions = null;

    @SerializedName("entities")
    @Expose
    public Entities entities = null;

    @SerializedName("intent")
    @Expose
    public Intent intent = null;

    @SerializedName("respond")
    @Expose
    public com.fenvovel.sdk.model.remotecontrol.Respond respond;
}
