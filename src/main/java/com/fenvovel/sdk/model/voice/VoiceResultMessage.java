package com.fenvovel.sdk.model.voice;

import com.fenvovel.sdk.model.remotecontrol.Respond;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One message of the voice socket: a transcript (text), and with the final one the actions.
 */
public class VoiceResultMessage {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("actions")
    @Expose
    public List<Action> actions;
    @SerializedName("intent")
    @Expose
    public Intent intent;
    @SerializedName("respond")
    @Expose
    public Respond respond;
}
