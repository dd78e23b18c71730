/*
 * Gson model holding an intent's name under the JSON key "name".
 */
package com.fenvovel.sdk.model.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Intent {
    @SerializedName("name")
    @Expose
    public String name;
}
