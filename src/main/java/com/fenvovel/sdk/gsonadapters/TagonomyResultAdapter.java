/*
 * Parses a TagonomyResult with default Gson rules, then replaces each related node with a typed
 * copy: a TagonomyCategory when the result's own id is "root", otherwise a TagonomySubcategory.
 * Each copy carries over only id and name.
 */
package com.fenvovel.sdk.gsonadapters;

import com.fenvovel.sdk.model.taste.TagonomyCategory;
import com.fenvovel.sdk.model.taste.TagonomyItem;
import com.fenvovel.sdk.model.taste.TagonomyResult;
import com.fenvovel.sdk.model.taste.TagonomySubcategory;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TagonomyResultAdapter implements JsonDeserializer<TagonomyResult> {
    
	@Override
    public TagonomyResult deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        // A fresh Gson carries no registered adapters, so parsing TagonomyResult here does not
        // call back into this adapter.
        Gson gson = new Gson();
        
        TagonomyResult result = gson.fromJson(jsonElement, TagonomyResult.class);
       
        if (result.relatednodes != null) {
        	// Building a new list and then swapping it in keeps the node order; an empty
        	// relatednodes becomes an empty list of the new types.
        	List<TagonomyItem> children = new ArrayList<TagonomyItem>();
        	for(TagonomyItem item : result.relatednodes) {
        		if ("root".equals(result.id)) {
        			children.add(new TagonomyCategory(item.id, item.name));
        		} else {
        			children.add(new TagonomySubcategory(item.id, item.name));
        		}
        	}
        	result.relatednodes = children;
        }
        
        return result;
    }
}
