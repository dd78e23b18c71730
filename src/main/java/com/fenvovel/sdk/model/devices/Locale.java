package com.fenvovel.sdk.model.devices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The locale of the device.  You can provide an ISO standard language code, e.g.
 * en, en-GB, en-US, en-AU, fr-FR
 */
@SuppressWarnings("UnusedDeclaration")
public class Locale {

    @Expose
    @SerializedName("language")
    public String language;

    /**
     * Declared explicitly because adding the one-argument constructor removes the implicit
     * no-argument one.
     */
    public Locale(){

    }

    /**
     * The code is stored as given, without validation.
     */
    public Locale(String languageCode){
        this.language = languageCode;
    }
}
