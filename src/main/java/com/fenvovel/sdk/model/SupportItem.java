/*
 * Gson model of one support section: a header string and the questions under it, both left null
 * when absent.
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportItem {

    @SerializedName("header")
    @Expose
    public String header;
    @SerializedName("questions")
    @Expose
    public List<SupportQuestion> questions = null;
}
