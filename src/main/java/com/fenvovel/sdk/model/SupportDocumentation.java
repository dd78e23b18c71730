/*
 * Gson model that wraps a list of SupportItem read from the JSON key items. getSupportItem and
 * setFAQ both work on that same categories field.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportDocumentation {

    @SerializedName("items")
    @Expose
    private List<SupportItem> categories = null;

    public List<SupportItem> getSupportItem() {
        return categories;
    }

    public void setFAQ(List<SupportItem> categories) {
        this.categories = categories;
    }

}
