package com.fenvovel.sdk.model.content;

import java.util.HashMap;

/**
 * Top artist lists keyed by genre.
 */
public class TopArtistsGenres extends HashMap<String, TopArtistsList> {}
