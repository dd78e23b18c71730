/*
 * Gson shape of native login settings; both flags are boxed, so absent keys read as null.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NativeLoginConfig {
    @SerializedName("enabled")
    @Expose
    public Boolean enabled;
    @SerializedName("mobile")
    @Expose
    public Boolean mobile;
}
