package com.fenvovel.sdk.model.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Double allows fractional values such as 3.5. The 0 to 5 range is not checked here.
 */
public class Rating {

    /**
     * Rating is numeric between 0 and 5 with 0 being bad and 5 being excellent.
     */
    @SerializedName("rating")
    @Expose
    public Double rating;

    /**
     * Comment created from rating.
     */
    @SerializedName("comment")
    @Expose
    public String comment;

}
