/*
 * Maps one page of TagonomyArtist results together with its page size, total count and start
 * index; items stays null when the JSON has no "items" key.
 */
package com.fenvovel.sdk.model.taste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagonomyArtistList {
	@SerializedName("items")
	@Expose
	public List<TagonomyArtist> items = null;
	@SerializedName("itemsperpage")
	@Expose
	public Integer itemsperpage;
	@SerializedName("total")
	@Expose
	public Integer total;
	@SerializedName("startindex")
	@Expose
	public Integer startindex;
}
