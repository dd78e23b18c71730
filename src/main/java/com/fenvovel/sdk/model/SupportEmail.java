/*
 * Gson shape of a support email: sender address, subject and message text, all plain strings.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportEmail {
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("subject")
    @Expose
    public String subject;
    @SerializedName("message")
    @Expose
    public String message;
}
