/*
 * A TagonomyItem that can also be built directly by setting the inherited id and name.
 */
package com.fenvovel.sdk.model.taste;

public class TagonomySubcategory extends TagonomyItem {
	public TagonomySubcategory() {}
	public TagonomySubcategory(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
