/*
 * Gson model of service credentials. All its fields are private Strings with no accessors, so they
 * can only be reached through reflection such as Gson's, and expiry is kept as raw text rather
 * than a Date.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserServiceCredentials {

    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("subscription")
    @Expose
    private String subscription;
    @SerializedName("expiry")
    @Expose
    private String expiry;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("access_token")
    @Expose
    private String accessToken;

}
