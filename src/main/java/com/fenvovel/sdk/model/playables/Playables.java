/*
 * Gson-bound page of Playable items, with its start index, total count and page size.
 */
package com.fenvovel.sdk.model.playables;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Playables {

    @SerializedName("items")
    @Expose
    public List<Playable> items = null;
    /**
     * These counts are boxed Integers, so a missing JSON key leaves null, not zero.
     */
    @SerializedName("startindex")
    @Expose
    public Integer startindex;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("itemsperpage")
    @Expose
    public Integer itemsperpage;

}
