/*
 * Gson-bound holder for a JSON object with a single string "id".
 */
package com.fenvovel.sdk.model.playables;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    @Expose
    public String id;

}
