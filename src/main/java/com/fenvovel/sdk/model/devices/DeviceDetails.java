/*
 * Carries a device's identifying and registration details as a Gson-mapped object whose public
 * fields map one-to-one to lowercase JSON keys, with no logic of its own.
 */
package com.fenvovel.sdk.model.devices;

import com.fenvovel.sdk.model.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A set of details identifying the device.
 */
@SuppressWarnings("UnusedDeclaration")
public class DeviceDetails {

    @Expose
    @SerializedName("deviceid")
    public String deviceid;

    @Expose
    @SerializedName("devicetype")
    public String devicetype;

    @Expose
    @SerializedName("devicename")
    public String devicename;

    @Expose
    @SerializedName("devicemanufacturer")
    public String devicemanufacturer;

    @Expose
    @SerializedName("clientversion")
    public String clientversion;

    @Expose
    @SerializedName("platform")
    public String platform;

    @Expose
    @SerializedName("platformversion")
    public String platformversion;

    /**
     * Locale here is the same package's Locale class, not java.util.Locale, so it is written as a
     * nested object with a language key.
     */
    @Expose
    @SerializedName("locale")
    public Locale locale;

    /**
     * An array, so the JSON value is a list of strings; it stays null when the key is absent.
     */
    @Expose
    @SerializedName("preferredlanguages")
    public String[] preferredlanguages;

    @Expose
    @SerializedName("friendlyname")
    public String friendlyname;

    @Expose
    @SerializedName("serial")
    public String serial;

    @Expose
    @SerializedName("countrycode")
    public String countrycode;

    @Expose
    @SerializedName("location")
    public Location location;

    @Expose
    @SerializedName("appstore")
    public String appstore;

    /**
     * Registered and updated are java.util.Date, so their JSON text must match the date format of
     * the Gson instance in use.
     */
    @Expose
    @SerializedName("registered")
    public Date registered;

    @Expose
    @SerializedName("updated")
    public Date updated;
}
