/*
 * Gson wrapper for the "contexts" array, which starts as an empty list when the key is absent.
 */
package com.fenvovel.sdk.model.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserContexts {

    @Expose
    @SerializedName("contexts")
    public List<UserContext> userContexts = new ArrayList<>();

}
