/*
 * A TagonomyItem that can also be built directly by setting the inherited id and name.
 */
package com.fenvovel.sdk.model.taste;

public class TagonomyCategory extends TagonomyItem {
	public TagonomyCategory() {}
	public TagonomyCategory(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
