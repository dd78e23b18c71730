package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The encoded email token that the verification link carries.
 */
public class EmailVerificationRequest {
    @SerializedName("token")
    @Expose
    public String token;

    public EmailVerificationRequest(String token) {
        this.token = token;
    }
}
