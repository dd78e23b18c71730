/*
 * Pairs a Like with a Dislike under the JSON keys "like" and "dislike". The no-arg constructor
 * fills both with empty objects whose arrays are null, so like and dislike are never null. The
 * other constructor stores whatever references it is given, nulls included.
 */
package com.fenvovel.sdk.model.taste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasteProfile {
    @SerializedName("like")
    @Expose
    public Like like;
    @SerializedName("dislike")
    @Expose
    public Dislike dislike;

    public TasteProfile(){
        like = new Like();
        dislike = new Dislike();
    }

    public TasteProfile(Like like, Dislike dislike) {
        this.like = like;
        this.dislike = dislike;
    }
}
