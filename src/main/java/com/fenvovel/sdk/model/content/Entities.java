/*
 * Gson model holding the JSON "artists" array, null when the key is absent.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entities {
    @SerializedName("artists")
    @Expose
    public Artist[] artists;
}
