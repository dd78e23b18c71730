/*
 * Gson shape of a login provider entry: a name and a URL string.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginProvider {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("url")
    @Expose
    public String url;
}
