/*
 * Gson shape of a taste match: a name and its state, both plain strings.
 */
package com.fenvovel.sdk.model.taste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * state is like, dislike or none.
 */
public class TasteMatch {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("state")
    @Expose
    public String state;
}
