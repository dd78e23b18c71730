package com.fenvovel.sdk.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResults {

    /**
     * Starts empty so that addResultsItem works on a new instance without calling results() first.
     */
    @Expose
    @SerializedName("results")
    public List<SearchResultsGroup> results = new ArrayList<>();

    public SearchResults(){}

    /**
     * @param results Set the SearchResultsGroup list
     *
     * @return SearchResults Object for method chaining
     */
    public SearchResults results(List<SearchResultsGroup> results) {
        // The caller's list is stored as given, so later changes to it show here. A null or
        // fixed-size list makes addResultsItem throw.
        this.results = results;
        return this;
    }

    /**
     * @param resultsItem Add the new search results group
     *
     * @return SearchResults Object for method chaining
     */
    public SearchResults addResultsItem(SearchResultsGroup resultsItem) {
        this.results.add(resultsItem);
        return this;
    }
}
