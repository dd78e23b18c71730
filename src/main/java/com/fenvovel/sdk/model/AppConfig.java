/*
 * Gson model of an app configuration payload. Each public field is filled from the JSON key named
 * in its SerializedName, and any list or object missing from the JSON stays null.
 */
package com.fenvovel.sdk.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {

    @SerializedName("services")
    @Expose
    public List<ThirdPartyServiceConfig> services = null;
    @SerializedName("countrycode")
    @Expose
    public String countrycode;
    @SerializedName("loginproviders")
    @Expose
    public List<LoginProvider> loginproviders = null;
    @SerializedName("nativelogin")
    @Expose
    public NativeLoginConfig nativelogin;
    @SerializedName("customconfig")
    @Expose
    public JsonObject customconfig;

}
