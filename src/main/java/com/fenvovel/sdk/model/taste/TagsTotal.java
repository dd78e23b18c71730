/*
 * Holds one integer count read from the JSON key "artist".
 */
package com.fenvovel.sdk.model.taste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagsTotal {
	@SerializedName("artist")
	@Expose
	public Integer artist;
}
