/*
 * A TagonomyItem subtype that adds no fields, giving artist lists their own element type.
 */
package com.fenvovel.sdk.model.taste;

public class TagonomyArtist extends TagonomyItem {}
