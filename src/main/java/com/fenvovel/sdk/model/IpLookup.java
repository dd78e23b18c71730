/*
 * Gson shape of an IP lookup answer: the address, its country code and a nested Location.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpLookup {
    @SerializedName("ip")
    @Expose
    public String ip;
    @SerializedName("countrycode")
    @Expose
    public String countrycode;
    @SerializedName("location")
    @Expose
    public Location location;
}
