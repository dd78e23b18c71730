/*
 * Gson shape of a user image, holding only its URL.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserImage {
    @SerializedName("url")
    @Expose
    public String url;
}
