/*
 * Maps the JSON "genre" array; the field starts as an empty array rather than null.
 */
package com.fenvovel.sdk.model.taste;

import com.fenvovel.sdk.model.content.Genre;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Affinity {
    @SerializedName("genre")
    @Expose
    public Genre[] genre = new Genre[] {};

}
