package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is not java.util.Locale. Event uses this class by its simple name because Event does not
 * import the java.util one.
 */
public class Locale {

    /**
     * ISO 3166-1 Alpha-2 country code this user is trying to listen to or an empty string for no choice (FenvoVel).
     */
    @SerializedName("country")
    @Expose
    public String country;

    /**
     * ISO 639-1 Alpha-2 language code this user is accessing or an empty string for no choice (FenvoVel).
     */
    @SerializedName("language")
    @Expose
    public String language;

}
