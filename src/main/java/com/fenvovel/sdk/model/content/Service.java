/*
 * Holds one service's fields as read from JSON: each field takes the key named in its
 * SerializedName annotation, and Expose marks it for Gson instances that require that annotation.
 */
package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Service {

    /**
     * ServiceListAdapter overwrites this with the member key.
     */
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
     * A default Gson reads this with its built-in Date format.
     */
    @SerializedName("expiry")
    @Expose
    public Date expiry;

}
