package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Genre objects without a name or id.
 */

public class Genres {

    /**
     * Starts as an empty list so that addItemsItem works on a fresh instance.
     */
    @SerializedName("items")
    public List<Genre> items = new ArrayList<>();

    /**
     * @param items Set the list of genres.
     * @return Genres Instance for method chaining
     */

    public Genres items(List<Genre> items) {
        // The list is stored as given. A null here makes a later addItemsItem throw, and so does a
        // fixed-size list.
        this.items = items;
        return this;
    }
    /**
     * Add a genre to the Genres instance
     * @param itemsItem Genre to add to the list
     * @return Genres Instance for method chaining
     */

    public Genres addItemsItem(Genre itemsItem) {
        this.items.add(itemsItem);
        return this;
    }

}
