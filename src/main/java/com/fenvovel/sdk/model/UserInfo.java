/*
 * Gson shape of a user record: id, email, first and last name, country code and mobile number,
 * each a string left null when absent.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("firstname")
    @Expose
    public String firstname;
    @SerializedName("lastname")
    @Expose
    public String lastname;
    @SerializedName("countrycode")
    @Expose
    public String countrycode;
    @SerializedName("mobilenumber")
    @Expose
    public String mobilenumber;
}
