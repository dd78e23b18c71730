/*
 * Gson model of four Boolean flags read from same-named JSON keys; an absent key leaves its field
 * null rather than false.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Controls {
    @SerializedName("skipprev")
    @Expose
    public Boolean skipprev;
    @SerializedName("skipnext")
    @Expose
    public Boolean skipnext;
    @SerializedName("like")
    @Expose
    public Boolean like;
    @SerializedName("dislike")
    @Expose
    public Boolean dislike;

}
