/*
 * Gson shape of a tagonomy node reference, holding only its id and name.
 */
package com.fenvovel.sdk.model.taste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagonomyItem {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
}
