/*
 * Maps a list of tags alongside a TagsTotals object; tags stays null when the JSON has no "tags"
 * key.
 */
package com.fenvovel.sdk.model.taste;

import com.fenvovel.sdk.model.content.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagsProfile {
	@SerializedName("tags")
	@Expose
	public List<Tag> tags = null;
	@SerializedName("totals")
	@Expose
	public TagsTotals totals;
}
