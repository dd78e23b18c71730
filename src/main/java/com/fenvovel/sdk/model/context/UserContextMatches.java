package com.fenvovel.sdk.model.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Holds the results of the 'match me' service call. Contexts that match are listed in the
 * "matched" field.
 *
 * Contexts that did not match are listed in the "notmatched" field together with the reasons why.
 */
public class UserContextMatches {

    /**
     * Contexts which matched.
     */
    @SerializedName("matched")
    @Expose
    public List<UserContext> matched = new ArrayList<UserContext>();

    /**
     * Contexts which did not match, with the reasons.
     */
    @SerializedName("notmatched")
    @Expose
    public List<ContextMatchReasons> notmatched = new ArrayList<ContextMatchReasons>();

}
