/*
 * Wraps a single concept ID, sent in a playable request's concepts list.
 */
package com.fenvovel.sdk.model.playables;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class Concept {

    /**
     * The ID of the concept
     */
    @SerializedName("id")
    @Expose
    public String id;

}
