package com.fenvovel.sdk.model.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains why a context did not match.
 *
 * Holds the context that was checked and a list of the reasons in text form.
 */
public class ContextMatchReasons {

    /**
     * The context that was checked.
     */
    @SerializedName("context")
    @Expose
    public UserContext userContext;

    /**
     * Starts empty, so the list is non-null even when the response gives no reasons.
     */
    @SerializedName("reasons")
    @Expose
    public List<String> reasons = new ArrayList<>();

}
