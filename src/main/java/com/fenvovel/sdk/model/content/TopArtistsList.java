package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopArtistsList {

    /**
     * Boxed Long values, so each one is null when the key is absent.
     */
    @Expose
    @SerializedName("total")
    public Long total = null;

    @Expose
    @SerializedName("startindex")
    public Long startindex = null;

    @Expose
    @SerializedName("itemsperpage")
    public Long itemsperpage = null;

    /**
     * Starts empty so that addItemsItem works on a fresh instance.
     */
    @Expose
    @SerializedName("items")
    public List<Artist> items = new ArrayList<Artist>();

    /**
     * @param total Set the total list count
     * @return TopArtistsList object for method chaining
     */
    public TopArtistsList total(Long total) {
        this.total = total;
        return this;
    }

    /**
     * @param startindex Set the top artist list startindex
     * @return TopArtistsList object for method chaining
     */
    public TopArtistsList startindex(Long startindex) {
        this.startindex = startindex;
        return this;
    }

    /**
     * @param itemsperpage Set the top artist list itemsperpage
     * @return TopArtistsList object for method chaining
     */
    public TopArtistsList itemsperpage(Long itemsperpage) {
        this.itemsperpage = itemsperpage;
        return this;
    }

    /**
     * @param items Set the top artist list items
     * @return TopArtistsList object for method chaining
     */
    public TopArtistsList items(List<Artist> items) {
        // The list is stored as given. Passing null or a fixed-size list makes a later
        // addItemsItem throw.
        this.items = items;
        return this;
    }
    /**
     * @param itemsItem Add a single artist to the top artist list
     * @return TopArtistsList object for method chaining
     */
    public TopArtistsList addItemsItem(Artist itemsItem) {
        this.items.add(itemsItem);
        return this;
    }

}
