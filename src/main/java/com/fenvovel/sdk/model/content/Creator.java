/*
 * Gson-bound holder for a JSON object carrying "name" and "ref" strings.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Creator {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("ref")
    @Expose
    public String ref;

}
