/*
 * Wraps the TagsTotal found under the JSON key "like".
 */
package com.fenvovel.sdk.model.taste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagsTotals {
	@SerializedName("like")
	@Expose
	public TagsTotal like;
}
