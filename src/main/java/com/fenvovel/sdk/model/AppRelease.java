/*
 * Gson model of an app release for a given device and platform, holding its version, store and
 * download details and whether an upgrade is offered and mandatory. Its public fields are filled
 * from the JSON keys named in SerializedName.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AppRelease {

    @Expose
    @SerializedName("devicemanufacturer")
    public String devicemanufacturer;
    @Expose
    @SerializedName("devicename")
    public String devicename;
    @Expose
    @SerializedName("deviceid")
    public String deviceid;
    @Expose
    @SerializedName("platform")
    public String platform;
    @Expose
    @SerializedName("platformversion")
    public String platformversion;
    @Expose
    @SerializedName("appstore")
    public String appstore;
    @Expose
    @SerializedName("appstorelink")
    public String appstorelink;
    @Expose
    @SerializedName("altapp")
    public String altapp;
    @Expose
    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("region")
    public String region;
    @Expose
    @SerializedName("downloadurl")
    public String downloadurl;
    @Expose
    @SerializedName("md5")
    public String md5;
    @Expose
    @SerializedName("packagename")
    public String packagename;
    @Expose
    @SerializedName("releasenotes")
    public String releasenotes;
    @Expose
    @SerializedName("latest")
    public String latest;
    /**
     * These are boxed Booleans, so a missing key leaves null, which callers must handle apart from
     * false.
     */
    @Expose
    @SerializedName("upgrade")
    public Boolean upgrade;
    @Expose
    @SerializedName("mandatory")
    public Boolean mandatory;
    /**
     * The value is read from the JSON key created, not registered, so renaming the field keeps the
     * mapping.
     */
    @Expose
    @SerializedName("created")
    public Date registered;
    @Expose
    @SerializedName("updated")
    public Date updated;

}
