/*
 * Gson model pairing a client id with a uri, mapped from the JSON keys client_id and uri.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserServiceAuthorizeDetails {

    @SerializedName("client_id")
    @Expose
    public String clientId;
    @SerializedName("uri")
    @Expose
    public String uri;

}
