/*
 * Gson model of a user's linked service: ids, subscription, country, quality and playback
 * protocol, a time limit, and a client id, access token and expiry, all filled from the JSON keys
 * in SerializedName.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserService {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("userid")
    @Expose
    public String userId;
    @SerializedName("subscription")
    @Expose
    public String subscription;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("quality")
    @Expose
    public String quality;
    @SerializedName("playbackprotocol")
    @Expose
    public String playbackprotocol;
    @SerializedName("timelimited")
    @Expose
    public Integer timelimited;
    @SerializedName("client_id")
    @Expose
    public String clientId;
    @SerializedName("access_token")
    @Expose
    public String accessToken;
    /**
     * Parsed as a Date, whereas UserServiceCredentials keeps the same expiry key as a String.
     */
    @SerializedName("expiry")
    @Expose
    public Date expiry;
}
