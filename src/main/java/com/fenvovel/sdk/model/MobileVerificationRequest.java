/*
 * Request body pairing a mobile number with its verification code, sent by Gson under the keys
 * mobilenumber and code.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileVerificationRequest {
    @SerializedName("mobilenumber")
    @Expose
    public String mobilenumber;
    @SerializedName("code")
    @Expose
    public String code;

    public MobileVerificationRequest(String mobilenumber, String code) {
        this.mobilenumber = mobilenumber;
        this.code = code;
    }
}
