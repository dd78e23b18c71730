/*
 * Request body carrying one email address, sent by Gson under the JSON key email.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailAdressReset {
    @SerializedName("email")
    @Expose
    public String email;

    public EmailAdressReset(String email) {
        this.email = email;
    }
}
