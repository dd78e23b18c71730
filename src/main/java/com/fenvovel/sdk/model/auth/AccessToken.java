package com.fenvovel.sdk.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth2 token as the token service returns it. expiry (ms) is worked out and kept by TokenManager;
 * a basic client token is held whole in accessToken ("Basic ...") with no tokenType.
 */
public class AccessToken {
    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("token_type")
    @Expose
    public String tokenType;
    @SerializedName("expires_in")
    @Expose
    public Long expiresIn;
    @SerializedName("refresh_token")
    @Expose
    public String refreshToken;
    @SerializedName("expiry")
    @Expose
    public long expiry;
    @SerializedName("scope")
    @Expose
    public String scope;
    @SerializedName("externaluserid")
    @Expose
    public String externaluserid;
    @SerializedName("deviceid")
    @Expose
    public String deviceid;
    @SerializedName("countrycode")
    @Expose
    public String countrycode;

    /**
     * Value of the Authorization header that this token signs a request with.
     */
    public String getAuthHeader() {
        return tokenType == null ? accessToken : tokenType + " " + accessToken;
    }
}
