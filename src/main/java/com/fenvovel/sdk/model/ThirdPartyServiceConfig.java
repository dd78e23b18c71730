/*
 * Gson shape of a third-party service entry; the Java field clientId maps to the JSON key
 * client_id.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThirdPartyServiceConfig {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("client_id")
    @Expose
    public String clientId;
}
