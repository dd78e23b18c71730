/*
 * Gson shape of a user profile with a nested UserImage; the two-argument constructor fills only
 * name and type, leaving id and image null.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("image")
    @Expose
    public UserImage image;

    public UserProfile() {
    }

    public UserProfile(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
